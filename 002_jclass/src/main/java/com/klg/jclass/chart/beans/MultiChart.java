package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.PlotArea;
import com.klg.jclass.chart.data.JCChartSwingDataSource;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.klg.jclass.chart.data.JCFileDataSource;
import com.klg.jclass.chart.data.JCStringDataSource;
import com.klg.jclass.chart.data.JCURLDataSource;
import com.klg.jclass.util.swing.JCSwingTypeConverter;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.table.TableModel;

/**
 * Chart bean with two data views and two pairs of axes, X1/Y1 for the first view and X2/Y2 for
 * the second. Each property MultiChartBeanInfo describes is a wrapper holding one slot per axis or
 * per data view; its getter reads the chart into a new wrapper and its setter applies one.
 */
public class MultiChart extends JCChart {

	/**
	 * The axes, in wrapper slot order: even slots are x axes, odd slots y axes, slot / 2 their
	 * index in the chart area. The names are the series keys of the wrappers' text, so they hold
	 * no blanks, and MultiDataChartEditor sorts them by their first letter.
	 */
	public static final String[] axisNames = {"X1", "Y1", "X2", "Y2"};
	public static final String[] axisChoices = axisNames, axisValues = axisNames,
		AXIS_CHOICE_NAMES = axisNames, T = axisNames, axes = axisNames, dataNames = axisNames;

	/** The data views, in wrapper slot order. */
	public static final String[] dataViewNames = {"View1", "View2"};
	public static final String[] datasetLabels = dataViewNames, X = dataViewNames;

	/** Titles of the editors' radio button rows. */
	public static final String axisLabels = JCChartBeanBundle.string(JCChartBeanBundle.key288);
	public static final String AXIS_CHOICES = axisLabels, V = axisLabels, radioLabels = axisLabels;
	public static final String dataViewLabel = JCChartBeanBundle.string(JCChartBeanBundle.key289);
	public static final String datasetCount = JCChartBeanBundle.string(JCChartBeanBundle.key287);

	/** Appearance kinds, AppearanceWrapper.lineStyle: the editor shows what each one can change. */
	static final int HIDEABLE = 0, PLOT_AREA = 1, FIXED = 2;

	protected TableModel swingDataModel1, swingDataModel2;
	protected MultiDataSourceWrapper dataSource;

	public MultiChart() {
		super();
		JCChartArea area = getChartArea();
		area.setXAxis(1, new JCAxis(area, false, 0));
		area.setYAxis(1, new JCAxis(area, true, 0));
		ChartDataView view = addDataView(1);
		view.setXAxis(area.getXAxis(1));
		view.setYAxis(area.getYAxis(1));
		MultiDataSourceWrapper data = new MultiDataSourceWrapper(dataViewNames.length);
		for (int i = 0; i < dataViewNames.length; i++) {
			data.primaryValues[i] = (i == 0) ? new JCDefaultDataSource().buildDataSourceString() : "";
			data.secondaryValues[i] = "";
		}
		setDataSource(data);
	}

	//----------------------------------------------------------------
	// Slots
	//----------------------------------------------------------------

	static JCAxis axisAt(JCChartArea area, int index) {
		if (index < 0) return null;
		return (index % 2 == 0) ? area.getXAxis(index / 2) : area.getYAxis(index / 2);
	}

	/** The slot of an axis of the area, or -1. */
	static int indexOfAxis(JCChartArea area, JCAxis axis) {
		for (int i = 0; axis != null && i < axisNames.length; i++) {
			if (axisAt(area, i) == axis) return i;
		}
		return -1;
	}

	protected JCAxis[] getAxes() {
		JCAxis[] list = new JCAxis[axisNames.length];
		for (int i = 0; i < list.length; i++) {
			list[i] = axisAt(getChartArea(), i);
		}
		return list;
	}

	protected ChartDataView[] getDataViews() {
		ChartDataView[] list = new ChartDataView[dataViewNames.length];
		for (int i = 0; i < list.length; i++) {
			list[i] = getDataView(i);
		}
		return list;
	}

	//----------------------------------------------------------------
	// Axis properties
	//----------------------------------------------------------------

	protected RadioAxisWrapper read(RadioAxisWrapper w) {
		w.setWrapperValues(getAxes());
		return w;
	}

	protected void apply(RadioAxisWrapper w) {
		if (w != null) w.setPropertyValues(getAxes());
	}

