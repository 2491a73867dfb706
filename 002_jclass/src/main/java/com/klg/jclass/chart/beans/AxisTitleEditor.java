/*
 * Edits the per-index axis title settings held in an AxisTitleWrapper: the title text, the
 * alignment, a mode with a pending state, and the font. createExtraPanel builds the widgets and
 * registers this object as their listener. onIndexSelected copies the wrapper entry at the
 * selected index into the widgets, and checkProperties copies one widget's value back into that
 * entry and fires a property change. The loading flag is raised while onIndexSelected sets the
 * mode and font combos, so the item events those calls raise are not written back. setValue and
 * onIndexSelected read widgets and lookup arrays that only createExtraPanel creates, so it must
 * run first.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.Container;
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

/**
 * This class is a property editor for the AxisTitleWrapper object.
 */
public class AxisTitleEditor extends RadioEditor implements ItemListener, ActionListener, FocusListener {

  protected JTextField titleField;
  protected JComboBox alignCombo;
  protected JComboBox modeCombo;
  protected JComboBox fontFamilyCombo;
  protected JComboBox styleCombo;
  protected JComboBox sizeCombo;
  private String[] fontFamilies;
  /**
   * Style names and codes are parallel arrays: combo index i shows styleNames[i] and maps to
   * styleCodes[i], so index 3 gives Font.BOLD|Font.ITALIC.
   */
  private static final String[] styleNames = {"plain","bold","italic","bold+italic"};
  private static final int[] styleCodes = {0,Font.BOLD,Font.ITALIC,Font.BOLD|Font.ITALIC};
  /**
   * Point sizes the size combo offers, matched by index; a font whose size is not listed here
   * cannot be chosen and is not shown by onIndexSelected.
   */
  private static final int[] fontSizes = {3,5,8,10,12,14,18,24,28,30,32,36,48};
  /**
   * Filled by loadMappings; each names array is parallel to its values array, so combo index i
   * maps to values[i].
   */
  protected String[] alignNames;
  protected int[] alignValues;
  protected String[] modeNames;
  protected int[] modeValues;
  /**
   * Holds every index's settings in parallel arrays (titles, alignments, modes, pending, fonts),
   * all read and written at the inherited selectedIndex.
   */
  AxisTitleWrapper wrapper = null;
  /**
   * True while onIndexSelected moves the mode or font combos, so checkProperties ignores the item
   * events that this raises.
   */
  private boolean loading = false;

  public AxisTitleEditor () {
    super(MultiChart.V, MultiChart.T);
  }

  /**
   * Enter in the title field commits the text; focusLost below commits it when the user leaves the
   * field without pressing Enter.
   */
  public void actionPerformed(ActionEvent e) {
    checkProperties(e.getSource());
  }

