/*
 * Edits the text, visibility, horizontal and vertical alignment, and font of a title that is
 * either a JLabel or a JCChartLabel. setObject(Object) loads the editors from the target and must
 * come after init, which creates them. propertyChanged applies alignment, visibility and font
 * edits at once, while the text is written only when the apply button fires actionPerformed. For a
 * JCChartLabel the work goes to its component, and alignment is read and written only when that
 * component is a JLabel.
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.chart.JCChartLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
* The Title General property page, editing a JLabel or JCChartLabel title.
*
*/

public class TitleGeneralPage extends JPropertyPage implements ActionListener {
	
	private JBooleanEditor		visibleEditor			= null;
	private JTextArea			textArea				= null;
	private JEnumEditor			horizontalAlignmentEditor = null;
	private JEnumEditor			verticalAlignmentEditor	= null;
	private JFontEditor			fontEditor				= null;

	/**
	 * Either a JLabel or a JCChartLabel, or null before setObject; both handlers return early
	 * while it is null.
	 */
	private Object				target					= null;

	public void actionPerformed(ActionEvent e) {
		if (target == null) return;
		if (target instanceof JLabel) {
			((JLabel) target).setText(textArea.getText());
			// A plain JLabel target returns right after the text change and skips the ancestor
			// refresh below.
			return;
		} else if (target instanceof JCChartLabel) {
			((JCChartLabel) target).setText(textArea.getText());
		} else {	
			return;
		}

		// Walks four getParent steps up. The refresh runs only if that ancestor exists and is a
		// JPropertyPage; otherwise the method just returns.
		Component par = this.getParent();
		if (par == null) return;
		par = par.getParent();
		if (par == null) return;
		par = par.getParent();
		if (par == null) return;
		par = par.getParent();
		if (par == null) return;
		if (!(par instanceof JPropertyPage)) return;
		JPropertyPage jpp = (JPropertyPage) par;
		jpp.setObject();
		jpp.repaint();
	}

	public Object
	getObject() {
		return target;
	}

	public static String
	getPageName() {
		return "TitleGeneralPage";	//$NON-NLS-1$
	}
	
	public static String
	getPageTitle() {
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key113");	//$NON-NLS-1$
	}

