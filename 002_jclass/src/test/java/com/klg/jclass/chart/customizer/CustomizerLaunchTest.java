/*
 * Checks that a chart trigger opens a customizer frame bound to that chart, and that the same
 * frame works again after it is disposed and the trigger fires once more. The trigger is a
 * synthetic shift-click sent to the chart on the event dispatch thread. The open frame is then
 * found among all frames. Windows are disposed after the test.
 */
package com.klg.jclass.chart.customizer;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;

import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CustomizerLaunchTest {

    @AfterEach
    void close() throws Exception {
        PageKit.disposeWindows();
    }

    @Test
    void customizeTriggerOpensCustomizerFrameOnTheChart() throws Exception {
        JCChart chart = new JCChart();
        chart.setAllowUserChanges(true);
        // Clears the default triggers so the only trigger is shift with code 6, the action this
        // test expects to open the customizer.
        while (chart.getNumTriggers() > 0) {
            chart.removeTrigger(0);
        }
        chart.setTrigger(0, new EventTrigger(InputEvent.SHIFT_MASK, 6));
        // The modifiers combine shift with button 1 so the press matches the shift trigger; the
        // position is (5, 5) and the click count is 1.
        Runnable trigger = () -> chart.mousePressed(new MouseEvent(chart, MouseEvent.MOUSE_PRESSED, 0L,
                InputEvent.SHIFT_MASK | InputEvent.BUTTON1_MASK, 5, 5, 1, false));
        PageKit.onEdt(trigger);

        ChartCustomizerFrame frame = null;
        // Scans every frame and keeps the last showing ChartCustomizerFrame.
        for (Frame f : Frame.getFrames()) {
            if (f instanceof ChartCustomizerFrame && f.isShowing()) {
                frame = (ChartCustomizerFrame) f;
            }
        }
        assertNotNull(frame, "no customizer frame opened");
        assertSame(chart, frame.getObject());
        assertTrue(PageKit.find(frame.getContentPane(), ChartCustomizer.class, p -> true) != null);

        // closed and opened again, the frame still changes the look and feel
        ChartCustomizerFrame opened = frame;
        PageKit.onEdt(opened::dispose);
        // Firing the trigger after dispose must show the very same frame instance again.
        PageKit.onEdt(trigger);
        assertTrue(opened.isShowing());
        // Clicks the third item of the second menu, which the comment above says changes the look
        // and feel; it must not throw on the reopened frame.
        assertDoesNotThrow(() -> PageKit.onEdt(() -> opened.getJMenuBar().getMenu(1).getItem(2).doClick()));
    }
}
