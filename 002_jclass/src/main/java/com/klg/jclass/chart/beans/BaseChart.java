/*
 * Extends the chart with flat bean properties that act on data view 0, its x and y axes, the
 * header, footer, legend and chart area. Structured values travel as text: the 3D view as
 * "depth,elevation,rotation" and an axis range as "min,max", each with a reader and a parser that
 * accept the reader's output. Axis orientation is a three-bit code whose names and values sit in
 * two parallel tables. A table model given as data becomes the source of view 0.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.data.JCChartSwingDataSource;

import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.table.TableModel;

/**
 * Base of the single-view chart beans: each property BaseChartBI describes reads and writes data
 * view 0, its x and y axes, the header, footer, legend or chart area.
 */
public class BaseChart extends JCChart {

	/**
	 * Axis orientations, coded as AxesOrientationImages.viewToValue does: bit 0 inverted view
	 * (x vertical), bit 1 x axis reversed, bit 2 y axis reversed.
	 */
	public static final int X_RIGHT_Y_UP = 0, X_UP_Y_RIGHT = 1, X_LEFT_Y_UP = 2, X_DOWN_Y_RIGHT = 3,
		X_RIGHT_Y_DOWN = 4, X_UP_Y_LEFT = 5, X_LEFT_Y_DOWN = 6, X_DOWN_Y_LEFT = 7;
	/**
	 * Names line up with orientationValues by index, and each value equals its own index, so a
	 * name's position is also its code.
	 */
	public static final String[] orientationNames = {"x_right_y_up", "x_up_y_right", "x_left_y_up",
		"x_down_y_right", "x_right_y_down", "x_up_y_left", "x_left_y_down", "x_down_y_left"};
	/**
	 * Example: "x_up_y_left" is 5 = 1 | 4, an inverted view with the y axis reversed and the x
	 * axis not.
	 */
	public static final int[] orientationValues = {X_RIGHT_Y_UP, X_UP_Y_RIGHT, X_LEFT_Y_UP,
		X_DOWN_Y_RIGHT, X_RIGHT_Y_DOWN, X_UP_Y_LEFT, X_LEFT_Y_DOWN, X_DOWN_Y_LEFT};

	/**
	 * Kept only for getSwingDataModel; clearing it does not detach the data already given to view
	 * 0.
	 */
	protected TableModel swingDataModel;

	public BaseChart() {
		super();
	}

	protected JCAxis xAxis() {
		return getDataView(0).getXAxis();
	}

	protected JCAxis yAxis() {
		return getDataView(0).getYAxis();
	}

	public int getChartType() {
		return getDataView(0).getChartType();
	}

	public void setChartType(int type) {
		getDataView(0).setChartType(type);
	}

	public int getAxisOrientation() {
		return AxesOrientationImages.viewToValue(getDataView(0));
	}

	/**
	 * The three bits are written independently, and bits above the third are ignored; orientation
	 * 6 = 2 | 4 leaves the view upright and reverses both axes.
	 */
	public void setAxisOrientation(int orientation) {
		ChartDataView view = getDataView(0);
		view.setInverted((orientation & 1) != 0);
		view.getXAxis().setReversed((orientation & 2) != 0);
		view.getYAxis().setReversed((orientation & 4) != 0);
	}

	/**
	 * The 3D view as "depth,elevation,rotation", the text View3DEditor edits.
	 */
	public String getView3D() {
		return view3DOf(getChartArea());
	}

	public void setView3D(String view) {
		setView3D(getChartArea(), view);
	}

	/**
	 * The parts come in the same order that setView3D reads them.
	 */
	static String view3DOf(JCChartArea area) {
		return area.getDepth() + "," + area.getElevation() + "," + area.getRotation();
	}

	/** A missing part, or one that is not a number, counts as 0. */
	static void setView3D(JCChartArea area, String view) {
		// Tokens after the third are never read, and trim lets spaces surround a number. Example:
		// " 20, x,5,9" gives depth 20, elevation 0 and rotation 5, and the 9 is dropped.
		int[] v = new int[3];
		StringTokenizer st = new StringTokenizer(view == null ? "" : view, ",");
		for (int i = 0; i < 3 && st.hasMoreTokens(); i++) {
			try {
				v[i] = Integer.parseInt(st.nextToken().trim());
			} catch (NumberFormatException e) {
				v[i] = 0;
			}
		}
		// All three setters run every time, so a partial string resets the parts it leaves out to
		// 0.
		area.setDepth(v[0]);
		area.setElevation(v[1]);
		area.setRotation(v[2]);
	}

	/**
	 * The axis range as "min,max"; a part that is empty or not a number puts that end back to its
	 * default.
	 */
	protected static String minMaxOf(JCAxis axis) {
		// Doubles print in their Java form, such as "0.0,100.0", which setMinMax parses back.
		return axis.getMin() + "," + axis.getMax();
	}

