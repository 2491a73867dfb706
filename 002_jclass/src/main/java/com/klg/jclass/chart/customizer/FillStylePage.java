/*
 * A Swing property page edits the fill of a chart style: its fill color, background color, image
 * file and pattern, plus an outline sub-page. init builds one editor per property in a GridBag
 * layout and registers this page as the listener on each editor. setObject loads the editors from
 * either a JCChartStyle or a JCFillStyle, then gives the enclosing ChartDataView to the outline
 * sub-page. propertyChanged writes each edited value back into whichever style is held. init must
 * run before setObject, because setObject reads the editors that init creates.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartStyle;
import com.klg.jclass.chart.JCFillStyle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class FillStylePage extends JPropertyPage {

    private JColorEditor fillColorEditor;
    private JColorEditor backgroundColorEditor;
    private JFileNameEditor imageFileEditor;
    private JEnumEditor patternEditor;

    private JCChartStyle chartStyle = null;
    /**
     * setObject never clears either field. Whenever fillStyle is non-null, it wins over chartStyle
     * in getObject and propertyChanged.
     */
    private JCFillStyle fillStyle = null;

    // setup the contained views
    private ViewOutlinePage outlinePage;

    /**
     * Return the style object edited by this page.
     */
    public Object getObject() {
        // Returns null until setObject has received one of the two style types.
        return (fillStyle != null ? (Object) fillStyle : (Object) chartStyle);
    }

    public static String getPageName() {
        return "FillStylePage";
    }

    public static String getPageTitle() {
        return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key158");
    }

    public void init() {
        super.init();
        setToolTipText(getPageTitle());

        // container with gridbag layout
        GridBagConstraints c = new GridBagConstraints();
        GridBagLayout gridbag = new GridBagLayout();
        setLayout(gridbag);
        setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

        // The editors share these constraints. REMAINDER ends the row after each editor. The
        // labels keep the default constraints, so each label takes one cell on the left and its
        // editor fills the rest of the row.
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets = new Insets(10, 10, 5, 10);
        c.weightx = 1.0;

        // add the fill color fields
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key155")
                + ":"));

        // color editing
        fillColorEditor = new JColorEditor();
        fillColorEditor.addPropertyChangeListener(this);
        gridbag.setConstraints(fillColorEditor, c);
        add(fillColorEditor);

        // color editing
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key20")
                + ":"));
        backgroundColorEditor = new JColorEditor();
        backgroundColorEditor.addPropertyChangeListener(this);
        gridbag.setConstraints(backgroundColorEditor, c);
        add(backgroundColorEditor);

        // image selection
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key156")
                + ":"));

        imageFileEditor = new JFileNameEditor();
        imageFileEditor.init();
        // Saving is disabled because this page only reads an image from the chosen file.
        imageFileEditor.saveButton.setEnabled(false);
        imageFileEditor.addPropertyChangeListener(this);
        gridbag.setConstraints(imageFileEditor, c);
        add(imageFileEditor);

        // pattern selection
        add(new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key157")
                + ":"));

        // The editor reports the selected pattern as an Integer code from the code table, which
        // propertyChanged unboxes.
        patternEditor = new JEnumEditor(JCChartEnumMappings.fillPatternNames,
                JCChartEnumMappings.fillPatternCodes);
        patternEditor.addPropertyChangeListener(this);
        gridbag.setConstraints(patternEditor, c);
        add(patternEditor);

        // outline view - show line style for outline
        add(new JLabel(""));
        // The outline page is not loaded from the style. It receives the enclosing data view in
        // setObject.
        outlinePage = new ViewOutlinePage();
        outlinePage.init();
        gridbag.setConstraints(outlinePage, c);
        add(outlinePage);
    }

    /**
     * Test harness: it creates the custom frame class by reflection, falls back to a plain JFrame
     * on any failure, and pads the packed size by 200 by 100 pixels.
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
        JPropertyPage page = new FillStylePage();
        page.setBackground(Color.lightGray);
        page.init();
        frame.getContentPane().add(page);
        frame.pack();
        Dimension size = page.getPreferredSize();
        frame.setSize(size.width + 200, size.height + 100);
        frame.show();
    }

    /**
     * The source editor is matched by identity, and a null value is ignored before any dispatch.
     */
    public void propertyChanged(Object target, Object value) {
        if (value == null)
            return;
        if (target == fillColorEditor) {
            if (fillStyle != null)
                fillStyle.setColor((Color) value);
            else if (chartStyle != null)
                chartStyle.setFillColor((Color) value);
        }
        else if (target == backgroundColorEditor) {
            if (fillStyle != null)
                fillStyle.setBackground((Color) value);
            else if (chartStyle != null)
                chartStyle.setFillBackground((Color) value);
        }
        else if (target == imageFileEditor) {
            if (value != null) {
                String s = imageFileEditor.getFile();
                Image image = null;
                if (s != null) {
                    // A name containing '*' is the wildcard filter that setObject shows, such as
                    // "*.gif". No image is loaded from it, while a name like "logo.gif" is passed
                    // to ImageIcon.
                    if (s.indexOf('*') < 0) {
                        image = new ImageIcon(s).getImage();
                    }
                }

                // Without a loaded image, the style keeps the image it already has.
                if (image == null)
                    return;

                if (fillStyle != null)
                    fillStyle.setImage(image);
                else if (chartStyle != null)
                    chartStyle.setFillImage(image);
            }
        }
        else if (target == patternEditor) {
            if (fillStyle != null)
                fillStyle.setPattern(((Integer) value).intValue());
            else if (chartStyle != null)
                chartStyle.setFillPattern(((Integer) value).intValue());
        }
        else if (target == outlinePage) {
            // The outline color goes to the ChartDataView found for this page, not to the style.
            // If no view is found, the change is dropped.
            ChartDataView dataView = (ChartDataView) getObjectByClass(this, "com.klg.jclass.chart.ChartDataView");
            if (dataView == null)
                return;

            // cause dataview to update
            dataView.setOutlineColor((Color) value);
        }
    }

    /**
     * Any other object type skips the style fields and only triggers the data view lookup below.
     */
    public void setObject(Object obj) {
        if (obj instanceof JCChartStyle) {
            chartStyle = (JCChartStyle) obj;

            // set the component's values
            fillColorEditor.setValue(chartStyle.getFillColor());
            backgroundColorEditor.setValue(chartStyle.getFillBackground());
            patternEditor.setValue(
                    new Integer(chartStyle.getFillPattern()));

            // is an image set, or is the string empty
            if (chartStyle.getFillImage() == null) {
                // With no image set, the file editor shows the "*.gif" filter, which
                // propertyChanged later ignores. With an image set, the field is blanked.
                imageFileEditor.setValue("*.gif");
            }
            else {
                imageFileEditor.setValue("");
            }
        }
        else if (obj instanceof JCFillStyle) {
            fillStyle = (JCFillStyle) obj;

            // set the component's values
            fillColorEditor.setValue(fillStyle.getColor());
            backgroundColorEditor.setValue(fillStyle.getBackground());
            patternEditor.setValue(new Integer(fillStyle.getPattern()));

            // is an image set, or is the string empty
            if (fillStyle.getImage() == null) {
                // Same image-field convention as for the chart style.
                imageFileEditor.setValue("*.gif");
            }
            else {
                imageFileEditor.setValue("");
            }
        }

        // get the enclosing data view
        ChartDataView dataView = (ChartDataView) getObjectByClass(this, "com.klg.jclass.chart.ChartDataView");
        // The outline page is updated only when a data view is found, so it otherwise keeps its
        // previous object.
        if (dataView != null) {
            outlinePage.setObject(dataView);
        }
    }
}
