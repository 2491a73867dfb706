package com.klg.jclass.chart.customizer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;

/**
 * Property editor for colors: a button showing the color. Pressing it opens a color chooser, and
 * the chosen color is sent to the listeners; setValue only shows a color and sends nothing.
 */
public class JColorEditor extends JPropertyPage implements ActionListener, Icon {

    protected JButton colorButton = null;
    private Color color = null;

    public JColorEditor() {
        this(null);
    }

    public JColorEditor(Color color) {
        super.init();
        setLayout(new GridLayout(1, 1));
        this.color = color;
        colorButton = new JButton(this);
        colorButton.addActionListener(this);
        add(colorButton);
    }

    /**
     * Cancelling the chooser changes nothing.
     */
    public void actionPerformed(ActionEvent evt) {
        Color chosen = JColorChooser.showDialog(this,
                JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key152"), color);
        if (chosen == null) {
            return;
        }
        setValue(chosen);
        if (changeSupport != null) {
            changeSupport.firePropertyChange("", null, chosen);
        }
    }

    public int getIconHeight() {
        return 14;
    }

    public int getIconWidth() {
        return 40;
    }

    public Object getValue() {
        return color;
    }

    /**
     * Paints the swatch, framed; with no color only the frame shows.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        if (color != null) {
            g.setColor(color);
            g.fillRect(x, y, getIconWidth(), getIconHeight());
        }
        g.setColor(Color.black);
        g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
    }

    /**
     * Only a Color is taken; other values are ignored.
     */
    public void setValue(Object value) {
        if (value instanceof Color) {
            color = (Color)value;
            colorButton.repaint();
        }
    }
}
