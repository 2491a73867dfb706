package com.klg.jclass.chart.data;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Vector;

/**
 * A data source that reads its data from a stream of data text, in the form that
 * {@link ChartDataSourceUtil#buildDataSourceString} writes.
 * <p>
 * Text after a '#' up to the end of the line is a comment. Labels are quoted with ' or ".
 * <p>
 * ARRAY form, all series sharing one row of x values:
 * <pre>
 * ARRAY ['name'] series points
 * ['point label' ...]          (a line of labels only)
 * ['label'] x values           (may be left out: x is then 0, 1, 2, ...)
 * ['label'] y values           (one row per series)
 * </pre>
 * GENERAL form, each series with its own x values:
 * <pre>
 * GENERAL ['name'] series [points]
 * [LABELS 'point label' ...]
 * ['label'] count              (then count x values and count y values)
 * </pre>
 */
public class JCInputStreamDataSource extends JCDefaultDataSource {

    private static final Object EOL = new Object();

    // The tokens of the text being read: Strings for words and numbers, Label for quoted text
    // and EOL for line ends; pos is the next token.
    private Vector tokens;
    private int pos;

    private static class Label {
        String text;
        Label(String text) {
            this.text = text;
        }
    }

    /**
     * Creates an empty data source; a subclass loads the data.
     */
    public JCInputStreamDataSource() {
        super(null, null, null, null, null);
    }

    /**
     * Creates a data source from the data text read from the stream.
     */
    public JCInputStreamDataSource(InputStream in) throws IOException {
        this();
        loadData(new InputStreamReader(in));
    }

    /**
     * Reads the data text and replaces the data, the labels and the name with it. Listeners
     * are told that everything changed.
     *
     * @exception IOException if the text cannot be read or is not data text
     */
    public void loadData(Reader reader) throws IOException {
        StringBuffer sb = new StringBuffer();
        char[] buf = new char[4096];
        int n;
        while ((n = reader.read(buf)) > 0) {
            sb.append(buf, 0, n);
        }
        reader.close();
        tokenize(sb.toString());

        skipEOL();
        Object first = next();
        if (!(first instanceof String)) {
            throw new IOException("No ARRAY or GENERAL keyword in data");
        }
        String name = null;
        if (peek() instanceof Label) {
            name = labelText((Label) next());
        }
        String kind = ((String) first).toUpperCase();
        if (kind.equals("ARRAY")) {
            readArray(name);
        } else if (kind.equals("GENERAL")) {
            readGeneral(name);
        } else {
            throw new IOException("Unknown data format: " + first);
        }
        tokens = null;
        updateXSeries();
        fireDataEvent(12, 0, 0);
    }

    private void readArray(String name) throws IOException {
        int numSeries = nextInt();
        int numPoints = nextInt();
        String[] labels = readPointLabels();

        Vector rows = new Vector();
        Vector rowLabels = new Vector();
        skipEOL();
        while (peek() != null) {
            rowLabels.addElement(peek() instanceof Label ? labelText((Label) next()) : null);
            double[] row = new double[numPoints];
            for (int i = 0; i < numPoints; i++) {
                row[i] = nextDouble();
            }
            rows.addElement(row);
            skipEOL();
        }
        int firstY;
        if (rows.size() == numSeries + 1) {
            firstY = 1;
            xSeriesData = new double[][] { (double[]) rows.elementAt(0) };
        } else if (rows.size() == numSeries) {
            firstY = 0;
            xSeriesData = ChartDataSourceUtil.generateSingleXSeries(numPoints);
        } else {
            throw new IOException("Expected " + numSeries + " series in ARRAY data, found "
                    + rows.size() + " rows");
        }
        ySeriesData = new double[numSeries][];
        String[] sLabels = new String[numSeries];
        for (int i = 0; i < numSeries; i++) {
            ySeriesData[i] = (double[]) rows.elementAt(firstY + i);
            sLabels[i] = (String) rowLabels.elementAt(firstY + i);
        }
        setLoaded(name, labels, sLabels);
    }

