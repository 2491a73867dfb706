/*
 * Drives charts through synthetic mouse and key events and checks how the axes, the data, the
 * picks and the 3D view respond. chart() builds and shows a chart, binds trigger 0 to one action,
 * and records every chart event and pick result in the shared events list, which each test reads
 * afterwards. drag() sends press, drags, an optional key and release, then repaints so the
 * assertions see the laid-out state. Each test must start from a fresh events list, and
 * hideFrame() hides the frame after each one.
 */
package com.klg.jclass.chart;

import static com.klg.jclass.chart.ChartKit.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.klg.jclass.chart.data.JCEditableDataSource;

import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(ChartKit.OnEdt.class)
class InteractionsTest {

    /**
     * Action codes for EventTrigger; a test can rebind trigger 0 to another of them with
     * setTrigger.
     */
    static final int ROTATE = 0, ZOOM = 1, TRANSLATE = 2, EDIT = 3, PICK = 4, DEPTH = 5;

    /**
     * Holds JCChartEvents from the chart listener and JCDataIndex picks from the pick listener, in
     * arrival order, so tests can assert on counts as well as contents.
     */
    final List<Object> events = new ArrayList<>();

    @BeforeEach
    void display() {
        // Skips every test on a headless JVM, because chart() shows a frame.
        assumeFalse(GraphicsEnvironment.isHeadless());
    }

    @AfterEach
    void hideFrame() {
        hide();
    }

    /**
     * Trigger 0 gets modifiers 0, so a plain button-1 drag from mouse() runs the given action.
     */
    JCChart chart(int type, ChartDataModel data, int action) {
        JCChart c = ChartKit.chart(type, data);
        show();
        c.setTrigger(0, new EventTrigger(0, action));
        c.addChartListener(new JCChartListener() {
            public void changeChart(JCChartEvent e) { events.add(e); }
            public void paintChart(JCChart chart) {}
        });
        c.addPickListener(e -> events.add(e.getPickResult()));
        paint(c);
        return c;
    }

    static void mouse(JCChart c, int id, Point p) {
        // Dispatches straight to the chart with the button-1 mask, click count 1 and time 0, so no
        // real input or event queue is needed.
        c.dispatchEvent(new MouseEvent(c, id, 0L, InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false, MouseEvent.BUTTON1));
    }

