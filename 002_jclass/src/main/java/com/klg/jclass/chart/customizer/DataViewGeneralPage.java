/*
 * Property page that edits one ChartDataView as a whole: its chart type, name, visibility, legend
 * visibility and data source, with a ChartTypeTabs panel beside them that is given the same view.
 * setObject takes a chart (using its first view) or a view and fills the editors; propertyChanged
 * writes edits back and refreshes the page. A failed chart type change is reported and the editors
 * are reloaded, and the tabs are updated in either case. Most branches run only while the shared
 * static JPropertyPage.fastPath is false.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCCustomizerPage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Customizing panel for ChartDataView definitions.
 */
public class DataViewGeneralPage extends JPropertyPage {

    /**
     * View being edited, and the value getObject returns; it stays null until setObject receives a
     * chart or view.
     */
    private ChartDataView dataView = null;

    // Customizable components.
    private JEnumEditor chartTypeEditor;
    private JFieldEditor nameEditor;
    private JBooleanEditor visibleEditor;
    private JBooleanEditor legendVisibleEditor;
    private JBooleanEditor invertedEditor;
    private DataSourceEditor dataSourceEditor;

    // Miscellaneous components.
    private ChartTypeTabs chartTypeTabs;

    public Object getObject() { return dataView; }
    
    public static String getPageName() { return "DataViewGeneralPage"; }

