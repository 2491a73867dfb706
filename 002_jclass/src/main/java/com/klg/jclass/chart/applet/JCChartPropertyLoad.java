/*
 * Reads chart settings from a PropertyAccessModel into the JCChart given through setSource, so
 * setSource must be called with a JCChart before any load. loadProperties drives the whole pass:
 * it may first load a nested parameter file, then applies inherited component properties,
 * triggers, user-change permission, the footer, header, legend and chart area with their layout
 * hints, data views, named data indexes and finally labels. The dataIndexes table is rebuilt at
 * the start of each loadProperties call and filled while indexes load. Labels resolve their index
 * names through toDataIndex against that table, so indexes must be loaded before labels.
 */
package com.klg.jclass.chart.applet;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.util.JCTypeConverter;

import edu.umn.ecology.populus.edwin.ModelPanel;

import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.JComponent;

public class JCChartPropertyLoad extends ComponentPropertyLoad
{
    /**
     * Maps each name found under an indexName key to the JCDataIndex created for it; label loading
     * looks names up here.
     */
    protected Hashtable dataIndexes = null;
    /**
     * Set only by setSource, and only when the source is a JCChart; every load method writes to
     * it.
     */
    protected JCChart chart = null;

    /**
     * Adds one trigger per interaction mode whose key exists, then applies the reset and cancel
     * keys. Those two keys are read without the prefix, and a non-numeric value throws
     * NumberFormatException.
     */
    protected void loadTriggers(PropertyAccessModel model, String prefix)
    {
        String triggerName = null;

        // Starts at 1, so entry 0 never produces a trigger. The names are read at the same index as
        // the codes, so the name list must be at least as long as the code list.
        for (int i = 1; i < JCChartEnumMappings.interactionModeCodes.length;
                                             i++)
        {
            // With prefix "chart." and a mode name N, the key is "chart.NTrigger".
            triggerName = prefix
                          + JCChartEnumMappings.interactionModeNames[i]
                          + "Trigger";
            loadTrigger(model, triggerName,
                              JCChartEnumMappings.interactionModeCodes[i]);
        }
        String tmp = model.getProperty("resetKey");
        if (tmp != null)
        {
            chart.setResetKey(Integer.parseInt(model.getProperty("resetKey")));
        }
        tmp = model.getProperty("cancelKey");
        if (tmp != null)
        {
            chart.setCancelKey(Integer.parseInt(model.getProperty("cancelKey")));
        }
    }

    /**
     * Builds layout hints from four optional keys under the prefix, using Integer.MAX_VALUE to
     * mark a field as unset, the same marker the save side skips. Hints are written back only if
     * at least one key was present; for example, only "footer.x=10" gives (10, MAX, MAX, MAX).
     */
    protected void loadLayoutHints(PropertyAccessModel model, JCChart c, JComponent jc, String prefix)
    {
        Rectangle r = c.getLayoutHints(jc);

        boolean changed = false;

        String tmp = model.getProperty(prefix + "x");
        if (tmp == null)
        {
            r.x = Integer.MAX_VALUE;
        }
        else
        {
            r.x = Integer.parseInt(tmp);
            changed = true;
        }

        tmp = model.getProperty(prefix + "y");
        if (tmp == null)
        {
            r.y = Integer.MAX_VALUE;
        }
        else
        {
            r.y = Integer.parseInt(tmp);
            changed = true;
        }

        tmp = model.getProperty(prefix + "width");
        if (tmp == null)
        {
            r.width = Integer.MAX_VALUE;
        }
        else
        {
            r.width = Integer.parseInt(tmp);
            changed = true;
        }

        tmp = model.getProperty(prefix + "height");
        if (tmp == null)
        {
            r.height = Integer.MAX_VALUE;
        }
        else
        {
            r.height = Integer.parseInt(tmp);
            changed = true;
        }
        if (changed)
        {
            c.setLayoutHints(jc, r);
        }
    }

