/*
 * Provides a Swing editor for choosing and configuring a border: a combo box picks the border
 * type, and a card below it shows the matching property fields. Every edit, whether an action, a
 * lost focus, a colour editor's property change or a new combo selection, ends in changeBorder.
 * That method rebuilds the current border from the selected type and the field values, then fires
 * a property change to listeners registered on this panel. setValue works the other way: it copies
 * a given border into the fields and selects the matching combo entry, which switches the card.
 * init must run first, because the field references only exist once the card panels are built.
 */
package com.klg.jclass.beans;

import com.klg.jclass.util.swing.JCAlignLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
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
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

/**
 * Serves as its own listener for every widget it creates, so all widget events reach the handlers
 * below, and the handlers ignore the event source.
 */
public class BorderEditorPanel extends JPanel implements ActionListener, ItemListener, FocusListener, PropertyChangeListener {
	
	protected JComboBox borderTypeCombo           = null;
	protected JPanel    cardPanel                 = null;
	protected JLabel    matteColorLabel           = null;
	
	protected ColorEditorPanel lineColorEditor      = null;
	protected ColorEditorPanel matteColorEditor     = null;
	protected ColorEditorPanel shadowColorEditor    = null;
	protected ColorEditorPanel highlightColorEditor = null;
	
	protected JTextField topMarginField    = null;
	protected JTextField leftMarginField   = null;
	protected JTextField bottomMarginField = null;
	protected JTextField rightMarginField  = null;
	
	protected ButtonGroup  styleButtonGroup  = null;
	protected JRadioButton loweredButton     = null;
	protected JRadioButton raisedButton      = null;
	
	protected JTextField lineThicknessField  = null;
	
	protected JTextField titleTextField = null;
	

	/**
	 * These indices must match the positions in borderTypeNames and cardNames, because the combo's
	 * selected index is used directly as the type.
	 */
	final static int BORDER_EMPTY       = 0;
	final static int BORDER_BEVEL       = 1;
	final static int BORDER_ETCHED      = 2;
	final static int BORDER_LINE        = 3;
	final static int BORDER_SOFT_BEVEL  = 4;
	final static int BORDER_TITLED      = 5;
	final static int BORDER_MATTE       = 6;
	
	static int[] indexMap = { BORDER_EMPTY, BORDER_BEVEL, BORDER_ETCHED, BORDER_LINE, BORDER_SOFT_BEVEL, BORDER_TITLED };
	
	/**
	 * The order must match the BORDER_ constants, because itemStateChanged uses the combo index
	 * directly as selectedType.
	 */
	static String[] borderTypeNames = { "Empty", "Bevel", "Etched", "Line", "Soft Bevel", "Titled", "Matte" };
	
	/**
	 * Indexed by the BORDER_ constants. Empty and Matte share the margin card, and Bevel, Etched
	 * and Soft Bevel share the bevel card, so init adds only four cards.
	 */
	static String[] cardNames = { "Matte", "Bevel", "Bevel", "Line", "Bevel", "Titled", "Matte" };
	
	// Known Info
	int selectedType         = BORDER_EMPTY;
	
	/**
	 * Holds the most recently built or assigned border, which getValue returns.
	 */
	Border border = BorderFactory.createEmptyBorder();
	
	// Listeners
	protected PropertyChangeSupport changeSupport  = null; 
	
	
	//
	//  Constructor
	//
	public BorderEditorPanel() {
		// Builds the cards and computes the initial empty border; no listener can exist yet, so
		// nothing is fired.
		init();
	}
	
	
	//
	// ActionListener
	//
	public void actionPerformed(ActionEvent e) {
		Object s = e.getSource();
		// Any Enter in a text field or radio-button click rebuilds the border from all current
		// field values.
		changeBorder();
	}
	
	//
	// addPropertyChangeListener
	//
	public void addPropertyChangeListener(PropertyChangeListener pcl) {
		if (changeSupport == null) {
			changeSupport = new PropertyChangeSupport(this);
		}
		changeSupport.addPropertyChangeListener(pcl);
	}
	
