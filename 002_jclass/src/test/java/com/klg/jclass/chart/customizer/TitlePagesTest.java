/*
 * Checks two title pages. Header text typed in the general page of the header tabs reaches the
 * chart's header label once the apply button is clicked. The chart label list picks the chart's
 * one label, and its general page turns on dwell for that label.
 */
package com.klg.jclass.chart.customizer;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;

import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

class TitlePagesTest {

    @Test
    void titlesTabEditsTheChartHeader() throws Exception {
        JCChart chart = new JCChart();
        TitleTabs titles = new TitleTabs();
        titles.init();
        titles.setObject(chart);

        // The title tabs open on the header tabs, which in turn open on their general page.
        HeaderTabs header = (HeaderTabs) titles.getCurrentPage();
        TitleGeneralPage general = (TitleGeneralPage) header.getCurrentPage();
        ((JTextArea) PageKit.field(general, "textArea")).setText("Quarterly Sales");
        // The button is found by a text made of two bundle strings joined with no space, so the
        // lookup depends on both entries.
        PageKit.button(general, JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key110")
                + JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key109")).doClick();

        assertEquals("Quarterly Sales", ((JLabel) chart.getHeader()).getText());
    }

    @Test
    void chartLabelListEditsTheSelectedLabel() throws Exception {
        JCChart chart = new JCChart();
        JCChartLabel label = new JCChartLabel("Peak");
        chart.getChartLabelManager().addChartLabel(label);
        ChartLabelList list = new ChartLabelList();
        list.init();
        list.setObject(chart);

        // With one label on the chart, the list selects it on setObject, so the detail page edits
        // that label.
        assertSame(label, list.getSelectedData());
        ChartLabelTabs tabs = (ChartLabelTabs) list.detailPage;
        ChartLabelGeneralPage general = (ChartLabelGeneralPage) tabs.getCurrentPage();
        ((JBooleanEditor) PageKit.field(general, "dwellEditor")).doClick();

        assertTrue(label.isDwellLabel());
    }
}
