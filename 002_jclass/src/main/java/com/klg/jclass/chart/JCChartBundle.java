/*
 * Looks up localized chart message strings from one resource bundle family, kept in a static field
 * that is loaded for the default locale when the class initializes. setBundleLocale replaces that
 * shared bundle, so every later lookup through the overloads that read it uses the new locale. The
 * language/country overload loads its own bundle on each call and leaves the shared one untouched.
 * The formatting overloads pass the looked-up pattern to MessageFormat, and one of them first
 * installs a ChoiceFormat for one element.
 */
package com.klg.jclass.chart;

import java.text.ChoiceFormat;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class JCChartBundle {

    private static final String bundleName = "com.klg.jclass.chart.resources.LocaleInfo";
    /**
     * If no bundle of this family can be found, getBundle throws MissingResourceException here and
     * the class fails to initialize.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(bundleName, Locale.getDefault());

    /**
     * Each constant is the full key of a bundle entry, and a lookup of a key that is absent throws
     * MissingResourceException.
     */
    public static final String KEY_4="com.klg.jclass.chart.Key4";
    public static final String KEY_6="com.klg.jclass.chart.Key6";
    public static final String KEY_7="com.klg.jclass.chart.Key7";
    public static final String KEY_20="com.klg.jclass.chart.Key20";
    public static final String KEY_26="com.klg.jclass.chart.Key26";
    public static final String KEY_27="com.klg.jclass.chart.Key27";
    public static final String KEY_28="com.klg.jclass.chart.Key28";
    public static final String KEY_29="com.klg.jclass.chart.Key29";
    public static final String KEY_31="com.klg.jclass.chart.Key31";
    public static final String KEY_44="com.klg.jclass.chart.Key44";
    public static final String KEY_45="com.klg.jclass.chart.Key45";

    public static final String KEY_87="com.klg.jclass.chart.Key87";
    public static final String KEY_88="com.klg.jclass.chart.Key88";
    public static final String KEY_89="com.klg.jclass.chart.Key89";
    public static final String KEY_90="com.klg.jclass.chart.Key90";
    public static final String KEY_100="com.klg.jclass.chart.Key100";
    public static final String KEY_104="com.klg.jclass.chart.Key104";
    public static final String KEY_105="com.klg.jclass.chart.Key105";
    public static final String KEY_106="com.klg.jclass.chart.Key106";
    public static final String KEY_118="com.klg.jclass.chart.Key118";
    public static final String KEY_121="com.klg.jclass.chart.Key121";
    public static final String KEY_123="com.klg.jclass.chart.Key123";
    public static final String KEY_125="com.klg.jclass.chart.Key125";
    public static final String KEY_127="com.klg.jclass.chart.Key127";
    public static final String KEY_128="com.klg.jclass.chart.Key128";
    public static final String KEY_129="com.klg.jclass.chart.Key129";
    public static final String KEY_130="com.klg.jclass.chart.Key130";
    public static final String KEY_132="com.klg.jclass.chart.Key132";
    public static final String KEY_141="com.klg.jclass.chart.Key141";
    public static final String KEY_142="com.klg.jclass.chart.Key142";
    public static final String KEY_143="com.klg.jclass.chart.Key143";
    public static final String KEY_146="com.klg.jclass.chart.Key146";
    public static final String KEY_147="com.klg.jclass.chart.Key147";
    public static final String KEY_163="com.klg.jclass.chart.Key163";
    public static final String KEY_165="com.klg.jclass.chart.Key165";
    public static final String KEY_166="com.klg.jclass.chart.Key166";

    public static final String KEY_167="com.klg.jclass.chart.Key167";
    public static final String KEY_168="com.klg.jclass.chart.Key168";
    public static final String KEY_169="com.klg.jclass.chart.Key169";
    public static final String KEY_170="com.klg.jclass.chart.Key170";
    public static final String KEY_176="com.klg.jclass.chart.Key176";
    public static final String KEY_177="com.klg.jclass.chart.Key177";
    public static final String KEY_178="com.klg.jclass.chart.Key178";
    public static final String KEY_179="com.klg.jclass.chart.Key179";
    public static final String KEY_180="com.klg.jclass.chart.Key180";
    public static final String KEY_181="com.klg.jclass.chart.Key181";
    public static final String KEY_182="com.klg.jclass.chart.Key182";

    public static final String KEY_298="com.klg.jclass.chart.Key298";


    /**
     * Only the shared field changes, so the lookups in progress finish with the bundle they
     * already read.
     */
    public static void setBundleLocale(Locale locale) {
       bundle = ResourceBundle.getBundle(bundleName, locale);
    }

    public static String string(String name) {
    	return bundle.getString(name);
    }
    
    /**
     * The local bundle shadows the static field. Each call resolves the locale through
     * ResourceBundle's fallback chain, for example from language and country, to language only, to
     * the base bundle.
     */
    public static String string(String language, String country, String key) {
        Locale locale = new Locale(language, country);
        ResourceBundle bundle = ResourceBundle.getBundle(bundleName, locale);
        return bundle.getString(key);
    }

    // The format argument is not used; the pattern is always formatted with MessageFormat.format.
    public static String string(String name, MessageFormat format, Object[] args) {
        return MessageFormat.format(bundle.getString(name), args);
    }

    /**
     * Passing null is harmless because the three-argument overload ignores its format. For
     * example, pattern "{0} points" with args {5} yields "5 points".
     */
    public static String string(String name, Object[] args) {
        return string(name, null, args);
    }

    /**
     * The limits must ascend and have the same length as formats, or the ChoiceFormat constructor
     * throws. For example, limits {0,1,2} with formats {"none","one","many"} on pattern "{0}
     * found" gives "one found" for arg 1 and "many found" for arg 5, and a value below 0 takes the
     * first choice.
     */
    public static String string(String name, Object[] args, double[] limits,
            String[] formats, int choiceFormatArgumentIndex) {
        MessageFormat format = new MessageFormat(bundle.getString(name));
        ChoiceFormat choice = new ChoiceFormat(limits, formats);
        // setFormat counts format elements in their order in the pattern, not by argument number.
        // The two match only when the elements appear in argument order, and an index past the
        // last element throws.
        format.setFormat(choiceFormatArgumentIndex, choice);
        return format.format(args);
    }

}
