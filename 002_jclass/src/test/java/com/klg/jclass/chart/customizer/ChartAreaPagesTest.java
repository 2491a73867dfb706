/*
 * Checks that the chart-area tab set bound to a chart shows six tabs, and that toggling fast
 * action on its first page reaches the chart's area.
 */
package com.klg.jclass.chart.customizer;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;

import org.junit.jupiter.api.Test;

class ChartAreaPagesTest {

    @Test
    void chartAreaTabsEditTheChartArea() throws Exception {
        JCChart chart = new JCChart();
        JCChartArea area = chart.getChartArea();
        ChartAreaTabs tabs = new ChartAreaTabs();
        tabs.init();
        tabs.setObject(chart);

        assertEquals(6, tabs.tabPane.getTabCount());
        // The page current right after setObject must be the general page, or this cast fails.
        ChartAreaGeneralPage general = (ChartAreaGeneralPage) tabs.getCurrentPage();
        ((JBooleanEditor) PageKit.field(general, "fastActionEditor")).doClick();

        assertTrue(area.getFastAction());
    }
}
