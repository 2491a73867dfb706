package com.klg.jclass.chart.data;

import java.io.FileReader;
import java.io.IOException;

/**
 * A data source that reads its data text from a file.
 */
public class JCFileDataSource extends JCInputStreamDataSource {

    /**
     * Creates a data source from the data text in the named file.
     *
     * @exception IOException if the file cannot be read or holds no data text
     */
    public JCFileDataSource(String fileName) throws IOException {
        if (fileName == null) {
            throw new IOException("Null file name for this data source");
        }
        loadData(new FileReader(fileName));
    }
}