	//
	// updateMatteVisibility
	//
	private void updateMatteVisibility() {
		// Empty and Matte share the margin card, so only those two types toggle the matte colour
		// row; for other types the margin card is hidden anyway and visibility is left as it is.
		switch (selectedType) {
		case BORDER_MATTE:
			matteColorLabel.setVisible(true);
			matteColorEditor.setVisible(true);
			break;
		case BORDER_EMPTY:
			matteColorLabel.setVisible(false);
			matteColorEditor.setVisible(false);
			break;
		}
	}
	
	
	//
	// changeBorder
	//	This method constructs a new border and fires a property change
	//	message.  The constructed border depends on what type of border
	//	is currently selected ( see selectedType ).
	//
	public void changeBorder() {
		Insets  insets;
		// hLColor, sHColor and style are declared in the bevel case and reassigned in later cases,
		// which works because the whole switch body is one scope; the bevel case must stay ahead
		// of the cases that use them.
		switch (selectedType) {
		
		case BORDER_EMPTY:
			insets = getMarginInsets();
			border = BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right);
			break;

		case BORDER_BEVEL:
			Color  hLColor     = (Color)highlightColorEditor.getValue();
			Color  sHColor     = (Color)shadowColorEditor.getValue();
			int    style       = getSelectedStyle();
			// With neither radio button selected, getSelectedStyle returns -1 and the bevel falls
			// back to lowered.
			if ( style <  0 ) {
				style =  BevelBorder.LOWERED;
			}
			// Colour editors start with null, so until both colours are chosen the bevel uses the
			// look-and-feel defaults.
			if ( hLColor == null || sHColor == null ) {
				border = BorderFactory.createBevelBorder(style);
			}
			else {
				border = BorderFactory.createBevelBorder(style, hLColor, sHColor);
			}
			break;
			
		case BORDER_ETCHED:
			hLColor     = (Color)highlightColorEditor.getValue();
			sHColor     = (Color)shadowColorEditor.getValue();
			style       = getSelectedStyle();
			// With no radio button selected, the BorderFactory etched variant is used, which takes
			// only the two colours.
			if ( style <  0 ) {
				border = BorderFactory.createEtchedBorder(hLColor, sHColor);
			}
			else {
				border = new EtchedBorder( style, hLColor, sHColor );
			}
			break;
		
		case BORDER_LINE:
			Color lineColor = (Color)lineColorEditor.getValue();
			// An empty or non-numeric thickness, such as "abc", leaves 0; "3" gives a 3-pixel
			// line.
			int thickness = 0;
			try {
				thickness = Integer.valueOf(lineThicknessField.getText()).intValue();
			} catch ( NumberFormatException ex ) {}
			
			border = BorderFactory.createLineBorder( lineColor, thickness );
			break;
				
		case BORDER_MATTE:
			Color color = (Color)matteColorEditor.getValue();
			insets = getMarginInsets();
			border = BorderFactory.createMatteBorder( insets.top, insets.left, insets.bottom, insets.right, color );
			break;
			
		case BORDER_SOFT_BEVEL:
			hLColor     = (Color)highlightColorEditor.getValue();
			sHColor     = (Color)shadowColorEditor.getValue();
			style       = getSelectedStyle();
			if ( style <  0 ) {
				style =  BevelBorder.LOWERED;
			}
			border = new SoftBevelBorder( style, hLColor, sHColor );
			break;
			
		case BORDER_TITLED:
			border = BorderFactory.createTitledBorder( titleTextField.getText() );
			break;
		
		default:
			border = BorderFactory.createEmptyBorder();
			break;
			
		}
		if ( changeSupport != null ) {
			// The property name is empty and the old value null, so PropertyChangeSupport fires on
			// every rebuild, even when the new border equals the last one.
			changeSupport.firePropertyChange( "", null, border );
		}
	}

	//
	//  createBevelPanel()
	//  	Create a BORDER_BEVEL panel
	//
	private JPanel createBevelPanel() {
		JPanel          bevelPanel            = new JPanel();
		bevelPanel.setLayout( new BorderLayout() );
		
		JPanel selectionPanel = new JPanel();
		selectionPanel.setLayout( new GridLayout( 1, 2 ) );
		// Uses the panel's foreground at construction time; a later foreground change does not
		// update this outline.
		selectionPanel.setBorder( BorderFactory.createLineBorder( getForeground(), 1 ) );
		
		// The group makes the two buttons exclusive, but neither starts selected, which is why
		// getSelectedStyle can return -1.
		styleButtonGroup = new ButtonGroup();
		loweredButton = new JRadioButton( "Lowered" );
		raisedButton  = new JRadioButton( "Raised" );
		
		loweredButton.addActionListener(this);
		raisedButton.addActionListener(this);
		
		styleButtonGroup.add( loweredButton );
		styleButtonGroup.add( raisedButton );
		selectionPanel.add( loweredButton );
		selectionPanel.add( raisedButton );
		
		bevelPanel.add( "North", selectionPanel );
		
		Container colorPanel = new JPanel();
		colorPanel.setLayout( new JCAlignLayout() );
		
		JLabel hlLabel = new JLabel( "Highlight Color" );
		JLabel sdLabel = new JLabel( "Shadow Color" );
		// Starting both colour editors at null lets changeBorder choose the default-colour bevel
		// until the user sets a colour.
		highlightColorEditor = new ColorEditorPanel(null);
		highlightColorEditor.addPropertyChangeListener(this);
		
		shadowColorEditor = new ColorEditorPanel(null);
		shadowColorEditor.addPropertyChangeListener(this);
		
		colorPanel.add( hlLabel );
		colorPanel.add( highlightColorEditor );
		colorPanel.add( sdLabel );
		colorPanel.add( shadowColorEditor );
		
		bevelPanel.add( "Center", colorPanel );
		return bevelPanel;
	}
	
	//
	//  createLinePanel()
	//  	Create a BORDER_LINE panel
	//
	private JPanel createLinePanel() {
		JPanel linePanel = new JPanel();
		linePanel.setLayout( new JCAlignLayout() );
		
		JLabel lineColorLabel     = new JLabel( "Line Color");
		// The line colour starts at the foreground, but the thickness field starts empty, so a new
		// line border has thickness 0 until a number is entered.
		lineColorEditor           = new ColorEditorPanel(getForeground());
		lineColorEditor.addPropertyChangeListener(this);
		
		JLabel lineThicknessLabel = new JLabel( "Line Thickness" );
		lineThicknessField        = new JTextField(5);
		lineThicknessField.addActionListener(this);
		lineThicknessField.addFocusListener(this);
		
		linePanel.add(lineColorLabel);
		linePanel.add(lineColorEditor);
		
		linePanel.add(lineThicknessLabel);
		linePanel.add(lineThicknessField);
		
		return linePanel;
	}
	
	//
	// createMarginPanel()
	//
	private JPanel createMarginPanel() {
		// This card serves both the Empty and Matte types; only the matte colour row differs, via
		// updateMatteVisibility.
		JPanel marginPanel  = new JPanel();
		marginPanel.setLayout( new JCAlignLayout() );
		
		JLabel topMarginLabel        = new JLabel( "Top Margin" );
		JLabel leftMarginLabel       = new JLabel( "Left Margin" );
		JLabel bottomMarginLabel     = new JLabel( "Bottom Margin" );
		JLabel rightMarginLabel      = new JLabel( "Right Margin" );
		
		topMarginField    = new JTextField(5);
		leftMarginField   = new JTextField(5);
		bottomMarginField = new JTextField(5);
		rightMarginField  = new JTextField(5);
		
		topMarginField.addActionListener(this);
		// The focus listeners make a typed margin take effect when the user tabs away, without
		// pressing Enter.
		topMarginField.addFocusListener(this);
		leftMarginField.addActionListener(this);
		leftMarginField.addFocusListener(this);
		bottomMarginField.addActionListener(this);
		bottomMarginField.addFocusListener(this);
		rightMarginField.addActionListener(this);
		rightMarginField.addFocusListener(this);
		
		matteColorLabel   = new JLabel( "Matte Color" );
		matteColorEditor  = new ColorEditorPanel(getForeground());
		matteColorEditor.addPropertyChangeListener(this);
		
	
		marginPanel.add(topMarginLabel);
		marginPanel.add(topMarginField);
		
		marginPanel.add(leftMarginLabel);
		marginPanel.add(leftMarginField);
		
		marginPanel.add(bottomMarginLabel);
		marginPanel.add(bottomMarginField);
		
		marginPanel.add(rightMarginLabel);
		marginPanel.add(rightMarginField);
		
		marginPanel.add(matteColorLabel);
		marginPanel.add(matteColorEditor);
		
		return marginPanel;
	}
	
	//
	//  createTitlePanel()
	//  	Create a BORDER_TITLED panel
	//
	private JPanel createTitlePanel() {
		JPanel titlePanel           = new JPanel();
		titlePanel.setLayout( new JCAlignLayout() );
		
		JLabel titleLabel     = new JLabel( "Title Text" );
		
		titlePanel.add( titleLabel );
		
		titleTextField = new JTextField(20);
		titleTextField.addActionListener(this);
		titleTextField.addFocusListener(this);
		
		titlePanel.add( titleTextField );
		return titlePanel;
	}
	
	//
	// FocusListener Methods
	//
	public void focusGained(FocusEvent e) {
	}
	
	public void focusLost(FocusEvent e) {
		// Leaving any text field rebuilds the border, so values typed without Enter are still
		// applied.
		Object s = e.getSource();
		changeBorder();
	}
	
	
	//
	// getSelectedStyle
	//	Returns the bevel or etch type chosen by the radio buttons,
	//	or -1 if neither is selected.
	//
	private int getSelectedStyle() {
		// Etched borders take EtchedBorder constants and the bevel types take BevelBorder
		// constants, so the choice depends on selectedType as well as on the buttons.
		int style = -1;
		if ( loweredButton.isSelected() ) {
			if ( selectedType == BORDER_ETCHED ) {
				style = EtchedBorder.LOWERED;
			}
			else {
				style = BevelBorder.LOWERED;
			}
		}
		else if ( raisedButton.isSelected() ) {
			if ( selectedType == BORDER_ETCHED ) {
				style = EtchedBorder.RAISED;
			}
			else {
				style = BevelBorder.RAISED;
			}
		}
		return style;
	}
	
	//
	// get MarginInsets
	//
	private Insets getMarginInsets() {
		// Each side is parsed separately and stays 0 when its text is empty or not an int; for
		// example top "5" and left "x" give insets (5, 0, 0, 0). Negative numbers are kept as
		// typed.
		Insets   insets   = new Insets(0, 0, 0, 0);	
		try {
			insets.top    = Integer.valueOf(topMarginField.getText()).intValue();
		} catch (NumberFormatException e) {}
		try {
			insets.left   = Integer.valueOf(leftMarginField.getText()).intValue();
		} catch (NumberFormatException e) {}
		try {
			insets.bottom = Integer.valueOf(bottomMarginField.getText()).intValue();
		} catch (NumberFormatException e) {}
		try {
			insets.right  = Integer.valueOf(rightMarginField.getText()).intValue();
		} catch (NumberFormatException e) {}
		return insets;
	}
	
	//
	//  Value - returns the border as an object
	//
	public Object getValue() {
		// Returns the border last built by changeBorder or assigned by setValue, without
		// rebuilding it.
		return border;
	}
	
	//
	// init()
	//	Initialize the widget
	//
	public void init() {
		GridBagConstraints c        = new GridBagConstraints();
		GridBagLayout      gridBag  = new GridBagLayout();
		
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(3, 3, 3, 3);
		
		setLayout( new BorderLayout() );
		
		// The combo selects its first entry while it is being built, before the listener is added,
		// so no selection event fires here.
		borderTypeCombo  = new JComboBox(borderTypeNames);
		borderTypeCombo.addItemListener(this);
		this.add( "North", borderTypeCombo );
		
		cardPanel = new JPanel();
		cardPanel.setBorder( BorderFactory.createTitledBorder("Border Properties") );
		cardPanel.setLayout( new CardLayout() );
		// The margin card is added first, so the CardLayout shows it initially, which matches the
		// starting Empty type.
		cardPanel.add( createMarginPanel(), cardNames[BORDER_MATTE] );
		cardPanel.add( createBevelPanel(),  cardNames[BORDER_BEVEL] );
		cardPanel.add( createLinePanel(),   cardNames[BORDER_LINE] );
		cardPanel.add( createTitlePanel(),  cardNames[BORDER_TITLED] );
		this.add( "Center", cardPanel );
		
		// Hides the matte colour row for the initial Empty type, then builds the initial empty
		// border with zero margins.
		updateMatteVisibility();
		changeBorder();
	}
	
	//
	//  itemStateChanged - ItemListener
	//
	public void itemStateChanged( ItemEvent e ) {
		if ( e.getSource() == borderTypeCombo ) {
			// Changing the selection also produces a DESELECTED event for the old item, which is
			// ignored so the rebuild runs once.
			if ( e.getStateChange() == ItemEvent.SELECTED ) {
				// This relies on the combo's item order matching the BORDER_ constants; for
				// example index 6, "Matte", shows the "Matte" card.
				selectedType = borderTypeCombo.getSelectedIndex();
				CardLayout  cardLayout = (CardLayout)(cardPanel.getLayout());
				changeBorder();
				updateMatteVisibility();
				
				cardLayout.show( cardPanel, cardNames[selectedType] );		
			}
		}
	}

    //
    // propertyChange - PropertyChangeListener
    //
	public void propertyChange( PropertyChangeEvent e ) {
		Object s = e.getSource();
		// Colour editor changes arrive here and rebuild the border with the current type.
		changeBorder();
	}
		
	
	//
	//  removePropertyChangeListener
	//
	public void removePropertyChangeListener(PropertyChangeListener pcl) {
		if (changeSupport == null) {
			return;
		}
		changeSupport.removePropertyChangeListener(pcl);
	}
	
	//
	//  Don't allow them to set background
	//
	public void setBackground( Color bg ) {}   
	
	//
	//  setValue
	//
	public void setValue( Object o ) {
		// Non-border values, including null, are ignored and leave the current border unchanged.
		if ( !( o instanceof Border ) ) {
			return;
		}
		if ( ! border.equals( (Border )o ) ) {
			border = (Border )o;
			// If the matching combo index differs from the current one, itemStateChanged rebuilds
			// border from the newly filled fields, so border may end up as a new equivalent object
			// rather than the one passed. If the index is the same, the passed object is kept.
			updateFieldsFromBorder( border );
		}
	}
		

	
	//
	//  updateFieldsFromBorder
	//
	private void updateFieldsFromBorder( Border border ) {
		
		// MatteBorder extends EmptyBorder, so it is caught here and told apart inside; the same
		// applies to SoftBevelBorder within the BevelBorder branch.
		if ( border instanceof EmptyBorder ) {
			EmptyBorder emptyBorder = (EmptyBorder)border;
			Insets marginInsets = emptyBorder.getBorderInsets(null);
			topMarginField.setText( String.valueOf(marginInsets.top) );
			leftMarginField.setText( String.valueOf(marginInsets.left) );
			bottomMarginField.setText( String.valueOf(marginInsets.bottom) );
			rightMarginField.setText( String.valueOf(marginInsets.right) );
			if ( border instanceof MatteBorder ) {
				matteColorEditor.setValue( ((MatteBorder)border).getMatteColor() );
				// The fields are filled before the combo index is set, so the rebuild triggered by
				// the selection reads the new values.
				borderTypeCombo.setSelectedIndex( BORDER_MATTE );
			} else {
				borderTypeCombo.setSelectedIndex( BORDER_EMPTY );
			}
		}
		else if ( border instanceof BevelBorder ) {
			BevelBorder bevelBorder  = (BevelBorder)border;
			// Only the inner highlight and outer shadow colours are read; for a bevel built
			// without colours these may be null, which changeBorder treats as default colours.
			Color hlColor = bevelBorder.getHighlightInnerColor();
			Color sdColor = bevelBorder.getShadowOuterColor();
			highlightColorEditor.setValue(hlColor);
			shadowColorEditor.setValue(sdColor);
			int bevelType = bevelBorder.getBevelType();
			if ( bevelType == BevelBorder.RAISED ) {
				raisedButton.setSelected( true );
			} else {
				loweredButton.setSelected( true );
			}
			if ( border instanceof SoftBevelBorder ) {
				borderTypeCombo.setSelectedIndex( BORDER_SOFT_BEVEL );
			} else {
				borderTypeCombo.setSelectedIndex( BORDER_BEVEL );
			}
		}
		else if ( border instanceof EtchedBorder ) {
			EtchedBorder etchedBorder = (EtchedBorder)border;
			Color hlColor = etchedBorder.getHighlightColor();
			Color sdColor = etchedBorder.getShadowColor();
			highlightColorEditor.setValue(hlColor);
			shadowColorEditor.setValue(sdColor);
			int etchType = etchedBorder.getEtchType();
			if ( etchType == EtchedBorder.RAISED ) {
				raisedButton.setSelected( true );
			} else {
				loweredButton.setSelected( true );
			}
			borderTypeCombo.setSelectedIndex( BORDER_ETCHED );
		}
		else if ( border instanceof LineBorder ) {
			LineBorder lineBorder = (LineBorder)border;
			lineThicknessField.setText( String.valueOf(lineBorder.getThickness()) );
			lineColorEditor.setValue(lineBorder.getLineColor());
			borderTypeCombo.setSelectedIndex( BORDER_LINE );
		}
		else if ( border instanceof TitledBorder ) {
			// This reads this.border rather than the parameter; setValue has already assigned both
			// to the same object. Borders of any type not tested here leave the fields and combo
			// unchanged.
			titleTextField.setText( ((TitledBorder)this.border).getTitle() );
			borderTypeCombo.setSelectedIndex( BORDER_TITLED );
		}
		
	}
}
