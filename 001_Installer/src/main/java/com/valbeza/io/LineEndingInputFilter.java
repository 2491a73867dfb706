/*
 * Turns CR LF and lone CR line endings into LF as bytes are read. After a CR it reads one byte
 * ahead and holds it for the next call. The bulk read, skip and available all go through the
 * single-byte read or count the held byte, so that byte is not lost.
 */
package com.valbeza.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Passes a text stream through with every line ending (CR LF, CR or LF) turned into LF.
 */
public class LineEndingInputFilter extends FilterInputStream
{
    private final String name;
    /**
     * -2 means nothing is held; -1 can be held, so an end of stream found after a trailing CR is
     * returned by the next read.
     */
    private int pending = -2;

    public LineEndingInputFilter(String name, InputStream in)
    {
        super(in);
        this.name = name;
    }

    public int read() throws IOException
    {
        int c = (pending != -2) ? pending : in.read();
        pending = -2;
        if (c == '\r') {
            int next = in.read();
            // Example: CR then 'a' returns '\n' now and 'a' from pending on the next call.
            if (next != '\n') {
                pending = next;
            }
            c = '\n';
        }
        return c;
    }

    public int read(byte[] b, int off, int len) throws IOException
    {
        if (len == 0) {
            return 0;
        }
        int n = 0;
        while (n < len) {
            int c = read();
            if (c < 0) {
                break;
            }
            b[off + n++] = (byte)c;
            if (available() <= 0) {
                break; // no more without blocking
            }
        }
        return (n == 0) ? -1 : n;
    }

    public long skip(long n) throws IOException
    {
        long skipped = 0;
        while (skipped < n && read() >= 0) {
            skipped++;
        }
        return skipped;
    }

    public int available() throws IOException
    {
        return ((pending >= 0) ? 1 : 0) + in.available();
    }

    public boolean markSupported()
    {
        return false;
    }

    public String toString()
    {
        return name;
    }
}
