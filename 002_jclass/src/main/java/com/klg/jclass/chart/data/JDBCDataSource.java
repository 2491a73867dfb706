package com.klg.jclass.chart.data;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/**
 * JDBC-backed data source that loads values from a JDBC {@code ResultSet} using an optional X-series column, an optional label column and Y-series columns identified by name.
 */
public class JDBCDataSource extends  JCDefaultDataSource {

    /** Creates a JDBC data source without loading an initial {@code ResultSet}. */
    public JDBCDataSource() {
        super();
    }

    /**
     * Creates a JDBC data source and loads series data using default label and Y-column detection.
     */
    public JDBCDataSource(ResultSet rs) {
        super();
        loadFromResultSet(rs, null, null, null);
    }

    /**
     * Creates a JDBC data source and loads an optional X-series column, label-series column and named Y-series columns.
     */
    public JDBCDataSource(ResultSet rs, String X, String L, String[] Y) {
        super();
        loadFromResultSet(rs, X, L, Y);
    }

    void clearData() {
        xSeriesData = null;
        ySeriesData = null;
    }

    /**
     * Replaces the cached data series with values loaded from the supplied JDBC result set.
     */
    public void setData(ResultSet resultSet, String X, String L, String[] Y) {
        loadFromResultSet(resultSet, X, L, Y);
        // Listeners are notified only after the new data is in place.
        fireDataEvent(12, 0, 0);
    }

    protected void loadFromResultSet(ResultSet resultSet, String X, String L, String[] Y) {
        try {
            ResultSetMetaData metaData = resultSet.getMetaData();
            if (metaData == null) {
                clearData();
                return;
            }
            int cols = metaData.getColumnCount();
            if (cols <= 0) {
                clearData();
                return;
            }
            int XIndex = -1;
            boolean hasX = false;
            int LIndex = -1;
            boolean hasL = false;
            Vector YIndexVector = new Vector();
            // Search column list for X, "L", and Y series
            for (int i = 1; i <= cols; ++i) {
                String name = metaData.getColumnName(i);
                // X Series
                if (X != null && name.equals(X)) {
                    XIndex = i;
                    hasX = true;
                }
                // "L" Series
                if (L != null && name.equals(L)) {
                    LIndex = i;
                    hasL = true;
                }
                // Y Series
                if (Y != null) {
                    // Matching is case-sensitive. Y columns are ordered by their position in the
                    // result set, not by their order in Y. A name listed twice adds its column
                    // twice.
                    for (int j = 0; j < Y.length; ++j) {
                        if (Y[j] != null && name.equals(Y[j])) {
                            YIndexVector.addElement(new Integer(i));
                        }
                    }
                }
            }
            // Without a named label column, use the first column if it holds text
            if (L == null) {
                int columnType = metaData.getColumnType(1);
                switch (columnType) {
                case Types.VARCHAR:
                case Types.CHAR:
                case Types.LONGVARCHAR:
                    LIndex = 1;
                    hasL = true;
                    break;
                }
            }
            // Without named Y columns, use every numeric column other than the X and label columns
            if (Y == null) {
                for (int i = 1; i <= cols; ++i) {
                    if (i == XIndex || i == LIndex) {
                        continue;
                    }
                    int columnType = metaData.getColumnType(i);
                    switch (columnType) {
                    case Types.TINYINT:
                    case Types.SMALLINT:
                    case Types.INTEGER:
                    case Types.BIGINT:
                    case Types.FLOAT:
                    case Types.DOUBLE:
                        YIndexVector.addElement(new Integer(i));
                        break;
                    }
                }
            }
            int YCols = YIndexVector.size();
            int[] YIndexes = new int[YCols];
            for (int ii = 0; ii < YCols; ++ii) {
                YIndexes[ii] = ((Integer)YIndexVector.elementAt(ii)).intValue();
            }
            int rows = 0;
            Vector rawData = new Vector();
            Vector rawXData = null;
            Vector rawLData = new Vector();
            if (hasX) {
                rawXData = new Vector();
            }
            Object xObject = null;
            Object lObject = null;

            seriesLabels = new String[YCols];
            // Read rows from the ResultSet
            try {
                while (resultSet.next()) {
                    // Get the label and X values
                    if (hasL) {
                        lObject = resultSet.getObject(LIndex);
                        rawLData.addElement(lObject == null ? null : lObject.toString());
                    }
                    if (hasX) {
                        // When the X and label columns are the same, reuse the value already read
                        // for the label instead of reading the column again.
                        if (XIndex != LIndex) {
                            xObject = resultSet.getObject(XIndex);
                        } else {
                            xObject = lObject;
                        }
                        rawXData.addElement(xObject);
                    }

                    // Get the Y values
                    double[] rowData = new double[YCols];
                    for (int j = 0; j < YCols; ++j) {
                        // A Y column that is also the X or label column reuses the object already
                        // read for this row. Otherwise the value is read from the result set.
                        Object temp =
                            (YIndexes[j] == XIndex) ? xObject :
                             (YIndexes[j] == LIndex) ? lObject :
                                 resultSet.getObject(YIndexes[j]);
                        if (temp instanceof Number) {
                            rowData[j] = ((Number)temp).doubleValue();
                        } else if (temp instanceof String) {
                            try {
                                rowData[j] = Double.valueOf((String)temp).doubleValue();
                            } catch (NumberFormatException nf) {
                                // Strings that do not parse as a number are stored as
                                // Double.MAX_VALUE.
                                rowData[j] = Double.MAX_VALUE;
                            }
                        } else {
                            // Null and other non-numeric values are also stored as
                            // Double.MAX_VALUE.
                            rowData[j] = Double.MAX_VALUE;
                        }
                        // Series names are taken only while reading the first row, so with no rows
                        // every seriesLabels entry stays null.
                        if (rows == 0) {
                            seriesLabels[j] = metaData.getColumnName(YIndexes[j]);
                        }
                    }
                    rawData.addElement(rowData);
                    rows++;
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // Copy the data into the data series
            ySeriesData = new double[YCols][rows];
            // An X name that matches no column leaves xSeriesData null.
            if (hasX) {
                xSeriesData = new double[1][rows];
            } else
                xSeriesData = null;
            if (hasL) {
                pointLabels = new String[rows];
            } else {
                pointLabels = null;
            }
            // Transposes the row-major buffer into ySeriesData[series][row]. For example, rows
            // {1,2} and {3,4} give series 0 = {1,3} and series 1 = {2,4}.
            for (int i = 0; i < rows; ++i) {
                double[] rowData = (double[])rawData.elementAt(i);
                for (int ii = 0; ii < YCols; ++ii) {
                    ySeriesData[ii][i] = rowData[ii];
                }
                if (hasX) {
                    Object xValue = rawXData.elementAt(i);
                    xSeriesData[0][i] = (xValue instanceof Number) ?
                        ((Number)xValue).doubleValue() : Double.MAX_VALUE;
                }
                if (hasL) {
                    pointLabels[i] = (String)rawLData.elementAt(i);
                }
            }
            updateXSeries();
        } catch (SQLException e) {
            e.printStackTrace(System.out);
            clearData();
            return;
        }
    }

}
