package com.valbeza.JExpress;

import com.valbeza.io.Log;

import java.util.Date;

/**
 * Records what was installed and when, one line per entry, in status.log in the working
 * directory. Like the other logs it is written only when that file exists.
 */
public class JExpressStatusLog
{
    private static final Log log = new Log("status");

    public JExpressStatusLog(String message)
    {
        log.write(new Date() + " " + message);
    }
}
