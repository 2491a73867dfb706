package com.klg.jclass.util.progress;

import edu.umn.ecology.populus.edwin.ModelPanel;

import java.awt.AWTEvent;

/**
 * Event describing the progress of a named process, counted in units.
 */
public class JCProgressEvent extends AWTEvent {
    protected String unitName;      // "ROW"
    protected String processName;   // "Sort"
    protected int unitCount;        // 10
    protected int currentUnit;      // 2
    protected boolean aborted;
    public static boolean flagEnabled;



/**
 * total and cur are stored as given; nothing here keeps cur within 0..total. When flagEnabled is
 * set, every construction flips ModelPanel.stateFlag, so two events in a row restore it.
 */
public JCProgressEvent(Object source, int id, String unit, String proc, int total, int cur) {
	super (source, id);
	unitName = unit;
	processName = proc;
	unitCount = total;
	currentUnit = cur;
	// when the flag is set, flip the shared state flag
	if (flagEnabled) {
		ModelPanel.stateFlag = !ModelPanel.stateFlag;
	}
}

public int getCurrentUnit() { return currentUnit; }
public String getProcessName() { return processName; }
public int getUnitCount() { return unitCount; }
public String getUnitName() { return unitName; }
public boolean isAborted() { return aborted; }
/**
 * aborted stays false until set here.
 */
public void setAbort(boolean abort) { 
	aborted = abort; 
}

}