    /**
     * Loads the properties for into the source object.
     */
    public void loadProperties(PropertyAccessModel model, String prefix)
    {
        // Starts a fresh name table, so index names from an earlier load cannot resolve labels in
        // this one.
        dataIndexes = new Hashtable();

        // Batching stays on for every change below and is switched off near the end.
        chart.setBatched(true);

        // A paramFile value names a further source, read through JCFileAccessor and loaded with
        // the same unnormalised prefix. That nested pass runs fully first, so this model's values
        // are applied after it.
        String tmp = model.getProperty("paramFile");
        if (tmp != null)
        {
            PropertyAccessModel tmpmodel = new JCFileAccessor(tmp, chart);
            loadProperties(tmpmodel, prefix);
        }

        // Null or empty becomes "", anything else gets a trailing dot, so "chart" becomes
        // "chart.".
        if ((prefix == null) || prefix.equals(""))
        {
            prefix = "";
        }
        else
        {
            prefix = prefix + ".";
        }
        super.loadProperties(model, prefix);

        loadTriggers(model, prefix);

        // The current setting is passed as the fallback for a missing or unparseable value.
        tmp = model.getProperty(prefix + "allowUserChanges");
        chart.setAllowUserChanges(JCTypeConverter.toBoolean(tmp,
                                  chart.getAllowUserChanges()));
        /*
         *The footer
         */
        PropertyLoadFactory.load(model, chart.getFooter(),
                                          "footer" + ".");
        // Sub-component keys use the fixed "footer." form and ignore the chart prefix. The same
        // holds for the header, legend and chart area below.
        loadLayoutHints(model, chart, chart.getFooter(), "footer" + ".");
        /**
         * The Header
         */
        PropertyLoadFactory.load(model, chart.getHeader(),
                                          "header" + ".");
        loadLayoutHints(model, chart, chart.getHeader(), "header" + ".");
        /**
         * The Legend
         */
        PropertyLoadFactory.load(model, chart.getLegend(),
                                          "legend" + ".");
        loadLayoutHints(model, chart, chart.getLegend(), "legend" + ".");
        /**
         * The ChartArea
         */
        PropertyLoadFactory.load(model, chart.getChartArea(),
                                          "chartArea" + ".");
        loadLayoutHints(model, chart, chart.getChartArea(), "chartArea" + ".");
        /**
         * The first DataView
         */
        int maxViewNames = 100;
        // Parallel arrays map a view name to its view. Slot 0 is always "data", the chart's first
        // view.
        String[] viewNames = new String[maxViewNames];
        ChartDataView[] views = new ChartDataView[maxViewNames];

        PropertyLoadFactory.load(model,
                                          chart.getDataView(0), "data.");
        viewNames[0] = "data";
        views[0] = chart.getDataView(0);
        /**
        * Any additional DataViews
        */
        String dataTmp = null;
        // Scans dataName1 through dataName99, and gaps are allowed. Each hit appends a view whose
        // properties load from keys starting with the given name, so "dataName3=extra" loads from
        // "extra." into slot 3.
        for (int i = 1; i < maxViewNames; i++)
        {
            dataTmp = model.getProperty(prefix + "dataName" + i);
            if (dataTmp != null)
            {
                ChartDataView cdv = chart.addDataView(chart.getNumData());
                viewNames[i] = dataTmp;
                views[i] = cdv;
                PropertyLoadFactory.load(model, cdv, dataTmp
                                                  + ".");
            }
        }
        //Read how many labels and indexes to look for
        final int maxProps = 99;
        // Upper bound for both the index and label loops. It defaults to 99 unless lastLabelIndex
        // parses to another number.
        int lastProps = maxProps;
        tmp = model.getProperty(prefix + "lastLabelIndex");
        if (tmp != null)
        {
            lastProps = new Integer(tmp);
        }

        //now load the data indexes...
        JCDataIndex ref = null;
        // Index names come from unprefixed indexName keys. Each index is registered in the table
        // before its properties load, so a label can find it even when no loader exists.
        for (int i = 1; i <= lastProps; i++)
        {
            // load the index
            tmp = model.getProperty("indexName" + i);
            if (tmp != null)
            {
                ref = new JCDataIndex();
                dataIndexes.put(tmp, ref);
                PropertyLoadModel plm =  PropertyLoadFactory.makeLoader(ref);
                if (plm != null)
                {
                    // A dataView name is matched against the collected view names. A name that
                    // matches none leaves the index's view unchanged, and null slots never match.
                    String vname = model.getProperty(prefix + tmp + ".dataView");
                    if (vname != null)
                    {
                        for (int j = 0; j < viewNames.length; j++)
                        {
                            if (vname.equals(viewNames[j]))
                            {
                                ref.setDataView(views[j]);
                                break;
                            }
                        }
                    }
                    // The index's own properties come from keys starting with its name plus a dot.
                    plm.loadProperties(model, tmp
                                       + ".");
                }
            }
        }


        //now load the labels...
        JCChartLabel label = null;
        // Each label is added to the chart's label manager before anything else, even when no
        // loader is found for it.
        for (int i = 1; i <= lastProps; i++)
        {
            // load the label
            tmp = model.getProperty("labelName" + i);
            if (tmp != null)
            {
                label = new JCChartLabel();

                /**
                * add it to the chart
                */
                chart.getChartLabelManager().addChartLabel(label);

                PropertyLoadModel plm =  PropertyLoadFactory.makeLoader(label);
                if (plm != null)
                {

                    // View and index are resolved after the loader runs, so these explicit
                    // assignments override whatever the loader set.
                    plm.loadProperties(model, tmp
                                       + ".");

                    String vname = model.getProperty(prefix + tmp
                                                              + ".dataView");
                    if (vname != null)
                    {
                        for (int j = 0; j < viewNames.length; j++)
                        {
                            if (vname.equals(viewNames[j]))
                            {
                                label.setDataView(views[j]);
                                break;
                            }
                        }
                    }
                    // An unknown index name yields the label's current index through toDataIndex,
                    // so the label keeps it.
                    vname = model.getProperty(prefix + tmp
                                              + ".dataIndex");
                    if (vname != null)
                    {
                        ref = toDataIndex(vname, label.getDataIndex());

                        if (ref != null)
                        {
                            label.setDataIndex(ref);
                        }
                    }
                }
            }
        }
        // Turning batching off applies the queued changes. An unprefixed batched key can then turn
        // it back on; when the key is absent, the fallback is the now-false state.
        chart.setBatched(false);
        tmp = model.getProperty("batched");
        chart.setBatched(JCTypeConverter.toBoolean(tmp, chart.isBatched()));

        // When ModelPanel.toggleFlag is set, PropertyLoadFactory.bypass is flipped after every load.
        if (ModelPanel.toggleFlag)
        {
            PropertyLoadFactory.bypass = !PropertyLoadFactory.bypass;
        }
    }

