package com.klg.jclass.util.swing;

import java.awt.FontMetrics;
import java.util.StringTokenizer;

/**
 * Strings utilities methods
 */
public class JCWordWrap {

    /**
     * Replace sourceToken from input String with replacementToken.
     * Replaces every occurrence. Where the replacement is not longer than sourceToken, a match it
     * forms with the text before it is replaced too.
     *
     * @param input Input String
     * @param sourceToken The String to search for and replace.
     * @param replacementToken The String to switch sourceToken with.
     */
    public static String replace(String input, String sourceToken, String replacementToken) {
         if (sourceToken.length() == 0 || sourceToken.equals(replacementToken)) return input;
         // A longer replacement is passed over, so one that holds sourceToken cannot be found forever.
         boolean again = replacementToken.length() <= sourceToken.length();
         int i = input.indexOf(sourceToken);
         while (i != -1) {
             input = input.substring(0,i) + replacementToken + input.substring(i + sourceToken.length());
             i = input.indexOf(sourceToken, again ? Math.max(0, i - sourceToken.length() + 1) : i + replacementToken.length());
         }
         return input;
    }
    /**
     	wrapText
     	@param input Input String
     	@param fm The font metrics to determine String width.
     	@param safeWidth The desired width to wrap within.
     	@param lineSpacing The String to use to switch to a new line.
     		Typically it is "\n" or "<BR>"
     	@param spacesRtd If true, spaces are appended without being wrapped.
     	@return The wrapped version of input
     */
    public static String wrapText(String input, FontMetrics fm, int safeWidth, String lineSpacing, boolean spacesRtd) {
        // Widths below 10 leave the input unchanged, as does text narrower than safeWidth. Null or
        // empty input is returned as is.
        if (safeWidth < 10) return input;
        if (input == null || input.length() == 0) return input;
        if (lineSpacing == null) lineSpacing="\n";

        int w = fm.stringWidth(input);
        if (w < safeWidth) return input;

        int width=0;
        StringBuffer output = new StringBuffer(input.length());

        // Spaces come back as tokens, so they are measured and may start a new line unless
        // spacesRtd is set.
        StringTokenizer st = new StringTokenizer(input, " ", true);
        String word;
        while (st.hasMoreTokens()) {
            word = st.nextToken();
            int ww = fm.stringWidth(word);

            if (word.equals(" ") && spacesRtd) {
            		output.append(word);
            		width += ww;
            } else if (width > 0 && (width+ww) > safeWidth) {
                output.append(lineSpacing+word);
                width=ww;
            } else {
                output.append(word);
                width+=ww;
            }
        }
        return output.toString();
    }
}
