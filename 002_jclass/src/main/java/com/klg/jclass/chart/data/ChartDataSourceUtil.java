package com.klg.jclass.chart.data;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.JCChartBundle;
import com.klg.jclass.chart.LabelledChartDataModel;

/**
 * This class is for generating JChart datasource strings. Will generate
 * the data source as a simple string (not a stream). Convenience
 * methods are provided to create single or multiple 'X'
 * series x values. See
 * {@link ChartDataSourceUtil#generateMultipleXSeries},
 * {@link ChartDataSourceUtil#generateSingleXSeries} and 
 * {@link ChartDataSourceUtil#buildDataSourceString}.
 *
 */
public class ChartDataSourceUtil {
    //some convenience constants
    private static final String quote = "'";
    private static final String newline = "\n";
    private static final String space = " ";
    private static final String hash = "#";

    //general header information
    private static final String headerLine1 = hash 
    + " " + JCChartBundle.string("com.klg.jclass.chart.Key167") + newline;
    private static final String headerLine2 = hash
    + " " + JCChartBundle.string("com.klg.jclass.chart.Key168") + newline;
    private static final String headerLine3 = hash
    + " " + JCChartBundle.string("com.klg.jclass.chart.Key169") + newline;
    private static final String headerLine4 = hash
    + " " + JCChartBundle.string("com.klg.jclass.chart.Key170") + newline;
    /**
     * Generates a datasource in string format from the given model.
     *
     * @param s     ChartDataModel instance to encode as a JChart datasource
     * @return      string of JChart source format
     */
    public static String buildDataSourceString(ChartDataModel s) {
        // A null model or a model without series gives an empty string.
        if (s == null)
            return "";

        int ns = s.getNumSeries();
        if (ns <= 0)
            return ""; // nothing in model

        boolean hasSerlabels = false;
        String pointlabels[] = null;
        String serieslabels[] = null;
        String dataSourceLabel = null;
        if (s instanceof LabelledChartDataModel) {
            // a labelled data source. Get the data labels
            LabelledChartDataModel lcds = (LabelledChartDataModel) s;
            pointlabels = lcds.getPointLabels();
            serieslabels = lcds.getSeriesLabels();
            dataSourceLabel = lcds.getDataSourceName();
            hasSerlabels = (serieslabels != null);
        }
        // first, figure out whether series share the first series' X array
        // instance; shared entries are left null
        double[][] xv = new double[ns][];
        double[][] yv = new double[ns][];
        for (int i = 0; i < ns; i++) {
            double thisx[] = s.getXSeries(i);
            // The comparison is by identity, not content. Equal-valued but distinct arrays stay
            // separate. A model that returns fresh copies never matches here.
            if ((i != 0) && (thisx == xv[0])) {
                xv[i] = null;
            } else {
                xv[i] = thisx;
            }
            yv[i] = s.getYSeries(i);
        }
        // next, reduce to a single entry if the first X array covers the first Y series and every
        // other series shares the first X array and has as many Y values as the first series
        boolean single = xv[0] != null && yv[0] != null && xv[0].length >= yv[0].length;
        for (int i = 1; single && i < ns; i++) {
            single = xv[i] == null && yv[i] != null && yv[i].length == yv[0].length;
        }
        if (single) {
            double xvals[] = xv[0];
            xv = new double[1][];
            xv[0] = xvals;
        }
        StringBuffer sb = new StringBuffer();

        if (single) {
            // we have a single x series. Write in array format
            int numSeries = yv.length;
            // Every series is written with the first Y series' length, which all series share
            // here. The X array must be at least that long.
            int Ycount = yv[0].length;
            // append header information

            sb.append(headerLine1);
            sb.append(headerLine2);
            sb.append(headerLine3);
            sb.append(headerLine4);
            sb.append("ARRAY ");

            if (dataSourceLabel != null) {
                sb.append(quote + dataSourceLabel + quote + space);
            } else {
                sb.append(quote + quote + space);
            }
            
            // For example, 3 series of 5 points with no name give "ARRAY '' 3 5 ".
            sb.append(numSeries + " " + Ycount + space + newline);
            // add point labels
            appendLabels(pointlabels, sb);
            // add x values
            sb.append(quote + quote + space);
            for (int i = 0; i < Ycount; i++) {
                sb.append(xv[0][i] + " ");
            }
            sb.append(newline);
            for (int i = 0; i < numSeries; i++) {
                // add series labels
                if (hasSerlabels && i < serieslabels.length
                                && serieslabels[i] != null) {
                    sb.append(quote + serieslabels[i] + quote + space);
                } else {
                    sb.append(quote + quote + space);
                }
                // add y values
                for (int j = 0; j < Ycount; j++) {
                    sb.append(yv[i][j] + " ");
                }
                sb.append(newline);
            }
            sb.append(newline);
        } else {
            // the data is not a single x series. write in general form
            sb.append("GENERAL ");
            if (dataSourceLabel != null) {
                sb.append(quote + dataSourceLabel + quote + space);
            } else {
                sb.append(quote + quote + space);
            }
            // append the number of series to be encoded
            sb.append(yv.length + " ");
            // compute the maximum number of points per series
            int maxpts = 0;
            for (int i = 0; i < yv.length; i++)
                if (yv[i] != null && yv[i].length > maxpts)
                    maxpts = yv[i].length;
            // append max ptr per series
            sb.append(maxpts + newline);
            // append point labels (if any)
            if (pointlabels != null)
                sb.append("LABELS ");
            // add point labels (strictly a no-op if no point labels)
            appendLabels(pointlabels, sb);
            // go through series creation loop
            for (int i = 0; i < yv.length; i++) {
                // check for series labels
                if (hasSerlabels && i < serieslabels.length
                                && serieslabels[i] != null) {
                    sb.append(quote + serieslabels[i] + quote + space);
                } else {
                    sb.append(quote + quote + space);
                }
                // A null or empty series is written as a count of 0 with no value lines.
                if (yv[i] == null || yv[i].length <= 0) {
                    // empty series
                    sb.append("0" + newline);
                    continue;
                }
                // append number of (x,y) pairs
                sb.append(yv[i].length + newline);
                // add the series information; a series sharing the first X array takes its
                // values, other missing x values become point indices
                double[] xs = (xv[i] == null) ? xv[0] : xv[i];
                StringBuffer xsb = new StringBuffer();
                StringBuffer ysb = new StringBuffer();
                for (int j = 0; j < yv[i].length; j++) {
                    // A missing or short X array falls back to the point index. For example, X
                    // {1.5, 2.5} with four Y values gives "1.5 2.5 2 3".
                    if (xs == null || j >= xs.length) {
                        xsb.append(j + " ");
                    } else {
                        xsb.append(xs[j] + " ");
                    }
                    ysb.append(yv[i][j] + " ");
                }
                // add the sequential values (conventional format)
                sb.append(xsb + newline);
                sb.append(ysb + newline);
            }
        }
        return sb.toString();
    }

