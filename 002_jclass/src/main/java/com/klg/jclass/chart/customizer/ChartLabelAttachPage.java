/*
 * Edits how a chart label is anchored: at a pixel point, at a data coordinate, or at a series and
 * point index. A ButtonGroup makes the three choice buttons mutually exclusive, and each button
 * enables its own pair of number editors. setObject reads the label's current attach method, then
 * fills and enables the matching pair. propertyChanged writes edited numbers, or a newly chosen
 * method, back to the label. Nothing is written until setObject has supplied a label.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCDataCoord;
import com.klg.jclass.chart.JCDataIndex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This page is the "Attachment" page for the JCChartLabel.
 *
 * @see JCChartLabel
 */

public class ChartLabelAttachPage extends JPropertyPage
{
    /**
     * The three attach-method choices; the ButtonGroup built in init lets only one of them be
     * selected at a time.
     */
    private JBooleanEditor pointEditor;
    private JBooleanEditor dataCoordEditor;
    private JBooleanEditor indexEditor;
    /**
     * Pixel position fields, both allowing values down to -9999.
     */
    private JIntegerEditor pointXEditor;
    private JIntegerEditor pointYEditor;
    /**
     * Series and point indexes; for a label with a data index, setObject caps these at the last
     * series and the last point of the attached view.
     */
    private JIntegerEditor seriesEditor;
    private JIntegerEditor pointIndexEditor;
    /**
     * Data-coordinate fields for the label's X and Y position in data units.
     */
    private JDoubleEditor dataXEditor;
    private JDoubleEditor dataYEditor;
    private JCChartLabel label;

    public Object getObject()
    {
	return label;
    }

    public static String getPageName() {
	return "ChartLabelAttachPage";
    }

    public static String getPageTitle() {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key261");
    }

