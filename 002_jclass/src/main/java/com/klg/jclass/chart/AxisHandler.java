package com.klg.jclass.chart;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JComponent;

/**
 *  Abstract class which performs a specific layout algorithm on the JCAxis.
 */
abstract class AxisHandler {

	//The axis being handled.
	JCAxis axis = null;
	double offset;
	double scale = 1.0;


	/**
	 *  Determines the range of the axis.
	 */
	abstract void computeRange();

	/**
	 *  Determines the ticks for the axis.
	 */
	abstract void computeTicks();

	/**
	 *  Determines the labels for the axis.
	 */
	abstract void computeLabels();

	/**
	 *  Draw one tick mark for this axis.
	 */
	protected void drawTick(Graphics g, int startx, int offset) {
		// The tick is centered on the axis line. For example, tickLength 6 at position 100 spans
		// 97 to 103. An odd length loses a pixel, because 5 / 2 is 2.
		if (axis.vertical) {
			g.drawLine(startx - axis.tickLength / 2, offset, startx + axis.tickLength / 2, offset);
			return;
		}
		// On a horizontal axis the roles swap: startx is the vertical position and offset runs
		// along the axis.
		g.drawLine(offset, startx - axis.tickLength / 2, offset, startx + axis.tickLength / 2);
	}

	/**
	 *  Draw the ticks of the visible labels of this axis.
	 */
	void drawTicks(Graphics g) {
		int y;

		int start = axis.getAxisPosition();
		Vector ticks = axis.labels.labels;
		for (int i = 0; i < ticks.size(); i++) {
			JCValueLabel el = (JCValueLabel) ticks.elementAt(i);
			// Ticks are drawn only for labels whose text is visible.
			if (el.getChartText().isVisible()) {
				y = axis.toPixel(el.value);
				drawTick(g, start, y);
			}
		}
	}

	/**
	 *  Handle the case where both ends of the range are set but the low end is not
	 *  below the high end. If this happens an error is shown and the high end is
	 *  marked as default again.
	 * @return true if the range of this axis is bad
	 */
	boolean validateRange() {
		// The check applies only when both ends were set explicitly. Equal values also count as
		// bad.
		if (!axis.min.derived) {
			if (!axis.max.derived) {
				double lowValue = axis.min.value;
				double highValue = axis.max.value;

				if (lowValue >= highValue) {
					String text = JCChartBundle.string("com.klg.jclass.chart.Key105");
					text += JCChartBundle.string("com.klg.jclass.chart.Key130");
					ErrorDialog.showAxisError(axis, text);
					// Resetting max to default lets the next range computation choose the high end
					// itself.
					axis.max.derived = true;
					return true;
				}
			}
		}
		return false;
	}

	abstract String formatLabel(double value, int id);

	/**
	 *  Measures the specified label and grows maxdim to fit it.
	 */
	void measureLabel(Dimension maxdim, double value, int level) {
		FontMetrics fm = null;
		JComponent parent = axis.getParentChart();
		Dimension d;
		// If the graphics or font metrics cannot be obtained, maxdim is left unchanged.
		try {
			Graphics g = parent.getGraphics();
			fm = g.getFontMetrics(axis.getFont());
			g.dispose();
		} catch (Exception e) {
			return;
		}
		if (fm == null)
			return;
		// A label generator takes precedence over formatLabel. A null label contributes no size.
		if (axis.labelGenerator != null) {
			Object label = axis.labelGenerator.makeLabel(value, level);
			if (label == null)
				return;
			if (label instanceof ChartText) {
				ChartText text = (ChartText) label;
				text.setParentChart(axis.getParentChart());
				d = new Dimension(text.getWidth(), text.getHeight());
			}
			else {
				String str;
				if (label instanceof String)
					str = (String) label;
				else
					str = label.toString();
				d = new Dimension(fm.stringWidth(str), fm.getHeight());
			}
		}
		else {
			String str = formatLabel(value, level);
			d = new Dimension(fm.stringWidth(str), fm.getHeight());
		}

		// maxdim only grows. Any nonzero rotation is measured as if the label were turned a
		// quarter turn, so a 40 by 12 label counts as 12 wide and 40 high.
		if (axis.labelRotation == 0) {
			if (maxdim.width < d.width)
				maxdim.width = d.width;
			if (maxdim.height < d.height) {
				maxdim.height = d.height;
			}
		}
		else {
			// rotated labels swap width and height
			if (maxdim.width < d.height) maxdim.width = d.height;
			if (maxdim.height < d.width) {
				maxdim.height = d.width;
			}
		}

	}

	/**
	 *  Factory for AxisHandlers
	 */
	static AxisHandler create(JCAxis axis) {
		AxisHandler handler;
		try {
			String className;

			// The handler type is chosen once, here. A change to logarithmic needs a new handler.
			if (axis.logarithmic) {
				className = "com.klg.jclass.chart.LogAxisHandler";
			}
			else {
				className = "com.klg.jclass.chart.LinearAxisHandler";
			}
			handler = (AxisHandler) Class.forName(className).newInstance();
		}
		catch (Exception ex) {
			// A failed lookup returns null, so callers must check the result.
			handler = null;
		}
		if (handler != null) {
			handler.setAxis(axis);
		}
		return handler;
	}

	/**
	 * Returns the range of the axis.
	 */
	abstract double getRange();

	/**
	 *  Sets the JCAxis being handled by this AxisHandler instance.
	 */
	void setAxis(JCAxis anAxis) {
		axis = anAxis;
	}

	/**
	 * Convert pixel to value.
	 */
	abstract double pixelToValue(int pixel);

	/**
	 * Convert value to pixel.
	 */
	abstract int valueToPixel(double value);

	abstract void setValue(double which);
}
