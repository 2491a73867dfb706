/*
 * Supplies a resource bundle keyed by lowercase two-letter language codes, uppercase two-letter
 * country codes, a Euro and Nynorsk key, two help texts and a set of color names. Lookups go
 * through ListResourceBundle, which reads getContents. The constructor shares state with
 * BeanLocaleInfo. While ModelPanel.flag is true, BeanLocaleInfo raises instanceCount. While
 * instanceCount is nonzero, each LocaleInfo construction inverts the flag. So the order in which
 * the two classes are built decides the flag's value.
 */
package com.klg.jclass.beans.resources;

import edu.umn.ecology.populus.edwin.ModelPanel;

import java.util.ListResourceBundle;

public class LocaleInfo extends ListResourceBundle {

    /**
     * Keys are case-sensitive, so "nl" and "NL" are separate entries. Every key and value is a
     * non-null String, which ListResourceBundle requires when it loads the table.
     */
    protected Object[][] contents = {

        { "ar", "Arabic" },
        { "be", "" },
        { "bg", "" },
        { "ca", "" },
        { "cs", "" },
        { "da", "" },
        { "de", "German" },
        { "el", "" },
        { "en", "English" },
        { "es", "Spanish" },
        { "et", "" },
        { "fi", "" },
        { "fr", "French" }, 
        { "hr", "" },
        { "hu", "" },
        { "is", "" },
        { "it", "" }, // Italian
                // iw is the old ISO code for Hebrew
        { "iw", "" }, // Hebrew 
        { "ja", "" },
        { "ko", "" },
        { "lt", "" },
        { "lv", "" },
        { "mk", "" },
        { "nl", "Nederlands" },
        { "no", "" },
        { "pl", "" },
        { "pt", "" },
        { "ro", "" },
        { "ru", "" }, 
        { "sh", "" },
        { "sk", "" },
        { "sl", "" },
        { "sq", "" },
        { "sr", "" },
        { "sv", "" },
        { "th", "" },
        { "tr", "" },
        { "uk", "" },
        { "zh", "" },
        { "AR", "" },
        { "AT", "" },
        { "AU", "" },
        { "BE", "" },
        { "BO", "" }, 
        { "BR", "" },   
        { "CA", "Canada" },
        { "CH", "" }, 
        { "CL", "" },   
        { "CO", "" },   
        { "CR", "" }, 
        { "DE", "Germany" },
        { "DO", "" },   
        { "EC", "" },   
        { "ES", "Spain" }, 
        { "FI", "" },
        { "FR", "" },
        { "GB", "" },
        { "GT", "" },   
        { "HN", "" },   
        { "IE", "" },
        { "IT", "" },
        { "LU", "Luxenburg" },
        { "MX", "Mexico" },
        { "NI", "Nicaraga" },   
        { "NL", "Nederlands" },
        { "NO", "" }, 
        { "NZ", "" },   
        { "PA", "" },   
        { "PE", "" }, 
        { "PR", "" },   
        { "PT", "" },   
        { "PY", "" }, 
        { "SV", "" },   
        { "TW", "" },
        { "UY", "" },   
        { "US", "United States of America" },   
        { "VE", "" }, 
        { "ZA", "" }, // South Africa
        { "EURO", "Euro" }, // for Euro currency
        { "NY", "" }, //Nynorsk
        { "StringList", "Enter a value in the text field and press add to add it to the list.<br>Clicking on the Remove button will remove the selected item in the list."},
        { "Font Chooser", "Select the current Font"},
        { "inherit" , "inherit"},
        { "black" , "black"},
        { "blue" , "blue"},
        { "cyan" , "cyan"},
        { "darkGray" , "darkGray"},
        { "gray" , "gray"},
        { "green" , "green"},
        { "lightGray" , "lightGray"},
        { "magenta" , "magenta"},
        { "orange" , "orange"},
        { "pink" , "pink"},
        { "red" , "red"},
        { "white" , "white"},
        { "yellow" , "yellow"},

    };

	/**
	 * Static and shared by every thread and instance. Only BeanLocaleInfo's constructor raises it,
	 * and nothing shown lowers it, so once it is nonzero it stays nonzero.
	 */
	public static int instanceCount;

	/**
	 * Example: with the flag true and the count zero, building a BeanLocaleInfo makes the count 1.
	 * Each LocaleInfo built afterwards then inverts the flag: true, false, true.
	 */
	public LocaleInfo() {
		super();
		// toggles the shared flag once an instance has been counted
		if ( instanceCount != 0 )
			ModelPanel.flag = !ModelPanel.flag;
	}

    /**
     * Returns the instance field, so a subclass can replace the array before the first lookup.
     */
    protected Object[][] getContents() {
        return contents;
    }
}
