/*
 * Property page that edits one chart data series: its name, label, first and last point, its
 * included, visible and in-legend flags, the hole value of its parent view, and the X and Y values
 * at a chosen point. init builds the editors and registers this page as a listener on each of
 * them. setObject copies values from the model into the editors, and propertyChanged writes an
 * edited value back to the series or its view. A JCChart or ChartDataView given to setObject only
 * records the view and shows its hole value; the series editors are filled only when a
 * ChartDataViewSeries arrives. Most branches run only while the shared static
 * JPropertyPage.fastPath is false.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCCustomizerPage;

import edu.umn.ecology.populus.edwin.ModelPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DataViewDataPage extends JPropertyPage
    implements AdjustmentListener {

    /**
     * View whose hole value is edited; it comes from the chart or view passed to setObject, or
     * from the parent of the series being edited.
     */
    private ChartDataView dataView = null;
    /**
     * Series being edited; it stays null until setObject receives a ChartDataViewSeries, and while
     * it is null propertyChanged ignores edits when fastPath is false.
     */
    private ChartDataViewSeries dataViewSeries = null;
    private int index = 0;
    /**
     * Point whose X and Y are shown; it is set from the spinner and keeps its value across later
     * setObject calls, including calls for a different series.
     */
    private int pointIndex = 0;

    // Customizable components.
    private JFieldEditor nameEditor;
    private JFieldEditor labelEditor;

    /**
     * Point bounds are entered as doubles and truncated to int when written back.
     */
    private JDoubleEditor firstPointEditor;
    private JDoubleEditor lastPointEditor;
    private JDoubleEditor holeValueEditor;

    /**
     * Only the spinner's scrollbar is listened to, so point changes arrive through
     * adjustmentValueChanged rather than propertyChanged.
     */
    private JSpinBox pointIndexSpinner;

    private JBooleanEditor includedEditor;
    private JBooleanEditor visibleEditor;
    private JBooleanEditor legendVisibleEditor;

    /**
     * X is display only (its text field is made non-editable in init); Y edits are written back
     * through editPoint.
     */
    private JDoubleEditor xValueEditor;
    private JDoubleEditor yValueEditor;


    /**
     * Reacts to scrollbar moves on the point spinner by changing the selected point and refreshing
     * every editor from the current series.
     */
    public void adjustmentValueChanged(AdjustmentEvent e) {
	Object src = e;
	if(!fastPath) {
            if (e == null)
                return;
	    src = e.getSource();
	}

	// Example: dragging the scrollbar to 5 sets the spinner to 5, pointIndex is read back from the
	// spinner so it holds whatever value the spinner kept, and setObject then shows the X and Y of
	// point 5.
	if (src == pointIndexSpinner.getScrollBar()){

	    int index = e.getValue();
	    pointIndexSpinner.setIntValue(index);
	    pointIndex = pointIndexSpinner.getIntValue();

	    setObject(dataViewSeries);
	}
    }

    public static String getPageName() { return "DataViewDataPage"; }

    public static String getPageTitle() {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key151"); }

    /**
     * Initialise the panel.
     */
    public void init() {

	// fastPath is captured before super.init so the toggle at the end flips it relative to its
	// value on entry.
	boolean fastPath = JPropertyPage.fastPath;


	super.init();
	setToolTipText(getPageTitle());
	setLayout(new BorderLayout());

	// keep holds name and label in one row at the top, attrKeep the numeric editors in the centre,
	// and boolKeep the three flags on the left.
	JPanel keep = new JPanel();
	JPanel attrKeep = new JPanel();
	JPanel boolKeep = new JPanel();
	GridBagConstraints gb = new GridBagConstraints();
	GridBagLayout gbag = new GridBagLayout();

	gb.anchor = GridBagConstraints.WEST;
	// REMAINDER ends the row at each editor, so each label and its editor share one row; labels
	// are added without constraints and take the layout's defaults.
	gb.gridwidth = GridBagConstraints.REMAINDER;
	gb.insets = new Insets(3, 3, 3, 3);
	gb.weightx = 1.0;

	//
	// name, label
	//

	keep.setLayout(new FlowLayout(FlowLayout.CENTER, 3, 3));

	keep.add(new JLabel
	    (JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key145") + ":"));

	nameEditor = new JFieldEditor("", 12);
	nameEditor.addPropertyChangeListener(this);
	keep.add(nameEditor);

	keep.add(new JLabel
	    (JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key267") + ":"));

	labelEditor = new JFieldEditor("", 12);
	labelEditor.addPropertyChangeListener(this);
	keep.add(labelEditor);

	add(keep, BorderLayout.NORTH);

	//
	// first point, last point
	//

	attrKeep.setLayout(gbag);
	attrKeep.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

	attrKeep.add(new JLabel
	    (JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key146")
	     + ":"));

	firstPointEditor = new JDoubleEditor(4);
	firstPointEditor.addPropertyChangeListener(this);
	gbag.setConstraints(firstPointEditor, gb);

	attrKeep.add(firstPointEditor);

	attrKeep.add(new JLabel
	    (JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key147")
	     + ":"));

	lastPointEditor = new JDoubleEditor(4);
	lastPointEditor.addPropertyChangeListener(this);
	gbag.setConstraints(lastPointEditor, gb);

	attrKeep.add(lastPointEditor);

	attrKeep.add(new JLabel
	    (JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key148")
	     + ":"));

	holeValueEditor = new JDoubleEditor(8);
	holeValueEditor.addPropertyChangeListener(this);
	gbag.setConstraints(holeValueEditor, gb);

	attrKeep.add(holeValueEditor);

	attrKeep.add(new JLabel
	    (JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key150")
	     + ":"));

	pointIndexSpinner = new JSpinBox();
	pointIndexSpinner.getScrollBar().addAdjustmentListener(this);
	gbag.setConstraints(pointIndexSpinner, gb);

	attrKeep.add(pointIndexSpinner);

	attrKeep.add(new JLabel
	    ("X " + JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key97") + ":"));

	xValueEditor = new JDoubleEditor(8);
	xValueEditor.addPropertyChangeListener(this);
	// X is not editable here, so no X edit ever reaches propertyChanged.
	xValueEditor.textField.setEditable(false);

	gbag.setConstraints(xValueEditor, gb);

	attrKeep.add(xValueEditor);

	attrKeep.add(new JLabel
	    ("Y " + JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key97") + ":"));

	yValueEditor = new JDoubleEditor(8);
	yValueEditor.addPropertyChangeListener(this);

	gbag.setConstraints(yValueEditor, gb);

	attrKeep.add(yValueEditor);

	add(attrKeep, BorderLayout.CENTER);

	//
	// included, visible, legendVisible
	//

	boolKeep.setLayout(gbag);

	includedEditor = new JBooleanEditor(JCustomizerBundle.string
	    ("com.klg.jclass.chart.customizer.Key149"));
	includedEditor.addPropertyChangeListener(this);
	gbag.setConstraints(includedEditor, gb);
	boolKeep.add(includedEditor);

	visibleEditor = new JBooleanEditor(JCustomizerBundle.string
	    ("com.klg.jclass.chart.customizer.Key27"));
	visibleEditor.addPropertyChangeListener(this);
	gbag.setConstraints(visibleEditor, gb);
	boolKeep.add(visibleEditor);

	legendVisibleEditor = new JBooleanEditor(JCustomizerBundle.string
	    ("com.klg.jclass.chart.customizer.Key28"));
	legendVisibleEditor.addPropertyChangeListener(this);
	gbag.setConstraints(legendVisibleEditor, gb);
	boolKeep.add(legendVisibleEditor);

	add(boolKeep, BorderLayout.WEST);

	// When ModelPanel.toggleFlag is set, the static fastPath shared by every JPropertyPage is
	// inverted, which changes how this page and others handle later events.
	if (ModelPanel.toggleFlag)
	    JPropertyPage.fastPath = !fastPath;
    }

    /**
     * Stand-alone demo that tries to load a custom frame by reflection, falls back to a plain
     * JFrame, and shows the page for a new chart; init must run before setObject because the
     * editors are created in init.
     */
    public static void main(String[] args) {
	JFrame frame;
	try {
	    frame = (JFrame) Class.forName
		("com.klg.jclass.chart.customizer." +
		 "JCustomizerCustomFrame").newInstance();
	} catch (Exception e) {
	    System.out.println(e);
	    frame = new JFrame();
	}
	frame.setTitle(getPageTitle());
	DataViewDataPage page = new DataViewDataPage();
	page.setBackground(Color.lightGray);
	page.init();

	page.setObject(new JCChart());
	frame.getContentPane().add(page);
	frame.pack();

	Dimension d = page.getPreferredSize();
	frame.setSize(d.width + 200, d.height + 100);
	frame.show();
    }

    /**
     * Routes an edit by comparing the source with each editor and applies the value to the series
     * or its view; each branch returns after it handles its editor. Boolean editors deliver
     * Boolean, text editors String and numeric editors Double.
     */
    public void propertyChanged(Object source, Object value) {

	boolean fastPath = JPropertyPage.fastPath;


	if(!fastPath) {
            if (dataViewSeries == null)
                return;
            if (value == null)
                return;

            if (source == includedEditor) {

                dataViewSeries.setIncluded(((Boolean) value).booleanValue());

                return;
            }

            if (source == visibleEditor) {

                dataViewSeries.setVisible(((Boolean) value).booleanValue());

                return;
            }
      }

      if( !fastPath ) {
            if (source == legendVisibleEditor) {

                dataViewSeries.setVisibleInLegend
                    (((Boolean) value).booleanValue());

                return;
            }
        }

      if( !fastPath ) {
            if (source == nameEditor) {

                dataViewSeries.setName((String) value);

                // After a rename, an enclosing property page re-reads its object and repaints so
                // the new name appears there too.
                Container parent = getParent();
                if (parent instanceof JPropertyPage) {
                    JPropertyPage page =
                        (JPropertyPage)parent ;
                    page.setObject();
                    page.repaint();
                }

                return;
            }

            if (source == labelEditor) {

                dataViewSeries.setLabel((String) value);

                return;
            }

            

            if (source == yValueEditor) {

                // The point is taken from the spinner, which matches pointIndex after any
                // scrollbar move.
                int point = pointIndexSpinner.getIntValue();
                dataViewSeries.editPoint(point, ((Double)value));

                return;
            }

            
            // The hole value belongs to the view, not the series, so the edit is dropped when no
            // view is known.
            if (source == holeValueEditor) {
                 if(dataView ==null)
                    return;
                 double dbl = (((Double) value).doubleValue());
                 dataView.setHoleValue(dbl);

                return;
            }


            if (source == firstPointEditor) {

                // The double is truncated: 3.7 becomes point 3. A rejected bound is reported in an
                // error dialog and the editor text is not reset.
                Double number = (Double) value;
                try {
                    dataViewSeries.setFirstPoint(number.intValue());
                } catch (IllegalArgumentException e) {

                    JCCustomizerPage.showError(e.getMessage());
                }

                return;
            }

            if (source == lastPointEditor) {

                Double number = (Double) value;
                try {
                    dataViewSeries.setLastPoint(number.intValue());
                } catch (IllegalArgumentException e) {

                    JCCustomizerPage.showError(e.getMessage());
                }

                return;
            }
        }
    }

    /**
     * Loads the editors from a chart, view or series. A chart resolves to its first view through
     * recursion, a view updates only the hole value, and a series sets dataView to its parent and
     * fills every editor.
     */
    public void setObject(Object obj) {

	boolean fastPath = JPropertyPage.fastPath;

	if(!fastPath) {
            if (obj instanceof JCChart) {
                JCChart chart = (JCChart)obj;
                // Default to setting first ChartDataView
                dataView = chart.getDataView(0);
                setObject(dataView);

                return;
            }
	}

      if(!fastPath) {
            if (obj instanceof ChartDataView) {

                dataView = (ChartDataView)obj;
                //check if dataView is not null
                if(dataView == null)
                    return;
                // Double.MAX_VALUE is shown as the text "Double.MAX" instead of its full digits.
                if(dataView.getHoleValue() == Double.MAX_VALUE)
                    holeValueEditor.textField.setText("Double.MAX");
                else
                   holeValueEditor.textField.setText(new Double(dataView.getHoleValue()).toString());
            }
        }

      if(!fastPath) {
            if (!(obj instanceof ChartDataViewSeries))
                return;
      }

	dataViewSeries = (ChartDataViewSeries)obj;
	dataView = dataViewSeries.getParent();

	//
	// Update customizable components.
	//

	nameEditor.setValue(dataViewSeries.getName());
	labelEditor.setValue(dataViewSeries.getLabel());

	int first = dataViewSeries.getFirstPoint();
	int last = dataViewSeries.getLastPoint();

	firstPointEditor.textField.setText(String.valueOf(first));
	lastPointEditor.textField.setText(String.valueOf(last));

	includedEditor.setValue(new Boolean(dataViewSeries.isIncluded()));
	visibleEditor.setValue(new Boolean(dataViewSeries.isVisible()));
	legendVisibleEditor.setValue
	    (new Boolean(dataViewSeries.isVisibleInLegend()));

	//
	// Ranged components.
	//

	pointIndexSpinner.setIntValue(pointIndex);
	pointIndexSpinner.setMinimum(dataViewSeries.getFirstPoint());
	pointIndexSpinner.setMaximum(dataViewSeries.getLastPoint());

	//
	// Get the x,y at the point index.
	//
	try {
	    double xd = dataViewSeries.getX(pointIndex);
	    xValueEditor.setValue(new Double(xd));
	} catch (Exception e) {
	    xValueEditor.textField.setText("");
	}
	try {
	    double yd = dataViewSeries.getY(pointIndex);
	    yValueEditor.setValue(new Double(yd));
	} catch (Exception e) {
	    yValueEditor.textField.setText("");
	}

    }
}
