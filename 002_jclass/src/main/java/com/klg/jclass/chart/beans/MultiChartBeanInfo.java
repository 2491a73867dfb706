/*
 * Describes the multi-chart bean to bean tools. It pairs each exposed property name with the class
 * name of its custom editor, or null where none is given, and passes the list, an icon set and a
 * resource name to ChartBeanInfo. When descriptors are filtered, removeNullDescriptors first
 * clears any descriptor whose name matches an entry in excludedNames. It then lets the superclass
 * build the result from what remains. Several appearance properties share AppearanceEditor, header
 * and footer text share TitleEditor, and legendLayout is handled by LegendEditor.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.beans.JCPropertyDescriptor;

import java.beans.PropertyDescriptor;
import java.util.Vector;

public class MultiChartBeanInfo extends ChartBeanInfo{
    
    /**
     * Each entry names a bean property and the editor class for it. "font" is listed here but is
     * also in excludedNames, so removeNullDescriptors drops any descriptor with that name.
     */
    protected final static JCPropertyDescriptor[] propertyDescriptors2 = {
        new JCPropertyDescriptor("axisAnnotations", "com.klg.jclass.chart.beans.AxisAnnoEditor"), 
        new JCPropertyDescriptor("axisGrid", "com.klg.jclass.chart.beans.AxisGridEditor"),
	new JCPropertyDescriptor("axisMisc", "com.klg.jclass.chart.beans.AxisMiscEditor"),
        new JCPropertyDescriptor("axisOrientation", "com.klg.jclass.chart.beans.AxisOrientationEditor"),
        new JCPropertyDescriptor("axisOrigin", "com.klg.jclass.chart.beans.AxisOriginEditor"),
        new JCPropertyDescriptor("axisPlacement", "com.klg.jclass.chart.beans.AxisPlacementEditor"),
        new JCPropertyDescriptor("axisPointLabels", "com.klg.jclass.chart.beans.AxisPointLabelEditor"),
        new JCPropertyDescriptor("axisRelationship", "com.klg.jclass.chart.beans.AxisRelationshipEditor"),
        new JCPropertyDescriptor("axisScale", "com.klg.jclass.chart.beans.AxisScaleEditor"),
        new JCPropertyDescriptor("axisTimeLabels", "com.klg.jclass.chart.beans.AxisTimeLabelEditor"),
        new JCPropertyDescriptor("axisTitle", "com.klg.jclass.chart.beans.AxisTitleEditor"),
        new JCPropertyDescriptor("axisValueLabels", "com.klg.jclass.chart.beans.AxisValueLabelEditor"),
        new JCPropertyDescriptor("chartAppearance", "com.klg.jclass.chart.beans.AppearanceEditor"),
        new JCPropertyDescriptor("chartAreaAppearance", "com.klg.jclass.chart.beans.AppearanceEditor"),
        new JCPropertyDescriptor("dataChart", "com.klg.jclass.chart.beans.MultiDataChartEditor"),
        new JCPropertyDescriptor("dataMisc", "com.klg.jclass.chart.beans.MultiDataMiscEditor"),
        new JCPropertyDescriptor("dataSource", "com.klg.jclass.chart.beans.MultiDataSourceEditor"),
        new JCPropertyDescriptor("font", null),
        new JCPropertyDescriptor("footerAppearance", "com.klg.jclass.chart.beans.AppearanceEditor"),
        new JCPropertyDescriptor("footerText", "com.klg.jclass.chart.beans.TitleEditor"),
        new JCPropertyDescriptor("headerAppearance", "com.klg.jclass.chart.beans.AppearanceEditor"),
        new JCPropertyDescriptor("headerText", "com.klg.jclass.chart.beans.TitleEditor"),
        new JCPropertyDescriptor("legendAppearance", "com.klg.jclass.chart.beans.AppearanceEditor"),
        new JCPropertyDescriptor("legendLayout", "com.klg.jclass.chart.beans.LegendEditor"),
        new JCPropertyDescriptor("plotAreaAppearance", "com.klg.jclass.chart.beans.AppearanceEditor"),
        new JCPropertyDescriptor("swingDataModel1", null),
        new JCPropertyDescriptor("swingDataModel2", null),
        new JCPropertyDescriptor("triggerList", "com.klg.jclass.chart.beans.TriggerEditor"),
        new JCPropertyDescriptor("view3D", "com.klg.jclass.chart.beans.View3DEditor")
    };
    
    /**
     * Names are matched ignoring case, so a descriptor named "Opaque" or "FONT" is removed as
     * well.
     */
    protected final static String []excludedNames = {"enabled", "opaque", "font", "background", "foreground"};
    /**
     * Four icon file names handed to the superclass; each of the two files appears twice.
     */
    protected final static String[] iconNames2 = { "MultiChart16.gif", "MultiChart16.gif", "MultiChart32.gif", "MultiChart32.gif" };
    
    /**
     *
     * Construct the BeanInfo class for the multi-chart bean.
     *
     */
    public MultiChartBeanInfo() {
        // The descriptor table and icon names go to the ChartBeanInfo constructor, with null as
        // the second argument.
        super(propertyDescriptors2, null, ":com.klg.jclass.chart.beans.resources.LocaleBeanInfo", iconNames2);
    }
    
    /**
     *
     * Exclude the properties that can be set via the inspector but should not be.
     *
     */
    protected Vector removeNullDescriptors(PropertyDescriptor[] d) {
        // Works on the caller's array in place, setting matching slots to null.
        for (int i = 0; i < d.length; i++)
        {
            PropertyDescriptor pd = d[i];
            // Slots that are already null are skipped, so the method can be run on an array that
            // has already been filtered.
            if (pd == null) continue;
            String name = pd.getName();
            for (int j = 0; j < excludedNames.length; j++)
                if (name != null && name.equalsIgnoreCase(excludedNames[j])) {
                    d[i] = null;
                    // One match is enough to clear the slot, so the remaining excluded names are
                    // not checked.
                    break;
                }
        }
        // The array, with excluded entries now null, goes to the superclass, which produces the
        // returned Vector.
        return super.removeNullDescriptors(d);
    }
    
}
