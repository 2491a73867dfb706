package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartInteriorRegion;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCCustomizerPage;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The custom list model/view for axes.
 * @doc para doctag.all
 */
public class ChartAxisList extends OutlinedPropertyPage {

    /**
     * Stays null until setObject receives a JCChart; until then propertyChanged ignores add and
     * remove requests.
     */
    private JCChart chart = null;

    //
    // Property Page stuff...
    //

    public Object getObject() {
        return chart;
    }
    public String [] getOutlineDesc() {
        return axisDesc;
    }

    public static String getPageName() {
        return "ChartAxisList";
    }

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key192");
    }

    public void init(){
        super.init();
        setToolTipText(getPageTitle());
        titleLabel.setText(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key70") + ":");
    }

    /**
     * Support/test cases...
     */
    public static void main(String args[]){

        // create custom frame...
        JFrame theFrame;
        try {
            // The custom frame is loaded by name, and any failure to load or create it falls back
            // to a plain JFrame.
            theFrame = (JFrame)Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        } catch (Exception e){
            theFrame = new JFrame ();
        }
        theFrame.setTitle(getPageTitle());

        // get property page...
        ChartAxisList p = new ChartAxisList();
        p.setBackground(Color.lightGray);
        p.init();

        // set test object and display page...
        JCChart chart = new com.klg.jclass.chart.JCChart();
        p.setObject(chart);
        theFrame.getContentPane().add(p);
        theFrame.pack();
        Dimension theSize = p.getPreferredSize();
        theFrame.setSize(theSize.width+200, theSize.height+100);
        theFrame.show();

    }


    //
    // property change methods...
    //

    public void propertyChanged(Object source, Object newValue) {

        // Check if we are performing an add/remove operation...

        if (chart != null && source == addRemoveDialog) {
            // In both modes the dialog reports the chosen axis as the new value.
            JCAxis axis = (JCAxis) newValue;

            if (addRemoveDialog.getMode() == JAddRemoveDialog.MODE_REMOVE) {
                // Remove the item...
                //
                // Find the axis and remove it...
                //
                boolean find = false;
                // Declared outside the search loop so that, after the break, it still holds the
                // position of the matching axis.
                int index = 0;
                // Pass 0 searches the X axes and pass 1 the Y axes, so an axis found in the X list
                // is removed from there first.
                for (int which = 0; which < 2; which++) {
                    Vector axes = null;
                    if (which == 0) {
                        // A new Vector is built from the chart area's list, and the removal is
                        // applied to that copy.
                        axes = new Vector (chart.getChartArea().getXAxes());
                    } else {
                        axes = new Vector (chart.getChartArea().getYAxes());
                    }
                    if (axes != null) {
                        for (index = 0; index < axes.size(); index++) {
                            if (axes.get(index) == axis) {
                                find = true;
                                break;
                            }
                        }
                        if (find) {
                            // Remove item and replace list in chart...

                            axes.remove(index);
                            // The list goes back to the chart through setXAxes or setYAxes rather
                            // than being edited in place.
                            Vector new_list = new Vector(axes);
                            if (which == 0) {
                                chart.getChartArea().setXAxes(new_list);
                            } else {
                                chart.getChartArea().setYAxes(new_list);
                            }

                            // Remove the axis from the tree...
                            JCustomNode root = tree.getRoot();
                            JCustomNode axis_node = tree.findNode(root, axis);
                            tree.removeNode(axis_node);

                            // Close the dialog...
                            JCCustomizerPage.getFrame(addRemoveDialog).dispose();

                            // Set the property page...
                            setObject();
                            // Returns early because setObject() has already run; the reset at the
                            // end of the method is meant for the other paths.
                            return;
                        }
                    }
                }
            } else if (addRemoveDialog.getMode() == JAddRemoveDialog.MODE_ADD) {
                // Add the item...
                System.out.println("CAL propertyChanged() Add " + axis);

                List x_axes = chart.getChartArea().getXAxes();
                // The axis joins the X list only when its orientation matches the first X axis; an
                // empty or null X list sends it to the Y list.
                if (x_axes != null && x_axes.size() >= 1
                    && ((JCAxis)x_axes.get(0)).isVertical() == axis.isVertical()) {
                    // Add it to the X axes...
                    //
                    // What happens if it was already in the X axes?
                    //
                    chart.getChartArea().setXAxis(x_axes.size(), axis);
                } else {
                    // Add it to the Y axes...
                    //
                    // What happens if it was already in the Y axes?
                    //
                    List y_axes = chart.getChartArea().getYAxes();
                    // Using the current size as the index appends the axis; a null list counts as
                    // empty, so the index is 0.
                    int size;
                    if (y_axes == null) {
                        size = 0;
                    } else {
                        size = y_axes.size();
                    }
                    chart.getChartArea().setYAxis(size, axis);
                }

                // Close the dialog...
                JCCustomizerPage.getFrame(addRemoveDialog).dispose();
            }

            // Reset the chart...
            setObject();
        }
    }


    //
    // list methods...
    //

    public void setObject(Object target) {
        // Shared by several branches; in the chart-area branch it ends as the position after the
        // last X axis.
        int count = 0; // general counter use...

        JCustomNode root = tree.getRoot();

        //
        // Create the nodes for the tree based on what kind of object it is...
        //

        if (target instanceof JCChart) {
            this.chart = (JCChart)target;

            // Sort through the data views to get the axes...

            int ple_pos = 0; // for positioning...
            // The X and Y numbers keep counting from the view loop into the chart-area loops. For
            // example, two views give X0 and X1, and the next unattached X axis becomes X2.
            int x_num = 0; // for numbering only...
            int y_num = 0; // for numbering only...
            DefaultMutableTreeNode map = null; // general use...

            // ple_pos counts root positions: one per data view, then one per root-level axis added
            // below.
            for (Iterator ple = chart.getDataView().iterator(); ple.hasNext(); ple_pos++) {
                // Get data view and create node for it...

                ChartDataView view = (ChartDataView)ple.next();
                // An existing view node is refreshed in place at its position; otherwise a new
                // node is appended under root.
                JCustomNode view_node = tree.findNode(root, view);
                if (view_node != null) {
                    setNode(root, view.getName(), ple_pos, view);
                } else {
                    view_node = new JCustomNode (view.getName());
                    tree.addNode(view_node, root);
                    view_node.setUserData(view);
                }

                // Get the axes...

                ChartInteriorRegion x_axis = view.getXAxis();
                ChartInteriorRegion y_axis = view.getYAxis();

                // Look for X axis in tree...

                if ((map = tree.findNode(root, x_axis)) == null) {

                    // Under each view node, position 0 holds the X axis, 1 the Y axis and 2 a null
                    // leaf.
                    String axis_name = "X" + x_num + "(" + x_axis.getName() + ")";
                    setNode(view_node, axis_name, 0, x_axis);
                } else {
                    // An axis shared by several views keeps the label it already has in the tree.
                    setNode(view_node, map.toString(), 0, x_axis);
                }

                // Go to next number...

                x_num++;

                // Look for Y axis in tree...

                if ((map = tree.findNode(root, y_axis)) == null) {

                    String axis_name = "Y" + y_num + "(" + y_axis.getName() + ")";
                    setNode(view_node, axis_name, 1, y_axis);
                } else {
                    setNode(view_node, map.toString(), 1, y_axis);
                }

                // Go to next number...

                y_num++;

                // Add it as a leaf...

                setNode(view_node, null, 2, null);
            }

            // Sort through the chart area to get the axes...
            //
            // But only those that are not already added...
            //

            JCChartArea chartArea = chart.getChartArea();
            // This second pass picks up chart-area axes that no data view refers to.
            List x_axes = chartArea.getXAxes();
            List y_axes = chartArea.getYAxes();

            if (x_axes != null) {
                for (int index = 0; index < x_axes.size(); index++) {
                    if (x_axes.get(index) != null && x_axes.get(index) instanceof JCAxis) {
                        JCAxis axis = (JCAxis)x_axes.get(index);

                        // See if the axis is already in the list...
                        //
                        // If yes, then don't add it.  Go the next one.
                        //

                        DefaultMutableTreeNode find_node = tree.findNode(root, axis);
                        if (find_node == null) {
                            // An axis with a formula originator goes beside its originator's node,
                            // under the same parent, with a label such as " X2 (name 2.0x+1.0)".
                            JCAxis originator = axis.getFormula().getOriginator();
                            if (originator != null) {
                                // Find the parent and add it under that one...

                                DefaultMutableTreeNode find_parent = tree.findNode(root, originator);
                                if (find_parent != null) {
                                    JCustomNode new_node = new JCustomNode (" X" + x_num +
                                        " (" + axis.getName() + " " + axis.getFormula().getMultiplier() + "x+" +
                                        axis.getFormula().getConstant() + ")");
                                    tree.addNode(new_node, (JCustomNode)find_parent.getParent());
                                    new_node.setUserData(axis);
                                }
                                // The number is used up even when the originator is not in the
                                // tree and no node is added.
                                x_num++;
                            } else {
                                // An axis with no originator is placed at root after the data-view
                                // nodes.
                                setNode(root, "X" + x_num + "(" + axis.getName() + ")", ple_pos, axis);
                                x_num++;
                                ple_pos++;
                            }
                        } else if (find_node.getParent() == root) {
                            // An axis already at root still uses up a number and a position, so
                            // later root nodes do not take its slot.
                            x_num++;
                            ple_pos++;
                        }
                    }
                }
            }

            if (y_axes != null) {
                for (int index = 0; index < y_axes.size(); index++) {
                    if (y_axes.get(index) != null && y_axes.get(index) instanceof JCAxis) {
                        JCAxis axis = (JCAxis)y_axes.get(index);

                        // See if the axis is already in the list...
                        //
                        // If yes, then don't add it.  Go the next one.
                        //

                        DefaultMutableTreeNode find_node = tree.findNode(root, axis);
                        if (find_node == null) {
                            JCAxis originator = axis.getFormula().getOriginator();
                            if (originator != null) {
                                // Find the parent and add it under that one...

                                DefaultMutableTreeNode find_parent = tree.findNode(root, originator);
                                if (find_parent != null) {
                                    JCustomNode new_node = new JCustomNode (" Y" + y_num +
                                        " (" + axis.getName() + " " + axis.getFormula().getMultiplier() + "y+" +
                                        axis.getFormula().getConstant() + ")");
                                    tree.addNode(new_node, (JCustomNode)find_parent.getParent());
                                    new_node.setUserData(axis);
                                }
                                y_num++;
                            } else {
                                setNode(root, "Y" + y_num + "(" + axis.getName() + ")", ple_pos, axis);
                                y_num++;
                                ple_pos++;
                            }
                        } else if (find_node.getParent() == root) {
                            y_num++;
                            ple_pos++;
                        }
                    }
                }
            }

            // Display the first axis...

            Object firstAxis = x_axes == null || x_axes.isEmpty()
                ? ( y_axes == null || y_axes.isEmpty()
                    ? null
                    : y_axes.get(0) )
                : x_axes.get(0);
            // The first X axis is preferred; the Y list is used only when the X list is null or empty.
            setObject(firstAxis);
            initSelection(false);
        } else if (target instanceof JCChartArea) {
            JCChartArea chartArea = (JCChartArea)target;
            List x_axes = chartArea.getXAxes();
            List y_axes = chartArea.getYAxes();

            // Add the axes...

            if (x_axes != null) {
                // The X axes fill positions 0 to n-1 and the Y axes continue from there. For
                // example, 2 X and 3 Y axes take positions 0-4, and the leaf goes at 5.
                for (count = 0; count < x_axes.size(); count++) {
                    setNode(root, "X" + count, count, x_axes.get(count));
                }
            }

            if (y_axes != null) {
                for (int index = 0; index < y_axes.size(); index++) {
                    setNode(root, "Y" + index, count, y_axes.get(index));
                    count++;
                }
            }

            // Leaf...

            setNode(root, null, count, null);

            // Display first axis...

            Object firstAxis = x_axes == null || x_axes.isEmpty()
                ? ( y_axes == null || y_axes.isEmpty()
                    ? null
                    : y_axes.get(0) )
                : x_axes.get(0);
            setObject(firstAxis);
        } else if (target instanceof ChartDataView) {
            ChartDataView dataView = (ChartDataView)target;
            JCAxis xAxis = dataView.getXAxis();
            JCAxis yAxis = dataView.getYAxis();

            // Do the presentation...

            count = 0; // reuse as position counter...

            if (xAxis != null) {
                // Positions are given only to non-null axes, so a view without an X axis shows Y
                // at position 0.
                setNode(root, "X", count, xAxis);
                count++;
            }

            if (yAxis != null) {
                setNode(root, "Y", count, yAxis);
                count++;
            }

            // Leaf...

            setNode(root, null, count, null);

            // Set first one...

            JCAxis firstAxis = xAxis == null
                ? yAxis
                : xAxis;
            setObject(firstAxis);

            // Toggle options...

            editButton.setEnabled(false);
            // Adding and removing are turned off while a single data view is shown.
            addButton.setEnabled(false);
        } else if (target instanceof JCAxis) {
            JCAxis axis = (JCAxis)target;

            // Determine if the axis is already in the tree...

            count = 0;

            // A known axis only updates the detail page; an unknown one is appended to root,
            // labelled with its title text.
            JCustomNode axis_node = tree.findNode(root, axis);
            if (axis_node != null) {

                // Display existing one...

                detailPage.setObject(axis);
            } else {

                // Add new one...

                axis_node = new JCustomNode (String.valueOf(axis.getTitle().getText()));
                axis_node.setUserData(axis);
                tree.addNode(axis_node, root);
            }
        }
    }
}