  /**
   * Picks a branch by the widget that raised the event; each branch writes only the entry at
   * selectedIndex and then fires an unnamed change with null old and new values.
   */
  public void checkProperties(Object source) {
    try {
      if (source == titleField) {
        wrapper.titles[selectedIndex] = titleField.getText();
        changeSupport.firePropertyChange("", null, null); //$NON-NLS-1$
      }
      else if (source == alignCombo) {
        wrapper.alignments[selectedIndex] = alignValues[alignCombo.getSelectedIndex()];
        changeSupport.firePropertyChange("", null, null); //$NON-NLS-1$
      }
      else if (source == modeCombo && !loading) {
	// An index past the end of modeValues can only be the extra entry added after the mode names
	// in createExtraPanel.
	int index = modeCombo.getSelectedIndex();
	if (index >= modeValues.length) {
	  // Already pending, so nothing changes and no event is fired.
	  if (wrapper.pending[selectedIndex]) {
	    return;
	  }
	  else {
	    wrapper.pending[selectedIndex] = true;
	    changeSupport.firePropertyChange("", null, null); //$NON-NLS-1$
	    return;
	  }
	}
        int value = wrapper.modes[selectedIndex];
        // Only a real change of mode, or a mode choice while pending, writes, clears the pending
        // flag and fires, so reselecting the same mode otherwise stays silent.
        if (value != modeValues[index] || wrapper.pending[selectedIndex]) {
          wrapper.modes[selectedIndex] = modeValues[index];
          wrapper.pending[selectedIndex] = false;
          changeSupport.firePropertyChange("", null, null); //$NON-NLS-1$
        }
      }
      else if (!loading &&
               (source == fontFamilyCombo ||
               source == styleCombo ||
               source == sizeCombo)) {
        // All three combos are read together, so a change to any one rebuilds the whole font; for
        // example family index 0, style index 3 and size index 4 give fontFamilies[0],
        // bold+italic, 12 points.
        wrapper.fonts[selectedIndex] = new Font(fontFamilies[fontFamilyCombo.getSelectedIndex()],
                                                styleCodes[styleCombo.getSelectedIndex()],
                                                fontSizes[sizeCombo.getSelectedIndex()]);
        changeSupport.firePropertyChange("", null, null); //$NON-NLS-1$
      }
    } catch (Exception e) {}
  }

  public void focusGained(FocusEvent e) {
  }
  
  public void focusLost(FocusEvent e) {
    checkProperties(e.getSource());
  }
  
  public String getAsText() {
    return (wrapper == null) ? null : wrapper.toString();
  }

  /**
   * Places the wrapper's toString text inside the constructor call; with no wrapper, string
   * concatenation yields the text "null" there.
   */
  public String getJavaInitializationString() {
    return "new com.klg.jclass.chart.beans.AxisTitleWrapper(" + wrapper + ")"; //$NON-NLS-1$
  }

  /**
   * Width is at least 500 and height grows by 250; a base size of 300x200 becomes 500x450.
   */
  public Dimension getPreferredSize() {
    Dimension dim = super.getPreferredSize();
    dim.width = Math.max(dim.width, 500);
    dim.height += 250;
    return dim;
  }

  public Object getValue() {
    return wrapper;
  }

  public void itemStateChanged(ItemEvent e) {
    // RadioEditor handles the event first, and then this editor checks whether one of its own
    // combos raised it.
    super.itemStateChanged(e);
    Object source = e.getSource();
    // A JComboBox fires DESELECTED for the old item and then SELECTED for the new one; only the
    // second is handled, so each choice writes once.
    if (source instanceof JComboBox &&
	e.getStateChange() != ItemEvent.DESELECTED) {
      checkProperties(source);
    }
  }