    /**
     * Get the title of this panel.
     * @return String
     */
    public static String getPageTitle() {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key8"); }

    /**
     * Initialise the panel.
     */
    public void init() {
	super.init();
	setToolTipText(getPageTitle());
	// Attributes go on the left, the chart type tabs in the centre and the data source row at the
	// bottom, with 5-pixel gaps between regions.
	setLayout(new BorderLayout(5, 5));

	JPanel attrKeep = new JPanel();
	GridBagConstraints gb = new GridBagConstraints();
	GridBagLayout gbag = new GridBagLayout();

	//
	// chartType, name, visible, legendVisible
	//

	attrKeep.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
	attrKeep.setLayout(gbag);

	gb.anchor = GridBagConstraints.WEST;
	gb.gridwidth = GridBagConstraints.REMAINDER;
	gb.insets = new Insets(5, 10, 5, 10);
	gb.weightx = 1.0;

	attrKeep.add(new JLabel
	    (JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key25") + ":"));

	// The editor shows the names and delivers the matching code as an Integer, which
	// propertyChanged passes to setChartType.
	chartTypeEditor = new JEnumEditor(JCChartEnumMappings.chartTypeNames,
					  JCChartEnumMappings.chartTypeCodes);
	chartTypeEditor.addPropertyChangeListener(this);
	gbag.setConstraints(chartTypeEditor, gb);
	attrKeep.add(chartTypeEditor);

	attrKeep.add(new JLabel
	    (JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key26") + ":"));

	nameEditor = new JFieldEditor("", 14);
	nameEditor.addPropertyChangeListener(this);
	gbag.setConstraints(nameEditor, gb);
	attrKeep.add(nameEditor);

	visibleEditor = new JBooleanEditor
	    (JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key27"));
	visibleEditor.addPropertyChangeListener(this);
	gbag.setConstraints(visibleEditor, gb);
	attrKeep.add(visibleEditor);

	legendVisibleEditor = new JBooleanEditor
	    (JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key28"));
	legendVisibleEditor.addPropertyChangeListener(this);
	gbag.setConstraints(legendVisibleEditor, gb);
	attrKeep.add(legendVisibleEditor);

	add(attrKeep, BorderLayout.WEST);

	chartTypeTabs = new ChartTypeTabs();
	add(chartTypeTabs, BorderLayout.CENTER);
	chartTypeTabs.init();

	Container dataKeep = new JPanel();
	dataKeep.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

	dataKeep.add(new JLabel
	    (" " + JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key31")));

	dataSourceEditor = new DataSourceEditor();
	// The data source editor is initialised before the page listens to it.
	dataSourceEditor.init();
	dataSourceEditor.addPropertyChangeListener(this);
	dataKeep.add(dataSourceEditor);

	add(dataKeep, BorderLayout.SOUTH);
    }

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
	DataViewGeneralPage page = new DataViewGeneralPage();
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
     * Routes an edit by comparing the source with each editor and returns after handling it; with
     * fastPath false, edits are ignored while no view is set or when the value is null.
     */
    public void propertyChanged(Object source, Object value) {


               boolean fastPath = JPropertyPage.fastPath;
        if( !fastPath ) {
            if (dataView == null)
                return;
            if( value == null ) {return;}


            if (source == chartTypeEditor) {
                try {
                    // Any exception from setChartType, not only a bad cast, is caught and shown
                    // with a localised message.
                    dataView.setChartType(((Integer)value).intValue());
                } catch (Exception e) {
                    JCCustomizerPage.showError(JCustomizerBundle.string
                         ("com.klg.jclass.chart.customizer.Key32") + "\n" + e);

                    // Restore previous chart type.
                    setObject();
                } finally {
                    // Always need to reset the chart type tabs.
                    chartTypeTabs.setObject(dataView);
                }
                return;
            }
        }

         if( !fastPath ) {
            if (source == nameEditor) {

                dataView.setName(((String)value));

                // The enclosing property page sits three container levels up, so the code climbs
                // three parents before asking that page to reload and repaint; this page then
                // reloads its own editors.
                Component parent = getParent();
                if (parent != null) {
                    parent = parent.getParent();
                    if (parent != null) {
                        parent = parent.getParent();
                        if (parent != null) {
                            if (parent instanceof JPropertyPage) {
                                JPropertyPage page =
                                      (JPropertyPage)parent ;
                                page.setObject();
                                page.repaint();
                            }
                        }
                    }
                }
                setObject(dataView);

                return;
           }
      }

          if(!fastPath) {
            if (source == visibleEditor) {
                boolean state = ((Boolean)value).booleanValue();
                dataView.setVisible(state);

                return;
            }

            if (source == legendVisibleEditor) {
                boolean state = ((Boolean)value).booleanValue();
                dataView.setVisibleInLegend(state);

                return;
            }

            if (source == invertedEditor) {
                boolean state = ((Boolean)value).booleanValue();
                dataView.setInverted(state);

                return;
            }

            // Only data source edits go past this point while fastPath is false; when it is true
            // every edit reaches the code below.
            if (source != dataSourceEditor)
                return;
	}
            System.out.println("DVGP setting DataSource: ");

	    // Only a ChartDataModel value replaces the data source, but the editors are reloaded from
	    // the view either way.
	    if (value instanceof ChartDataModel) {
	        dataView.setDataSource((ChartDataModel)value);
	    }
            setObject(dataView);
    }

    /**
     * Set the object of interest (ChartDataView).
     * @param obj java.lang.Object
     */
    public void setObject(Object obj) {
	// A chart resolves to its first view and a view is taken as is; any other object leaves the
	// previous view in place, and the editors are refilled from that view.
	boolean fastPath = JPropertyPage.fastPath;

	if(!fastPath) {
            if (obj instanceof JCChart)
                dataView = ((JCChart)obj).getDataView(0);
	}

        if(!fastPath) {
            if (obj instanceof ChartDataView)
                dataView = (ChartDataView)obj;

            if (dataView != null) {
                chartTypeEditor.setValue(new Integer(dataView.getChartType()));

                String name = dataView.getName();
                // A null view name is shown as "noName" in the editor; the view itself is not
                // renamed.
                if (name == null)
                    name = "noName";
                nameEditor.setValue(name);

                visibleEditor.setValue(new Boolean(dataView.isVisible()));

                legendVisibleEditor.setValue(new Boolean(dataView.isVisibleInLegend()));

	// The data source editor receives the view itself rather than its data model.
	dataSourceEditor.setValue(dataView);
	    }


       }




        // The tabs are updated outside the fastPath check, so they are set on every call, even
        // when the view is null.
        chartTypeTabs.setObject(dataView);
    }
}
