/*
 * Edits the line of one style, which may be a JCChartStyle or a JCLineStyle. setObject keeps the
 * style and fills the color, width and pattern editors from it. propertyChanged writes a sent
 * value back through the setter of whichever kind is bound. init must run before setObject, which
 * uses the editors.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartStyle;
import com.klg.jclass.chart.JCLineStyle;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JLabel;

/**
 * Edits color, width and pattern of the line of either a JCChartStyle or a JCLineStyle.
 */
public class LineStylePage extends JPropertyPage {

    private JColorEditor colorEditor;
    private JIntegerEditor widthEditor;
    private JEnumEditor patternEditor;
    /**
     * The style being edited: the last JCChartStyle or JCLineStyle given to setObject.
     */
    private Object style = null;

    /**
     * Null until setObject receives a JCChartStyle or JCLineStyle.
     */
    public Object getObject() {
        return style;
    }

    public void init() {
        super.init();
        // One row of label and editor pairs; HiLoChartPage replaces this with a two-column grid
        // after init.
        setLayout(new FlowLayout(FlowLayout.LEFT, 5, 2));
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key155") + ":"));
        colorEditor = new JColorEditor();
        colorEditor.addPropertyChangeListener(this);
        add(colorEditor);
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key116") + ":"));
        widthEditor = new JIntegerEditor(1);
        widthEditor.setMinimum(0);
        widthEditor.addPropertyChangeListener(this);
        add(widthEditor);
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key157") + ":"));
        // Pattern entries pair lineStyleNames with lineStyleCodes by index, so the value sent is
        // the code, not the list position.
        patternEditor = new JEnumEditor(JCChartEnumMappings.lineStyleNames,
                                        JCChartEnumMappings.lineStyleCodes);
        patternEditor.addPropertyChangeListener(this);
        add(patternEditor);
    }

    public void propertyChanged(Object source, Object value) {
        // A null value would fail the casts below.
        if (value == null) {
            return;
        }
        // With no style bound neither branch matches and the change is dropped.
        if (style instanceof JCChartStyle) {
            JCChartStyle s = (JCChartStyle)style;
            if (source == colorEditor) s.setLineColor((Color)value);
            else if (source == widthEditor) s.setLineWidth(((Integer)value).intValue());
            else if (source == patternEditor) s.setLinePattern(((Integer)value).intValue());
        } else if (style instanceof JCLineStyle) {
            JCLineStyle s = (JCLineStyle)style;
            if (source == colorEditor) s.setColor((Color)value);
            else if (source == widthEditor) s.setWidth(((Integer)value).intValue());
            else if (source == patternEditor) s.setPattern(((Integer)value).intValue());
        }
    }

    /**
     * Other objects leave the page as it was.
     */
    public void setObject(Object obj) {
        if (obj instanceof JCChartStyle) {
            JCChartStyle s = (JCChartStyle)obj;
            style = s;
            // The color and pattern editors send nothing on setValue, so filling them does not
            // write back to the style.
            colorEditor.setValue(s.getLineColor());
            widthEditor.setValue(Integer.valueOf(s.getLineWidth()));
            // A pattern code missing from lineStyleCodes leaves no entry chosen.
            patternEditor.setValue(Integer.valueOf(s.getLinePattern()));
        } else if (obj instanceof JCLineStyle) {
            JCLineStyle s = (JCLineStyle)obj;
            style = s;
            colorEditor.setValue(s.getColor());
            widthEditor.setValue(Integer.valueOf(s.getWidth()));
            patternEditor.setValue(Integer.valueOf(s.getPattern()));
        }
    }
}