    /**
     * A trigger is added only if the property exists. Its modifier string is converted through the
     * modifier key names and masks, with 0 as the fallback.
     */
    protected void loadTrigger(PropertyAccessModel model, String property,
                                                        int action)
    {
        String tmp = model.getProperty(property);
        int mask = 0;

        if (tmp != null)
        {
            EventTrigger trig = chart.addTrigger();
            // The key name is passed as context with the modifier text. The action code comes from
            // the caller's interactionModeCodes entry.
            mask = JCTypeConverter.toEnum(
                tmp,
                property,
                JCChartEnumMappings.modifierKeyNames,
                JCChartEnumMappings.modifierKeyMasks,
                0);
            trig.setModifiers(mask);
            trig.setAction(action);
        }
    }
    /**
     * The superclass receives every source, but the chart field changes only for a JCChart. Any
     * other object leaves the previous chart in place.
     */
    public void setSource(Object model)
    {

        super.setSource(model);
        if (model instanceof JCChart)
        {
            chart = (JCChart) model;
        }

    }

    /**
     * Returns def for a null name or a name not registered by the last load. With "idx1" loaded,
     * toDataIndex("idx2", d) returns d.
     */
    public JCDataIndex toDataIndex(String name, JCDataIndex def)
    {
        if (name == null)
        {
            return def;
        }
        return dataIndexes.containsKey(name)
               ?(JCDataIndex) dataIndexes.get(name)
               :def;
    }

}
