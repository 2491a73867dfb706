package com.klg.jclass.chart.data;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * A data source that reads its data text from a URL.
 */
public class JCURLDataSource extends JCInputStreamDataSource {

    /**
     * Creates a data source from the data text at the given URL.
     *
     * @exception IOException if the URL is malformed, cannot be read or holds no data text
     */
    public JCURLDataSource(String url) throws IOException {
        if (url == null) {
            throw new IOException("Null URL for this data source");
        }
        loadData(new InputStreamReader(new URL(url.trim()).openStream()));
    }
}
