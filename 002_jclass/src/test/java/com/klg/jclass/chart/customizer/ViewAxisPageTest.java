/*
 * Checks that choosing a data view in the axis page makes the edited axis that view's x axis,
 * while the other view keeps its own. Entries read as index, colon, space and view name, so the
 * second view shows as "1: " plus its name.
 */
package com.klg.jclass.chart.customizer;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;

import org.junit.jupiter.api.Test;

class ViewAxisPageTest {

    @Test
    void choosingAViewMakesTheAxisItsXAxis() throws Exception {
        JCChart chart = new JCChart();
        ChartDataView first = chart.getDataView(0);
        JCAxis x = first.getXAxis();
        ChartDataView second = new ChartDataView();
        chart.setDataView(1, second);
        JCAxis axis = new JCAxis();
        chart.getChartArea().setXAxis(1, axis);
        ViewAxisPage page = new ViewAxisPage();
        page.init();
        page.setObject(axis);

        PageKit.choose(page.dataViewEditor, "1: " + second.getName());

        assertSame(axis, second.getXAxis());
        assertSame(x, first.getXAxis());
    }
}
