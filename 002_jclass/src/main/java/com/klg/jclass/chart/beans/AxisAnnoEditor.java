/*
 * Edits one axis's annotation settings (label type, rotation, font and an integer value) stored in
 * an AxisAnnoWrapper, with the slot chosen by the radio-selected index. createExtraPanel builds
 * the combos and text field and registers this editor as their listener. Edits pass through
 * itemStateChanged, actionPerformed or focusLost into checkProperties, which writes the choice
 * into the wrapper's arrays at selectedIndex and fires an empty property change. setValue and
 * onIndexSelected copy stored values back into the controls, and refreshingFont blocks font writes
 * while that happens. The controls must exist before onIndexSelected runs, since it dereferences
 * them.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AxisAnnoEditor extends RadioEditor implements
    ItemListener, ActionListener, FocusListener
{
    protected JComboBox typeCombo;
    protected JComboBox alignCombo;
    protected JComboBox fontFamilyCombo;
    protected JComboBox fontStyleCombo;
    protected JComboBox fontSizeCombo;
    protected JTextField valueField;

    /**
     * Built in createExtraPanel in the same order as the fontFamilyCombo items, so a combo index
     * maps straight back to a family name.
     */
    private String[] fontFamilyNames;
    /**
     * Parallel to fontStyleValues: style combo index k means fontStyleValues[k].
     */
    private static final String[] fontStyleNames =
        { "plain", "bold", "italic", "bold+iitalic" };
    private static final int[] fontStyleValues =
        { Font.PLAIN, Font.BOLD, Font.ITALIC, (Font.BOLD + Font.ITALIC) };
    /**
     * Only these sizes can be chosen; a stored font of another size, such as 16, leaves the size
     * combo on its previous entry.
     */
    private static final int[] fontSizes =
        { 3, 5, 8, 10, 12, 14, 18, 24, 28, 30, 32, 36, 48 };

    /**
     * Name and value arrays are parallel by index and are filled by loadEnumMappings.
     */
    protected String[] typeNames;
    protected int[] typeValues;
    protected String[] alignNames;
    protected int[] alignValues;

    AxisAnnoWrapper annoWrapper = null;
    private boolean refreshingFont = false;

    public AxisAnnoEditor() {
        super(com.klg.jclass.chart.beans.MultiChart.AXIS_CHOICES, com.klg.jclass.chart.beans.MultiChart.AXIS_CHOICE_NAMES);
    }

    public void actionPerformed( ActionEvent actionevent )
    {
      checkProperties( actionevent.getSource() );
    }

    /**
     * Finds the source control by identity. Any exception is swallowed, so a null wrapper or an
     * empty selection (getSelectedIndex of -1 indexing an array) is silently ignored.
     */
    public void checkProperties( Object obj ) {
      try {
        if ( obj == typeCombo ) {
          annoWrapper.labelTypes[selectedIndex] = typeValues[typeCombo.getSelectedIndex()];
          changeSupport.firePropertyChange("", null, null);
          return;
        }
        if ( obj == alignCombo ) {
          annoWrapper.rotations[selectedIndex] = alignValues[alignCombo.getSelectedIndex()];
          changeSupport.firePropertyChange("", null, null);
          return;
        }
        if ( ( obj == fontFamilyCombo ) ||
            ( obj == fontStyleCombo ) ||
            ( obj == fontSizeCombo ) ) {
          // Setting each font combo in onIndexSelected fires its own item event. Without this
          // guard, the first combo set would build a Font from the other two combos' stale entries
          // and overwrite the stored font.
          if ( refreshingFont ) {
            return;
          }
          // The three combo indices are looked up in their parallel arrays; for example, style
          // index 1 and size index 4 give Font.BOLD at 12 points.
          annoWrapper.fonts[selectedIndex] = new Font(fontFamilyNames[fontFamilyCombo.getSelectedIndex()],
              fontStyleValues[fontStyleCombo.getSelectedIndex()],
              fontSizes[fontSizeCombo.getSelectedIndex()]);
          changeSupport.firePropertyChange("", null, null);
          return;
        }
        if ( obj == valueField ) {
          // Afterwards, all controls are reloaded from the wrapper, so the field shows whatever
          // value is now stored at selectedIndex.
          setIntProperty(valueField.getText(), annoWrapper.values, selectedIndex, annoWrapper.valueFlags );
          onIndexSelected( selectedIndex );
        }
      }
      catch (Exception _ex) {
      }
    }

    public void focusGained(FocusEvent focusevent)
    {
    }

    /**
     * Commits a typed value when the field loses focus, taking the same path as pressing Enter.
     */
    public void focusLost(FocusEvent focusevent)
    {
        checkProperties(focusevent.getSource());
    }

    public String getAsText() {
        if ( annoWrapper != null )
        {
            return annoWrapper.toString();
        }
        return null;
    }

    public String getJavaInitializationString()
    {
        // A null wrapper makes the concatenation produce the text "null" inside the constructor
        // call.
        return "new com.klg.jclass.chart.beans.AxisAnnoWrapper(" + annoWrapper + ")";
    }

    public Dimension getPreferredSize()
    {
      Dimension dimension = super.getPreferredSize();
      // Width is at least 500 pixels, and height grows by 250 to fit the extra panel.
      dimension.width = Math.max(dimension.width, 500);
      dimension.height += 250;
      return dimension;
    }

    public Object getValue()
    {
        return annoWrapper;
    }

    public void itemStateChanged( ItemEvent itemevent )
    {
        super.itemStateChanged( itemevent );

        Object obj = itemevent.getSource();
        // ignore deselection events
        if ( ( obj instanceof JComboBox ) && ( itemevent.getStateChange() != 2 ) )
        {
            checkProperties( obj );
        }
    }

    protected JPanel createExtraPanel()
    {
      JPanel morePanel = new JPanel();
      morePanel.setBorder( BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key195")));
      morePanel.setLayout( new GridLayout(2, 1) );

      JPanel fontPanel = new JPanel();
      fontPanel.setBorder( BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key196")));
      fontPanel.setLayout( new GridBagLayout() );

      GridBagConstraints gb = new GridBagConstraints();
      gb.gridwidth = 6;
      gb.gridx = -1;
      gb.gridy = 0;
      // gridx -1 is GridBagConstraints.RELATIVE and anchor 17 is WEST, so with a fixed gridy of 0
      // each added component goes to the right of the last one, left-aligned in a single row.
      gb.anchor = 17;
      gb.insets = new Insets(4, 4, 4, 4);
      JPanel sizingPanel = new JPanel();
      sizingPanel.setLayout( new GridBagLayout() );
      GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
      gridbagconstraints1.gridwidth = 6;
      gridbagconstraints1.gridx = -1;
      gridbagconstraints1.gridy = 0;
      gridbagconstraints1.anchor = 17;
      gridbagconstraints1.insets = new Insets(4, 4, 4, 4);
      fontFamilyCombo = new JComboBox();
      fontStyleCombo = new JComboBox();
      fontSizeCombo = new JComboBox();
      typeCombo = new JComboBox();
      alignCombo = new JComboBox();
      GraphicsEnvironment g = GraphicsEnvironment.getLocalGraphicsEnvironment();
      String[] fontNames = g.getAvailableFontFamilyNames();
      // font family names containing a dot are skipped
      int fontCount = 0;
      for ( int i1 = 0; i1 < fontNames.length; i1++ ) {
        if ( fontNames[i1].indexOf(46) < 0 ) {
          fontCount++;
        }
      }
      fontFamilyNames = new String[fontCount];
      int fontIndex = 0;
      for ( int i2 = 0; i2 < fontNames.length; i2++ ) {
        if ( fontNames[i2].indexOf('.') < 0 ) {
          fontFamilyNames[fontIndex++] = new String(fontNames[i2]);
        }
      }
      // Must run before the type and alignment loops below, which read the arrays it fills.
      loadEnumMappings();
      for ( int i3 = 0; i3 < fontFamilyNames.length; i3++ ) {
        fontFamilyCombo.addItem( fontFamilyNames[i3]);
      }
      for ( int i4 = 0; i4 < fontStyleNames.length; i4++ ) {
        fontStyleCombo.addItem( fontStyleNames[i4]);
      }
      for ( int i5 = 0; i5 < fontSizes.length; i5++ ) {
        fontSizeCombo.addItem( String.valueOf( fontSizes[i5]) );
      }
      for ( int i6 = 0; i6 < typeNames.length; i6++ ) {
        typeCombo.addItem( typeNames[i6]);
      }
      for ( int i7 = 0; i7 < alignNames.length; i7++ ) {
        alignCombo.addItem( alignNames[i7]);
      }
      JLabel sf = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key197"));
      JLabel s1 = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key198"));
      JLabel s2 = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key199"));
      JLabel s3 = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key200"));
      JLabel s4 = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key201"));
      JLabel s5 = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key202"));
      valueField = new JTextField(5);
      fontPanel.add(sf, gb);
      fontPanel.add(fontFamilyCombo, gb);
      fontPanel.add(s1, gb);
      fontPanel.add(fontStyleCombo, gb);
      fontPanel.add(s2, gb);
      fontPanel.add(fontSizeCombo, gb);
      sizingPanel.add(s3, gridbagconstraints1);
      sizingPanel.add(typeCombo, gridbagconstraints1);
      sizingPanel.add(s4, gridbagconstraints1);
      sizingPanel.add(alignCombo, gridbagconstraints1);
      sizingPanel.add(s5, gridbagconstraints1);
      sizingPanel.add(valueField, gridbagconstraints1);
      morePanel.add(sizingPanel);
      morePanel.add(fontPanel);
      // The panel is added to this editor as well as returned.
      add("Center", morePanel);
      fontFamilyCombo.addItemListener(this);
      fontStyleCombo.addItemListener(this);
      fontSizeCombo.addItemListener(this);
      typeCombo.addItemListener(this);
      alignCombo.addItemListener(this);
      // The value is committed on Enter through actionPerformed or on focus loss through
      // focusLost.
      valueField.addActionListener(this);
      valueField.addFocusListener(this);

      return morePanel;
    }

    public void setAsText( String s )
        throws IllegalArgumentException
    {
        Vector vector = BeanTextParser.parse( s );

        // Exactly four parsed parts are required; three or five throw before any wrapper is built.
        if (vector.size() != 4) {
            throw new IllegalArgumentException();
        }

        Object obj = null;
        try {
            obj = new AxisAnnoWrapper((String) vector.elementAt(0),
                                      (String) vector.elementAt(1),
                                      (String) vector.elementAt(2),
                                      (String) vector.elementAt(3));

            setValue(obj);
            changeSupport.firePropertyChange("", null, null);
        }
        catch (Exception _ex) {
            throw new IllegalArgumentException();
        }
    }

    protected void loadEnumMappings()
    {
        // typeNames is a copy, but typeValues, alignNames and alignValues share the mapping
        // arrays, so writing to them would change JCChartEnumMappings.
        typeNames = new String[JCChartEnumMappings.labelTypeNames.length];
        System.arraycopy(JCChartEnumMappings.labelTypeNames, 0, typeNames, 0, JCChartEnumMappings.labelTypeNames.length);

        typeValues = JCChartEnumMappings.labelTypeCodes;
        alignNames = JCChartEnumMappings.rotationAngleNamesWithNone;
        alignValues = JCChartEnumMappings.rotationCodesWithNone;
    }

    public void setValue(Object obj)
    {
        // An object that is not an AxisAnnoWrapper is ignored and the previous wrapper is kept.
        // Only when there is none is a default wrapper sized by count created.
        if (obj != null)
        {
            try {
                annoWrapper = (AxisAnnoWrapper) obj;
            }
            catch (ClassCastException _ex) {
            }
        }

        if ( annoWrapper == null ) {
            annoWrapper = new AxisAnnoWrapper( count );
        }
        onIndexSelected( selectedIndex );
    }

    /**
     * Each control is set by a linear search for the stored value; when nothing matches, that
     * control keeps its previous entry. Setting the type and alignment combos fires item events,
     * which write the same values back into the wrapper. A negative index or a null wrapper leaves
     * every control as it is.
     */
    protected void onIndexSelected(int i) {
        if ( ( i >= 0 ) && ( annoWrapper != null ) ) {
            for (int l = 0; l < typeValues.length; l++) {
                if ( annoWrapper.labelTypes[i] == typeValues[l] ) {
                    if (typeCombo.getSelectedIndex() != l) {
                        typeCombo.setSelectedIndex(l);
                    }
                    break;
                }
            }

            for (int m = 0; m < alignValues.length; m++) {
                if ( annoWrapper.rotations[i] == alignValues[m] ) {
                    if (alignCombo.getSelectedIndex() != m) {
                        alignCombo.setSelectedIndex(m);
                    }
                    break;
                }
            }

            refreshingFont = true;
            Font font = annoWrapper.fonts[i];
            if ( font != null ) {
                for (int k2 = 0; k2 < fontFamilyNames.length; k2++ ) {
                    // Matched case-insensitively against the font's name, so a name not in the
                    // filtered list (for example, one containing a dot) selects nothing.
                    if ( font.getName().equalsIgnoreCase( fontFamilyNames[k2] ) ) {
                        if ( fontFamilyCombo.getSelectedIndex() != k2 ) {
                            fontFamilyCombo.setSelectedIndex(k2);
                        }
                        break;
                    }
                }
                for (int k3 = 0; k3 < fontStyleValues.length; k3++ ) {
                    if ( font.getStyle() == fontStyleValues[k3] ) {
                        if ( fontStyleCombo.getSelectedIndex() != k3 ) {
                            fontStyleCombo.setSelectedIndex(k3);
                        }
                        break;
                    }
                }
                for (int k4 = 0; k4 < fontSizes.length; k4++ ) {
                    if ( font.getSize() == fontSizes[k4] ) {
                        if ( fontSizeCombo.getSelectedIndex() != k4 ) {
                            fontSizeCombo.setSelectedIndex(k4);
                        }
                        break;
                    }
                }
            }

            refreshingFont = false;
            // Set after the flag is cleared; the text field raises no item events, so it does not
            // need the guard.
            valueField.setText(String.valueOf(annoWrapper.values[i]));
        }
    }
}
