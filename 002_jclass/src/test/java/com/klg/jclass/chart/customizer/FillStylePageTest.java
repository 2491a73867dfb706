/*
 * Checks that choosing a fill pattern by its shown name in the page's enum editor writes the
 * matching code onto the style. Names and codes are paired by index across the two mapping arrays,
 * and the last entry is used.
 */
package com.klg.jclass.chart.customizer;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartStyle;

import org.junit.jupiter.api.Test;

class FillStylePageTest {

    @Test
    void fillStylePageSetsThePattern() throws Exception {
        JCChartStyle style = JCChartStyle.makeDefault(new JCChart());
        FillStylePage page = new FillStylePage();
        page.init();
        page.setObject(style);
        int last = JCChartEnumMappings.fillPatternNames.length - 1;

        PageKit.choose(PageKit.field(page, "patternEditor"), JCChartEnumMappings.fillPatternNames[last]);

        assertEquals(JCChartEnumMappings.fillPatternCodes[last], style.getFillPattern());
    }
}
