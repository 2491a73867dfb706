package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

/**
 * The base delegate for the JCChart component.
 * <p>This class is the delegate for pluggable look and feel.  It installs
 * the look and feel defaults for colors, font and border on the chart.
 */
public class JCChartUI extends ComponentUI {
    /**
     * One delegate instance is shared by every chart.
     */
    protected static JCChartUI instance;
    public static ComponentUI createUI(JComponent c) {
        if (instance == null) {
            instance = new JCChartUI();
        }
        return instance;
    }

	protected void installDefaults(JComponent c) {
		JCChart chart = (JCChart)c;
		Color bg = chart.getBackground();

		// Only null or UIResource values are replaced. Values the application set explicitly
		// survive a look-and-feel change.
		if (bg == null)
		{
			chart.setBackground(UIManager.getColor("Panel.background"));
		}
		else if (bg instanceof UIResource)
			chart.setBackground(UIManager.getColor("Panel.background"));
		bg = chart.getForeground();

		if (bg == null)
			chart.setForeground(UIManager.getColor("Label.foreground"));
		else if (bg instanceof UIResource)
			chart.setForeground(UIManager.getColor("Label.foreground"));
		Font font = chart.getFont();
		if (font == null)
		{
			chart.setFont(UIManager.getFont("Label.font"));
		}
		else if (font instanceof UIResource)
			chart.setFont(UIManager.getFont("Label.font"));
		// The border is handled only here; installColorsAndFont covers just the colors and font.
		Border b = chart.getBorder();
		if (b == null)
		{
			chart.setBorder(UIManager.getBorder("Panel.border"));
		}
		else if (b instanceof UIResource)
			chart.setBorder(UIManager.getBorder("Panel.border"));
    }

    /**
     * Called by JComponent to install defaults into the
     * component
     */
    public void installUI(JComponent c) {
        // Installs colors and font first; installDefaults then repeats them under the same rule
        // and adds the border.
        LookAndFeel.installColorsAndFont(c, "Panel.background", "Label.foreground", "Label.font");
        installDefaults(c);
    }

	/**
	 * Nothing is removed, so installed values remain on the chart.
	 */
	public void uninstallUI(JComponent c) {}
}
