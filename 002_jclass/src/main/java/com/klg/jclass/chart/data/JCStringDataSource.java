package com.klg.jclass.chart.data;

import java.io.IOException;
import java.io.StringReader;

/**
 * A data source that reads its data from a String.
 */
public class JCStringDataSource extends JCInputStreamDataSource {

    /** 
     * Creates a JCStringDataSource from a String.
     *
     * @param dataString a String containing data in the 
     * data source string format.
     */
    public JCStringDataSource(String dataString) throws IOException {
	// A null string is reported as an IOException, the same type as read failures, so callers
	// handle one exception type.
	if (dataString == null) {
	    throw new IOException("Null string for this data source");
	}
	// The whole string is read through the inherited loader.
	loadData(new StringReader(dataString));
    }

}