    public void init()
    {
	super.init();

	setToolTipText(getPageTitle());

	setLayout(new FlowLayout(FlowLayout.LEFT, 2, 3));
	setBorder(BorderFactory.createTitledBorder(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key257")));

	// Attachment method choices and their value editors
	ButtonGroup bg = new ButtonGroup();
	JPanel attachPanel = new JPanel();
	GridBagConstraints gc = new GridBagConstraints();
	GridBagLayout gb = new GridBagLayout();

	// Components added with gc carry gridwidth REMAINDER and end a row; all others get default
	// constraints and are placed one after another. This gives four rows. Row one holds the pixel
	// choice, its X field, the index choice and the series field. Row two holds the pixel Y field
	// and the point field. Row three holds the data-coordinate choice and its X field, and row
	// four its Y field.
	gc.anchor = GridBagConstraints.WEST;
	gc.gridwidth = GridBagConstraints.REMAINDER;
	gc.insets = new Insets(5,10,5,10);
	gc.weightx = 1.0;

	attachPanel = new JPanel();
	attachPanel.setLayout(gb);
	pointEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key258"));
	pointEditor.addPropertyChangeListener(this);
	bg.add(pointEditor);
	attachPanel.add(pointEditor);
	attachPanel.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key255") + " X:"));

	pointXEditor = new JIntegerEditor(4);
	// The negative minimum allows pixel positions below zero on either axis.
	pointXEditor.setMinimum(-9999);
	pointXEditor.addPropertyChangeListener(this);
	attachPanel.add(pointXEditor);

	indexEditor = new JBooleanEditor(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key259"));
	indexEditor.addPropertyChangeListener(this);
	indexEditor.setBorder(BorderFactory.createEmptyBorder(0,5,0,0));
	bg.add(indexEditor);
	attachPanel.add(indexEditor);
	attachPanel.add(new JLabel(JCustomizerBundle.string(
	    "com.klg.jclass.chart.customizer.Key138") + ":"));
	seriesEditor = new JIntegerEditor(4);
	seriesEditor.addPropertyChangeListener(this);
	gb.setConstraints(seriesEditor, gc);
	attachPanel.add(seriesEditor);
	// Empty labels fill the cells under the choice buttons, so the second-row fields line up under
	// the first-row fields.
	attachPanel.add(new JLabel(""));
	attachPanel.add(new JLabel(JCustomizerBundle.string(
	    "com.klg.jclass.chart.customizer.Key255") + " Y:"));
	pointYEditor = new JIntegerEditor(4);
	pointYEditor.setMinimum(-9999);
	pointYEditor.addPropertyChangeListener(this);
	attachPanel.add(pointYEditor);
	attachPanel.add(new JLabel(""));
	attachPanel.add(new JLabel(JCustomizerBundle.string(
	    "com.klg.jclass.chart.customizer.Key150") + ":"));
	pointIndexEditor = new JIntegerEditor(4);
	pointIndexEditor.addPropertyChangeListener(this);
	gb.setConstraints(pointIndexEditor, gc);
	attachPanel.add(pointIndexEditor);

	dataCoordEditor = new JBooleanEditor(JCustomizerBundle.string(
	    "com.klg.jclass.chart.customizer.Key260"));
	dataCoordEditor.addPropertyChangeListener(this);
	bg.add(dataCoordEditor);
	attachPanel.add(dataCoordEditor);

	attachPanel.add(new JLabel("X " + JCustomizerBundle.string(
	    "com.klg.jclass.chart.customizer.Key97") + ":"));
	dataXEditor = new JDoubleEditor(6);
	dataXEditor.addPropertyChangeListener(this);
	gb.setConstraints(dataXEditor, gc);
	attachPanel.add(dataXEditor);
	attachPanel.add(new JLabel(""));
	attachPanel.add(new JLabel("Y " + JCustomizerBundle.string(
	    "com.klg.jclass.chart.customizer.Key97") + ":"));
	dataYEditor = new JDoubleEditor(6);
	dataYEditor.addPropertyChangeListener(this);
	gb.setConstraints(dataYEditor, gc);
	attachPanel.add(dataYEditor);
	attachPanel.add(new JLabel(""));
	attachPanel.add(new JLabel(""));
	attachPanel.add(new JLabel(""));
	add(attachPanel);
    }

    public static void main(String argv[])
    {
	JFrame frame;
	try {
	    frame = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
	}
	catch (Exception ignore) {
	    System.out.println(ignore);
	    frame = new JFrame();
	}

        frame.setTitle(getPageTitle());

	ChartLabelAttachPage p = new ChartLabelAttachPage();
	p.setBackground(Color.lightGray);
	p.init();
	frame.getContentPane().add(p);
	frame.pack();
	Dimension d = p.getPreferredSize();
	frame.setSize(d.width + 200, d.height + 100);
	frame.show();
    }

    /**
     * Handles both number edits and choice toggles. A number edit is paired with the current value
     * of its partner editor. For example, changing X to 40 while the Y field holds 15 sets the
     * point (40, 15).
     */
    public void propertyChanged(Object source, Object newVal)
    {
	if (label == null) return;

	int seriesIndex;
	int pointIndex;

	// changed X, Y coords
	if (source == pointXEditor || source == pointYEditor) {
	    int x, y;
	    if (source == pointXEditor) {
		x = ((Integer)newVal).intValue();
		y = ((Integer)pointYEditor.getValue()).intValue();
	    } else {
		x = ((Integer)pointXEditor.getValue()).intValue();
		y = ((Integer)newVal).intValue();
	    }

	    // If building or applying the point throws, the label is left unchanged and the handler
	    // ends.
	    try {
		Point p = new Point(x, y);
		label.setCoord(p);
	    } catch (Exception ex) {
		return; // bad data, ignore it
	    }


	} else if (source == dataXEditor || source == dataYEditor) {
	    double x, y;
	    if (source == dataXEditor) {
		x = ((Double)newVal).doubleValue();
		y = ((Double)dataYEditor.getValue()).doubleValue();
	    } else {
		x = ((Double)dataXEditor.getValue()).doubleValue();
		y = ((Double)newVal).doubleValue();
	    }

	    try {
		JCDataCoord coord = new JCDataCoord(x, y);
		label.setDataCoord(coord);
	    } catch (Exception ex) {
		return; // bad data, ignore it
	    }


	} else if (source == seriesEditor || source == pointIndexEditor) {

	    // Index values
	    if (source == seriesEditor) {
		seriesIndex = ((Integer)newVal).intValue();
		pointIndex = ((Integer)pointIndexEditor.getValue()).intValue();
	    } else {
		seriesIndex = ((Integer)seriesEditor.getValue()).intValue();
		pointIndex = ((Integer)newVal).intValue();
	    }

	    try {
		label.getDataIndex();
		// The index refers to a series of the label's own data view, found by series number. Any
		// exception from that lookup or from setDataIndex leaves the label as it was.
		JCDataIndex i = new JCDataIndex(pointIndex,
		    label.getDataView().getSeries(seriesIndex));
		label.setDataIndex(i);
	    } catch (Exception ex) {
		return; // bad data, ignore it
	    }
	}

	// Number edits arrive as Integer or Double and stop here; only the choice buttons, which
	// report Boolean, go on to change the attach method.
	if (!(newVal instanceof Boolean)) return;

	// attach methods: 1 = coord, 2 = data coord, 3 = data index
	boolean attach = ((Boolean)newVal).booleanValue();
	// Selecting a choice sets its method and enables its two fields. A false value only disables
	// those fields and leaves the attach method unchanged.
	if (source == pointEditor) {
	    if (attach) {
		label.setAttachMethod(1);
		pointXEditor.setEnabled(true);
		pointYEditor.setEnabled(true);
	    } else {
		pointXEditor.setEnabled(false);
		pointYEditor.setEnabled(false);
	    }
	} else if (source == dataCoordEditor) {
	    if (attach) {
		label.setAttachMethod(2);
		dataXEditor.setEnabled(true);
		dataYEditor.setEnabled(true);
	    } else {
		dataXEditor.setEnabled(false);
		dataYEditor.setEnabled(false);
	    }
	} else if (source == indexEditor) {
	    if (attach) {
		label.setAttachMethod(3);
		seriesEditor.setEnabled(true);
		pointIndexEditor.setEnabled(true);
	    } else {
		seriesEditor.setEnabled(false);
		pointIndexEditor.setEnabled(false);
	    }
	}
    }

    /**
     * Objects other than chart labels are ignored, and the previous label stays in place. Each
     * case selects the matching choice, loads the label's values and enables only that method's
     * two fields. An attach method other than 1, 2 or 3 leaves the editors as they were.
     */
    public void setObject(Object obj)
    {
	if (!(obj instanceof JCChartLabel)) return;
	label = (JCChartLabel)obj;

	switch (label.getAttachMethod()) {
	    case 1:
		pointEditor.setSelected(true);
		Point p = label.getCoord();
		pointXEditor.setValue(new Integer(p.x));
		pointYEditor.setValue(new Integer(p.y));
		pointXEditor.setEnabled(true);
		pointYEditor.setEnabled(true);
		dataXEditor.setEnabled(false);
		dataYEditor.setEnabled(false);
		seriesEditor.setEnabled(false);
		pointIndexEditor.setEnabled(false);
		break;
	    case 2:
		dataCoordEditor.setSelected(true);
		JCDataCoord dcoord = label.getDataCoord();
		dataXEditor.setValue(new Double(dcoord.getX()));
		dataYEditor.setValue(new Double(dcoord.getY()));
		pointXEditor.setEnabled(false);
		pointYEditor.setEnabled(false);
		dataXEditor.setEnabled(true);
		dataYEditor.setEnabled(true);
		seriesEditor.setEnabled(false);
		pointIndexEditor.setEnabled(false);
		break;
	    case 3:
		indexEditor.setSelected(true);
		JCDataIndex i = label.getDataIndex();
		// A label without a data index shows series 0 and point 0, and any maxima set for an
		// earlier label stay in place.
		if (i == null) {
		    seriesEditor.setValue(new Integer(0));
		    pointIndexEditor.setValue(new Integer(0));
		}
		else {
		    seriesEditor.setValue(new Integer(i.getSeriesIndex()));
		    pointIndexEditor.setValue(new Integer(i.getPoint()));
		}
		if (i != null) {
		    ChartDataView dv = i.getDataView();
		    // The maxima follow the attached data: with 4 series the series field accepts up to 3,
		    // and the point field accepts up to that series' last point.
		    seriesEditor.setMaximum(dv.getNumSeries() - 1);
		    ChartDataViewSeries ds = i.getSeries();
		    pointIndexEditor.setMaximum(ds.getLastPoint());
		}
		pointXEditor.setEnabled(false);
		pointYEditor.setEnabled(false);
		dataXEditor.setEnabled(false);
		dataYEditor.setEnabled(false);
		seriesEditor.setEnabled(true);
		pointIndexEditor.setEnabled(true);
		break;
	}
    }
}
