package com.klg.jclass.util.swing;

import javax.swing.JOptionPane;

/**
 * Shows a message dialog of the given JOptionPane type, beeping first when the wrapper's
 * wrapEnabled is set.
 */
final class JCMessageHelper$1 extends com.klg.jclass.util.swing.JCSwingRunnable
{
	private final int messageType;

	JCMessageHelper$1(int mt, Object wrapperArgument)
	{
		super(wrapperArgument);
		messageType = mt;
	}
	public void run()
	{
		MessageWrapper w = (MessageWrapper)argument;
		if (w.wrapEnabled)
			new JOptionPane().getToolkit().beep();
		JOptionPane.showMessageDialog(w.component, w.message, w.title, messageType);
	}
}