    private void readGeneral(String name) throws IOException {
        int numSeries = nextInt();
        if (peek() instanceof String && !isKeyword(peek(), "LABELS")) {
            nextInt(); // the largest point count, not needed to read the series
        }
        skipEOL();
        String[] labels = null;
        if (isKeyword(peek(), "LABELS")) {
            next();
            labels = readPointLabels();
        }

        xSeriesData = new double[numSeries][];
        ySeriesData = new double[numSeries][];
        String[] sLabels = new String[numSeries];
        for (int s = 0; s < numSeries; s++) {
            skipEOL();
            if (peek() instanceof Label) {
                sLabels[s] = labelText((Label) next());
            }
            int count = nextInt();
            xSeriesData[s] = new double[count];
            ySeriesData[s] = new double[count];
            for (int i = 0; i < count; i++) {
                xSeriesData[s][i] = nextDouble();
            }
            for (int i = 0; i < count; i++) {
                ySeriesData[s][i] = nextDouble();
            }
        }
        setLoaded(name, labels, sLabels);
    }

    // Reads the quoted point labels that come before the first row. A label on the same line
    // as the number after it is that row's label and is left unread.
    private String[] readPointLabels() {
        Vector labels = new Vector();
        while (true) {
            int save = pos;
            skipEOL();
            if (!(peek() instanceof Label)) {
                pos = save;
                break;
            }
            labels.addElement(next());
        }
        if (labels.size() > 0 && peek() instanceof String) {
            pos--;
            labels.removeElementAt(labels.size() - 1);
        }
        if (labels.size() == 0) {
            return null;
        }
        String[] result = new String[labels.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = labelText((Label) labels.elementAt(i));
        }
        return result;
    }

    private void setLoaded(String name, String[] pLabels, String[] sLabels) {
        dataSourceName = name;
        pointLabels = pLabels;
        boolean any = false;
        for (int i = 0; i < sLabels.length; i++) {
            any |= sLabels[i] != null;
        }
        seriesLabels = any ? sLabels : null;
    }

    private static String labelText(Label l) {
        return l.text.length() == 0 ? null : l.text;
    }

    private static boolean isKeyword(Object token, String word) {
        return token instanceof String && ((String) token).equalsIgnoreCase(word);
    }

    //----------------------------------------------------------------
    // Tokens
    //----------------------------------------------------------------

    private void tokenize(String text) throws IOException {
        tokens = new Vector();
        pos = 0;
        int i = 0;
        int len = text.length();
        while (i < len) {
            char c = text.charAt(i);
            if (c == '\n') {
                tokens.addElement(EOL);
                i++;
            } else if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '#') {
                while (i < len && text.charAt(i) != '\n') {
                    i++;
                }
            } else if (c == '\'' || c == '"') {
                int end = text.indexOf(c, i + 1);
                if (end < 0) {
                    throw new IOException("Unclosed label in data");
                }
                tokens.addElement(new Label(text.substring(i + 1, end)));
                i = end + 1;
            } else {
                int start = i;
                while (i < len && !Character.isWhitespace(text.charAt(i))
                        && text.charAt(i) != '#' && text.charAt(i) != '\''
                        && text.charAt(i) != '"') {
                    i++;
                }
                tokens.addElement(text.substring(start, i));
            }
        }
    }

    private Object peek() {
        return pos < tokens.size() ? tokens.elementAt(pos) : null;
    }

    private Object next() {
        return pos < tokens.size() ? tokens.elementAt(pos++) : null;
    }

    private void skipEOL() {
        while (peek() == EOL) {
            pos++;
        }
    }

    private double nextDouble() throws IOException {
        skipEOL();
        Object t = next();
        if (!(t instanceof String)) {
            throw new IOException("Number expected in data" + (t == null ? ", found the end" : ""));
        }
        try {
            return Double.parseDouble((String) t);
        } catch (NumberFormatException e) {
            throw new IOException("Number expected in data, found " + t);
        }
    }

    private int nextInt() throws IOException {
        double d = nextDouble();
        if (d != (int) d || d < 0) {
            throw new IOException("Count expected in data, found " + d);
        }
        return (int) d;
    }
}
