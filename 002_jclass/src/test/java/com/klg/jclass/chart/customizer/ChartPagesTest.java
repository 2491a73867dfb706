/*
 * Checks the chart-level customizer pages: general, color, border and trigger. Each test builds a
 * chart, binds a page after init, and acts through one of three routes: a named editor field, a
 * button found by its bundle label, or a property change event sent to the page. It then asserts
 * on the chart itself. The color test opens a chooser dialog, so all windows are disposed after
 * each test.
 */
package com.klg.jclass.chart.customizer;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Color;
import java.awt.Window;
import java.beans.PropertyChangeEvent;

import javax.swing.JColorChooser;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ChartPagesTest {

    @AfterEach
    void close() throws Exception {
        PageKit.disposeWindows();
    }

    @Test
    void generalPageRenamesAndBatchesTheChart() throws Exception {
        JCChart chart = new JCChart();
        ChartGeneralPage page = new ChartGeneralPage();
        page.init();
        page.setObject(chart);
        // Read first, so the assertion holds whichever state a new chart starts in: one click must
        // flip it.
        boolean batched = chart.isBatched();

        PageKit.type(PageKit.field(page, "nameEditor"), "Sales");
        // The button is found by its label text from the resource bundle, so this lookup matches
        // whatever text the page shows.
        PageKit.button(page, JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key15")).doClick();

        assertEquals("Sales", chart.getName());
        assertEquals(!batched, chart.isBatched());
    }

    @Test
    void colorPageSetsTheColorChosenInTheChooser() throws Exception {
        JCChart chart = new JCChart();
        ChartColorPage page = new ChartColorPage();
        page.init();
        page.setObject(chart);
        JColorEditor background = PageKit.field(page, "backgroundEditor");

        // The click is queued without waiting for it, because a click that opens a dialog may not
        // return until the dialog closes, and the test itself must find and close that dialog.
        SwingUtilities.invokeLater(() -> background.colorButton.doClick());
        JColorChooser chooser = null;
        // Polls up to 100 times at 50 ms, about five seconds, and scans every showing window for a
        // JColorChooser.
        for (int tries = 0; chooser == null && tries < 100; tries++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && chooser == null) {
                    chooser = PageKit.find(w, JColorChooser.class, c -> true);
                }
            }
        }
        assertNotNull(chooser, "no color chooser opened");
        // Copied into an effectively final local so the lambda below can use it.
        JColorChooser open = chooser;
        PageKit.onEdt(() -> {
            open.setColor(Color.orange);
            // The chooser's OK button is found by the look and feel's own label text for it.
            PageKit.button(SwingUtilities.getWindowAncestor(open), UIManager.getString("ColorChooser.okText")).doClick();
        });
        // An empty task passed to onEdt lets the events queued by the OK click be handled before
        // the chart is read.
        PageKit.onEdt(() -> { });

        assertEquals(Color.orange, chart.getBackground());
    }

    @Test
    void borderPageSetsTheBorderItsEditorReports() throws Exception {
        JCChart chart = new JCChart();
        ChartBorderPage page = new ChartBorderPage();
        page.init();
        page.setObject(chart);
        Border border = new LineBorder(Color.blue, 3);

        // Sends a change as if the border editor had reported it; the page must hand that same
        // Border instance to the chart.
        page.propertyChange(new PropertyChangeEvent(PageKit.field(page, "borderEditor"), "", null, border));

        assertSame(border, chart.getBorder());
    }

    @Test
    void triggerPageApplyReplacesEveryOldTrigger() {
        JCChart chart = new JCChart();
        // Removes every existing trigger so the chart holds exactly the three triggers added
        // below.
        while (chart.getNumTriggers() > 0) {
            chart.removeTrigger(0);
        }
        for (int i = 0; i < 3; i++) {
            // Three triggers share one interaction mode and differ in their modifier masks, the
            // first three in the table.
            chart.setTrigger(i, new EventTrigger(JCChartEnumMappings.modifierKeyMasks[i],
                    JCChartEnumMappings.interactionModeCodes[2]));
        }
        ChartTriggerPage page = new ChartTriggerPage();
        page.init();
        page.setObject(chart);

        // Applying must replace the chart's triggers with the page's list, not append to them;
        // appending would give six.
        PageKit.button(page, JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key247")).doClick();

        assertEquals(3, chart.getNumTriggers());
    }

    @Test
    void triggerPageAppliesOnlyTheTriggersOfTheChartItNowShows() {
        JCChart a = new JCChart();
        JCChart b = new JCChart();
        while (a.getNumTriggers() > 0) {
            a.removeTrigger(0);
        }
        while (b.getNumTriggers() > 0) {
            b.removeTrigger(0);
        }
        a.setTrigger(0, new EventTrigger(JCChartEnumMappings.modifierKeyMasks[0],
                JCChartEnumMappings.interactionModeCodes[2]));
        ChartTriggerPage page = new ChartTriggerPage();
        page.init();
        page.setObject(a);
        // Rebinding from a to b must drop a's trigger from the page, so applying leaves b with no
        // triggers.
        page.setObject(b);

        PageKit.button(page, JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key247")).doClick();

        assertEquals(0, b.getNumTriggers());
    }
}
