package com.klg.jclass.chart;

import com.klg.jclass.chart.data.JCDefaultDataSource;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.lang.reflect.Method;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

/**
 * Builds charts for the tests and paints them into images. The chart measures its texts through
 * its own Graphics, which a component has only once displayable: with a display, each chart is
 * put in a frame that is made displayable but never shown.
 */
final class ChartKit {
    static final int W = 400, H = 300;
    private static JFrame frame;

    static JCChart chart(int type) {
        return chart(type, new JCDefaultDataSource());
    }

    static JCChart chart(int type, ChartDataModel data) {
        JCChart c = new JCChart();
        c.getDataView(0).setDataSource(data);
        c.getDataView(0).setChartType(type);
        return place(c);
    }

    static JCChart place(JCChart c) {
        if (!GraphicsEnvironment.isHeadless()) {
            if (frame == null) {
                frame = new JFrame();
                frame.getContentPane().setLayout(null);
                frame.addNotify();
            }
            frame.getContentPane().removeAll();
            frame.getContentPane().add(c);
        }
        c.setSize(W, H);
        return c;
    }

    /** Shows the chart's frame: the chart takes mouse events only when showing. */
    static void show() {
        frame.setSize(W + frame.getInsets().left + frame.getInsets().right, H + frame.getInsets().top + frame.getInsets().bottom);
        frame.setVisible(true);
    }

    static void hide() {
        if (frame != null) frame.setVisible(false);
    }

    /** Runs each test on the event dispatch thread, as the chart's frame lays it out there. */
    static final class OnEdt implements InvocationInterceptor {
        public void interceptTestMethod(Invocation<Void> test, ReflectiveInvocationContext<Method> c, ExtensionContext e)
                throws Throwable {
            run(test);
        }

        public void interceptTestTemplateMethod(Invocation<Void> test, ReflectiveInvocationContext<Method> c,
                ExtensionContext e) throws Throwable {
            run(test);
        }

        private static void run(Invocation<Void> test) throws Throwable {
            Throwable[] failure = {null};
            SwingUtilities.invokeAndWait(() -> {
                try {
                    test.proceed();
                } catch (Throwable t) {
                    failure[0] = t;
                }
            });
            if (failure[0] != null) throw failure[0];
        }
    }

    static BufferedImage paint(JCChart c) {
        c.doLayout();
        BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        c.paint(g);
        g.dispose();
        return img;
    }

    /** The plot rectangle in chart coordinates. */
    static Rectangle plot(JCChart c) {
        Rectangle r = c.getChartArea().getPlotRect();
        r.translate(c.getChartArea().getX(), c.getChartArea().getY());
        return r;
    }

    /** The chart coordinate of a value along the axis. */
    static int px(JCChart c, JCAxis axis, double value) {
        Rectangle da = c.getChartArea().getDrawingArea();
        return axis.toPixel(value) + (axis.isVertical() ? c.getChartArea().getY() + da.y : c.getChartArea().getX() + da.x);
    }

    /** The chart coordinates of a data point; on an inverted view the x axis is vertical. */
    static Point at(JCChart c, ChartDataView v, double x, double y) {
        int a = px(c, v.getXAxis(), x), b = px(c, v.getYAxis(), y);
        return v.getXAxis().isVertical() ? new Point(b, a) : new Point(a, b);
    }

    static int count(BufferedImage img, Rectangle r, Color col) {
        int n = 0;
        Rectangle b = r.intersection(new Rectangle(img.getWidth(), img.getHeight()));
        for (int x = b.x; x < b.x + b.width; x++) {
            for (int y = b.y; y < b.y + b.height; y++) {
                if (same(img, x, y, col)) n++;
            }
        }
        return n;
    }

    /** Dark pixels, as text is drawn. */
    static int ink(BufferedImage img, Rectangle r) {
        int n = 0;
        for (int x = r.x; x < r.x + r.width; x++) {
            for (int y = r.y; y < r.y + r.height; y++) {
                Color p = new Color(img.getRGB(x, y));
                if (p.getRed() + p.getGreen() + p.getBlue() < 200) n++;
            }
        }
        return n;
    }

    static boolean same(BufferedImage img, int x, int y, Color col) {
        return (img.getRGB(x, y) & 0xffffff) == (col.getRGB() & 0xffffff);
    }

    static Color fill(ChartDataView v, int s) {
        return v.getSeries(s).getStyle().getFillColor();
    }
}
