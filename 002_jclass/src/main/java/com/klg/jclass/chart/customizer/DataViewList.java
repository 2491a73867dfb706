/*
 * Shows the data views of a JCChart as numbered child nodes under the outline tree's root, with a
 * title counting them. Passing the chart to setObject rebuilds the nodes. Passing a ChartDataView
 * either forwards it to the detail page, when a node already holds that exact view, or appends a
 * new node for it. propertyChanged reacts only to the add/remove dialog: it appends or removes a
 * view in the chart, closes the dialog's frame, and then calls setObject().
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCCustomizerPage;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;

/**
 * DataViewList lists the chart's data views so that they can be
 * selected and edited.
 */
public class DataViewList extends OutlinedPropertyPage {
    /**
     * The chart whose data views are listed; the add/remove handler ignores events until it is
     * set.
     */
    private JCChart chart = null;

    /**
     * Returns the object being modified.
     */
    public Object getObject() {
        return chart;
    }

    /**
     * Returns the name of the outlines.
     */
    public String[] getOutlineDesc() {
        return OutlinedPropertyPage.dataViewDesc;
    }

    /**
     * Returns the name of this page: "DataViewList".
     */
    public static String getPageName() {
        return "DataViewList";
    }

    /**
     * Returns the title of this page.
     */
    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key139");
    }

    /**
     * Main method used for standalone testing.
     */
    public static void main(String args[]) {
        JFrame frame;
        try {
            frame = (JFrame) Class.forName(
                "com.klg.jclass.chart.customizer.JCustomizerCustomFrame").
                    newInstance();
        } catch (Exception e) {
            System.out.println(e);
            frame = new JFrame();
        }
        frame.setTitle(getPageTitle());
        DataViewList childPanel = new DataViewList();

        childPanel.setBackground(Color.lightGray);
        childPanel.init();
        childPanel.setObject(new JCChart());
        frame.getContentPane().add(childPanel);
        frame.pack();
        Dimension d = childPanel.getPreferredSize();
        frame.setSize(d.width + 200, d.height + 100);
        frame.show();
    }

    /**
     * Adds and removes data views as the user hits the buttons.
     *
     * @param source The source of the event.
     * @param value The value associated with the event.
     */
    public void propertyChanged(Object source, Object value) {
        if (chart == null) return;
        if (value == null) return;
        // Only the add/remove dialog's events are handled here. In both modes, value is the data
        // view involved.
        if (source != addRemoveDialog) return;
        ChartDataView added = (ChartDataView) value;

        if (addRemoveDialog.getMode() == JAddRemoveDialog.MODE_ADD) {
            List v = chart.getDataView();
            // The new view is stored at index size, one past the current last entry, so it is
            // appended. With no list yet, it goes in at index 0.
            int size = (v == null) ? 0 : v.size();
            chart.setDataView(size, added);
            setObject();
            JCCustomizerPage.getFrame(addRemoveDialog).dispose();
        } else if (addRemoveDialog.getMode() == JAddRemoveDialog.MODE_REMOVE) {
            List v = chart.getDataView();
            if (v != null) {
                Iterator iter = v.iterator();
                int ptr = 0;
                // Views are matched by identity, not equality. ptr counts list positions, so it
                // gives the index passed to removeDataView.
                while (iter.hasNext()) {
                    ChartDataView tmp = (ChartDataView) iter.next();
                    if (added == tmp) {
                        chart.removeDataView(ptr);
                        JCCustomizerPage.getFrame(addRemoveDialog).dispose();
                    }
                    ptr++;
                }
            }
        }
        setObject();
    }

    /**
     * Sets the chart object to be edited.
     *
     * @param object The object to be edited.
     */
    public void setObject(Object object) {
        // The root is taken before checking the argument's type because both branches hang their
        // nodes from it.
        JCustomNode node0 = tree.getRoot();
        int sno = 0;

        if (object instanceof JCChart) {
            chart = (JCChart) object;
            if (chart == null) return;
            List v = chart.getDataView();

            if (v == null) {
                titleLabel.setText(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key140"));
            } else {
                // Example: a list with 1 view gets the singular word after "1", while 3 views get
                // the plural word after "3".
                titleLabel.setText(v.size() + " " + ((v.size() == 1)
                            ? JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key83")
                            : JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key141")) + ":");
                Iterator iter0 = v.iterator();
                sno = 0;
                while (iter0.hasNext()) {
                    Object obj0 = iter0.next();

                    if (obj0 instanceof ChartDataView) {
                        ChartDataView cds0 = (ChartDataView) obj0;

                        setNode(node0, sno + ": " + cds0.getName(), sno, cds0);
                    }
                    // sno advances even for entries that are not ChartDataView, so node labels
                    // such as "2: name" keep the view's list index.
                    sno++;
                }
            }
            // Called with sno equal to the list size, one past the last view's index, and with no
            // text or data. When the chart has no list, sno is 0.
            setNode(node0, null, sno, null);
            initSelection(false);
        } else if (object instanceof ChartDataView) {
            ChartDataView dataView0 = (ChartDataView) object;
            boolean bo = false;
            JCustomNode node1;

            Enumeration enum1 = node0.children();

            while (enum1.hasMoreElements()) {
                node1 = (JCustomNode) enum1.nextElement();
                if (node1.getUserData() != null) {
                    // The identity match means an equal but separate view object is not treated as
                    // listed.
                    if (dataView0 == (ChartDataView) node1.getUserData()) {
                        bo = true;
                        detailPage.setObject(dataView0);
                        break;
                    }
                }
            }
            if (!bo) {
                // String.valueOf turns a null name into the text "null" rather than failing.
                node1 = new JCustomNode(String.valueOf((dataView0.getName())));
                node1.setUserData(dataView0);
                // The node is added at the child count plus one, after all the existing children.
                tree.addNode(node1, node0, node0.getChildCount() + 1);
            }
        }
    }
}
