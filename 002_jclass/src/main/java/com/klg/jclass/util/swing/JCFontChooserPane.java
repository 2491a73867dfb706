package com.klg.jclass.util.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A Font chooser laid out as a pane, for dialogs and property editors:
 * a list of font names, a list of sizes, Bold, Italic and Underline check boxes
 * and a sample of the chosen font. Like JCFontChooserBar it fires a fontChanging
 * and then a fontChanged JCFontEvent for each change the user makes.
 */
public class JCFontChooserPane extends JCFontChooser implements ActionListener, ListSelectionListener
{
    /** The sample text shown in the chosen font. */
    public static final String SAMPLE_TEXT = "AaBbYyZz 123";

    protected JList fontList;
    protected JList sizeList;
    protected JCheckBox boldBox;
    protected JCheckBox italicBox;
    protected JCheckBox underlineBox;
    protected JLabel sample;

    // true while the controls are being set from the font, so they fire no font event
    private boolean syncing;

    public JCFontChooserPane() {
        super();
        buildUi();
    }

    public JCFontChooserPane(Font font) {
        super(font);
        buildUi();
    }

    /**
     * Create the controls and wire them together.
     */
    protected void buildUi() {
        setLayout(new BorderLayout(5, 5));

        loadFontNames();
        fontList = new JList(getNameList());
        fontList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        fontList.setVisibleRowCount(8);
        fontList.addListSelectionListener(this);
        add(new JScrollPane(fontList), BorderLayout.CENTER);

        JPanel right = new JPanel(new BorderLayout(5, 5));
        sizeList = new JList(getFontSizes());
        sizeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        sizeList.setVisibleRowCount(8);
        sizeList.addListSelectionListener(this);
        right.add(new JScrollPane(sizeList), BorderLayout.CENTER);

        JPanel styles = new JPanel(new GridLayout(3, 1));
        boldBox = new JCheckBox("Bold");
        italicBox = new JCheckBox("Italic");
        underlineBox = new JCheckBox("Underline");
        boldBox.addActionListener(this);
        italicBox.addActionListener(this);
        underlineBox.addActionListener(this);
        styles.add(boldBox);
        styles.add(italicBox);
        styles.add(underlineBox);
        right.add(styles, BorderLayout.SOUTH);
        add(right, BorderLayout.EAST);

        sample = new JLabel(SAMPLE_TEXT, SwingConstants.CENTER);
        sample.setBorder(BorderFactory.createTitledBorder("Sample"));
        sample.setPreferredSize(new Dimension(200, 70));
        add(sample, BorderLayout.SOUTH);

        syncControls();
    }

    /**
     * Align the controls and the sample with the current font.
     */
    protected void syncControls() {
        syncing = true;
        try {
            fontList.setSelectedValue(getFontName(), true);
            String size = String.valueOf(getFontSize());
            sizeList.setSelectedValue(size, true);
            if (!size.equals(sizeList.getSelectedValue())) sizeList.clearSelection();
            boldBox.setSelected(isBold());
            italicBox.setSelected(isItalic());
            underlineBox.setSelected(isUnderline());
            sample.setFont(getSelectedFont());
        }
        finally {
            syncing = false;
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (syncing) return;
        saveCurrentFont();
        if (e.getSource() == boldBox) {
            setBold(boldBox.isSelected());
            fireFontEvent(4);
        }
        else if (e.getSource() == italicBox) {
            setItalic(italicBox.isSelected());
            fireFontEvent(5);
        }
        else if (e.getSource() == underlineBox) {
            setUnderlineFlag(underlineBox.isSelected());
            fireFontEvent(6);
        }
    }

    public void valueChanged(ListSelectionEvent e) {
        if (syncing || e.getValueIsAdjusting()) return;
        JList list = (JList) e.getSource();
        Object value = list.getSelectedValue();
        if (value == null) return;
        saveCurrentFont();
        if (list == fontList) {
            setFontName(value.toString());
            fireFontEvent(2);
        }
        else {
            setFontSize(Integer.parseInt(value.toString()));
            fireFontEvent(3);
        }
    }

    /**
     * Fire fontChanging; restore the saved font if a listener cancels, or apply the font a
     * listener substituted; then fire fontChanged unless cancelled.
     * @param flags which part of the font changed (1 whole font, 2 name, 3 size,
     * 4 bold, 5 italic, 6 underline)
     */
    protected void fireFontEvent(int flags) {
        JCFontEvent event = new JCFontEvent(this, flags, savedFont, savedUnderline,
                                            getSelectedFont(), isUnderline(), true);
        fireFontChanging(event);
        if (event.isCancelFontChange()) {
            applyFont(savedFont, savedUnderline);
        }
        else if (event.isFontChanged()) {
            applyFont(event.getFont(), event.getUnderline());
        }
        syncControls();
        if (!event.isCancelFontChange()) {
            fireFontChanged(new JCFontEvent(this, flags, savedFont, savedUnderline,
                                            getSelectedFont(), isUnderline(), false));
        }
    }

    public void setSelectedFont(Font font) {
        setSelectedFont(font.getName(), font.getStyle(), font.getSize(), JCFontChooser.isUnderline(font));
    }

    public void setSelectedFont(Font font, boolean underline) {
        setSelectedFont(font.getName(), font.getStyle(), font.getSize(), underline);
    }

    public void setSelectedFont(String name, int style, int size, boolean underline) {
        saveCurrentFont();
        super.setSelectedFont(name, style, size, underline);
        syncControls();
        fireFontEvent(1);
    }
}