  protected JPanel createExtraPanel() {
    JPanel titlePanel = new JPanel();
    titlePanel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key249"))); //$NON-NLS-1$
    titlePanel.setLayout(new GridLayout(2,1));
    JPanel fontPanel = new JPanel();
    fontPanel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key196"))); //$NON-NLS-1$
    fontPanel.setLayout(new GridBagLayout());
    GridBagConstraints fontConstraints = new GridBagConstraints();
    fontConstraints.gridwidth = 6;
    // A RELATIVE gridx with a fixed gridy of 0 places each added component to the right of the
    // previous one on a single row.
    fontConstraints.gridx = GridBagConstraints.RELATIVE;
    fontConstraints.gridy = 0;
    fontConstraints.anchor = GridBagConstraints.WEST;
    fontConstraints.insets = new Insets(4,4,4,4);
    Container titleContainer = new JPanel();
    Container titleTextContainer = new JPanel();
    Container titleAlignContainer = new JPanel();
    titleContainer.setLayout(new GridLayout(2,1));
    titleTextContainer.setLayout(new GridBagLayout());
    GridBagConstraints titleTextConstraints = new GridBagConstraints();
    titleTextConstraints.gridwidth = 2;
    titleTextConstraints.gridx = GridBagConstraints.RELATIVE;
    titleTextConstraints.gridy = 0;
    titleTextConstraints.anchor = GridBagConstraints.WEST;
    titleTextConstraints.insets = new Insets(4,4,4,4);
    titleAlignContainer.setLayout(new GridBagLayout());
    GridBagConstraints titleAlignConstraints = new GridBagConstraints();
    titleAlignConstraints.gridwidth = 4;
    titleAlignConstraints.gridx = GridBagConstraints.RELATIVE;
    titleAlignConstraints.gridy = 0;
    titleAlignConstraints.anchor = GridBagConstraints.WEST;
    titleAlignConstraints.insets = new Insets(4,4,4,4);
    fontFamilyCombo = new JComboBox();
    styleCombo = new JComboBox();
    sizeCombo = new JComboBox();
    alignCombo = new JComboBox();
    modeCombo = new JComboBox();
    String fontNames[] = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
    // Family names containing a '.' are left out of the list
    int familyCount = 0;
    for (int i=0; i < fontNames.length; i++) {
      if (fontNames[i].indexOf('.') < 0) {
        familyCount++;
      }
    }
    fontFamilies = new String[familyCount];
    // The second pass uses the same filter and advances j only for kept names, so the array sized
    // by the first pass ends exactly full.
    for (int count=0,j=0; count < fontNames.length; count++) {
      if (fontNames[count].indexOf('.') < 0) {
        fontFamilies[j++] = new String(fontNames[count]);
      }
    }
    // Must come before the alignment and mode loops below, which read the arrays it sets.
    loadMappings();
    for (int j=0; j < fontFamilies.length; j++) {
      fontFamilyCombo.addItem(fontFamilies[j]);
    }
    for (int j=0; j < styleNames.length; j++) {
      styleCombo.addItem(styleNames[j]);
    }
    for (int j=0; j < fontSizes.length; j++) {
      sizeCombo.addItem(String.valueOf(fontSizes[j]));
    }
    for (int j=0; j < alignNames.length; j++) {
      alignCombo.addItem(alignNames[j]);
    }
    for (int j=0; j < modeNames.length; j++) {
      modeCombo.addItem(modeNames[j]);
    }
    // This extra entry sits at index modeValues.length; checkProperties treats choosing it as
    // setting the pending flag rather than a mode.
    modeCombo.addItem(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key219")); //$NON-NLS-1$
    JLabel title = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key197")); //$NON-NLS-1$
    JLabel style = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key198")); //$NON-NLS-1$
    JLabel size = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key199")); //$NON-NLS-1$
    JLabel text = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key250")); //$NON-NLS-1$
    JLabel alignment = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key201")); //$NON-NLS-1$
    JLabel mode = new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key222")); //$NON-NLS-1$
    titleField = new JTextField(30);
    fontPanel.add(title, fontConstraints);
    fontPanel.add(fontFamilyCombo, fontConstraints);
    fontPanel.add(style, fontConstraints);
    fontPanel.add(styleCombo, fontConstraints);
    fontPanel.add(size, fontConstraints);
    fontPanel.add(sizeCombo, fontConstraints);
    titleTextContainer.add(text, titleTextConstraints);
    titleTextContainer.add(titleField, titleTextConstraints);
    titleAlignContainer.add(alignment, titleAlignConstraints);
    titleAlignContainer.add(alignCombo, titleAlignConstraints);
    titleAlignContainer.add(mode, titleAlignConstraints);
    titleAlignContainer.add(modeCombo, titleAlignConstraints);
    titleContainer.add(titleTextContainer);
    titleContainer.add(titleAlignContainer);
    titlePanel.add(titleContainer);
    titlePanel.add(fontPanel);
    add("Center", titlePanel); //$NON-NLS-1$
    // Listeners are added only after every combo is filled, because adding the first item to an
    // empty combo selects it and would otherwise reach checkProperties.
    titleField.addActionListener(this);
    titleField.addFocusListener(this);
    fontFamilyCombo.addItemListener(this);
    styleCombo.addItemListener(this);
    sizeCombo.addItemListener(this);
    alignCombo.addItemListener(this);
    modeCombo.addItemListener(this);
    return titlePanel;
  }

  /**
   * The text must parse into exactly four values. Any other count, or any failure while building
   * the wrapper, is reported as IllegalArgumentException.
   */
  public void setAsText(String name) throws IllegalArgumentException {
    Vector values = BeanTextParser.parse(name);
    if (values.size() != 4) {
      throw new IllegalArgumentException();
    } else {
      try {
	setValue(new AxisTitleWrapper((String)values.elementAt(0),
				      (String)values.elementAt(1),
				      (String)values.elementAt(2),
				      (String)values.elementAt(3)));
	changeSupport.firePropertyChange("", null, null); //$NON-NLS-1$
      } catch (Exception e) {
	throw new IllegalArgumentException();
      }
    }
  }

  protected void loadMappings() {
    alignNames = JCChartEnumMappings.rotationAngleNames;
    alignValues = JCChartEnumMappings.rotationCodes;
    modeNames = JCChartEnumMappings.compassPositionNames;
    modeValues = JCChartEnumMappings.compassPositionCodes;
  }

  public void setValue(Object object) {
    // An object that is not an AxisTitleWrapper is ignored, and the current wrapper stays in
    // place.
    if (object != null) try {
      wrapper = (AxisTitleWrapper)object;
    } catch (ClassCastException ce) {}
    if (wrapper == null) {
      // Sized by the inherited count.
      wrapper = new AxisTitleWrapper(count);
    }
    // Refreshes the widgets so they show the new wrapper's entry at the current index.
    onIndexSelected(selectedIndex);
  }
  
  protected void onIndexSelected(int index) {
    if (index < 0 || wrapper == null) {
      return;
    }
    titleField.setText(wrapper.titles[index]);
    // An alignment that matches no entry in alignValues leaves the combo where it was.
    for (int j=0; j < alignValues.length; j++) {
      if (wrapper.alignments[index] == alignValues[j]) {
        if (alignCombo.getSelectedIndex() != j) {
	  alignCombo.setSelectedIndex(j);
        }
        break;
      }
    }
    loading = true;
    for (int j=0; j < modeValues.length; j++) {
      if (wrapper.modes[index] == modeValues[j]) {
        if (modeCombo.getSelectedIndex() != j) {
	  modeCombo.setSelectedIndex(j);
        }
        break;
      }
    }
    loading = false;
    Font font = wrapper.fonts[index];
    // With no font the font combos keep their previous choices; loading was already cleared above.
    if (font == null) {
      return;
    }
    loading = true;
    boolean done = false;
    for (int i=0; !done && i < fontFamilies.length; i++) {
      // Names are compared without case, and the loop stops at the first match.
      done = font.getName().equalsIgnoreCase(fontFamilies[i]);
      if (done && fontFamilyCombo.getSelectedIndex() != i) {
	fontFamilyCombo.setSelectedIndex(i);
      }
    }
    done = false;
    for (int j=0; !done && j < styleCodes.length; j++) {
      // Style codes are compared for exact equality; for example, a bold font (Font.BOLD) matches
      // index 1.
      done = (font.getStyle() == styleCodes[j]);
      if (done && styleCombo.getSelectedIndex() != j) {
	styleCombo.setSelectedIndex(j);
      }
    }
    done = false;
    for (int k=0; !done && k < fontSizes.length; k++) {
      // A 12-point font selects index 4; a size not in fontSizes, such as 11, leaves the combo
      // unchanged.
      done = (font.getSize() == fontSizes[k]);
      if (done && sizeCombo.getSelectedIndex() != k) {
	sizeCombo.setSelectedIndex(k);
      }
    }
    loading = false;
  }

}
