package com.klg.jclass.chart;

import java.awt.event.InputEvent;
import java.io.Serializable;

public class EventTrigger implements Serializable {
    /**
     * The PRESS action.
     */
    public static final int PRESS = 0;


    /**
     * The RELEASE action.
     */
    public static final int RELEASE = 1;


    /**
     * The DRAG action.
     */
    public static final int DRAG = 2;


    /**
     * The MOVE action.
     */
    public static final int MOVE = 3;


    /**
     * The CLICK action.
     */
    public static final int CLICK = 4;


    /**
     * The DOUBLE_CLICK action.
     */
    public static final int DOUBLE_CLICK = 5;


    /**
     * The KEY action.
     */
    public static final int KEY = 6;


    /**
     * Indicates no action.
     */
    public static final int NONE = -1;


    protected int modifiers;
    protected int action;

    /**
     * Leaves modifiers at 0 without normalisation and action at 0, which is PRESS.
     */
    EventTrigger() {
    }

    /**
     * Modifiers are normalised, while the action is stored exactly as passed.
     */
    public EventTrigger(int m, int a) {
        setModifiers(m);
        action = a;
    }

    /**
     * SHIFT_MASK alone becomes SHIFT_MASK | BUTTON1_MASK. BUTTON3_MASK is returned unchanged.
     */
    static int normalizeModifiers(int m) {
		// If none of the button masks were specified, default to BUTTON1_MASK.
		if ( (m & InputEvent.BUTTON1_MASK) != 0 ||
			 (m & InputEvent.BUTTON2_MASK) != 0 ||
			 (m & InputEvent.BUTTON3_MASK) != 0 ) {
		}
		else {
			m |= InputEvent.BUTTON1_MASK;
		}
		return m;
    }

    public int getAction() { return action; }

    public int getModifiers() { return modifiers; }

    public void setAction(int a) {
        // Setting the current action again returns before the switch.
        if (a == action) return;
        switch (a) {
          case PRESS:
          case RELEASE:
          case DRAG:
          case MOVE:
          case CLICK:
          case DOUBLE_CLICK:
          case KEY:
          case NONE:
            action = a;
            break;
          default:
            // Values outside -1 to 6 are rejected, and the action stays unchanged.
            throw new IllegalArgumentException("Invalid action specified for EventTrigger");
        }
    }

    public void setModifiers(int m) {
        modifiers = normalizeModifiers(m);
    }
}
