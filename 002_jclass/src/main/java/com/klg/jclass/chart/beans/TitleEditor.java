package com.klg.jclass.chart.beans;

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
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import com.klg.jclass.util.swing.JCSwingTypeConverter;

/**
 * A property editor for a <code>TitleWrapper</code> property.
 *
 */
public class TitleEditor extends BaseEditor 
	implements ItemListener, ActionListener,FocusListener
	{
	
	protected JPanel panel;

	protected JTextField textField;
	protected JComboBox fontFamilyBox,styleBox,sizeBox;
	/**
	 * Same order as the items in fontFamilyBox; checkProperties indexes this array with the box's
	 * selected index.
	 */
	private String[] fontFamilies;
	/**
	 * Parallel to STYLE_VALUES: a style box index selects the matching Font style, so both arrays
	 * must keep the same length and order.
	 */
	private static final String[] STYLE_NAMES={"plain","bold","italic","bold+ialic"};
	private static final int[] STYLE_VALUES={Font.PLAIN,Font.BOLD,Font.ITALIC,Font.BOLD|Font.ITALIC};
	/**
	 * Item order of sizeBox; a font size not in this list is never selected by updateUiFromValue.
	 */
	private static final int[] SIZES=new int[]{3,5,8,10,12,14,18,24,28,30,32,36,48};
	TitleWrapper wrapper=null;
	/**
	 * True while updateUiFromValue sets the box selections, so their item events leave
	 * wrapper.font alone.
	 */
	private boolean updatingUi=false;

 	/**
     * responds to changes sourced from the text field
     */
    public void actionPerformed(ActionEvent e) {
        checkProperties(e.getSource());
    }//end actionPerformed(..)

    /**
     * Copies the text or the font from the changed control into the wrapper
     */
    public void checkProperties(final Object source){
    	// Any exception drops the change without notice, for example a selected index of -1 or no
    	// wrapper yet.
    	try{
	        // property values may have changed: must check all changes
	        // including such things as font style, size, typeface, etc.
			if(source==textField){
			    wrapper.text=textField.getText();
				// PropertyChangeSupport still fires when old and new values are both null, so
				// listeners get a bare change notice.
				changeSupport.firePropertyChange("",null,null);				
			}else if(source==fontFamilyBox||source==styleBox||source==sizeBox){
			    // A new Font is built from all three boxes, so changing one box keeps the current
			    // choices of the other two.
			    wrapper.font=new Font(fontFamilies[fontFamilyBox.getSelectedIndex()],
			                           STYLE_VALUES[styleBox.getSelectedIndex()],
			                           SIZES[sizeBox.getSelectedIndex()]);
				changeSupport.firePropertyChange("",null,null);				
			}
    	}catch(Exception e){}		
    }
    
	/**
	 * FocusListener interface method.
	 */
	public void focusGained(FocusEvent event){}//end focusGained(..)

	/**
	 * FocusListener interface method.
	 */
	public void focusLost(FocusEvent event){
        // Losing focus commits typed text that was never confirmed with Enter.
        checkProperties(event.getSource());
	}//end focusLost(..)
	
	/**
	 * @return the value as text, or null if there is no value
	 */
	public String getAsText(){
		if(wrapper==null){
			return null;
		}else{
			return wrapper.toString();
		}
	}//end getAsText(..)
		
	/**
	* @return java code for instantiating an object of this kind
	*/
	public String getJavaInitializationString(){
	    // Gives new TitleWrapper("font","text"), with backslashes and quotes in the text escaped.
	    return "new com.klg.jclass.chart.beans.TitleWrapper(\"" + JCSwingTypeConverter.fromFont(wrapper.font) + "\",\""
		+ wrapper.text.replace("\\", "\\\\").replace("\"", "\\\"") + "\")";
	}//end getJavaInitializationString(..)	

	/**
	 * @return The preferred size may be set to something other than
	 * this property editor's bounds if the editor is to be set into a
	 * panel that could be expanded and it would be nice for the size of the
	 * panel to reflect the property editor's preferred size.
	 * @see java.beans.PropertyEditor#supportsCustomEditor
	 */
	public Dimension getPreferredSize(){
		Dimension size=super.getPreferredSize();
		// At least 500 wide and 200 taller than the base editor's preferred size.
		size.width=Math.max(size.width, 500);
		size.height+=200;
		return size;
	}//end getPreferredSize(..)

	/**
	* @return the value being edited by the custom property editor
	*/
	public Object getValue(){
		return wrapper;		
	}//end getValue(..)
	
	/**
	 * Listens to the font, style and size combo boxes.
	 * Deselection events from the combo boxes are ignored.
	 */
	public void itemStateChanged(ItemEvent e){
		Object source=e.getSource();
		// A combo box change fires DESELECTED for the old item and SELECTED for the new one. Only
		// the second is handled, so one Font is built per change.
		if(!updatingUi&&(!(source instanceof JComboBox)||e.getStateChange()!=ItemEvent.DESELECTED)){
			checkProperties(source);
		}
	}//end itemStateChanged(..)

	/**
	 * Builds the editor panel and returns it.
	 */
	protected JPanel createEditorPanel()	{

		//outer-most panel
		JPanel trackingPanel=new JPanel();
		trackingPanel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key270")));
		trackingPanel.setLayout(new GridLayout(2,1));
	
		//font selection panel
		JPanel fontPanel=new JPanel();
		fontPanel.setBorder(BorderFactory.createTitledBorder(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key196")));
		fontPanel.setLayout(new GridBagLayout());
		GridBagConstraints gc=new GridBagConstraints();
		gc.gridwidth=6;
		gc.gridx=GridBagConstraints.RELATIVE;
		gc.gridy=0;
		gc.anchor=GridBagConstraints.WEST;
		gc.insets=new Insets(4, 4, 4, 4);
		fontFamilyBox=new JComboBox();
		styleBox=new JComboBox();
		sizeBox=new JComboBox();
    	String allFonts[] = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        //Count the font names without '.' in them; names with '.' are not shown in the list
        int fontCount=0;
    	// Two passes: the first counts, so the second can fill an array of exactly the right size.
    	for (int i=0;i<allFonts.length;i++) {      	
        	if(allFonts[i].indexOf('.')<0){
        		fontCount++;     		
        	}
        }
        fontFamilies=new String[fontCount];
        fontCount=0;
        for (int i=0;i<allFonts.length;i++) {      	
        	if(allFonts[i].indexOf('.')<0){
        		fontFamilies[fontCount++] =  new String(allFonts[i]);     		
        	}
        }

		// Runs before the boxes are filled and before any listener is attached.
		onPanelBuilt();
        for (int i=0;i<fontFamilies.length;i++) {      	
         	fontFamilyBox.addItem(fontFamilies[i]);
        }
    	for (int i=0;i<STYLE_NAMES.length;i++) {      	
         	styleBox.addItem(STYLE_NAMES[i]);
        }
    	for (int i=0;i<SIZES.length;i++) {      	
         	sizeBox.addItem(String.valueOf(SIZES[i]));
        }

		JLabel fontLabel=new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key197"));
		JLabel styleLabel=new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key198"));
		JLabel sizeLabel=new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key199"));
		JLabel textLabel=new JLabel(JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key250"));
		textField=new JTextField(30);
		
		fontPanel.add(fontLabel,gc);
		fontPanel.add(fontFamilyBox,gc);
		fontPanel.add(styleLabel,gc);
		fontPanel.add(styleBox,gc);
		fontPanel.add(sizeLabel,gc);
		fontPanel.add(sizeBox,gc);
		
		//Put the text label and field in their own panel
		JPanel summaryPanel=new JPanel();
		summaryPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbcTrack=new GridBagConstraints();
		gbcTrack.gridwidth=2;
		gbcTrack.gridx=GridBagConstraints.RELATIVE;
		gbcTrack.gridy=0;
		gbcTrack.anchor=GridBagConstraints.WEST;
		gbcTrack.insets=new Insets(4, 4, 4, 4);
		summaryPanel.add(textLabel,gbcTrack);
		summaryPanel.add(textField,gbcTrack);
		trackingPanel.add(summaryPanel);
		trackingPanel.add(fontPanel);

		//Generate main panel
		add("Center",trackingPanel);
	
		// Listeners are attached after the boxes are filled. Otherwise each addItem selection
		// would rebuild wrapper.font through checkProperties.
		textField.addActionListener(this);
		textField.addFocusListener(this);
		fontFamilyBox.addItemListener(this);
		styleBox.addItemListener(this);
		sizeBox.addItemListener(this);
		// Kept because updateUiFromValue retitles this panel's border.
		panel=trackingPanel;
		return panel;
	}//end createEditorPanel(..)

	public void setAsText(String selectedItem) throws IllegalArgumentException{
		Vector arguments=BeanTextParser.parse(selectedItem);
		int nArguments=arguments.size();
		// Expects exactly two arguments, the font string then the text, in the order
		// TitleWrapper.toString writes them.
		if(nArguments!=2){
			throw new IllegalArgumentException();
		}
		Object object=null;
		try{
		    setValue(new TitleWrapper(
			    	(String)arguments.elementAt(0),
			    	(String)arguments.elementAt(1)));	    	
			changeSupport.firePropertyChange("",null,null);
		}catch(Exception e){
			// Any failure while building or applying the value is reported as
			// IllegalArgumentException.
			throw new IllegalArgumentException();
		}
	}//end setAsText(..)

	//Override to decorate the panel
	protected void onPanelBuilt() {
		//No op to be overridden
	}//end onPanelBuilt(..)
	
    /**
     * A null argument keeps the current value, or creates a default one
     * if there is none, and updates the GUI.
     */
	public void setValue(Object value){
        // A value that is not a TitleWrapper is ignored and the current wrapper is kept.
        if(value!=null){
    		try{
    			//get the object being edited
    		    wrapper=(TitleWrapper)value;
    		}catch(ClassCastException e){}
        }
		if(wrapper==null){
			wrapper=new TitleWrapper();
		}
		this.updateUiFromValue();
	}//end setValue(..)

	/**
	 * Set the border on the panel based on the value of the edited
	 * TitleWrapper.  Also updates the text field and the selections in the combo boxes.  */
	protected void updateUiFromValue(){
		if(wrapper==null){
			return;
		}			
		Border border=panel.getBorder();					
		if(border instanceof TitledBorder){
			((TitledBorder)border).setTitle(wrapper.prefix+" "+JCChartBeanBundle.string("com.klg.jclass.chart.beans.Key272"));
		}
		
		//show the text
		textField.setText(wrapper.text);
		Font font=wrapper.font;
		if(font!=null){
			updatingUi=true;
			try{
			//match the font
			int fontIndex=-1;
			for (int i=0;i<fontFamilies.length;i++) {      	
				// Names are compared ignoring case; with no match the font box keeps its current
				// selection.
				if(font.getName().equalsIgnoreCase(fontFamilies[i])){
					fontIndex=i;
					// Selection changes only when needed, because each change fires an item event
					// that rebuilds wrapper.font from the boxes. The later matches still use the
					// local font read at the start.
					if(	fontFamilyBox.getSelectedIndex()!=fontIndex){
						fontFamilyBox.setSelectedIndex(fontIndex);
					}
					break;
				}
			}
			//match the style
			int matchStyle=font.getStyle();
			int styleIndex=-1;
			for(int i=0;i<STYLE_VALUES.length;i++){
				if(matchStyle==STYLE_VALUES[i]){
					styleIndex=i;
					if(styleBox.getSelectedIndex()!=styleIndex){
						styleBox.setSelectedIndex(styleIndex);
					}
					break;
				}
			}
			//match the size
			int matchSize=font.getSize();
			int sizeIndex=-1;
			for(int i=0;i<SIZES.length;i++){
				if(matchSize==SIZES[i]){
					sizeIndex=i;
					if(sizeBox.getSelectedIndex()!=sizeIndex){
						sizeBox.setSelectedIndex(sizeIndex);
					}
					break;
				}
			}
			}finally{
				updatingUi=false;
			}
		}
	}//end updateUiFromValue(..)
}//end class TitleEditor