	public AxisAnnoWrapper getAxisAnnotations() { return (AxisAnnoWrapper)read(new AxisAnnoWrapper()); }
	public void setAxisAnnotations(AxisAnnoWrapper w) { apply(w); }
	public AxisGridWrapper getAxisGrid() { return (AxisGridWrapper)read(new AxisGridWrapper()); }
	public void setAxisGrid(AxisGridWrapper w) { apply(w); }
	public AxisMiscWrapper getAxisMisc() { return (AxisMiscWrapper)read(new AxisMiscWrapper()); }
	public void setAxisMisc(AxisMiscWrapper w) { apply(w); }
	public AxisOrientationWrapper getAxisOrientation() { return (AxisOrientationWrapper)read(new AxisOrientationWrapper()); }
	public void setAxisOrientation(AxisOrientationWrapper w) { apply(w); }
	public AxisOriginWrapper getAxisOrigin() { return (AxisOriginWrapper)read(new AxisOriginWrapper()); }
	public void setAxisOrigin(AxisOriginWrapper w) { apply(w); }
	public AxisPlacementWrapper getAxisPlacement() { return (AxisPlacementWrapper)read(new AxisPlacementWrapper()); }
	public void setAxisPlacement(AxisPlacementWrapper w) { apply(w); }
	public AxisPointLabelWrapper getAxisPointLabels() { return (AxisPointLabelWrapper)read(new AxisPointLabelWrapper()); }
	public void setAxisPointLabels(AxisPointLabelWrapper w) { apply(w); }
	public AxisRelationshipWrapper getAxisRelationship() { return (AxisRelationshipWrapper)read(new AxisRelationshipWrapper()); }
	public void setAxisRelationship(AxisRelationshipWrapper w) { apply(w); }
	public AxisScaleWrapper getAxisScale() { return (AxisScaleWrapper)read(new AxisScaleWrapper()); }
	public void setAxisScale(AxisScaleWrapper w) { apply(w); }
	public AxisTimeLabelWrapper getAxisTimeLabels() { return (AxisTimeLabelWrapper)read(new AxisTimeLabelWrapper()); }
	public void setAxisTimeLabels(AxisTimeLabelWrapper w) { apply(w); }
	public AxisTitleWrapper getAxisTitle() { return (AxisTitleWrapper)read(new AxisTitleWrapper()); }
	public void setAxisTitle(AxisTitleWrapper w) { apply(w); }
	public AxisValueLabelWrapper getAxisValueLabels() { return (AxisValueLabelWrapper)read(new AxisValueLabelWrapper()); }
	public void setAxisValueLabels(AxisValueLabelWrapper w) { apply(w); }

	//----------------------------------------------------------------
	// Data view properties
	//----------------------------------------------------------------

	public MultiDataChartWrapper getDataChart() {
		MultiDataChartWrapper w = new MultiDataChartWrapper();
		w.setWrapperValues(getDataViews());
		return w;
	}

	public void setDataChart(MultiDataChartWrapper w) {
		if (w != null) w.setPropertyValues(getDataViews());
	}

	public MultiDataMiscWrapper getDataMisc() {
		MultiDataMiscWrapper w = new MultiDataMiscWrapper();
		w.setWrapperValues(getDataViews());
		return w;
	}

	public void setDataMisc(MultiDataMiscWrapper w) {
		if (w != null) w.setPropertyValues(getDataViews());
	}

	public MultiDataSourceWrapper getDataSource() {
		return dataSource;
	}

	/**
	 * Each view's text is its data, read as SimpleChart.setData reads it: a URL (text starting
	 * with "http"), inline data (the word ARRAY or GENERAL followed by a blank), or else a file
	 * name. Empty text, or data that cannot be read, leaves the view without data.
	 */
	public void setDataSource(MultiDataSourceWrapper w) {
		dataSource = w;
		if (w == null || w.primaryValues == null) return;
		for (int i = 0; i < w.primaryValues.length && i < dataViewNames.length; i++) {
			String text = w.primaryValues[i];
			ChartDataView view = getDataView(i);
			try {
				if (text == null || text.trim().length() == 0) {
					view.setDataSource(null);
				} else if (text.trim().startsWith("http")) {
					view.setDataSource(new JCURLDataSource(text.trim()));
				} else if (text.toLowerCase().matches("(?s).*(array|general)\\s.*")) {
					view.setDataSource(new JCStringDataSource(text));
				} else {
					view.setDataSource(new JCFileDataSource(text.trim()));
				}
			} catch (Exception e) {
				view.setDataSource(null);
			}
		}
	}

	public TableModel getSwingDataModel1() { return swingDataModel1; }
	public TableModel getSwingDataModel2() { return swingDataModel2; }

	/** A table model becomes the data of the first, or second, view. */
	public void setSwingDataModel1(TableModel model) {
		swingDataModel1 = model;
		if (model != null) getDataView(0).setDataSource(new JCChartSwingDataSource(model));
	}

	public void setSwingDataModel2(TableModel model) {
		swingDataModel2 = model;
		if (model != null) getDataView(1).setDataSource(new JCChartSwingDataSource(model));
	}

	//----------------------------------------------------------------
	// Appearance
	//----------------------------------------------------------------

	protected static AppearanceWrapper appearanceOf(JComponent c, int kind, String title) {
		AppearanceWrapper w = new AppearanceWrapper();
		w.firstColor = c.getBackground();
		w.secondColor = c.getForeground();
		w.firstFlag = c.isVisible();
		w.secondFlag = c.isOpaque();
		w.borderSpec = JCSwingTypeConverter.fromBorder(c.getBorder(), c);
		w.lineStyle = kind;
		w.titleText = title;
		return w;
	}

