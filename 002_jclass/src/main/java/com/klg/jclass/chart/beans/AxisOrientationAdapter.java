/*
 * Hands each orientation button choice to an AxisOrientationEditor as a placement index, then lets
 * AxesOrientationEditor update the buttons. It reuses the parent's changeSupport, so the parent's
 * listeners receive this adapter's events.
 */
package com.klg.jclass.chart.beans;

import javax.swing.JRadioButton;

/**
 * Passes button selections on to an AxisOrientationEditor.
 */
public class AxisOrientationAdapter extends AxesOrientationEditor
{
	protected AxisOrientationEditor orientationEditor;

	/**
	 * Constructs an adapter for the given AxisOrientationEditor.
	 */
	public AxisOrientationAdapter(AxisOrientationEditor parent)
	{
		changeSupport = parent.changeSupport;
		orientationEditor = parent;
	}
	protected void selectButton(JRadioButton b, boolean isOppositeAdded)
	{
		int index = indexOfButton(b);
		// The button's position doubles as the placement value.
		orientationEditor.setPlacement(index);
		super.selectButton(b, isOppositeAdded);
	}
	protected void selectButtonAt(int p, boolean isPlacementChanged, boolean isOppositeAdded)
	{
		JRadioButton b = buttonAt(p);
		orientationEditor.setPlacement(p);
		super.selectButton(b, isOppositeAdded);
	}
}
