/*
 * Supplies a fixed table of property entries to the AbstractBeanLocaleInfo base through a(), which
 * returns the array held in field c. Each entry is an Item built from a property name given twice
 * and a one-line English description. Constructing an instance runs the base constructor first.
 * Then, only when the static flag d is true, it inverts ModelPanel.b. No other member of the class
 * reads or writes state outside the instance.
 */
package com.klg.jclass.chart.beans.resources;

import com.klg.jclass.beans.AbstractBeanLocaleInfo;
import com.klg.jclass.beans.AbstractBeanLocaleInfo.Item;

import edu.umn.ecology.populus.edwin.ModelPanel;

/**
 * Extends AbstractBeanLocaleInfo and builds its table from that class's nested Item type. The
 * shown code of this class does no lookup itself.
 */
public class LocaleBeanInfo extends AbstractBeanLocaleInfo
{
    /**
     * Holds 51 entries, one per line. In every entry the first two arguments are the same string
     * and the third is the description. The array is an instance field, so each new LocaleBeanInfo
     * builds its own 51 Item objects. The trailing comma after the last entry is legal in a Java
     * array initializer and adds no element.
     */
    protected Item[] c =
    {
        new Item("axisOrientation", "axisOrientation", "X-Y axis orientation"),
        new Item("view3D", "view3D", "Specify 3D viewpoint"),
        new Item("headerText", "headerText", "Title of chart"),
        new Item("footerText", "footerText", "Text to place below chart"),
        new Item("axisAnnotations", "axisAnnotations", "Axis annotation specifications"),
        new Item("axisGrid", "axisGrid", "Axis grid line values"),
        new Item("axisMisc", "axisMisc", "Miscellaneous axis info"),
        new Item("axisOrigin", "axisOrigin", "Axis origin values"),
        new Item("axisPlacement", "axisPlacement", "Axis placement values"),
        new Item("axisPointLabels", "axisPointLabels", "Axis point label annotations"),
        new Item("axisRelationship", "axisRelationship", "Axis relationships"),
        new Item("axisScale", "axisScale", "Axis scale information"),
        new Item("axisTimeLabels", "axisTimeLabels", "Axis time label annotations"),
        new Item("axisTitle", "axisTitle", "Axis title values"),
        new Item("axisValueLabels", "axisValueLabels", "Axis value label annotations"),
        new Item("chartAppearance", "chartAppearance", "Chart appearance"),
        new Item("chartAreaAppearance", "chartAreaAppearance", "ChartArea appearance"),
        new Item("dataChart", "dataChart", "Chart type and axis specifications for DataView"),
        new Item("dataMisc", "dataMisc", "Miscellaneous Data properties"),
        new Item("dataSource", "dataSource", "Data Source"),
        new Item("footerAppearance", "footerAppearance", "Footer appearance"),
        new Item("headerAppearance", "headerAppearance", "Header appearance"),
        new Item("legendAppearance", "legendAppearance", "Legend appearance Properties"),
        new Item("legendLayout", "legendLayout", "Layout of legend"),
        new Item("plotAreaAppearance", "plotAreaAppearance", "PlotArea appearance"),
        new Item("swingDataModel1", "swingDataModel1", "Swing TableModel for first data view"),
        new Item("swingDataModel2", "swingDataModel2", "Swing TableModel for second data view"),
        new Item("triggerList", "triggerList", "Event trigger list"),
        new Item("chartType", "chartType", "Chart type"),
        new Item("xAxisLogarithmic", "xAxisLogarithmic", "Linear/logarithmic x axis"),
        new Item("xAxisVisible", "xAxisVisible", "Determine whether x axis is visible"),
        new Item("xAxisAnnotationMethod", "xAxisAnnotationMethod", "Labelling technique for x axis"),
        new Item("xAxisNumSpacing", "xAxisNumSpacing", "Label increment for x axis"),
        new Item("xAxisGridVisible", "xAxisGridVisible", "Show/hide x axis grid"),
        new Item("xAxisMinMax", "xAxisMinMax", "Specify x axis start and end points"),
        new Item("xAxisTitleText", "xAxisTitleText", "Specify x axis title"),
        new Item("yAxisLogarithmic", "yAxisLogarithmic", "Linear/logarithmic y axis"),
        new Item("yAxisVisible", "yAxisVisible", "Determine whether y axis is visible"),
        new Item("yAxisAnnotationMethod", "yAxisAnnotationMethod", "Labelling technique for y axis"),
        new Item("yAxisNumSpacing", "yAxisNumSpacing", "Label increment for y axis"),
        new Item("yAxisGridVisible", "yAxisGridVisible", "Show/hide y axis grid"),
        new Item("yAxisMinMax", "yAxisMinMax", "Specify y axis start and end points"),
        new Item("yAxisTitleText", "yAxisTitleText", "Specify y axis title"),
        new Item("legendVisible", "legendVisible", "Show/hide graph legend"),
        new Item("legendAnchor", "legendAnchor", "Position of legend"),
        new Item("legendOrientation", "legendOrientation", "Controls legend layout"),
        new Item("data", "data", "Load/enter data into chart"),
        new Item("swingDataModel", "swingDataModel", "Swing TableModel for data"),
        new Item("dataBinding", "dataBinding", "Specifies table data source"),
        new Item("dataBindingConfig", "dataBindingConfig", "DB data source elements"),
        new Item("dataSet", "dataSet", "Data Set"),
    };

    /**
     * Static and public with no initializer, so it starts false and no toggling happens until
     * other code sets it. Every instance constructed afterwards sees the same value.
     */
    public static boolean d;

    /**
     * Returns the table without copying it, so a caller that writes into the returned array
     * changes c for this instance.
     */
    protected Item[] a()
    {
        return this.c;
    }

    public LocaleBeanInfo()
    {
        // The base constructor runs before the flag check, so whatever it does happens whether or
        // not d is true.
        super();

        // Flips the shared ModelPanel flag while d is set
        if(d)
        {
            // Each construction with d true inverts the value once. Starting from false, one
            // instance leaves it true, two put it back to false and three leave it true again. An
            // even number of constructions therefore restores the starting value.
            ModelPanel.b = !ModelPanel.b;
        }
    }
}
