/*
 * Binding an axis with setObject copies its value labels into shownLabels and lists each one by
 * its value and text. The add and remove buttons change the axis, then call setObject again with
 * the same axis, so the list is always rebuilt from the axis. The list index matches the
 * shownLabels position of that rebuild. init must run before setObject, because setObject fills
 * the list that init creates.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCValueLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Page that lists the value labels of a JCAxis, adds a label made of the value and text typed
 * beside the list, and removes the selected label. The axis shows them while its annotation
 * method is value labels.
 */
public class ValueLabelPage extends JPropertyPage implements ActionListener {
    private JList labelList = null;
    private JDoubleEditor valueEditor = null;
    private JFieldEditor textEditor = null;
    private JButton addButton = null;
    private JButton removeButton = null;

    /**
     * The labels in the order the list shows them.
     */
    private Vector shownLabels = new Vector();

    private JCAxis axis = null;

    /**
     * With no axis bound, neither button does anything.
     */
    public void actionPerformed(ActionEvent e) {
        if (axis == null) return;
        if (e.getSource() == addButton) {
            Double value = (Double) valueEditor.getValue();
            // Text that is not a number adds nothing.
            if (value == null) return;
            // The text field is read directly, so a label may have empty text.
            axis.addValueLabel(new JCValueLabel(value.doubleValue(), textEditor.textField.getText(), axis));
        } else if (e.getSource() == removeButton) {
            // The selected row picks the label from the last rebuild. removeElement drops the
            // first entry of the axis copy that equals it. The rest replaces the axis's labels.
            int index = labelList.getSelectedIndex();
            if (index < 0) return;
            // Working on a copy leaves the axis's own collection unchanged until setValueLabels
            // gives it the new array.
            Vector labels = new Vector(axis.getValueLabels());
            labels.removeElement(shownLabels.elementAt(index));
            JCValueLabel[] values = new JCValueLabel[labels.size()];
            labels.copyInto(values);
            axis.setValueLabels(values);
        }
        setObject(axis);
    }

    public Object getObject() {
        return axis;
    }

    public static String getPageName() {
        return "ValueLabelPage";
    }

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key99");
    }

    public void init() {
        super.init();
        setToolTipText(getPageTitle());
        setLayout(new GridLayout(1, 2));
        setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

        labelList = new JList();
        labelList.setVisibleRowCount(8);
        JScrollPane scrollPane = new JScrollPane(labelList);
        scrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
        add(scrollPane);

        // The value and text of a new label, with the add and remove buttons below them.
        JPanel fields = new JPanel();
        // Three rows of two cells: the value label and editor, the text label and editor, then the
        // add and remove buttons.
        fields.setLayout(new GridLayout(3, 2, 5, 5));
        fields.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key97") + ":"));
        valueEditor = new JDoubleEditor(8);
        fields.add(valueEditor);
        fields.add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key109") + ":"));
        textEditor = new JFieldEditor("", 8);
        fields.add(textEditor);
        addButton = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key133"));
        addButton.addActionListener(this);
        fields.add(addButton);
        removeButton = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key135"));
        removeButton.addActionListener(this);
        fields.add(removeButton);

        JPanel right = new JPanel();
        right.setLayout(new BorderLayout());
        right.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        // In the north slot the fields keep their preferred height at the top, instead of
        // stretching over the whole grid cell.
        right.add(fields, BorderLayout.NORTH);
        add(right);
    }

    public static void main(String[] argv) {
        JFrame frame;
        try {
            Class fc = Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame");
            frame = (JFrame)fc.newInstance();
        } catch (Exception e) {
            System.out.println(e);
            frame = new JFrame();
        }

        frame.setTitle(getPageTitle());

        ValueLabelPage vlp = new ValueLabelPage();
        vlp.setBackground(Color.lightGray);
        vlp.init();
        vlp.setObject(new JCAxis());

        frame.getContentPane().add(vlp);
        frame.pack();
        Dimension preferredSize = vlp.getPreferredSize();
        frame.setSize(preferredSize.width + 200, preferredSize.height + 100);
        frame.show();
    }

    /**
     * Objects that are not axes are ignored and keep the previous binding. For example, a label
     * with value 2.5 and text "High" is listed as "2.5  High", with two spaces between.
     */
    public void setObject(Object o) {
        if (!(o instanceof JCAxis)) return;
        axis = (JCAxis)o;
        shownLabels = new Vector(axis.getValueLabels());
        Vector names = new Vector();
        for (int i = 0; i < shownLabels.size(); i++) {
            JCValueLabel label = (JCValueLabel)shownLabels.elementAt(i);
            names.addElement(label.getValue() + "  " + label.getText());
        }
        labelList.setListData(names);
    }
}
