/*
 * Checks that the array, editable, string, file, URL, Swing table and JDBC data sources fill a
 * chart view in the same way. Each source is bound to the first view of a new chart, and shown
 * flattens the view into one string so a whole result compares in one assertion. Sources changed
 * after binding are checked through the view, to confirm the change is passed on.
 */
package com.klg.jclass.chart.data;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataSourcesTest {

    /**
     * The text form read by the string, file and URL sources. It has a header with the name plus 2
     * and 3, matching the two series and three points in EXPECTED. Then come the point labels, one
     * shared x row, and a row per series starting with its label.
     */
    static final String TEXT = "ARRAY 'Sales' 2 3\n'Jan' 'Feb' 'Mar'\n1 2 3\n'North' 4 5 6\n'South' 7 8 9.5\n";

    // what a chart's view holds after taking the source: "name|labels|series: x,y ..."
    static String shown(ChartDataModel model) {
        // A fresh chart is made on each call, so no earlier source lingers in the view.
        ChartDataView v = new JCChart().getDataView(0);
        v.setDataSource(model);
        return shown(v);
    }

    /**
     * For two series of three points, this gives the name, the three labels each followed by a
     * space, then a group per series of its label and x,y pairs, as in EXPECTED.
     */
    static String shown(ChartDataView v) {
        StringBuilder sb = new StringBuilder(v.getName() + "|");
        for (int p = 0; p < v.getNumPointLabels(); p++) sb.append(v.getPointLabel(p)).append(' ');
        for (int s = 0; s < v.getNumSeries(); s++) {
            sb.append("|").append(v.getSeries(s).getLabel()).append(":");
            // getLastPoint is an index, so the loop is inclusive: a last point of 2 gives three
            // pairs.
            for (int p = 0; p <= v.getSeries(s).getLastPoint(); p++) {
                sb.append(' ').append(v.getSeries(s).getX(p)).append(',').append(v.getSeries(s).getY(p));
            }
        }
        return sb.toString();
    }

    /**
     * The single x row 1 2 3 is shared, so both series show the same x values.
     */
    static final String EXPECTED = "Sales|Jan Feb Mar |North: 1.0,4.0 2.0,5.0 3.0,6.0|South: 1.0,7.0 2.0,8.0 3.0,9.5";

    @Test
    void arrayTextFileAndUrlSourcesGiveTheSameSeries(@TempDir File dir) throws Exception {
        double[][] x = {{1, 2, 3}}, y = {{4, 5, 6}, {7, 8, 9.5}};
        String[] points = {"Jan", "Feb", "Mar"}, series = {"North", "South"};
        assertEquals(EXPECTED, shown(new JCDefaultDataSource(x, y, points, series, "Sales")));
        assertEquals(EXPECTED, shown(new JCEditableDataSource(x, y, points, series, "Sales")));
        assertEquals(EXPECTED, shown(new JCStringDataSource(TEXT)));
        File f = new File(dir, "data.txt");
        Files.writeString(f.toPath(), TEXT);
        assertEquals(EXPECTED, shown(new JCFileDataSource(f.getPath())));
        // The URL form of the same file must read back identically.
        assertEquals(EXPECTED, shown(new JCURLDataSource(f.toURI().toURL().toString())));
        // the text a source writes reads back the same
        assertEquals(EXPECTED, shown(new JCStringDataSource(new JCDefaultDataSource(x, y, points, series, "Sales").buildDataSourceString())));
    }

    @Test
    void sourceWithShorterXWritesTextThatReadsBack() throws Exception {
        // x has two values and y has three. The text this writes must still give all three y
        // values back.
        String s = new JCDefaultDataSource(new double[][] {{1, 2}}, new double[][] {{4, 5, 6}}, null, null, "N").buildDataSourceString();
        assertArrayEquals(new double[] {4, 5, 6}, new JCStringDataSource(s).getYSeries(0));
    }

    @Test
    void defaultSourceChangesReachTheView() {
        JCDefaultDataSource src = new JCDefaultDataSource(null, new double[][] {{1, 2}}, null, null, "D");
        ChartDataView v = new JCChart().getDataView(0);
        v.setDataSource(src);
        // Replacing a series on the source after binding must reach the view without binding
        // again.
        src.setYSeries(0, new double[] {3, 4});
        assertEquals(4.0, v.getSeries(0).getY(1));
    }

    @Test
    void aSeriesTakesALastPointSetAfterItsDataGrew() {
        // x per series (not shared), so a series can grow alone
        double[][] five = {{1, 2, 3, 4, 5}, {1, 2, 3, 4, 5}};
        // The same five-point arrays serve as x and y for both series.
        JCDefaultDataSource src = new JCDefaultDataSource(five, five, null, null, "D");
        double[] eight = {1, 2, 3, 4, 5, 6, 7, 8};
        ChartDataView v = new JCChart().getDataView(0);
        v.setDataSource(src);
        // Both x and y of series 0 grow from five to eight points, so its last point index becomes
        // 7.
        src.setXSeries(0, eight);
        src.setYSeries(0, eight);
        assertEquals(7, v.getSeries(0).getLastPoint());
        // A last point set afterwards is kept, not reset by the earlier growth.
        v.getSeries(0).setLastPoint(4);
        assertEquals(4, v.getSeries(0).getLastPoint());
    }

    @Test
    void swingTableModelAndItsChangesFeedTheView() {
        DefaultTableModel table = new DefaultTableModel(new Object[][] {{4, 7}, {5, 8}, {6, 9.5}}, new Object[] {"North", "South"});
        ChartDataView v = new JCChart().getDataView(0);
        v.setDataSource(new JCChartSwingDataSource(table, new String[] {"Jan", "Feb", "Mar"}, "Sales"));
        // Table columns become series named by their headers, and rows become points. With no x
        // column, the x values are the row indexes 0, 1 and 2.
        assertEquals("Sales|Jan Feb Mar |North: 0.0,4.0 1.0,5.0 2.0,6.0|South: 0.0,7.0 1.0,8.0 2.0,9.5", shown(v));
        // Row 1, column 1 is South's second point, and the view sees 42 at once.
        table.setValueAt(42, 1, 1);
        assertEquals(42.0, v.getSeries(1).getY(1));
        // The new row adds a point to each series. The last point index becomes 3, and South's
        // fourth y is the row's second value, 2.
        table.addRow(new Object[] {1, 2});
        assertEquals(3, v.getSeries(0).getLastPoint());
        assertEquals(2.0, v.getSeries(1).getY(3));
    }

    @Test
    void jdbcResultSetGivesLabelsAndNumericSeries() throws Exception {
        // The in-memory H2 database lives only as long as this connection, which the try block
        // closes.
        try (Connection con = DriverManager.getConnection("jdbc:h2:mem:chart")) {
            con.createStatement().execute("CREATE TABLE sales(period VARCHAR(10), north INT, south DOUBLE)");
            PreparedStatement ins = con.prepareStatement("INSERT INTO sales VALUES (?, ?, ?)");
            Object[][] rows = {{"Jan", 4, 7.0}, {"Feb", 5, 8.0}, {"Mar", 6, 9.5}};
            for (Object[] r : rows) {
                for (int i = 0; i < 3; i++) ins.setObject(i + 1, r[i]);
                ins.executeUpdate();
            }
            // The text column gives the point labels and each numeric column gives a series.
            // Column names come back in upper case, as the expected string shows.
            JDBCDataSource src = new JDBCDataSource(con.createStatement().executeQuery("SELECT * FROM sales ORDER BY north"));
            src.setName("Sales");
            assertEquals("Sales|Jan Feb Mar |NORTH: 0.0,4.0 1.0,5.0 2.0,6.0|SOUTH: 0.0,7.0 1.0,8.0 2.0,9.5", shown(src));
        }
    }

    @Test
    void jdbcNullLabelGivesANullPointLabel() throws Exception {
        try (Connection con = DriverManager.getConnection("jdbc:h2:mem:nulllabel")) {
            con.createStatement().execute("CREATE TABLE sales(period VARCHAR(10), north INT)");
            con.createStatement().execute("INSERT INTO sales VALUES ('Jan', 4), (NULL, 5), ('Mar', 6)");
            JDBCDataSource src = new JDBCDataSource(con.createStatement().executeQuery("SELECT * FROM sales ORDER BY north"));
            // A NULL text value gives a null label, while that row's number still lands in the
            // series at the same index.
            assertArrayEquals(new String[] {"Jan", null, "Mar"}, src.getPointLabels());
            assertEquals(5.0, src.getYSeries(0)[1]);
        }
    }
}
