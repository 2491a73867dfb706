/*
 * Edits a chart's event triggers in a three-column table with one row per modifier key, holding an
 * interaction-mode name, the modifier name and an enabled flag. init builds the table and must run
 * before setObject, which loads the chart's triggers into the rows. The apply button's handler
 * then rebuilds the chart's trigger list from the enabled rows. Rows map to modifiers by position
 * in JCChartEnumMappings, and mode names map to codes through the parallel name and code arrays.
 * Both cell renderers clear a row's enabled flag whenever its mode reads "None".
 */
package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartEnumMappings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class ChartTriggerPage extends JPropertyPage implements ActionListener{

	public ChartTriggerPage(){
	}

	/**
	 * Only the apply button does anything, and only once a chart is set. It clears every trigger,
	 * then walks the rows and adds one trigger for each enabled row whose mode name parses,
	 * packing them at consecutive indices: if rows 0 and 2 are enabled, they become triggers 0 and
	 * 1.
	 */
	public void actionPerformed(ActionEvent e)
	{
	    if (chart == null)
		return;
	    if (e.getSource() instanceof JButton)
		if (e.getSource() == applyButton)
		{
		    // Removes from the last index down to 0, so the chart holds no triggers before the
		    // rows are added.
		    for (int i=chart.getNumTriggers() - 1; i >= 0; i--)
			chart.removeTrigger(i);

		    int k = 0;
		    for (int i=0; i < table.getRowCount(); i++) {
			boolean b = ((Boolean)table.getValueAt(i, 2)).booleanValue();
			if (b) {
			    int j = parseAction(table.getValueAt(i, 0).toString());
			    // Row i stands for the i-th modifier, the same order init used to fill column 1
			    // from modifierKeyNames.
			    int modifier = JCChartEnumMappings.modifierKeyMasks[i];
			    // -1 means the name matched no mode, so that row is skipped and k does not
			    // advance.
			    if (j != -1)
				chart.setTrigger(k++, new EventTrigger(modifier, j));
			}
		    }
		}
    }

    /**
     * Linear search of the mode codes. An unknown code falls back to index 0, so setObject shows
     * the first mode name for it.
     */
    private int findActionIndex (int action) {
	for (int i=0; i < JCChartEnumMappings.interactionModeCodes.length; i++) {
	    if (action == JCChartEnumMappings.interactionModeCodes[i])
		return i;
	}
	return 0;
    }

    /**
     * Maps a displayed mode name to its code by exact string match against the parallel name
     * array, and returns -1 when nothing matches.
     */
    private int parseAction (String action) {
	int i;
	for (i=0; i < JCChartEnumMappings.interactionModeNames.length; i++) {
	    if (action.compareTo(JCChartEnumMappings.interactionModeNames[i]) == 0)
		return JCChartEnumMappings.interactionModeCodes[i];
	}
	return -1;
    }

    /**
     * Maps a modifier mask to its row. An unknown mask falls back to row 0, so such a trigger
     * lands on the first row.
     */
    private int findModifierIndex (int modifier) {
	int i;
	for (i=0; i < JCChartEnumMappings.modifierKeyMasks.length; i++) {
	    if (modifier == JCChartEnumMappings.modifierKeyMasks[i])
		return i;
	}
	return 0;
    }
    
    /**
     * Hands back the chart last accepted by setObject, or null before any.
     */
    public Object getObject() {
	return chart;
    }

    public static String getPageName() {
	return "ChartTriggerPage";
    }

    public static String getPageTitle () {
	return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key264");
    }

    public void init()
    {
	super.init();

	setToolTipText (getPageTitle());
	setLayout (new BorderLayout());
	setBorder (BorderFactory.createEmptyBorder(10, 10, 10, 10));

	// One row per modifier name and three columns. The cells start null and are filled at the end
	// of init.
	Object[][] dataValues = 
	new Object[JCChartEnumMappings.modifierKeyNames.length][3];

	// create the trigger table
	JComboBox comboBox = new JComboBox();
	table = new JCustomTable();
	table.setRowHeight (20);
	table.setIntercellSpacing (new Dimension (3, 3));
	table.setToolTipText (JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key303"));
	table.setModel(new DefaultTableModel(dataValues, columnNames)
	{
	    // Column 1, the modifier name, is fixed, while the mode and enabled flag stay editable.
	    public boolean isCellEditable(int row, int column)
	    {
		return (column != 1);
	    }
	}
);

	// The editor combo and the renderer combo receive the same items in the same order, so a
	// chosen name renders as the same entry.
	comboRenderer = new ComboBoxRenderer();
	for (int i=0; i<JCChartEnumMappings.interactionModeNames.length; i++) {
	    comboBox.addItem(JCChartEnumMappings.interactionModeNames[i]);
	    comboRenderer.addItem(JCChartEnumMappings.interactionModeNames[i]);
	}

	// Columns are looked up by header text, so these keys must resolve to the same strings as
	// columnNames.
	TableColumn actionColumn = table.getColumn(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key262"));
	table.getColumn(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key263"));
	TableColumn labelColumn = table.getColumn(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key302"));

	actionColumn.setCellEditor(new DefaultCellEditor(comboBox));
	labelColumn.setCellEditor(new DefaultCellEditor(new JCheckBox()));

	actionColumn.setCellRenderer(comboRenderer);
	labelColumn.setCellRenderer(new CheckBoxRenderer());

	// Every row starts on the first mode name and disabled until setObject loads a chart.
	for (int i=0; i < dataValues.length; i++) {
	    table.setValueAt (new String(JCChartEnumMappings.interactionModeNames[0]), i, 0);
	    table.setValueAt (JCChartEnumMappings.modifierKeyNames[i], i, 1);
	    table.setValueAt (new Boolean(false), i, 2);
	}
	add (table.createTablePanel(), BorderLayout.CENTER);

	applyButton = new JButton(JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key247"));
	applyButton.addActionListener (this);
	add (applyButton, BorderLayout.SOUTH);
    }

    /**
     * Stand-alone preview that tries the customizer's own frame class by reflection and falls back
     * to a plain JFrame, then shows the page on a fresh chart.
     */
    public static void main(String argv[]) {
	JFrame frame;
	try {
	    Class frameClass = Class.forName("com.klg.jclass.chart.customizer.JCustomizerCustomFrame");
	    frame = (JFrame)frameClass.newInstance();
	}catch (Exception e){
	    System.out.println(e);
	    frame = new JFrame();
	}
	frame.setTitle(getPageTitle());
	ChartTriggerPage pg = new ChartTriggerPage();
	pg.setBackground(Color.lightGray);
	pg.init();
	pg.setObject(new JCChart());
	frame.getContentPane().add(pg);
	frame.pack();
	Dimension d = pg.getPreferredSize();
	frame.setSize(d.width+200, d.height+100);
	frame.show();
    }

    public void propertyChanged(Object source, Object propertyId)
    {
    }

    /**
     * init must have run first, because this writes into the table. A value that is not a JCChart
     * leaves the previous chart in place. Rows without a trigger are reset to disabled with the
     * first mode name.
     */
    public void setObject (Object c)
    {
	if (!(c instanceof JCChart))
	    return;

	chart = (JCChart)c;

	for (int i=0; i < table.getRowCount(); i++) {
	    table.setValueAt (new String(JCChartEnumMappings.interactionModeNames[0]), i, 0);
	    table.setValueAt (new Boolean(false), i, 2);
	}

	int nb_triggers = chart.getNumTriggers();
	for (int i=0; i < nb_triggers; i++) {
	    EventTrigger trigger = chart.getTrigger(i);
	    if (trigger != null) {
		// A trigger's modifier picks its row, so a later trigger with the same modifier overwrites
		// an earlier one in that row.
		int row = findModifierIndex(trigger.getModifiers());

		table.setValueAt (new String(JCChartEnumMappings.interactionModeNames[findActionIndex(trigger.getAction())]), row, 0);
		table.setValueAt (new Boolean(true), row, 2);
	    }
	}
    }

    private class CheckBoxRenderer extends JCheckBox
					   implements TableCellRenderer 
    {
	public CheckBoxRenderer () {
	}

	/**
	 * A null cell returns the component unchanged, so it shows whatever checked state the last
	 * rendered row left.
	 */
	public Component getTableCellRendererComponent (JTable tbl, Object
	object, boolean isSelected, boolean hasFocus, int row, int col) {
	    if (object == null)
		return this;
	    if (object instanceof Boolean) {
		boolean selected = 
		    ((Boolean)object).booleanValue ();
		setSelected(selected);
	    }
	    // a row whose action is "None" cannot stay enabled
	    if (getTable(ChartTriggerPage.this).getValueAt(row, 0).toString().compareTo("None") == 0) {
		// The cast relies on column 2 holding a Boolean, which init, setObject and the check-box
		// editor put there.
		if (((Boolean)getTable(ChartTriggerPage.this).getValueAt(row, 2)).booleanValue())
		    getTable(ChartTriggerPage.this).setValueAt(new Boolean(false), row, 2); 
	    }
	    return this;
	}
    }

    private class ComboBoxRenderer extends JComboBox 
					  implements TableCellRenderer 
    {
	public ComboBoxRenderer () {
	}

	/**
	 * Renders column 0: an Integer selects by position and a String by item. A "None" string also
	 * writes false into the row's enabled flag in the model, the same rule CheckBoxRenderer
	 * applies.
	 */
	public Component getTableCellRendererComponent (JTable tbl, Object
	object, boolean isSelected, boolean hasFocus, int row, int col) {
	    if ((object != null) && (object instanceof Integer))
		this.setSelectedIndex(((Integer)object).intValue ());
	    if ((object != null) && (object instanceof String)){
		this.setSelectedItem (object);
		if (object.toString().compareTo("None") == 0)
		    getTable(ChartTriggerPage.this).setValueAt(new Boolean(false), row, 2); 
	    }
	    return this;
	}
    }
    
    /**
     * Static accessor the inner renderers use to reach the enclosing page's table.
     */
    static JCustomTable getTable (ChartTriggerPage page) {
	return page.table;
    }
    
    private ComboBoxRenderer comboRenderer = null;
    private JCustomTable table = null;
    private JButton applyButton = null;
    private JCChart chart = null;

    /**
     * Header texts that init's column lookups match against. Their order fixes the mode, modifier
     * and enabled columns at 0, 1 and 2.
     */
    static final String[] columnNames = {
	JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key262"),
	JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key263"),
	JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key302")};

}
