package com.klg.jclass.chart;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The component that measures and paints the HTML text of a ChartText: ChartText sets the text,
 * asks for the preferred size and paints it through its region's CellRendererPane.
 */
public class TextRenderer extends JLabel {

    public TextRenderer() {
        setOpaque(false);
        setVerticalAlignment(SwingConstants.TOP);
    }
}