    /**
     * Generates x values for each of the given series. The x values
     * of each series are its point indices.
     * 
     * @param x   arrays whose lengths give the number of points per series
     * @return    double[][] full set of x values. will be jagged as series
     *            lengths varied
     */
    public static double[][] generateMultipleXSeries(double[][] x) {
        // Only each row's length is used; its values are ignored. Row lengths 3 and 2 give {0,1,2}
        // and {0,1}. A null row throws.
        if (x == null || x.length < 0)
            return null;
        double val[][] = new double[x.length][];
        for (int i = 0; i < val.length; i++) {
            val[i] = new double[x[i].length];
            for (int j = 0; j < x[i].length; j++)
                val[i][j] = (double) j;
        }
        return val;
    }

    /**
     * Generates a single x value array of count number of x values,
     * for series that all have the same x values.
     * 
     * @param count   number of x-values to generate
     * @return  x-values as a sequential (but regular) array of points
     */
    public static double[][] generateSingleXSeries(int count) {
        // A count of 4 gives {{0,1,2,3}}; a negative count throws NegativeArraySizeException.
        double val[][] = new double[1][count];
        for (int i = 0; i < val[0].length; i++) {
            val[0][i] = (double) i;
        }
        return val;
    }

    // append a set of strings to a stringbuffer. Make null strings "'' " by
    // convention, and add line return at end
    private static void appendLabels(String strs[], StringBuffer sb) {
        // A null array writes nothing, not even the newline, so no label line appears.
        if (strs != null) {
            for (int k = 0; k < strs.length; k++) {
                if (strs[k] != null) {
                    sb.append(quote + strs[k] + quote + " ");
                } else {
                    sb.append(quote + quote + " ");
                }
            }
            sb.append("\n");
        }
    }
}
