package com.valbeza.io;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Appends lines to the file name + ".log". Logging is on when that file already exists or after
 * setLogging(true); the file is opened on the first write.
 */
public class Log
{
    private final File file;
    private boolean logging;
    private PrintWriter out;

    public Log(String name)
    {
        file = new File(name + ".log");
        logging = file.exists();
    }

    public synchronized void setLogging(boolean on)
    {
        if (!on && out != null) {
            out.close();
            out = null;
        }
        logging = on;
    }

    public synchronized void stopLogging()
    {
        setLogging(false);
    }

    public synchronized void write(String msg)
    {
        if (open()) {
            out.println(msg);
            out.flush();
        }
    }

    public synchronized void write(Throwable e)
    {
        if (open()) {
            e.printStackTrace(out);
            out.flush();
        }
    }

    private boolean open()
    {
        if (logging && out == null) {
            try {
                out = new PrintWriter(new FileWriter(file, true));
            }
            catch (IOException e) {
                logging = false;
            }
        }
        return logging;
    }
}
