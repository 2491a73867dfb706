/*
 * Writes a JCChart's settings into a PropertyPersistorModel, mostly only where they differ from a
 * default chart, using key shapes that JCChartPropertyLoad reads. saveProperties writes inherited
 * properties, triggers, reset and cancel keys, allowUserChanges, layout hints and properties for
 * the footer, header, legend and chart area, every data view, and numbered labels followed by
 * their count. Both setSource and setDefault must have supplied JCCharts before saving, because
 * most comparisons read both charts.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCChartLabelManager;
import com.klg.jclass.util.JCTypeConverter;

import java.awt.Rectangle;
import java.util.ListIterator;

import javax.swing.JComponent;

/**
 * Implements the {@link PropertySaveModel} for a {@link JCChart}
 */
public class JCChartPropertySave extends ComponentPropertySave
{
    /**
     * The chart whose values are written; set by setSource.
     */
    protected JCChart sourceChart = null;
    /**
     * Values equal to this chart's are mostly left out of the output; set by setDefault.
     */
    protected JCChart defaultChart = null;

    /**
     * Writes every non-null trigger regardless of the default, keyed by the action's mode name
     * plus "Trigger", with the modifier names as the value. This is the reverse of loadTrigger.
     */
    protected void saveTriggers(PropertyPersistorModel model, String prefix)
    {
        if (sourceChart == null)
        {
            return;
        }
        EventTrigger etSrc = null;

        for (int i = 0; i < sourceChart.getNumTriggers(); i++)
        {
            etSrc = sourceChart.getTrigger(i);

            if (etSrc != null)
            {
                model.writeProperty(prefix
                                    + JCTypeConverter.fromEnum(etSrc.getAction(),
                                      JCChartEnumMappings.interactionModeNames,
                                      JCChartEnumMappings.interactionModeCodes)
                                    + "Trigger",
                                         JCTypeConverter.fromEnum(etSrc.getModifiers(),
                                           JCChartEnumMappings.modifierKeyNames,
                                           JCChartEnumMappings.modifierKeyMasks));
            }
        }

        // Reset and cancel keys are written only when they differ from the default chart.
        if (sourceChart.getResetKey() != defaultChart.getResetKey())
        {
            model.writeProperty(prefix + "resetKey",
                new Integer(sourceChart.getResetKey()));
        }
        if (sourceChart.getCancelKey() != defaultChart.getCancelKey())
        {
        model.writeProperty(prefix + "cancelKey",
            new Integer(sourceChart.getCancelKey()));

        }
    }