	/** The visible flag counts only for components that can be hidden. */
	protected static void applyAppearance(JComponent c, AppearanceWrapper w, boolean hideable) {
		if (w == null) return;
		if (w.firstColor != null) c.setBackground(w.firstColor);
		if (w.secondColor != null) c.setForeground(w.secondColor);
		if (hideable) c.setVisible(w.firstFlag);
		c.setOpaque(w.secondFlag);
		c.setBorder(JCSwingTypeConverter.toBorder(w.borderSpec));
	}

	public AppearanceWrapper getChartAppearance() {
		return appearanceOf(this, FIXED, JCChartBeanBundle.string(JCChartBeanBundle.key294));
	}
	public void setChartAppearance(AppearanceWrapper w) { applyAppearance(this, w, false); }

	public AppearanceWrapper getChartAreaAppearance() {
		return appearanceOf(getChartArea(), FIXED, JCChartBeanBundle.string(JCChartBeanBundle.key293));
	}
	public void setChartAreaAppearance(AppearanceWrapper w) { applyAppearance(getChartArea(), w, false); }

	public AppearanceWrapper getHeaderAppearance() {
		return appearanceOf(getHeader(), HIDEABLE, JCChartBeanBundle.string(JCChartBeanBundle.key292));
	}
	public void setHeaderAppearance(AppearanceWrapper w) { applyAppearance(getHeader(), w, true); }

	public AppearanceWrapper getFooterAppearance() {
		return appearanceOf(getFooter(), HIDEABLE, JCChartBeanBundle.string(JCChartBeanBundle.key291));
	}
	public void setFooterAppearance(AppearanceWrapper w) { applyAppearance(getFooter(), w, true); }

	public AppearanceWrapper getLegendAppearance() {
		return appearanceOf(getLegend(), HIDEABLE, JCChartBeanBundle.string(JCChartBeanBundle.key290));
	}
	public void setLegendAppearance(AppearanceWrapper w) { applyAppearance(getLegend(), w, true); }

	/** The plot area has colours and the axis bounding box (the third flag), no border. */
	public AppearanceWrapper getPlotAreaAppearance() {
		PlotArea plot = getChartArea().getPlotArea();
		AppearanceWrapper w = new AppearanceWrapper();
		w.firstColor = plot.getBackground();
		w.secondColor = plot.getForeground();
		w.firstFlag = w.secondFlag = true;
		w.thirdFlag = getChartArea().getAxisBoundingBox();
		w.lineStyle = PLOT_AREA;
		w.titleText = JCChartBeanBundle.string(JCChartBeanBundle.key295);
		return w;
	}

	public void setPlotAreaAppearance(AppearanceWrapper w) {
		if (w == null) return;
		PlotArea plot = getChartArea().getPlotArea();
		if (w.firstColor != null) plot.setBackground(w.firstColor);
		if (w.secondColor != null) plot.setForeground(w.secondColor);
		getChartArea().setAxisBoundingBox(w.thirdFlag);
	}

	//----------------------------------------------------------------
	// Titles, legend, triggers, 3D view
	//----------------------------------------------------------------

	protected static TitleWrapper titleOf(JComponent label) {
		TitleWrapper w = new TitleWrapper();
		w.setWrapperValues(label);
		return w;
	}

	/** A title with text shows its label, an empty one hides it. */
	protected static void applyTitle(JComponent label, TitleWrapper w) {
		if (w == null) return;
		w.setPropertyValues(label);
		if (label instanceof JLabel) {
			String text = ((JLabel)label).getText();
			label.setVisible(text != null && text.length() > 0);
		}
	}

	public TitleWrapper getHeaderText() { return titleOf(getHeader()); }
	public void setHeaderText(TitleWrapper w) { applyTitle(getHeader(), w); }
	public TitleWrapper getFooterText() { return titleOf(getFooter()); }
	public void setFooterText(TitleWrapper w) { applyTitle(getFooter(), w); }

	public LegendWrapper getLegendLayout() {
		LegendWrapper w = new LegendWrapper();
		w.setWrapperValues(getLegend());
		return w;
	}

	public void setLegendLayout(LegendWrapper w) {
		if (w != null) w.setPropertyValues(getLegend());
	}

	public TriggerWrapper getTriggerList() {
		TriggerWrapper w = new TriggerWrapper();
		w.setWrapperValues(this);
		return w;
	}

	public void setTriggerList(TriggerWrapper w) {
		if (w != null) w.setPropertyValues(this);
	}

	/** The 3D view as "depth,elevation,rotation", the text View3DEditor edits. */
	public String getView3D() {
		return BaseChart.view3DOf(getChartArea());
	}

	public void setView3D(String view) {
		BaseChart.setView3D(getChartArea(), view);
	}
}
