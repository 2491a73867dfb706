package com.klg.jclass.chart.customizer;

import com.klg.jclass.util.JCTypeConverter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTextField;

/**
* The font editor is multiuse in that it is used to customize fonts, as a 
* stand alone editor, and as a property editor.
*/
public class JFontEditor 
	extends JPropertyPage
	implements ActionListener, ItemListener,
		AdjustmentListener, PropertyEditor
{
	/**
	 * Parallel to styleNames. The style combo is filled from styleNames, so its index i selects
	 * styleValues[i]. Reordering one array without the other gives fonts the wrong style. BOLD +
	 * ITALIC is 1 + 2 = 3.
	 */
	static int[] styleValues = {Font.PLAIN, Font.BOLD, Font.ITALIC, Font.BOLD + Font.ITALIC};
	static String[] styleNames = {"Plain", "Bold", "Italic", "BoldItalic"};
	protected JComboBox fontFamilyCombo = null;
	protected JComboBox fontStyleCombo = null;
	protected JSpinBox sizeSpinBox = null;
	protected JTextField sizeField = null;
	protected JButton previewButton = null;
	String wideSampleText = new String("      " + JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key129") + "       ");
	String sampleText = new String(" " + JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key129") + " ");
	protected PropertyChangeSupport propertyChangeSupport = null;
/**
* Default initialization.
*/
	public JFontEditor() 
	{
		super.init();
		setToolTipText(getPageTitle());
		init();
	}
/**
* Performs actions associated with button clicks.
*/
	public void actionPerformed(ActionEvent evt) 
	{
		if (evt.getSource() instanceof JTextField)
		{
			try
			{
				sizeSpinBox.setTextValue(evt.getActionCommand());
				handleTextAction(evt);
			}
			catch (Exception e)  // bogus int entered
			{
				System.out.println(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key130") + ": " + e.getMessage());
				return;
			}
		}
		if (evt.getSource() instanceof JButton)
		{
			if (propertyChangeSupport == null)
				return;
			// Only the preview button commits a value; combo and size changes just redraw the
			// preview. The old value is null, so PropertyChangeSupport always delivers the event.
			// The new value is null when getEditFont cannot build a font.
			propertyChangeSupport.firePropertyChange("", null, getValue());
		}
	}
/**
* Registers PropertyChangeListener to receive events.
*
* @param listener The object to receive events.
*/
	public void addPropertyChangeListener(PropertyChangeListener listener) 
	{
		if (propertyChangeSupport == null)
			propertyChangeSupport = new PropertyChangeSupport(this);
		propertyChangeSupport.addPropertyChangeListener(listener);
	}
/**
* Updates the slider when the spinbox value changes and
updates the preview
*/
	public void adjustmentValueChanged(AdjustmentEvent evt) 
	{
		if (evt != null && evt.getSource() == sizeSpinBox.getScrollBar())
		{
			// The spin box is set before the preview, because updatePreview reads the size from
			// the spin box's text field.
			sizeSpinBox.setIntValue(evt.getValue());
			updatePreview();
		}
	}
/**
* Updates the preview when anything changes.
*/
	private void handleItemChange(ItemEvent ie) 
	{
		// Changing a combo selection fires DESELECTED for the old item and SELECTED for the new
		// one. Acting on the second only keeps the preview from being rebuilt twice.
		if (ie.getStateChange() == ItemEvent.DESELECTED)
			return;
// update the sample if anything changes
		JComboBox tmpcom = (JComboBox)ie.getSource();
		if (tmpcom == fontFamilyCombo) 
		{
			updatePreview();
			return;
		}

		if (tmpcom == fontStyleCombo) 
		{
			updatePreview();
			return;
		}
	}
/**
* Updates preview.
*/
	private void updatePreview() 
	{
		// Any failure, such as non-numeric size text, is logged and leaves the preview button as
		// it was.
		try 
		{
			String fontSelect = (String) fontFamilyCombo.getSelectedItem();
			String styleSelect = (String) fontStyleCombo.getSelectedItem();
			String sizeSelect = sizeField.getText();

			if ((fontSelect == "") || (styleSelect == "") || (sizeSelect == "")) 
				return;

			int fontStyle = JCTypeConverter.toEnum(styleSelect, styleNames, styleValues, 0);
			int fontSize = new Integer(sizeSelect).intValue();
			Font tmpFont = new Font(fontSelect, fontStyle, fontSize);

			if (fontSize > 14) // show shorter text for large sizes
				previewButton.setText(sampleText);
			else
				previewButton.setText(wideSampleText);
			previewButton.setFont(tmpFont);
		}
		catch (Exception e) 
		{
			System.out.println(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key130") + JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key112") + ":" + e.getMessage());
		}
	}
/**
* Returns a string rep of this font.
*
* @return A string representation.
*/
	public String getAsText() 
	{
		Font f = getEditFont();
		return f == null ? null : f.toString();
	}
/**
* Returns an object that is used to modify the property. 
* @return An object of type Component or null.
*/
	public Component getCustomEditor() 
	{
		return null;
	}
/**
* Returns a font created from the current selections.
*/
	public Font getEditFont() 
	{
		// Stays null if anything fails, such as non-numeric size text or no style selected (index
		// -1 is out of range for styleValues).
		Font f = null;
		try 
		{
			String fontSelect = (String) fontFamilyCombo.getSelectedItem();
			int sindex = fontStyleCombo.getSelectedIndex();
			int styleSelect = styleValues[sindex];
			int sizeSelect = Integer.parseInt(sizeField.getText());
			f = new Font(fontSelect, styleSelect, sizeSelect);
		}
		catch (Exception e) 
		{
		}
		return f;
	}
/**
* Returns the Java string for the current property value.
*/
	public String getJavaInitializationString() 
	{
		Font f = getEditFont();
		if (f == null)
			return "null";
		String stylestr;
		switch (f.getStyle()) 
		{
			case (Font.PLAIN) :
				stylestr = "java.awt.Font.PLAIN";
				break;
			case (Font.ITALIC) : 
				stylestr = "java.awt.Font.ITALIC";
				break;
			case (Font.BOLD+Font.ITALIC) :
				stylestr = "java.awt.Font.BOLD + java.awt.Font.ITALIC";
				break;
			case (Font.BOLD) :
				stylestr = "java.awt.Font.BOLD";
				break;
			// Any style outside the four known ones is written as Font.PLAIN.
			default : 
				stylestr = "java.awt.Font.PLAIN";
		}
		return "new java.awt.Font(\"" + f.getName() + "\", " + stylestr + ", " + f.getSize() + ")";
	}
/**
* Returns the property page identifier.
*/
	public static String getPageName() 
	{
		return "JFontEditor";
	}
/**
* Returns the demo frame's title.
*/
	public static String getPageTitle() 
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key131");
	}
/**
* Returns an array of strings with the "named" values for a tag set.
*/
	public String[] getTags() 
	{
		return null;
	}
/**
* Returns the current property value.
*/
	public Object getValue() 
	{
		return getEditFont();
	}
/**
* Initializes the font editor.
*/
	public void init() 
	{
		GridBagConstraints constraints = new GridBagConstraints();
		GridBagLayout grid = new GridBagLayout();
		setLayout(grid);
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(3, 3, 3, 3);
		constraints.gridy = 0;
		constraints.gridx = 0;
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		String[] allFonts = env.getAvailableFontFamilyNames();
		// Two passes: counting first makes the fonts array exactly as long as the number of names
		// kept.
		int nf = 0; // number of font names without a dot
		for (int i = 0; i < allFonts.length; i++) 
		{
// skip names containing a dot
			if (allFonts[i].indexOf('.') < 0) 
			{
				nf++;
			}
		}
		String[] fonts = new String[nf];
		int fcount = 0;
		for (int i = 0; i < allFonts.length; i++) 
		{
			if (allFonts[i].indexOf('.') < 0) 
			{
				fonts[fcount] = new String(allFonts[i]);
				fcount++;
			}
		}
		fontFamilyCombo = new JComboBox(fonts);
		fontFamilyCombo.addItemListener(this);
		grid.setConstraints(fontFamilyCombo, constraints);
		constraints.gridx++;
		add(fontFamilyCombo);
		fontStyleCombo = new JComboBox(styleNames);
		fontStyleCombo.addItemListener(this);
		grid.setConstraints(fontStyleCombo, constraints);
		constraints.gridx++;
		add(fontStyleCombo);
		sizeSpinBox = new JSpinBox();
		// Sizes are limited to 8 through 36 points.
		sizeSpinBox.setMinimum(8);
		sizeSpinBox.setMaximum(36);
		sizeField = sizeSpinBox.getTextField();
		sizeField.addActionListener(this);
		sizeSpinBox.getScrollBar().addAdjustmentListener(this);
		grid.setConstraints(sizeSpinBox, constraints);
		constraints.gridx++;
		add(sizeSpinBox);
		previewButton = new JButton(wideSampleText);
		previewButton.addActionListener(this);
		// The preview button sits alone on the second row, centred across the three controls above
		// it.
		constraints.gridy++;
		constraints.gridx = 0;
		constraints.gridwidth = 3;
		constraints.anchor = GridBagConstraints.CENTER;
		grid.setConstraints(previewButton, constraints);
		add(previewButton);
	}
/**
* Returns false.
*/
	public boolean isPaintable() 
	{
		return false;
	}
/**
* Calls handleItemChange().
* @param ie The item change event.
*/
	public void itemStateChanged(ItemEvent ie) 
	{
		if (ie.getSource() instanceof JComboBox)
			handleItemChange(ie);
	}
/**
* Main method for testing.
* @param arg Command line arguments.
*/
	public static void main(String arg[]) 
	{
		// make a frame
		JFrame f;
		try
		{
			// Falls back to a plain JFrame when the custom frame class cannot be loaded or
			// created.
			Class c = Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame");
			f = (JFrame) c.newInstance();
		}
		catch (Exception e)
		{
			System.out.println(e);
			f = new JFrame();
		}
		f.setTitle(getPageTitle());
		JFontEditor jfce = new JFontEditor();
		jfce.setBackground(Color.lightGray);
		Container contentPane = f.getContentPane();
		contentPane.add(jfce);
		// If this family is not in the list, setEditFont adds it.
		jfce.setValue(new Font("TimesNewRoman", Font.BOLD, 12));
		f.pack();
		Dimension d = jfce.getPreferredSize();
		f.setSize(d.width + 200, d.height + 100);
		f.show();
	}
/**
* Paints the current selection.
*/
	public void paintValue(Graphics gfx, Rectangle box) 
	{
	}
/**
* Removes PropertyChangeListener.
*
* @param listener The listening object.
*/
	public void removePropertyChangeListener(PropertyChangeListener listener) 
	{
		if (propertyChangeSupport == null)
			return;
		propertyChangeSupport.removePropertyChangeListener(listener);
	}
/**
* Sets its value from a text string.
*
* @param text The string representation of the new value.
*/
	public void setAsText(String text) throws IllegalArgumentException 
	{
		// setValue accepts only Font values, so a string passed here leaves the editor unchanged.
		setValue(text);
	}
/**
* Sets the component colors.
*/
	public void setBackground(Color c) 
	{
		// The controls are null until init() runs, so this may be called before they exist. Only
		// the child controls are recoloured here, not the page itself.
		if (fontFamilyCombo != null) 
		{
			fontFamilyCombo.setBackground(c);
		}
		if (fontStyleCombo != null) 
		{
			fontStyleCombo.setBackground(c);
		}
		if (sizeField != null) 
		{
			sizeField.setBackground(c);
		}
	}
/**
* Sets the font.
*/
	public void setEditFont(Font aFont) 
	{
		boolean found = false;
		// aFont must not be null; setValue passes only Font instances, so null never arrives from
		// there.
		String name = aFont.getName();
		int fcount = fontFamilyCombo.getItemCount();
		for (int i = 0; i < fcount; i++) 
		{
			// Names match ignoring case, and the loop does not stop at a hit, so the last matching
			// entry is the one left selected.
			if (name.equalsIgnoreCase((String) fontFamilyCombo.getItemAt(i))) 
			{
				// Selecting only on change avoids extra item events, each of which would rebuild
				// the preview.
				if (fontFamilyCombo.getSelectedIndex() != i) 
				{
					fontFamilyCombo.setSelectedIndex(i);
				}
				found = true;
			}
		}
		// A family not in the list, such as one whose name has a dot, is appended and selected so
		// the font can still be shown.
		if (!found) 
		{
			try 
			{
				fontFamilyCombo.addItem(name); // add if  not there
				fontFamilyCombo.setSelectedItem(name);
			}
			catch (Exception e) 
			{
				System.out.println(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key24") + " " + JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key112") + " " + name);
			}
		}
		int type = aFont.getStyle();
		// A style outside styleValues leaves the style combo as it was.
		for (int i = 0; i < styleValues.length; i++) 
		{
			if (type == styleValues[i]) 
			{
				if (fontStyleCombo.getSelectedIndex() != i) 
				{
					fontStyleCombo.setSelectedIndex(i);
				}
				break;
			}
		}
		int size = aFont.getSize();
		sizeSpinBox.setIntValue(size);
		updatePreview();
	}
/**
* Sets the current property value.
*
* @param value The new value.
*/
	public void setValue(Object value) 
	{
		if (value instanceof Font) 
			setEditFont((Font) value);
	}
/**
* Returns false.
*/
	public boolean supportsCustomEditor() 
	{
		return false;
	}
/**
* Called when text selection events occur in the editor.
*/
	private void handleTextAction(ActionEvent e) 
	{
		JTextField tf = (JTextField) e.getSource();
		if (tf == sizeField)
			updatePreview();
	}
}