    /**
     * Fields equal to Integer.MAX_VALUE count as unset and are skipped, and a null rectangle
     * writes nothing. For example, (10, MAX, 200, MAX) writes only x=10 and width=200.
     */
    protected void saveLayoutHints(PropertyPersistorModel model, JCChart c, JComponent jc, String prefix)
    {
        Rectangle r = c.getLayoutHints(jc);
        if (r == null)
        {
            return;
        }

        if (r.x != Integer.MAX_VALUE)
        {
            model.writeProperty(prefix + "x",
                                new Integer(r.x));
        }
        if (r.y != Integer.MAX_VALUE)
        {
            model.writeProperty(prefix + "y",
                                new Integer(r.y));
        }
        if (r.width != Integer.MAX_VALUE)
        {
            model.writeProperty(prefix + "width",
                                new Integer(r.width));
        }
        if (r.height != Integer.MAX_VALUE)
        {
            model.writeProperty(prefix + "height",
                                new Integer(r.height));
        }
    }
    /**
     * Saves the properties for into the source object.
     */
    public void saveProperties(PropertyPersistorModel model, String prefix)
    {
        // Only null maps to an empty prefix here; an empty string becomes ".", and "chart" becomes
        // "chart.".
        if (prefix == null)
        {
            prefix = "";
        }
        else
        {
            prefix = prefix + ".";
        }
        super.saveProperties(model, prefix);
        saveTriggers(model, prefix);

        if (sourceChart.getAllowUserChanges() !=
            defaultChart.getAllowUserChanges())
        {
            model.writeProperty(prefix + "allowUserChanges",
                                         new Boolean(sourceChart.getAllowUserChanges()));

        }

        // Layout hints go under fixed sub-component prefixes such as "footer.", matching the
        // unprefixed keys the loader reads.
        saveLayoutHints(model, sourceChart, sourceChart.getFooter(), "footer" + ".");
        PropertySaveFactory.save(model,
                                          sourceChart.getFooter(),
                                          defaultChart.getFooter(), "footer" + ".");
        /**
         * The Header
         */
        saveLayoutHints(model, sourceChart, sourceChart.getHeader(), "header" + ".");
        PropertySaveFactory.save(model,
                                          sourceChart.getHeader(),
                                          defaultChart.getHeader(), "header" + ".");

        /**
         * The Legend
         */
        saveLayoutHints(model, sourceChart, sourceChart.getLegend(), "legend" + ".");
        PropertySaveFactory.save(model, sourceChart.getLegend(),
                                          defaultChart.getLegend(), "legend" + ".");

        /**
         * The ChartArea
         */
        saveLayoutHints(model, sourceChart, sourceChart.getChartArea(), "chartArea" + ".");
        PropertySaveFactory.save(model, sourceChart.getChartArea(),
                                          defaultChart.getChartArea(), "chartArea" + ".");

        // Every view is compared against the default chart's first view.
        int counter = 0;
        ChartDataView cdvSrc = null;
        ChartDataView cdvDef = defaultChart.getDataView(0);

        for (ListIterator iter = sourceChart.getDataView().listIterator();
                 iter.hasNext(); counter++)
        {
            cdvSrc = (ChartDataView) iter.next();

            // The first view is saved as "data" with no dataName entry. With an empty prefix, the
            // second view writes dataName1="data1" and keys starting "data1.".
            String suffix = counter == 0?"":Integer.toString(counter);

            String newPrefix = prefix + "data" + suffix;
            if (counter > 0)
            {
                model.writeProperty(prefix + "dataName" + suffix,
                                             newPrefix);
            }

            PropertySaveFactory.save(model, cdvSrc, cdvDef, newPrefix
                + ".");
        }

        //Save all the labels, then write how many there were
        //to lastLabelIndex.
        JCChartLabelManager clmSrc = sourceChart.getChartLabelManager();

        // Without a label manager or label list, saving stops before lastLabelIndex is written, so
        // the loader scans up to 99.
        if (clmSrc == null)
        {
            return;
        }
        if (clmSrc.getChartLabels() == null)
        {
            return;
        }
        JCChartLabel labelSrc = null;
        JCChartLabel labelDef = new JCChartLabel();

        // Labels are numbered from 1 and compared against a fresh JCChartLabel. Only the first
        // label gets a refresh call before it is saved. The labelName key carries the prefix, but
        // the "labelN." property keys do not.
        counter = 1;
        for (ListIterator iter = clmSrc.getChartLabels().listIterator();
                 iter.hasNext(); counter++)
        {
            labelSrc = (JCChartLabel) iter.next();
            if (counter  == 1)
            {
                PropertySaveFactory.refresh(model, labelSrc, labelDef,
                                                     "label" + counter + ".");
            }
            model.writeProperty(prefix + "labelName" + counter,
                                         "label" + counter);
            PropertySaveFactory.save(model, labelSrc, labelDef, "label" + counter
                + ".");
        }
        // The counter ends one past the last label, so three labels write "3" and no labels write
        // "0".
        model.writeProperty(prefix + "lastLabelIndex",
                                     String.valueOf(counter - 1));
    }

    /**
     * Non-chart objects reach the superclass but leave defaultChart unchanged.
     */
    public void setDefault(Object model)
    {

        super.setDefault(model);
        if (model instanceof JCChart)
        {
            defaultChart = (JCChart) model;
        }

    }

    /**
     * Sets the object from which we will persist the property data.
     */
    public void setSource(Object model)
    {
        // Non-chart objects reach the superclass but leave sourceChart unchanged.
        super.setSource(model);
        if (model instanceof JCChart)
        {
            sourceChart = (JCChart) model;
        }
    }


}