    // press at the first point, drag through the others, type the key if any, release at the last
    static void drag(JCChart c, Character key, Point... p) {
        mouse(c, MouseEvent.MOUSE_PRESSED, p[0]);
        for (int i = 1; i < p.length; i++) mouse(c, MouseEvent.MOUSE_DRAGGED, p[i]);
        // The key arrives only as KEY_PRESSED, after the last drag and before the release.
        if (key != null) c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_UNDEFINED, key));
        mouse(c, MouseEvent.MOUSE_RELEASED, p[p.length - 1]);
        paint(c);
    }

    @Test
    void zoomTranslateResetAndCancel() {
        JCChart c = chart(JCChart.PLOT, new JCEditableDataSource(), ZOOM);
        ChartDataView v = c.getDataView(0);
        JCAxis x = v.getXAxis(), y = v.getYAxis();
        double[] before = {x.getMin(), x.getMax(), y.getMin(), y.getMax()};
        // Data units per pixel on each axis; the zoom checks below allow two pixels of error.
        double px = (x.getMax() - x.getMin()) / plot(c).width, py = (y.getMax() - y.getMin()) / plot(c).height;
        // Typing 'c' during the drag must leave all four bounds as they were and fire no chart
        // event.
        drag(c, 'c', at(c, v, 1, 10), at(c, v, 2, 15), at(c, v, 3, 20));
        assertArrayEquals(before, new double[] {x.getMin(), x.getMax(), y.getMin(), y.getMax()});
        assertEquals(0, events.size());

        // The same drag without a key zooms to the dragged box, so x ends near 1..3 and y near
        // 10..20.
        drag(c, null, at(c, v, 1, 10), at(c, v, 2, 15), at(c, v, 3, 20));
        assertEquals(1, x.getMin(), 2 * px);
        assertEquals(3, x.getMax(), 2 * px);
        assertEquals(10, y.getMin(), 2 * py);
        assertEquals(20, y.getMax(), 2 * py);
        assertTrue(events.stream().anyMatch(e -> ((JCChartEvent) e).getModifiedAxis() == x));

        // Pressing 'r' must put the axes back to the bounds taken before any zoom.
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_R, 'r'));
        paint(c);
        assertArrayEquals(before, new double[] {x.getMin(), x.getMax(), y.getMin(), y.getMax()});

        c.setTrigger(0, new EventTrigger(0, TRANSLATE));
        double span = x.getMax() - x.getMin();
        Point p = at(c, v, 2, 15);
        // Drags left by a quarter of the plot width after a 1-pixel step; both x bounds must then
        // rise by a quarter of the span, e.g. a span of 4 shifts by 1 within 0.08.
        drag(c, null, p, new Point(p.x - 1, p.y), new Point(p.x - plot(c).width / 4, p.y));
        assertEquals(before[0] + span / 4, x.getMin(), span / 50);
        assertEquals(before[1] + span / 4, x.getMax(), span / 50);
    }

    @Test
    void editDragsAPointAndChangesTheDataSource() {
        JCEditableDataSource src = new JCEditableDataSource();
        JCChart c = chart(JCChart.PLOT, src, EDIT);
        ChartDataView v = c.getDataView(0);
        // Starts on the pixel of series 2, point 2 at its current y, which the assertion below
        // expects to be 17.
        Point from = at(c, v, 2, v.getSeries(2).getY(2));
        drag(c, null, from, new Point(from.x, from.y - 5), at(c, v, 2, 22));
        // While allowUserChanges is off, the drag must leave the source untouched.
        assertEquals(17.0, src.getYSeries(2)[2], "allowUserChanges is off");
        c.setAllowUserChanges(true);
        drag(c, null, from, new Point(from.x, from.y - 5), at(c, v, 2, 22));
        // With changes allowed, the same drag sets the value near 22 in both the source and the
        // view, within 0.2.
        assertEquals(22, src.getYSeries(2)[2], 0.2);
        assertEquals(22, v.getSeries(2).getY(2), 0.2);
        // A fresh source still holds 17, so the edit did not reach defaults shared between
        // sources.
        assertEquals(17.0, new JCEditableDataSource().getYSeries(2)[2], "defaults unchanged");
        assertFalse(events.isEmpty());
    }

    @Test
    void pickListenersGetTheDataIndex() {
        JCChart c = chart(JCChart.PLOT, new JCEditableDataSource(), PICK);
        ChartDataView v = c.getDataView(0);
        Point p = at(c, v, 3, v.getSeries(1).getY(3));
        // Presses one pixel right of and above the point, so the pick must still resolve to series
        // 1, point 3.
        mouse(c, MouseEvent.MOUSE_PRESSED, new Point(p.x + 1, p.y - 1));
        // The press fires no chart event in this test, so the first entry is the pick listener's
        // result.
        JCDataIndex index = (JCDataIndex) events.get(0);
        assertEquals(v, index.getDataView());
        assertEquals(v.getSeries(1), index.getSeries());
        assertEquals(3, index.getPoint());
    }

    @Test
    void unpickOfABarOutsideTheAxisRangeGivesNull() {
        JCChart c = chart(JCChart.STACKING_BAR, new JCEditableDataSource(), PICK);
        ChartDataView v = c.getDataView(0);
        v.getYAxis().setMin(30);
        paint(c);
        // With the y axis starting at 30, unpicking series 1, point 0 must give null rather than a
        // point.
        assertNull(c.unpick(v, 1, 0));
    }

    @Test
    void depthAndRotateTurnTheView() {
        JCChart c = chart(JCChart.BAR, new JCEditableDataSource(), DEPTH);
        JCChartArea area = c.getChartArea();
        Point p = at(c, c.getDataView(0), 2, 10);
        // A 40-pixel downward drag sets the depth to exactly 40 and fires a single chart event.
        drag(c, null, p, new Point(p.x, p.y + 1), new Point(p.x, p.y + 40));
        assertEquals(40, area.getDepth());
        assertEquals(1, events.size());

        c.setTrigger(0, new EventTrigger(0, ROTATE));
        int rotation = area.getRotation(), elevation = area.getElevation();
        // Moving left and down must raise both rotation and elevation, with one more event than
        // before.
        drag(c, null, p, new Point(p.x + 1, p.y + 1), new Point(p.x - 30, p.y + 20));
        assertTrue(area.getRotation() > rotation && area.getElevation() > elevation);
        assertEquals(2, events.size());
    }
}
