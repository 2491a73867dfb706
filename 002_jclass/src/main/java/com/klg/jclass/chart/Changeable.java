package com.klg.jclass.chart;

/**
 * <code>Changeable</code> defines the interface for objects whose
 * change states can be managed in certain controlled ways.
 * A change state can be set for particular change types,
 * thus defining that a particular property type has changed.
 * Thereafter the change state can be queried to determine whether
 * any of those properties have changed.
 * <p>
 * The change types are bit flags and may be combined.
 */
public interface Changeable {

	/**
	 * Nothing has changed.
	 */
	public static final int NONE = 0;
	/**
	 * The data has changed.
	 */
	public static final int DATA = 1;

	/**
	 * The layout has changed.
	 */
	public static final int LAYOUT = 2;

	/**
	 * The range has changed.
	 */
	public static final int RANGE = 4;

	/**
	 * The style has changed.
	 */
	public static final int STYLE = 8;

	/**
	 * The visibility has changed.
	 */
	public static final int VISIBILITY = 16;

	/**
	 * The font has changed.
	 */
	public static final int FONT = 32;

	/**
	 * The color has changed.
	 */
	public static final int COLOR = 64;

	/**
	 * The text (labels) has changed.
	 */
	public static final int TEXT = 128;

	/**
	 * The size has changed.
	 */
	public static final int SIZE = 256;

	/**
	 * Object location has changed.
	 */
	public static final int LOCATION = 512;

	/**
	 * Both data and layout have changed.
	 */
	public static final int DATA_AND_LAYOUT = DATA | LAYOUT;

	/**
	 * Returns whether properties of the given change type have changed.
	 *
	 * @param type the type of change state to return
	 * for this object
	 * @return true if properties of that type have changed
	 * @see #getChanged()
	 * @see #setChanged(boolean, int)
	 */
	boolean getChanged(int type);

	/**
	 * Returns whether any of this object's properties have changed.
	 *
	 * @return true if any of this object's properties have changed
	 * @see #getChanged(int)
	 * @see #setChanged(boolean, int)
	 */
	boolean getChanged();

	/**
	 * Indicates whether a particular kind of change to the
	 * object's state has been logged.
	 * @param type the type of change to check for
	 * @return true if the state of the particular change is "changed"
	 */
	boolean isChanged(int type);

	/**
	 * Indicates whether any change to the
	 * object's state has been logged.
	 * @return true if any change has been logged
	 */
	boolean isChanged();

	/**
	 * Sets the change state for the given change type.
	 *
	 * @param changed the new change state value
	 * @param value the change type
	 * @param fire indicates whether to fire a properties changed event
	 * if necessary.
	 * @see #getChanged(int)
	 * @see #setChanged(boolean, int)
	 */
	void setChanged(boolean changed, int value, boolean fire);

	/**
	 * Sets the change state for the given change type.
	 *
	 * @param changed the new change state value
	 * @param value the change type
	 * @see #getChanged(int)
	 * @see #setChanged(boolean, int, boolean)
	 */
	void setChanged(boolean changed, int value);
}
