/*
 * Tests the chart as a program: main opens a window holding a chart, makeChart reads back a chart
 * written with Java serialization, and snapshot gives an image. Each test runs on the event
 * dispatch thread through ChartKit.OnEdt. Charts are compared pixel by pixel through the pixels
 * helper.
 */
package com.klg.jclass.chart;

import static com.klg.jclass.chart.ChartKit.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

@ExtendWith(ChartKit.OnEdt.class)
class ChartProgramTest {

    @Test
    void mainOpensAWindowWithTheDefaultChart() {
        assumeFalse(GraphicsEnvironment.isHeadless());
        // main is expected to leave a showing JFrame whose first content component is a JCChart.
        // Each such frame is disposed after its chart is taken.
        JCChart.main(new String[0]);
        JCChart chart = null;
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing() && f instanceof JFrame && ((JFrame) f).getContentPane().getComponent(0) instanceof JCChart) {
                chart = (JCChart) ((JFrame) f).getContentPane().getComponent(0);
                f.dispose();
            }
        }
        assertNotNull(chart);
        // The window must give the chart a real size, not a collapsed one, with a plot over 100 px
        // wide.
        assertTrue(chart.getWidth() > 300 && chart.getChartArea().getPlotRect().width > 100);
    }

    static int[] pixels(BufferedImage img) {
        // Copies all ARGB pixels row by row into a new array, so two images of equal size compare
        // with assertArrayEquals.
        return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
    }

    @Test
    void makeChartReadsBackAWrittenChart(@TempDir File dir) throws Exception {
        JCChart c = chart(JCChart.STACKING_BAR);
        ChartDataView v = c.getDataView(0);
        JCChartLabel label = new JCChartLabel("At point");
        label.setAttachMethod(JCChartLabel.ATTACH_DATAINDEX);
        label.setDataIndex(new JCDataIndex(v, v.getSeries(1), 1, 2));
        c.getChartLabelManager().addChartLabel(label);
        paint(c);
        // a view changed after a layout moves its label with it
        v.setInverted(true);
        // Several properties are changed before saving, so the comparison after reading back
        // covers inversion, the axis maximum, depth, the header and the label.
        c.getDataView(0).getYAxis().setMax(120);
        c.getChartArea().setDepth(60);
        ((JLabel) c.getHeader()).setText("Saved");
        c.getHeader().setVisible(true);
        BufferedImage before = paint(c);
        File f = new File(dir, "chart.ser");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
            // The whole chart is written as one object, the same form makeChart reads.
            out.writeObject(c);
        }
        JCChart back = JCChart.makeChart(f.getPath());
        assertEquals(JCChart.STACKING_BAR, back.getDataView(0).getChartType());
        assertEquals(120, back.getDataView(0).getYAxis().getMax());
        assertEquals("Saved", ((JLabel) back.getHeader()).getText());
        // The chart read back is put into the frame at W by H, as the original was, so both paint
        // at the same size.
        place(back);
        assertArrayEquals(pixels(before), pixels(paint(back)));
        // A path to a missing file gives null rather than an exception.
        assertNull(JCChart.makeChart(new File(dir, "none").getPath()));
    }

    @Test
    void snapshotGivesAnImageOfTheChart() {
        assumeFalse(GraphicsEnvironment.isHeadless());
        JCChart c = chart(JCChart.PIE);
        BufferedImage painted = paint(c);
        Image snap = c.snapshot();
        BufferedImage img = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
        // The snapshot is drawn at the origin into a W by H image, the same size place gave the
        // chart, so it must match the painted pixels exactly.
        img.getGraphics().drawImage(snap, 0, 0, null);
        assertArrayEquals(pixels(painted), pixels(img));
    }
}
