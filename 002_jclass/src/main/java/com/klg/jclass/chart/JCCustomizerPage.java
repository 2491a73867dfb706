package com.klg.jclass.chart;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * This class is the base class for all Chart Customizer pages.
 */
public abstract class JCCustomizerPage extends JPanel {

	/**
	 * Returns the component's enclosing Frame by checking the parent
	 * of a component.
	 * 
	 * @param c <code>Component</code> that will be used to search the hierarchy
	 *		of parents for Frame instances
	 * @return the first <code>Frame</code> found, or null if none are
	 * 		found in the component's parent hierarchy
	 */
	public static Frame getFrame(Component c)
	{
		Component	cc2;

		// The search starts with c itself, so a Frame passed in is returned. A null c gives null.
		for
		(
			cc2 = c;
			cc2 != null;
			cc2 = cc2.getParent()
		)
		{
			if(cc2 instanceof Frame)
				return (Frame)cc2;
		}

		return null;
	}
	
	protected Object object = null;
	/**
	 * Static, so the value is shared by all customizer pages.
	 */
	public	static	int	mode;


	/**
	 * Returns the object associated with this CustomizerPage.
	 */
	public Object getObject()
	{
		return object;
	}
	
	/**
	 * Returns a <code>Frame</code> that will be used to parent the 
	 * PropertySheet dialog.
	 * 
	 * @return a <code>Frame</code> used to parent the dialog
	 */
	public Frame	getPropertyFrame()
	{
		// Returns a new Frame on every call. Subclasses may return a JFrame, which launch handles
		// separately.
		return new Frame();
	}
	
	/**
	 * A method for implementers of a CustomizerPage to implement
	 * any needed initialization steps. 
	 */
	public void init()
	{
	}
	
	/**
	 * Performs all operations necessary to display the page in a PropertySheet
	 * dialog.
	 */
	public void launch()
	{
		Frame frame0 = JCCustomizerPage.getFrame( this );
		Frame frame = frame0;
		// A new window is built only when the page is not already inside a Frame; otherwise the
		// existing frame is shown.
		if( frame0 == null )
		{
			try
			{
				frame = getPropertyFrame();
				frame.setTitle(JCChartBundle.string("com.klg.jclass.chart.Key90"));
				// A JFrame takes its children through its content pane.
				if( frame instanceof JFrame )
				{
					((JFrame)frame).getContentPane().setLayout(new GridLayout(1, 1));
					((JFrame)frame).getContentPane().add( this );
				}
				else
				{
					frame.setLayout(new GridLayout(1, 1));
					frame.add( this );
				}

				frame.pack();

				Dimension size = getPreferredSize();

				// Pages below 400x200 get a fixed 740x440 window. Larger ones get padding for the
				// window frame, e.g. 500x300 becomes 510x350.
				if (size.width < 400 || size.height < 200) {
					frame.setSize(740, 440);
				} else {
					frame.setSize(size.width + 10, size.height + 50);
				}			
			}
			catch(Throwable e)
			{
				// Any Throwable is reported in a dialog, and frame is cleared so nothing is shown.
				showError(JCChartBundle.string("com.klg.jclass.chart.Key87") + "\n" + e);
				frame = null;
			}
		}
		
		if(frame != null)
		{
			frame.show();
		}
	}

	// Re-applies the current object to the customizer.
	public void setObject()
	{
		// Passes the stored object back through setObject(Object) so overriding pages refresh from
		// it.
		setObject(getObject());
	}

	/**
	 * Sets the object to be customized with this CustomizerPage.
	 * The default implementation only stores the object.
	 * 
	 * @param object the Object to be customized
	 */
	public void setObject(Object object)
	{
		this.object = object;
	}

	/**
	 * A method to display an error dialog with the provided message.
	 * 
	 * @param message the error message text
	 */
	public static void showError
		(String message)
	//
	// Runs error dialog.
	//
	{
		ErrorDialog.showError(message);
	}
}
