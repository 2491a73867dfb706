package com.klg.jclass.chart;

import java.awt.Container;

/**
 * Base class for handlers that respond to user input in a JCChartArea.
 */
abstract class ActionHandler {
	JCChartArea chartArea = null;

	/**
	 * Returns the chart whose input is being handled.
	 */
	JCChart getChart() {
		Container parent = chartArea;
		if (parent == null) {
			return null;
		}
		parent = chartArea.getParent();
		// This cast assumes the chart area's parent is a JCChart. It returns null if the area has
		// no parent.
		return (JCChart) parent;
	}

	/**
	 * Creates the handler class named after the given mode.
	 * @param mode the interaction mode
	 * @param parent the JCChartArea
	 * @return a new ActionHandler instance; null if the mode has no
	 * handler or the handler cannot be created
	 */
	static ActionHandler create(int mode, JCChartArea parent) {
		// modes 6 and 4 have no handler class
		if (mode == 6) return null;

		if (mode == 4) return null;
		ActionHandler instance = null;
		try {
			// The names table is indexed at mode + 1. For example, mode 0 reads entry 1, and the
			// class name is that entry followed by "Handler".
			String className = "com.klg.jclass.chart." +
					JCChartEnumMappings.interactionModeNames[
					mode + 1] + "Handler";
			// The class needs a no-argument constructor. Any failure, including an index outside
			// the names table, is swallowed and leaves instance null.
			instance = ((ActionHandler)
					Class.forName(className).newInstance());
		}
		catch (Exception ex) {
		}
		if (instance != null) {
			instance.setChartArea(parent);
		}
		return instance;
	}

	/**
	 * Finishes the action where the mouse is released (JCChartArea.actionEnd).
	 * @param x the x-coordinate of the event
	 * @param y the y-coordinate of the event
	 */
	abstract void handleDrag(int x, int y);

	/**
	 * Follows the mouse as it drags (JCChartArea.actionMove).
	 * @param x the x-coordinate of the event
	 * @param y the y-coordinate of the event
	 */
	abstract void handlePress(int x, int y);

	/**
	 * Draws the action's feedback again at the given position; JCChartArea.doCancel
	 * calls it with the last position, which erases XOR feedback.
	 * @param x the x-coordinate of the event
	 * @param y the y-coordinate of the event
	 */
	abstract void handleRelease(int x, int y);

	/**
	 * Starts the action where the mouse is pressed (JCChartArea.actionStart).
	 * @param x the x-coordinate of the event
	 * @param y the y-coordinate of the event
	 */
	abstract void handleMove(int x, int y);

	/**
	 * Sets the chart area for this action handler.
	 * @param aParent the chart area
	 */
	void setChartArea(JCChartArea aParent) {
		chartArea = aParent;
	}
}
