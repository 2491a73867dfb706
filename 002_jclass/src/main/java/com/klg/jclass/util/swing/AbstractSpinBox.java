package com.klg.jclass.util.swing;

import com.klg.jclass.util.value.JCValueEvent;
import com.klg.jclass.util.value.JCValueListener;
import com.klg.jclass.util.value.JCValueModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Base of the spin boxes: an editor (or, when not editable, a renderer) beside two arrows that
 * step the value held in a JCValueModel. Subclasses give the next and previous values.
 * Holding an arrow down keeps spinning when continuousScroll is on; the up and down keys spin
 * when arrowKeySpinningAllowed is on. Typed text is taken when Enter is pressed or the editor
 * loses the focus.
 */
public abstract class AbstractSpinBox extends JComponent
        implements JCValueListener, ActionListener, ChangeListener, KeyListener, FocusListener {

    protected JCSpinBoxEditor editor;
    protected DefaultRenderer renderer = new DefaultRenderer();
    protected JCValueModel valueModel;
    protected JButton incrementArrow = new BasicArrowButton(SwingConstants.NORTH);
    protected JButton decrementArrow = new BasicArrowButton(SwingConstants.SOUTH);
    protected JPanel arrowPanel = new JPanel(new GridLayout(2, 1));
    protected boolean editable = true;
    protected boolean arrowKeySpinningAllowed = true;
    protected boolean continuousScroll = true;
    /** Repeats the step of the arrow held down. */
    protected Timer timer = new Timer(60, this);
    protected AbstractButton spinningArrow;

    /**
     * Shows the value as text when the box is not editable.
     */
    public static class DefaultRenderer extends JLabel {
        public Component getComponent(Component box, Object value) {
            setText(value == null ? "" : value.toString());
            return this;
        }
    }

    public AbstractSpinBox() {
        setLayout(new BorderLayout());
        timer.setInitialDelay(400);
        arrowPanel.add(incrementArrow);
        arrowPanel.add(decrementArrow);
        incrementArrow.addChangeListener(this);
        decrementArrow.addChangeListener(this);
        add(arrowPanel, BorderLayout.EAST);
    }

    /** The value one step up, or null if there is none. */
    protected abstract Object getNextValue();

    /** The value one step down, or null if there is none. */
    protected abstract Object getPreviousValue();

    /** The width the editor or renderer needs for every value; by default its current width. */
    protected int calculatePreferredWidth() {
        return getCenterComponent().getPreferredSize().width;
    }

    protected Component getCenterComponent() {
        return (editable && editor != null) ? editor.getEditorComponent() : renderer;
    }

    public Dimension getPreferredSize() {
        if (isPreferredSizeSet())
            return super.getPreferredSize();
        int w = calculatePreferredWidth();
        Dimension d = super.getPreferredSize();
        d.width += w - getCenterComponent().getPreferredSize().width;
        return d;
    }

    /** Listeners are kept by the value model, so they stay with it when the model is replaced. */
    public void addValueListener(JCValueListener l) {
        valueModel.addValueListener(l);
    }

    public void removeValueListener(JCValueListener l) {
        valueModel.removeValueListener(l);
    }

    public JCSpinBoxEditor getEditor() {
        return editor;
    }

    public JCValueModel getValueModel() {
        return valueModel;
    }

    public boolean isArrowKeySpinningAllowed() {
        return arrowKeySpinningAllowed;
    }

    public boolean isContinuousScroll() {
        return continuousScroll;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setArrowKeySpinningAllowed(boolean allowed) {
        arrowKeySpinningAllowed = allowed;
    }

    public void setContinuousScroll(boolean continuous) {
        continuousScroll = continuous;
    }

    /** Shows the editor when editable, the renderer otherwise. */
    public void setEditable(boolean editable) {
        if (editable == this.editable)
            return;
        remove(getCenterComponent());
        this.editable = editable;
        add(getCenterComponent(), BorderLayout.CENTER);
        if (valueModel != null)
            renderer.getComponent(this, valueModel.getValue());
        revalidate();
        repaint();
        firePropertyChange("editable", !editable, editable);
    }

    public void setEditor(JCSpinBoxEditor newEditor) {
        if (editor != null) {
            Component c = editor.getEditorComponent();
            c.removeKeyListener(this);
            c.removeFocusListener(this);
            if (c instanceof JTextField)
                ((JTextField) c).removeActionListener(this);
            if (editable)
                remove(c);
        }
        editor = newEditor;
        Component c = editor.getEditorComponent();
        c.addKeyListener(this);
        c.addFocusListener(this);
        if (c instanceof JTextField)
            ((JTextField) c).addActionListener(this);
        if (editable)
            add(c, BorderLayout.CENTER);
        if (valueModel != null)
            editor.setItem(valueModel.getValue());
        revalidate();
    }

    public void setValueModel(JCValueModel model) {
        if (valueModel != null)
            valueModel.removeValueListener(this);
        valueModel = model;
        valueModel.addValueListener(this);
        if (editor != null)
            editor.setItem(valueModel.getValue());
        renderer.getComponent(this, valueModel.getValue());
        updateArrows();
    }

    protected void setArrowEnabled(Component arrow, boolean enabled) {
        arrow.setEnabled(enabled);
    }

    /** Enables the arrows that can step; by default both. */
    protected void updateArrows() {
        setArrowEnabled(incrementArrow, true);
        setArrowEnabled(decrementArrow, true);
    }

    /**
     * Steps the value up or down, first taking any typed text. Does nothing while that arrow is
     * disabled.
     */
    protected void spin(boolean up) {
        commitEdit();
        if (!(up ? incrementArrow : decrementArrow).isEnabled())
            return;
        valueModel.setValue(up ? getNextValue() : getPreviousValue());
    }

    /**
     * Takes the editor's item as the value; text that gives no item, or an item the box refuses,
     * is replaced by the value, and an item that reads the same as the value is left alone.
     */
    protected void commitEdit() {
        if (!editable || editor == null || valueModel == null)
            return;
        Object item = editor.getItem();
        Object value = valueModel.getValue();
        if (item == null)
            editor.setItem(value);
        else if (!String.valueOf(item).equals(String.valueOf(value))) {
            commitValue(item);
            if (valueModel.getValue() == value)
                editor.setItem(value);
        }
    }

    /** Sets a typed item as the value, as the box's own setter does: it may refuse the item. */
    protected abstract void commitValue(Object item);

    /** Called once the model has taken a new value. */
    protected void onValueChanged(JCValueEvent event) {
        updateArrows();
        firePropertyChange("value", event.getOldValue(), event.getNewValue());
    }

    public void valueChanging(JCValueEvent e) {
    }

    public void valueChanged(JCValueEvent e) {
        onValueChanged(e);
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == timer) {
            if (spinningArrow != null)
                spin(spinningArrow == incrementArrow);
        }
        else
            commitEdit();
    }

    /**
     * Steps once when an arrow is pressed and, with continuousScroll, repeats the step until it
     * is let go.
     */
    public void stateChanged(ChangeEvent e) {
        AbstractButton arrow = (AbstractButton) e.getSource();
        boolean pressed = arrow.getModel().isPressed() && arrow.getModel().isArmed();
        if (pressed && spinningArrow != arrow) {
            spinningArrow = arrow;
            spin(arrow == incrementArrow);
            if (continuousScroll)
                timer.restart();
        }
        else if (!pressed && arrow == spinningArrow) {
            timer.stop();
            spinningArrow = null;
        }
    }

    public void keyPressed(KeyEvent e) {
        if (!arrowKeySpinningAllowed)
            return;
        if (e.getKeyCode() == KeyEvent.VK_UP)
            spin(true);
        else if (e.getKeyCode() == KeyEvent.VK_DOWN)
            spin(false);
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
        commitEdit();
    }
}
