package com.klg.jclass.chart.data;

import java.applet.Applet;
import java.io.IOException;
import java.io.StringReader;

/**
 * This class builds on the functionality of the JCInputStreamDataSource
 * class. It allows data to be specified in an applet parameter.
 */
public class JCAppletDataSource extends JCInputStreamDataSource {

    /**
     * Construct data source from Applet using default "DATA" tag
     * 
     * @param applet this Applet object
     * @exception java.io.IOException if "DATA" tag cannot be found
     */
    public JCAppletDataSource(Applet applet) throws IOException {
        // A missing DATA parameter throws an IOException instead of giving an empty source.
        String strValue = applet.getParameter("DATA");
        if (strValue == null)
            throw new IOException("No DATA tag");
        // The parameter value itself is parsed as the data text.
        loadData(new StringReader(strValue));
    }

    /**
     * Construct data source from Applet using a specific tag 
     * 
     * @param applet this Applet object
     * @param tag a <tt>String</tt> referring to the input tag name
     * @exception java.io.IOException if provided tag cannot be found
     */
    public JCAppletDataSource(Applet applet, String tag) throws IOException {
        // The tag name is echoed in the exception message when the parameter is missing.
        String strValue = applet.getParameter(tag);
        if (strValue == null)
            throw new IOException("No " + tag + " tag");
        loadData(new StringReader(strValue));
    }

}
