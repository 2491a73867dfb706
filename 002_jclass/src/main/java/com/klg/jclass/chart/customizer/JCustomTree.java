package com.klg.jclass.chart.customizer;

import java.util.Enumeration;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Tree of JCustomNodes for the outlined pages. The root is hidden, so its children are the top
 * rows. Nodes are added and removed through the model so that the tree shows every change.
 */
public class JCustomTree extends javax.swing.JTree {

    public JCustomTree(JCustomNode root) {
        super(new DefaultTreeModel(root));
        setRootVisible(false);
        setShowsRootHandles(true);
    }

    /**
     * Appends child to parent.
     */
    public JCustomNode addNode(JCustomNode child, JCustomNode parent) {
        return addNode(child, parent, parent.getChildCount());
    }

    /**
     * Inserts child into parent at index; an index past the last child appends it.
     */
    public JCustomNode addNode(JCustomNode child, JCustomNode parent, int index) {
        ((DefaultTreeModel)getModel()).insertNodeInto(child, parent,
                                                      Math.min(index, parent.getChildCount()));
        return child;
    }

    /**
     * Names the child of parent at index, so that a list shown again keeps its nodes and their
     * selection. Past the last child a new node is appended.
     */
    public JCustomNode addNode(JCustomNode parent, String name, int index) {
        if (index < parent.getChildCount()) {
            JCustomNode child = (JCustomNode)parent.getChildAt(index);
            child.setUserObject(name);
            ((DefaultTreeModel)getModel()).nodeChanged(child);
            return child;
        }
        return addNode(new JCustomNode(name), parent);
    }

    /**
     * Depth-first search below root for the node whose user data is data itself. Returns null
     * for null data or when no node holds it.
     */
    public JCustomNode findNode(JCustomNode root, Object data) {
        if (data == null) {
            return null;
        }
        Enumeration e = root.depthFirstEnumeration();
        while (e.hasMoreElements()) {
            JCustomNode node = (JCustomNode)e.nextElement();
            if (node.getUserData() == data) {
                return node;
            }
        }
        return null;
    }

    public void fireValueChanged(TreeSelectionEvent e) {
        super.fireValueChanged(e);
    }

    public JCustomNode getRoot() {
        return (JCustomNode)getModel().getRoot();
    }

    public JCustomNode getSelectedNode() {
        TreePath path = getSelectionPath();
        return (path == null) ? null : (JCustomNode)path.getLastPathComponent();
    }

    /**
     * Shows the root's children, expands every row when extend is set, and selects the first row
     * when nothing still in the tree is selected.
     */
    public void initSelection(boolean extend) {
        expandPath(new TreePath(getRoot()));
        if (extend) {
            for (int row = 0; row < getRowCount(); row++) {
                expandRow(row);
            }
        }
        JCustomNode selected = getSelectedNode();
        if ((selected == null || !selected.isNodeAncestor(getRoot())) && getRowCount() > 0) {
            setSelectionRow(0);
        }
    }

    public void removeNode(JCustomNode node) {
        if (node != null && node.getParent() != null) {
            ((DefaultTreeModel)getModel()).removeNodeFromParent(node);
        }
    }
}
