/*
 * Binds a property page to one JCChartStyle and edits its symbol shape, size and color. init
 * builds a left-aligned row of labelled editors and registers the page as listener of each;
 * setObject loads the editors from the style; propertyChanged writes the one editor that changed
 * back to the style. init must run before setObject, which uses the editors it creates.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartStyle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Edits shape, size and color of the symbol of a JCChartStyle.
 */
public class SymbolStylePage extends JPropertyPage {

    private JEnumEditor shapeEditor;
    private JIntegerEditor sizeEditor;
    private JColorEditor colorEditor;
    private JCChartStyle style = null;

    public Object getObject() {
        return style;
    }

    public static String getPageName() {
        return "SymbolStylePage";
    }

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key353");
    }

    public void init() {
        super.init();
        setToolTipText(getPageTitle());
        setLayout(new FlowLayout(FlowLayout.LEFT, 5, 2));
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key354") + ":"));
        // The shape choices come from the chart's marker name and code tables, so the editor's
        // value is an Integer code that propertyChanged passes straight to setSymbolShape.
        shapeEditor = new JEnumEditor(JCChartEnumMappings.markerShapeNames,
                                      JCChartEnumMappings.markerShapeCodes);
        shapeEditor.addPropertyChangeListener(this);
        add(shapeEditor);
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key355") + ":"));
        sizeEditor = new JIntegerEditor(6);
        sizeEditor.setMinimum(0);
        sizeEditor.addPropertyChangeListener(this);
        add(sizeEditor);
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key155") + ":"));
        colorEditor = new JColorEditor();
        colorEditor.addPropertyChangeListener(this);
        add(colorEditor);
    }

    /**
     * Standalone test harness on a default style; it falls back to a plain JFrame when the custom
     * frame class cannot be loaded.
     */
    public static void main(String[] args) {
        JFrame frame;
        try {
            frame = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance();
        } catch (Exception e) {
            System.out.println(e);
            frame = new JFrame();
        }
        frame.setTitle(getPageTitle());
        SymbolStylePage page = new SymbolStylePage();
        page.setBackground(Color.lightGray);
        page.init();
        // Bound to a default style made for a new chart, so the preview shows real symbol values
        // and its edits are applied.
        page.setObject(JCChartStyle.makeDefault(new JCChart()));
        frame.getContentPane().add(page);
        frame.pack();
        Dimension size = page.getPreferredSize();
        frame.setSize(size.width + 200, size.height + 100);
        frame.show();
    }

    public void propertyChanged(Object source, Object value) {
        // Nothing is written before a style is bound, and a null value is dropped, since intValue
        // on it would throw.
        if (style == null || value == null) {
            return;
        }
        // Each editor is matched by identity to pick the property; events from any other source
        // change nothing.
        if (source == shapeEditor) style.setSymbolShape(((Integer)value).intValue());
        else if (source == sizeEditor) style.setSymbolSize(((Integer)value).intValue());
        else if (source == colorEditor) style.setSymbolColor((Color)value);
    }

    /**
     * Other objects leave the page as it was.
     */
    public void setObject(Object obj) {
        if (obj instanceof JCChartStyle) {
            style = (JCChartStyle)obj;
            // Shape and size are boxed as Integer to match the values the editors hand back to
            // propertyChanged.
            shapeEditor.setValue(Integer.valueOf(style.getSymbolShape()));
            sizeEditor.setValue(Integer.valueOf(style.getSymbolSize()));
            colorEditor.setValue(style.getSymbolColor());
        }
    }
}
