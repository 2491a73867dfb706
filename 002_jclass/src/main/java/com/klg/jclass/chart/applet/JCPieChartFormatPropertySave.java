/*
 * Writes a JCPieChartFormat's settings as properties, skipping each value equal to the one in a
 * default format so that only changes are saved. setSource and setDefault must both supply
 * JCPieChartFormat objects; without PropertyLoadFactory.bypass, a missing one prints a failure
 * message and nothing is written. The integer values, threshold method, threshold value and sort
 * order are compared in turn, then the "other" label. Finally, the style of the "other" slice is
 * handed to PropertySaveFactory with both source and default styles under ID plus "other.".
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCPieChartFormat;
import com.klg.jclass.util.JCTypeConverter;

public class JCPieChartFormatPropertySave
implements PropertySaveModel
{
    protected JCPieChartFormat source;
    protected JCPieChartFormat defaultFormat;
    public JCPieChartFormatPropertySave(){
        source = null;
        defaultFormat = null;
    }
    public void saveProperties(PropertyPersistorModel p, String ID){
        JCPieChartFormat test = source;

	boolean check  = PropertyLoadFactory.bypass;
        if( !check && test == null ){
            System.out.println("FAILURE: No pie format set");
            return;
        }
        if( !check && defaultFormat == null ){
            System.out.println("FAILURE: No pie format set");
            return;
        }
        // The_color is a reused slot holding the attribute currently under comparison.
        int the_color = source.getMinSlices();
        int the_color_default = defaultFormat.getMinSlices();

        if( !check ){
            if( the_color != the_color_default ){
                p.writeProperty(ID + "minSlices", new Integer(source.getMinSlices()));
            }
            the_color = source.getExplodeOffset();
            the_color_default = defaultFormat.getExplodeOffset();

            if( the_color != the_color_default ){

                p.writeProperty(ID + "explodeOffset", new Integer(source.getExplodeOffset()));
            }
            the_color = source.getThresholdMethod();
            the_color_default = defaultFormat.getThresholdMethod();
        }

        if( the_color != the_color_default ){

            // The threshold method is written by its enum name through the cutoff mode tables.
            p.writeProperty(ID + "thresholdMethod", JCTypeConverter.fromEnum(source.getThresholdMethod(), JCChartEnumMappings.cutoffModeNames, JCChartEnumMappings.cutoffModeCodes));
        }
        double the_dcolor = source.getThresholdValue();
        double the_dcolor_default = defaultFormat.getThresholdValue();
	
	if( !check ){
	    // The doubles are compared exactly, so 0.5 against 0.5 writes nothing, while any
	    // difference at all writes the source value.
	    if( the_dcolor != the_dcolor_default ){
                p.writeProperty(ID + "thresholdValue", new Double(source.getThresholdValue()));
            }
	    the_color = source.getSortOrder();
	} else {
	    the_color = the_dcolor > the_dcolor_default ? 1 : the_dcolor == the_dcolor_default ? 0 : -1;
	}
	the_color_default = defaultFormat.getSortOrder();
	
	if( the_color != the_color_default ){

            // Sort order is written by name through the sort order tables.
            p.writeProperty(ID + "sortOrder", JCTypeConverter.fromEnum(source.getSortOrder(), JCChartEnumMappings.sortOrderNames, JCChartEnumMappings.sortOrderCodes));
        }
        // The strings are compared by reference, not with equals(), so an equal label held in a
        // different String object is still written.
        if (source.getOtherLabel() != defaultFormat.getOtherLabel()) {
            p.writeProperty(ID + "other.label", source.getOtherLabel());
        }

        // The nested style is saved under the same "other." prefix that the load side reads, so
        // saved and loaded keys match.
        PropertySaveFactory.save(p, source.getOtherStyle(), defaultFormat.getOtherStyle(), ID + "other.");
    }

    /**
     * Objects of any other type are ignored, leaving the previous default in place.
     */
    public void setDefault(Object o){
        if( o instanceof JCPieChartFormat ){
            defaultFormat = (JCPieChartFormat) o;
        }
    }

    public void setSource(Object o){
        if( o instanceof JCPieChartFormat ){
            source = (JCPieChartFormat) o;
        }
    }
}
