/*
 * Maps keys of the form com.klg.jclass.chart.beans.KeyNNN to English interface text through the
 * standard ListResourceBundle mechanism. The text includes field labels, dialog titles, button
 * captions and notices about restricted options. The static table a holds the key and value pairs.
 * getContents hands that table to ListResourceBundle, which reads it when it first needs a key and
 * answers later getString or getObject calls from what it read. Callers reach this text by key
 * alone, so the numeric suffix in each key, not the position of the row, ties a string to its use.
 */
package com.klg.jclass.chart.beans.resources;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle, the class only has to supply getContents. Key lookup, enumeration of
 * keys and fallback to a parent bundle are inherited. A lookup for a key that is not in the table,
 * such as Key164, goes to the parent bundle if one is set. Otherwise it ends in a
 * MissingResourceException.
 */
public class LocaleInfo extends ListResourceBundle
{
    /**
     * Each row is a two-element array with the key string first and its value second. Every value
     * here is a String, so getString can read any of them without a ClassCastException. Keys run
     * from Key158 to Key299 with gaps at 164 to 170, 175 to 182, 297 and 298, giving 125 rows. The
     * values for Key227 and Key251 contain a newline escape, so each becomes two lines of text
     * beginning with #. Inside this table the # is plain data and has no special meaning to the
     * bundle. Short values such as Key186 "..." and Key219 "default" are literal display text.
     */
    static final Object[][] a =
    {
        {"com.klg.jclass.chart.beans.Key158", "Depth:"},

        {"com.klg.jclass.chart.beans.Key159", "Elevation:"},

        {"com.klg.jclass.chart.beans.Key160", "Rotation:"},

        {"com.klg.jclass.chart.beans.Key161", "Change Depth"},

        {"com.klg.jclass.chart.beans.Key162", "Drag mouse to set Depth or Elevation and Rotation."},

        {"com.klg.jclass.chart.beans.Key163", "Click to edit..."},

        {"com.klg.jclass.chart.beans.Key171", "Load data from a file"},

        {"com.klg.jclass.chart.beans.Key172", "Edit data in the text area"},

        {"com.klg.jclass.chart.beans.Key173", "File Location"},

        {"com.klg.jclass.chart.beans.Key174", "Axis Orientation"},

        {"com.klg.jclass.chart.beans.Key183", "Disabled"},

        {"com.klg.jclass.chart.beans.Key184", "Appearance Properties"},

        {"com.klg.jclass.chart.beans.Key185", "Background Color"},

        {"com.klg.jclass.chart.beans.Key186", "..."},

        {"com.klg.jclass.chart.beans.Key187", "Foreground Color"},

        {"com.klg.jclass.chart.beans.Key188", "Border"},

        {"com.klg.jclass.chart.beans.Key189", "Type"},

        {"com.klg.jclass.chart.beans.Key190", "Width"},

        {"com.klg.jclass.chart.beans.Key191", "Visible"},

        {"com.klg.jclass.chart.beans.Key192", "Axis Bounding Box"},

        {"com.klg.jclass.chart.beans.Key193", "Border types limited"},

        {"com.klg.jclass.chart.beans.Key194", "That border type is only available in the full version."},

        {"com.klg.jclass.chart.beans.Key195", "Axis Annotation Properties"},

        {"com.klg.jclass.chart.beans.Key196", "Font"},

        {"com.klg.jclass.chart.beans.Key197", "Name"},

        {"com.klg.jclass.chart.beans.Key198", "Style"},

        {"com.klg.jclass.chart.beans.Key199", "Size"},

        {"com.klg.jclass.chart.beans.Key200", "Method"},

        {"com.klg.jclass.chart.beans.Key201", "Rotation"},

        {"com.klg.jclass.chart.beans.Key202", "Gap"},

        {"com.klg.jclass.chart.beans.Key203", "Time Label annotations limited"},

        {"com.klg.jclass.chart.beans.Key204", "Time Labels are only available in the full version."},

        {"com.klg.jclass.chart.beans.Key205", "Axis Grid Properties"},

        {"com.klg.jclass.chart.beans.Key206", "Color"},

        {"com.klg.jclass.chart.beans.Key207", "Pattern"},

        {"com.klg.jclass.chart.beans.Key208", "Spacing"},

        {"com.klg.jclass.chart.beans.Key209", "Grid Color"},

        {"com.klg.jclass.chart.beans.Key210", "Miscellaneous Axis Properties"},

        {"com.klg.jclass.chart.beans.Key211", "Editable"},

        {"com.klg.jclass.chart.beans.Key212", "Logarithmic"},

        {"com.klg.jclass.chart.beans.Key213", "Axis Orientation Properties"},

        {"com.klg.jclass.chart.beans.Key214", "Other Axis"},

        {"com.klg.jclass.chart.beans.Key215", "None"},

        {"com.klg.jclass.chart.beans.Key216", "Axis Origin Properties"},

        {"com.klg.jclass.chart.beans.Key217", "Origin Location"},

        {"com.klg.jclass.chart.beans.Key218", "Origin Placement"},

        {"com.klg.jclass.chart.beans.Key219", "default"},

        {"com.klg.jclass.chart.beans.Key220", "All origin properties are limited"},

        {"com.klg.jclass.chart.beans.Key221", "Axis Placement Properties"},

        {"com.klg.jclass.chart.beans.Key222", "Placement"},

        {"com.klg.jclass.chart.beans.Key223", "Anchor Axis"},

        {"com.klg.jclass.chart.beans.Key224", "Anchor Location"},

        {"com.klg.jclass.chart.beans.Key225", "Placement values are limited"},

        {"com.klg.jclass.chart.beans.Key226", "That placement option is only available in the full version."},

        {"com.klg.jclass.chart.beans.Key227", "# Enter a list of Value,Label pairs\n# Values must be X values of data"},

        {"com.klg.jclass.chart.beans.Key228", "Axis Point Label Annotation List"},

        {"com.klg.jclass.chart.beans.Key229", "Axis Relationship Properties"},

        {"com.klg.jclass.chart.beans.Key230", "Originator"},

        {"com.klg.jclass.chart.beans.Key231", "Multiplier"},

        {"com.klg.jclass.chart.beans.Key232", "Constant"},

        {"com.klg.jclass.chart.beans.Key233", "All relationship properties are limited"},

        {"com.klg.jclass.chart.beans.Key234", "That relationship property is only available in the full version."},

        {"com.klg.jclass.chart.beans.Key235", "Axis Scale Properties"},

        {"com.klg.jclass.chart.beans.Key236", "Axis Scale"},

        {"com.klg.jclass.chart.beans.Key237", "Annotation Scale"},

        {"com.klg.jclass.chart.beans.Key238", "Min"},

        {"com.klg.jclass.chart.beans.Key239", "Max"},

        {"com.klg.jclass.chart.beans.Key240", "Num Spacing"},

        {"com.klg.jclass.chart.beans.Key241", "Tick Spacing"},

        {"com.klg.jclass.chart.beans.Key242", "Precision"},

        {"com.klg.jclass.chart.beans.Key243", "TickSpacing and Precision properties are limited"},

        {"com.klg.jclass.chart.beans.Key244", "That scale property is only available in the full version."},

        {"com.klg.jclass.chart.beans.Key245", "Axis Time Label Annotation Properties"},

        {"com.klg.jclass.chart.beans.Key246", "Time Base"},

        {"com.klg.jclass.chart.beans.Key247", "Time Format"},

        {"com.klg.jclass.chart.beans.Key248", "Time Unit"},

        {"com.klg.jclass.chart.beans.Key249", "Axis Title Properties"},

        {"com.klg.jclass.chart.beans.Key250", "Text"},

        {"com.klg.jclass.chart.beans.Key251", "# Enter a list of Value,Label pairs\n# e.g. 1.0, This Label"},

        {"com.klg.jclass.chart.beans.Key252", "Axis Value Label Annotation List"},

        {"com.klg.jclass.chart.beans.Key253", "Some properties disabled."},

        {"com.klg.jclass.chart.beans.Key254", "Legend Properties"},

        {"com.klg.jclass.chart.beans.Key255", "Orientation"},

        {"com.klg.jclass.chart.beans.Key256", "Anchor"},

        {"com.klg.jclass.chart.beans.Key257", "Data Chart Properties"},

        {"com.klg.jclass.chart.beans.Key258", "Chart Type"},

        {"com.klg.jclass.chart.beans.Key259", "X Axis"},

        {"com.klg.jclass.chart.beans.Key260", "Y Axis"},

        {"com.klg.jclass.chart.beans.Key261", "Secondary axes limited."},

        {"com.klg.jclass.chart.beans.Key262", "Secondary axes are only available in the full version."},

        {"com.klg.jclass.chart.beans.Key263", "Miscellaneous Data Properties"},

        {"com.klg.jclass.chart.beans.Key264", "Visible In Legend"},

        {"com.klg.jclass.chart.beans.Key265", "Draw On Front Plane"},

        {"com.klg.jclass.chart.beans.Key266", "Automatic Labelling"},

        {"com.klg.jclass.chart.beans.Key267", "Automatic labelling is limited."},

        {"com.klg.jclass.chart.beans.Key268", "The automatic labelling option is only available in the full version."},

        {"com.klg.jclass.chart.beans.Key269", "Data Source"},

        {"com.klg.jclass.chart.beans.Key270", "Title Properties"},

        {"com.klg.jclass.chart.beans.Key271", "Alignment"},

        {"com.klg.jclass.chart.beans.Key272", "Text Properties"},

        {"com.klg.jclass.chart.beans.Key273", "Trigger Properties"},

        {"com.klg.jclass.chart.beans.Key274", "Modifier"},

        {"com.klg.jclass.chart.beans.Key275", "Action"},

        {"com.klg.jclass.chart.beans.Key276", "Shift"},

        {"com.klg.jclass.chart.beans.Key277", "Ctrl"},

        {"com.klg.jclass.chart.beans.Key278", "Alt"},

        {"com.klg.jclass.chart.beans.Key279", "Meta"},

        {"com.klg.jclass.chart.beans.Key280", "Allow User Changes"},

        {"com.klg.jclass.chart.beans.Key281", "Ctrl, Alt, and Meta triggers are limited."},

        {"com.klg.jclass.chart.beans.Key282", "That trigger action is only available in the full version."},

        {"com.klg.jclass.chart.beans.Key283", "RGB Color"},

        {"com.klg.jclass.chart.beans.Key284", "OK"},

        {"com.klg.jclass.chart.beans.Key285", "Cancel"},

        {"com.klg.jclass.chart.beans.Key286", "Feature Disabled"},

        {"com.klg.jclass.chart.beans.Key287", "Data View #"},

        {"com.klg.jclass.chart.beans.Key288", "Axes"},

        {"com.klg.jclass.chart.beans.Key289", "Data Views"},

        {"com.klg.jclass.chart.beans.Key290", "Legend"},

        {"com.klg.jclass.chart.beans.Key291", "Footer"},

        {"com.klg.jclass.chart.beans.Key292", "Header"},

        {"com.klg.jclass.chart.beans.Key293", "ChartArea"},

        {"com.klg.jclass.chart.beans.Key294", "Chart"},

        {"com.klg.jclass.chart.beans.Key295", "PlotArea"},

        {"com.klg.jclass.chart.beans.Key296", "That origin property is only available in the full version."},

        {"com.klg.jclass.chart.beans.Key299", "Opaque"}        
    };

    /**
     * Returns the static table itself, not a copy. ListResourceBundle requires every row to have a
     * String key and a non-null value; a null in either position makes the bundle fail with a
     * NullPointerException when it loads the rows. All 125 rows here meet that rule, and each key
     * appears only once.
     */
    public Object[][] getContents()
    {
        // Because the array is static, every LocaleInfo instance returns the same rows, so any
        // number of bundles created for this class share one table. For example,
        // getString("com.klg.jclass.chart.beans.Key284") on this bundle finds the row holding "OK"
        // and returns that string. A call with the key suffix Key299 returns "Opaque".
        return a;
    }
}
