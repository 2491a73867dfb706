package com.klg.jclass.chart.customizer;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node of the outlined pages. Its user object is the text shown in the tree; the object the
 * node stands for (a data view, an axis, a series, a chart label) is kept apart as user data.
 */
public class JCustomNode extends DefaultMutableTreeNode {

    private Object userData = null;

    public JCustomNode() {
        super();
    }

    public JCustomNode(String name) {
        super(name);
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object data) {
        userData = data;
    }
}