	protected static void setMinMax(JCAxis axis, String range) {
		String text = range == null ? "" : range;
		// Only the first comma splits; with none, the whole text is the minimum and the maximum
		// goes back to its default. Example: ",50" defaults the minimum and sets the maximum to
		// 50, because parsing an empty string throws NumberFormatException; "1,2,3" sets the
		// minimum to 1 and defaults the maximum, because "2,3" is not a number.
		int comma = text.indexOf(',');
		String min = comma < 0 ? text : text.substring(0, comma);
		String max = comma < 0 ? "" : text.substring(comma + 1);
		try {
			axis.setMin(Double.parseDouble(min.trim()));
		} catch (NumberFormatException e) {
			axis.setMinIsDefault(true);
		}
		try {
			axis.setMax(Double.parseDouble(max.trim()));
		} catch (NumberFormatException e) {
			axis.setMaxIsDefault(true);
		}
	}

	/**
	 * Each accessor looks up view 0's axis on every call, so these properties follow whatever axes
	 * view 0 has at the time.
	 */
	public boolean getXAxisLogarithmic() { return xAxis().isLogarithmic(); }
	public void setXAxisLogarithmic(boolean value) { xAxis().setLogarithmic(value); }
	public boolean getXAxisVisible() { return xAxis().isVisible(); }
	public void setXAxisVisible(boolean value) { xAxis().setVisible(value); }
	public int getXAxisAnnotationMethod() { return xAxis().getAnnotationMethod(); }
	public void setXAxisAnnotationMethod(int method) { xAxis().setAnnotationMethod(method); }
	public double getXAxisNumSpacing() { return xAxis().getNumSpacing(); }
	public void setXAxisNumSpacing(double spacing) { xAxis().setNumSpacing(spacing); }
	public boolean getXAxisGridVisible() { return xAxis().isGridVisible(); }
	public void setXAxisGridVisible(boolean value) { xAxis().setGridVisible(value); }
	public String getXAxisMinMax() { return minMaxOf(xAxis()); }
	public void setXAxisMinMax(String range) { setMinMax(xAxis(), range); }
	public String getXAxisTitleText() { return xAxis().getTitle().getText(); }
	public void setXAxisTitleText(String text) { xAxis().getTitle().setText(text); }

	public boolean getYAxisLogarithmic() { return yAxis().isLogarithmic(); }
	public void setYAxisLogarithmic(boolean value) { yAxis().setLogarithmic(value); }
	public boolean getYAxisVisible() { return yAxis().isVisible(); }
	public void setYAxisVisible(boolean value) { yAxis().setVisible(value); }
	public int getYAxisAnnotationMethod() { return yAxis().getAnnotationMethod(); }
	public void setYAxisAnnotationMethod(int method) { yAxis().setAnnotationMethod(method); }
	public double getYAxisNumSpacing() { return yAxis().getNumSpacing(); }
	public void setYAxisNumSpacing(double spacing) { yAxis().setNumSpacing(spacing); }
	public boolean getYAxisGridVisible() { return yAxis().isGridVisible(); }
	public void setYAxisGridVisible(boolean value) { yAxis().setGridVisible(value); }
	public String getYAxisMinMax() { return minMaxOf(yAxis()); }
	public void setYAxisMinMax(String range) { setMinMax(yAxis(), range); }
	public String getYAxisTitleText() { return yAxis().getTitle().getText(); }
	public void setYAxisTitleText(String text) { yAxis().getTitle().setText(text); }

	/**
	 * Header and footer are the chart's labels; a text shows the label, an empty one hides it.
	 */
	protected static String textOf(JComponent label) {
		// A header or footer that is not a JLabel reads as null text.
		return (label instanceof JLabel) ? ((JLabel)label).getText() : null;
	}

	protected static void setTextOf(JComponent label, String text) {
		// For any other component setTextOf does nothing, not even hiding it.
		if (label instanceof JLabel) {
			((JLabel)label).setText(text);
			// Example: null or "" hides the label, while "Sales" shows it.
			label.setVisible(text != null && text.length() > 0);
		}
	}

	public String getHeaderText() { return textOf(getHeader()); }
	public void setHeaderText(String text) { setTextOf(getHeader(), text); }
	public String getFooterText() { return textOf(getFooter()); }
	public void setFooterText(String text) { setTextOf(getFooter(), text); }
	public Font getHeaderFont() { return getHeader().getFont(); }
	public void setHeaderFont(Font font) { getHeader().setFont(font); }
	public Font getFooterFont() { return getFooter().getFont(); }
	public void setFooterFont(Font font) { getFooter().setFont(font); }

	public boolean getLegendVisible() { return getLegend().isVisible(); }
	public void setLegendVisible(boolean value) { getLegend().setVisible(value); }
	public int getLegendAnchor() { return getLegend().getAnchor(); }
	public void setLegendAnchor(int anchor) { getLegend().setAnchor(anchor); }
	public int getLegendOrientation() { return getLegend().getOrientation(); }
	public void setLegendOrientation(int orientation) { getLegend().setOrientation(orientation); }

	public TableModel getSwingDataModel() {
		return swingDataModel;
	}

	/**
	 * A table model becomes the data of view 0.
	 */
	public void setSwingDataModel(TableModel model) {
		// The model is stored even when it is null; a non-null model is wrapped in a new
		// JCChartSwingDataSource on each call, while null leaves view 0 with its current data.
		swingDataModel = model;
		if (model != null) {
			getDataView(0).setDataSource(new JCChartSwingDataSource(model));
		}
	}
}