	public void
	init() {
		super.init();
		setToolTipText(getPageTitle());
		
		setBorder( BorderFactory.createEmptyBorder(3,3,3,3) );
		GridBagConstraints	gbc = new GridBagConstraints();
		GridBagLayout		gbl = new GridBagLayout();
		setLayout(gbl);
		
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(5,10,5,10);
		gbc.weightx = 1.0;

		// visible
		JLabel jl = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key27")+":");	//$NON-NLS-1$ //$NON-NLS-2$
		this.add(jl);
		visibleEditor = new JBooleanEditor("");		//$NON-NLS-1$
		visibleEditor.addPropertyChangeListener(this);
		gbl.setConstraints(visibleEditor, gbc);
		this.add(visibleEditor);

		// text
		jl = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key109")+":");	//$NON-NLS-1$ //$NON-NLS-2$
		this.add(jl);
		// The text area has no listener, so typed text reaches the target only through the button
		// below.
		textArea = new JTextArea(5, 30);
		JScrollPane jsp	= new JScrollPane();
		jsp.setBorder(BorderFactory.createLoweredBevelBorder());
		// The scroll pane is sized to the 5-row, 30-column viewport of the text area.
		jsp.setPreferredSize( new Dimension( textArea.getPreferredScrollableViewportSize() ) );
		jsp.getViewport().add(textArea);
		// Added with default constraints, so it sits in one cell beside its label, and the button
		// then ends the row.
		this.add(jsp);

 		JButton jb = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key110")+JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key109"));	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  		jb.addActionListener( this );
 		gbl.setConstraints(jb, gbc);
 		this.add(jb);
		// This blank label takes the left cell, so the alignment panel lines up in the editor
		// column.
		jl = new JLabel("");	//$NON-NLS-1$
		this.add(jl);

		// horizontal and vertical alignment
		JPanel jp = new JPanel();
		jp.setLayout(new FlowLayout());
		
		jl = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key111")+":");									//$NON-NLS-1$ //$NON-NLS-2$
		jp.add(jl);
		horizontalAlignmentEditor = new JEnumEditor(JCChartEnumMappings.textAlignNames,
											   JCChartEnumMappings.textAlignCodes);
		horizontalAlignmentEditor.addPropertyChangeListener(this);
		jp.add(horizontalAlignmentEditor);	

		jl = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key333")+":");									//$NON-NLS-1$ //$NON-NLS-2$
		jp.add(jl);
		verticalAlignmentEditor = new JEnumEditor(JCChartEnumMappings.vAlignNames,
											   JCChartEnumMappings.vAlignCodes);
		verticalAlignmentEditor.addPropertyChangeListener(this);
		jp.add(verticalAlignmentEditor);	

		gbl.setConstraints(jp, gbc);
		this.add(jp);

		// font
		jl = new JLabel(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key112")+":");		//$NON-NLS-1$ //$NON-NLS-2$
		this.add(jl);
		fontEditor = new JFontEditor();
		fontEditor.addPropertyChangeListener(this);
		gbl.setConstraints(fontEditor, gbc);
		this.add(fontEditor);
	}
	
	public static void
	main(String[] args) {
		JFrame jframe;
		try { 
			jframe = (JFrame) Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame").newInstance(); //$NON-NLS-1$
		} catch (Exception e) {
			System.out.println(e);
			jframe = new JFrame();
		}
		
		jframe.setTitle(TitleGeneralPage.getPageTitle());
		TitleGeneralPage generalPage = new TitleGeneralPage();
		generalPage.setBackground(Color.lightGray);
		generalPage.init();
		// No target is set here, so the editors show their initial values and every edit is
		// ignored.
		jframe.getContentPane().add(generalPage);
		jframe.pack();
		Dimension d = generalPage.getPreferredSize();
		jframe.setSize(d.width + 200, d.height + 100);
		jframe.show();
	}

	// Implements of map from editable fields to JComponent parameters
	public void
	propertyChanged(Object source, Object propertyValue) {
		if (target == null) return;
		// Null values from the editors are dropped.
		if (propertyValue == null) return;

		JLabel			jl = null;
		JComponent		jc = null;
		if (target instanceof JLabel) {
			jl = (JLabel) target;
			jc = (JComponent) target;
		} else
		if (target instanceof JCChartLabel) {
			JCChartLabel	jcl = (JCChartLabel) target;
			jc = jcl.getComponent();
			// When a chart label's component is not a JLabel, jl stays null. Alignment edits are
			// then skipped, while visibility and font still apply.
			if (jc instanceof JLabel) {
				jl = (JLabel) jc;
			}
		} else {	
			return;
		}

		if (source == horizontalAlignmentEditor) {
			if (jl == null) return;
			jl.setHorizontalAlignment(((Integer) propertyValue).intValue());
		} else if (source == verticalAlignmentEditor) {
			if (jl == null) return;
			jl.setVerticalAlignment(((Integer) propertyValue).intValue());
		} else if (source == visibleEditor) {
			boolean b = ((Boolean) propertyValue).booleanValue();
			if (jc == null) return;
			jc.setVisible(b);
		}

		// This check stands apart from the chain above, but only the font editor can match it.
		if (source == this.fontEditor)	{		
			Font f = (Font) propertyValue;
			if (jc == null) return;
			jc.setFont(f);
		}
	}

	public void
	setObject(Object targetObject)  {
		if (targetObject instanceof JLabel) {
			this.target = targetObject;
			if (this.target == null) return;

			JLabel jl = (JLabel) targetObject;

			String	s = jl.getText();
			// A null text leaves whatever the area held before.
			if (s != null)	textArea.setText(new String(s));
			visibleEditor.setValue(new Boolean(jl.isVisible()));
			horizontalAlignmentEditor.setValue(new Integer(jl.getHorizontalAlignment()));
			verticalAlignmentEditor.setValue(new Integer(jl.getVerticalAlignment()));
			fontEditor.setValue(jl.getFont());
		} else if (targetObject instanceof JCChartLabel) {
			this.target = targetObject;
			if (target == null) return;
			JCChartLabel jcl = (JCChartLabel) targetObject;
			JComponent jc = jcl.getComponent();
			// Text and alignment are loaded only for a JLabel component; otherwise those editors
			// keep their previous values.
			if (jc instanceof JLabel) {
				String s = ((JLabel) jc).getText();
				if (s != null) textArea.setText(new String(s));
				horizontalAlignmentEditor.setValue(new Integer(((JLabel) jc).getHorizontalAlignment()));
				verticalAlignmentEditor.setValue(new Integer(((JLabel) jc).getVerticalAlignment()));
			}
			// Visibility and font are read from the component for any chart label.
			visibleEditor.setValue(new Boolean(jcl.getComponent().isVisible()));
			fontEditor.setValue(jcl.getComponent().getFont());
		} 
	}
}
