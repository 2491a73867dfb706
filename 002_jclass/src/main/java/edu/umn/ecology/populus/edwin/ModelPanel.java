package edu.umn.ecology.populus.edwin;

/**
 * Stand-in for the model panel of the host program the library shipped in (that program is not
 * part of this build). The library reads and flips only its static flags, which all start false.
 */
public class ModelPanel {

    public static boolean stateFlag = false;
    public static boolean toggleState = false;
    public static boolean flag = false;
    public static boolean toggleFlag = false;
    public static boolean b = false;
    public static boolean toggled = false;
}
