package com.klg.jclass.chart.resources;

import java.util.ListResourceBundle;

/**
 * Base bundle of the chart's strings, loaded by JCChartBundle when its class loads. Keys are the
 * full "com.klg.jclass.chart.KeyNNN" strings. Key130 and Key132 are appended to other messages
 * and so begin with a space. Key167 to Key170 are the comment lines written above
 * data text; they must not contain the words that mark data text.
 */
public class LocaleInfo extends ListResourceBundle
{
    static final Object[][] contents =
    {
        {"com.klg.jclass.chart.Key6", "Modified axis"},

        {"com.klg.jclass.chart.Key7", "The maximum of a logarithmic axis must be greater than its minimum."},

        {"com.klg.jclass.chart.Key20", "The chart customizer could not be created."},

        {"com.klg.jclass.chart.Key27", "Series"},

        {"com.klg.jclass.chart.Key28", "Data View"},

        {"com.klg.jclass.chart.Key31", "?"},

        {"com.klg.jclass.chart.Key45", "The horizontal and vertical action axes must have different orientations."},

        {"com.klg.jclass.chart.Key87", "The customizer window could not be opened."},

        {"com.klg.jclass.chart.Key90", "Chart Customizer"},

        {"com.klg.jclass.chart.Key104", "The maximum of a logarithmic axis must be greater than zero."},

        {"com.klg.jclass.chart.Key105", "The axis maximum must be greater than its minimum."},

        {"com.klg.jclass.chart.Key106", "The minimum of a logarithmic axis must be greater than zero."},

        {"com.klg.jclass.chart.Key118", "Some time labels lie outside the supported date range and are not shown."},

        {"com.klg.jclass.chart.Key125", "The rotation must be 0, 90, 180 or 270 degrees."},

        {"com.klg.jclass.chart.Key127", "Series "},

        {"com.klg.jclass.chart.Key130", " The maximum is calculated automatically instead."},

        {"com.klg.jclass.chart.Key132", " The minimum is calculated automatically instead."},

        {"com.klg.jclass.chart.Key143", "Unnamed series"},

        {"com.klg.jclass.chart.Key165", "Default Data Source"},

        {"com.klg.jclass.chart.Key166", "Point "},

        {"com.klg.jclass.chart.Key167", "Chart data: name, number of series, number of points"},

        {"com.klg.jclass.chart.Key168", "then one quoted label per point,"},

        {"com.klg.jclass.chart.Key169", "then the x values shared by all series,"},

        {"com.klg.jclass.chart.Key170", "then per series its quoted label and y values."}
    };

    public Object[][] getContents()
    {
        return contents;
    }
}
