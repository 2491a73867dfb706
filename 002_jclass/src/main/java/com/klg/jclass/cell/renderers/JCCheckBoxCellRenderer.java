package com.klg.jclass.cell.renderers;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCComponentCellRenderer;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

/**
 * Renders a Boolean as a check box, checked for Boolean.TRUE.
 */
public class JCCheckBoxCellRenderer implements JCComponentCellRenderer {

    /** The check box handed out for every cell. */
    protected JCheckBox box = new JCheckBox();


    public JCCheckBoxCellRenderer() {
        box.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getRendererComponent(JCCellInfo info, Object value, boolean selected) {
        box.setSelected(Boolean.TRUE.equals(value));
        box.setBackground(selected ? info.getSelectedBackground() : info.getBackground());
        box.setForeground(selected ? info.getSelectedForeground() : info.getForeground());
        return box;
    }
}
