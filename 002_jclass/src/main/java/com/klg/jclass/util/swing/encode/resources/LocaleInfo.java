/*
 * Supplies the English messages for encoding failures as a ListResourceBundle, so a ResourceBundle
 * lookup with one of the public key constants returns the matching dialog title or error text.
 * Each key constant must also appear once as the first element of a row in contents, or lookups
 * with that key will fail.
 */
package com.klg.jclass.util.swing.encode.resources;

import java.util.ListResourceBundle;

public class LocaleInfo extends ListResourceBundle {

    public static final String encodeNeedsPageLayoutKey = "ENCODE_NEEDS_JCLASSPAGELAYOUT";

    public static final String encodeNeedsGifLicenseKey = "ENCODE_NEEDS_GIFLICENSE";

    public static final String dialogTitleKey = "ENCODE_DIALOG_TITLE";

    public static final String loadErrorKey = "ENCODER_LOAD_ERROR";

    /**
     * Each row is a key and message pair that ListResourceBundle loads into its lookup table. A
     * null key or value in any row makes that load throw NullPointerException. The embedded
     * newlines break the message into lines for display.
     */
    static final Object[][] contents = {
            {dialogTitleKey, "Encoding Error"},
            {loadErrorKey, "Encoding failure - requested encoder missing from CLASSPATH"},
            {encodeNeedsPageLayoutKey, "Encoding failure - requested encoder missing from CLASSPATH.\n\n"
                    + "In order to enable this encoding, you must obtain JClass PageLayout\n"
                    + "from Acme Components and place it in your CLASSPATH/ext directory.\n\n"
                    + "For details see http://www.acme-components.example/jclass/pagelayout/"},
            {encodeNeedsGifLicenseKey, "GIF encoding failure - encoder MISSING.\n\n"
                    + "In order to enable GIF encoding, you must obtain a license from\n"
                    + "Unisys and send a copy of this license to Acme Components.  Acme Components will \n"
                    + "send the enabling software for GIF encoding upon receipt of a valid \n"
                    + "proof of license.\n\n"
                    + "Use of this software for providing LZW capability\n for any purpose is not "
                    + "authorized unless user first enters into a license\n agreement "
                    + "with Unisys under U.S. Patent No. 4,558,302 and foreign \n"
                    + "counterparts.  For information concerning licensing, please contact: \n\n"
                    + "Unisys Corporation \nWelch Licensing Department - C1SW19 \n"
                    + "Township Line &Union Meeting Roads \nP.O. Box 500 \nBlue Bell, PA   USA \n19424"},
    };

    @Override
    public Object[][] getContents() {
        // The same static array is returned on every call, and ListResourceBundle reads it once
        // when it first builds its lookup table.
        return contents;
    }

    public static boolean enabled = false;

}
