package com.klg.jclass.chart.customizer;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCCustomizerPage;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * A list of all the ChartLabels on a Chart.
 */
public class ChartLabelList extends OutlinedPropertyPage 
{
	////////////////////////////////////////////////////////////////////////////
	// Instance fields 
	////////////////////////////////////////////////////////////////////////////
	

	private JCChart		chart		=	null;


	////////////////////////////////////////////////////////////////////////////
	//
	// Public and Protected methods
	//
	////////////////////////////////////////////////////////////////////////////

	/**
	* This page accepts a JCChart object.
	*/
	public Object getObject()
	{
		return chart;
	}

	public String[] getOutlineDesc()
	{
		return chartLabelDesc;
	}

	public static String getPageName()
	{
		return "TitleGeneralPage";
	}

	public static String getPageTitle()
	{
		return JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key244");
	}


	public static void main ( String args[] ) 
	{
		JFrame f;
		try {
			Class c = Class.forName( "com.klg.jclass.chart.customizer.JCustomizerCustomFrame" );
			f = (JFrame)(c.newInstance());			
			}
		catch (Exception E){
			System.out.println(E);
			f = new	JFrame();
			}
		f.setTitle( getPageTitle() );

		ChartLabelList page = new ChartLabelList();
		page.setBackground ( Color.lightGray );
		page.init();
		f.getContentPane().add( page );
		f.pack();
		Dimension size = page.getPreferredSize();
		f.setSize( size.width + 200, size.height + 100 );
		f.show();
	}


      	/**
        * Catch changes made to the Editor, through the PropertyChange
        * mechanism.
        */
	public void propertyChanged(Object source, Object value)
	{	
		if (chart == null)
			return;
		if (value == null)
			return;
		// Only the add/remove dialog drives this page. Its value is always cast to a JCChartLabel.
		if (source != addRemoveDialog)
			return;

		JCChartLabel cl = (JCChartLabel) value;
		int md = addRemoveDialog.getMode();

		if (md == JAddRemoveDialog.MODE_ADD) 
		{
			// Add mode adds the label, hides the dialog's frame and rebuilds the list. It returns
			// early so the shared refresh at the end does not run a second time.
			chart.getChartLabelManager().addChartLabel( cl );
			JCCustomizerPage.getFrame( addRemoveDialog ).setVisible ( false );

			// Refresh the list of labels.
			setObject();
			return;
		}

		// In any mode other than add or remove, the dialog stays open and only the refresh below
		// runs.
		if (md == JAddRemoveDialog.MODE_REMOVE) 
		{
			chart.getChartLabelManager().removeChartLabel( cl );
			JCCustomizerPage.getFrame( addRemoveDialog ).setVisible ( false );
		}

		// Refresh the list of labels.
		setObject();
	}


	/**
	* Builds the tree of chart labels on the Chart object.
	*/
	public void setObject(Object obj)
	{
		if (obj instanceof JCChart)
		{
			// A reference to the Chart.
			chart = (JCChart)obj;

			List chartLabels = chart.getChartLabelManager().getChartLabels();

			// The index advances for every label, including labels without a JLabel component, so
			// node numbers match positions in the manager's list. For example, if only labels 0
			// and 2 are JLabels, nodes 0 and 2 are set and index 1 gets no node.
			int nChartLabels = 0;

			if (chartLabels!=null) 
			{ 
				// Tree view of all the chartlabels
				Iterator citr = chartLabels.iterator();
				while (citr.hasNext()) 
				{
					JCChartLabel mycl = (JCChartLabel)citr.next();

					// Get the title text
					JComponent jc = mycl.getComponent();
					if (jc != null && jc instanceof JLabel)
					{
						String title = ((JLabel)jc).getText();	
						title = reduceText( title );

						setNode( tree.getRoot(), nChartLabels+": "+title , nChartLabels, mycl );
						}

					nChartLabels++;
					}
				}

			// Add a blank node after the last label.
			setNode( tree.getRoot(), null, nChartLabels, null );

			String title = null;
			// The header depends on the count. Zero labels gets its own text, one gets the
			// singular, and more get the plural. For example, 3 labels gives "3 <plural text>:".
			if (nChartLabels==0) {
				title = JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key242");	
				}
			else if (nChartLabels==1) {
				title = nChartLabels+" "+JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key243")+":" ;	
				}
			else {
				title = nChartLabels+" "+JCustomizerBundle.string("com.klg.jclass.chart.customizer.Key245")+":" ;	
				}

			titleLabel.setText ( title );

			initSelection(false);
			}

		// This runs even when obj was not a JCChart. If the detail page has nothing to edit, it is
		// given a blank, hidden label so it always holds an object.
		obj = detailPage.getObject();

		// Give the detail page an empty, hidden label to edit.
		if ( obj == null ) {
			JCChartLabel mycl = new JCChartLabel();
			mycl.setText("");
			mycl.getComponent().setVisible( false );
			detailPage.setObject(mycl);
			}
		}
}
