package com.klg.jclass.util.swing;

import com.klg.jclass.util.JCStringTokenizer;
import com.klg.jclass.util.JCTypeConverter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

/**
 * Utilities for converting between Strings, basic Java types, and Swing types.
 */
public class JCSwingTypeConverter
{
    /**
     * AWT has no light blue constant, so this one is added and both fromColor and toColor use the
     * name "lightBlue" for it.
     */
    public static final Color lightBlue = new Color(173, 216, 230);

    

    /** Convert a border to a string based on it's type. */
    public static String fromBorder(Border border, Component parent)
    {
        if (border == null)
            return null;

        // The output is the type name, then "|" and the type's parameters, in the order toBorder
        // reads them back.
        StringBuffer buffer = new StringBuffer();
        String delimiter = "|";
        if (border instanceof EmptyBorder && !(border instanceof MatteBorder))
            buffer.append("empty");

        else if (border instanceof SoftBevelBorder) {
	   buffer.append("softbevel");
	}

        // put BevelBorder after SB to avoid catching SB
        else if (border instanceof BevelBorder)
            buffer.append("bevel");

        else if (border instanceof EtchedBorder) {
	   buffer.append("etched");
	}

        else if (border instanceof LineBorder)
            buffer.append("line");
        else if (border instanceof MatteBorder)
            buffer.append("matte");
        else if (border instanceof TitledBorder)
            buffer.append("titled");
        else
            return null;

        // The delimiter is appended for every recognised type, before any parameters.
        buffer.append(delimiter);

	if (border instanceof EmptyBorder) {
	    // The insets are joined with "|" rather than the default ", " so that toBorder can read
	    // them as four separate tokens.
	    buffer.append(JCSwingTypeConverter.fromInsetsToIntList(((EmptyBorder) border).getBorderInsets(parent), delimiter));
	    if (border instanceof MatteBorder && ((MatteBorder) border).getMatteColor() != null) {
		buffer.append(delimiter);
		buffer.append(JCSwingTypeConverter.fromColor(((MatteBorder) border).getMatteColor()));
	    }
	}
        else if (border instanceof BevelBorder) {
            // Only RAISED is written as "raised". Any other bevel type is written as "lowered".
            if (((BevelBorder) border).getBevelType() == BevelBorder.RAISED)
                buffer.append("raised");
            else
                buffer.append("lowered");
            buffer.append(delimiter);
            // The inner highlight color comes first and the outer shadow color second. toBorder
            // passes the first color as the highlight and the second as the shadow.
            buffer.append(JCSwingTypeConverter.fromColor(((BevelBorder) border).getHighlightInnerColor(parent)));
            buffer.append(delimiter);
            buffer.append(JCSwingTypeConverter.fromColor(((BevelBorder) border).getShadowOuterColor(parent)));
        }
        else if (border instanceof EtchedBorder) {
            if (((EtchedBorder) border).getEtchType() == EtchedBorder.RAISED) {
                buffer.append("raised");
	    }
            else {
                buffer.append("lowered");
	    }
            buffer.append(delimiter);
            // The highlight color comes first and the shadow color second, matching the argument
            // order toBorder passes to the EtchedBorder constructor.
            buffer.append(JCSwingTypeConverter.fromColor(((EtchedBorder) border).getHighlightColor(parent)));
            buffer.append(delimiter);
            buffer.append(JCSwingTypeConverter.fromColor(((EtchedBorder) border).getShadowColor(parent)));
        }
        else if (border instanceof LineBorder) {
            // The color comes before the thickness, so "line|red|2" reads back with thickness 2.
            buffer.append(JCSwingTypeConverter.fromColor(((LineBorder) border).getLineColor()));
            buffer.append(delimiter);
            buffer.append(((LineBorder) border).getThickness());
        }
        // matte borders are written by the EmptyBorder branch above
        else if (border instanceof MatteBorder)
            ;
        else if (border instanceof TitledBorder) {
            buffer.append(((TitledBorder) border).getTitle());
        }
        
        return buffer.toString();
    }

    /**
     * Convert a color to its String representation.
     */
    public static String fromColor(Color color) {
	if (color == null) return null;
        // Color.equals compares the RGB and alpha values, not identity, so any color equal to a
        // named constant is written by its name.
        if (color.equals(Color.black)) {
            return "black";
	}
	else if (color.equals(Color.blue)) {
            return "blue";
	}
	else if (color.equals(Color.cyan)) {
            return "cyan";
	}
	else if (color.equals(Color.darkGray)) {
            return "darkGray";
	}
	else if (color.equals(Color.gray)) {
            return "gray";
	}
	else if (color.equals(Color.green)) {
            return "green";
	}
        else if (color.equals(JCSwingTypeConverter.lightBlue)) {
            return "lightBlue";
	}
	else if (color.equals(Color.lightGray)) {
            return "lightGray";
	}
	else if (color.equals(Color.magenta)) {
            return "magenta";
	}
	else if (color.equals(Color.orange)) {
            return "orange";
	}
	else if (color.equals(Color.pink)) {
            return "pink";
	}
	else if (color.equals(Color.red)) {
            return "red";
	}
	else if (color.equals(Color.white)) {
            return "white";
	}
	else if (color.equals(Color.yellow)) {
            return "yellow";
	}
        // Otherwise, by default we assume the application is using some
        // custom  color that can only be represented by its r,g,b values.
        else {
            // Alpha is dropped here. For example, new Color(10, 20, 30) becomes "10-20-30", which
            // toColor splits on "-" to rebuild the color.
            StringBuffer buf = new StringBuffer();
            buf.append(color.getRed());
            buf.append("-");
            buf.append(color.getGreen());
            buf.append("-");
            buf.append(color.getBlue());
            return buf.toString();
        }
    }

    /**
     * Convert a list of colors to a String representation.
     */
    public static String fromColorList(Color[] list)
    {
	// A null list gives an empty string, not null.
	if (list == null) {
	    return "";
        }

        StringBuffer buffer = new StringBuffer();
	for (int i = 0; i < list.length; i++) {
	    if (i > 0) {
		buffer.append(",");
	    }
	    // A null element is appended by StringBuffer as the text "null".
	    buffer.append(JCSwingTypeConverter.fromColor(list[i]));
        }
        return new String(buffer);
    }
    

    /** Convert a Font to a String.  Format will be name-style-size. */
    public static String fromFont(Font font)
    {
        if (font == null) {
	    return null;
	}
	
	// get the font information
        StringBuffer buffer = new StringBuffer();
        buffer.append(font.getName());
        buffer.append("-");
        // The style values 1, 2 and 3 are Font.BOLD, Font.ITALIC and BOLD|ITALIC. Anything else is
        // written as PLAIN, so Dialog bold 12 gives "Dialog-BOLD-12".
        switch (font.getStyle()) {
        default:
            buffer.append("PLAIN");
            break;
        case 1:
            buffer.append("BOLD");
            break;
        case 2:
            buffer.append("ITALIC");
            break;
        case 3:
            buffer.append("BOLDITALIC");
            break;
        }
	
        buffer.append("-");
        buffer.append(font.getSize());
        return buffer.toString();
    }

    /**
     * Convert a Insets to a String, which format will be "top,left,bottom,right".
     */
    public static String fromInsets(Insets insets) {
        // This assumes insets are non-null. The order top, left, bottom, right matches what
        // toInsets reads.
        return new StringBuffer(String.valueOf(insets.top)).append(",").append(insets.left).append(",").append(insets.bottom).append(",").append(insets.right).toString();
    }

    /**
     * Convert a Insets to a String, which format will be "top<delimiter>left<delimiter>bottom<delimiter>right".
     */
    public static String fromInsetsToIntList(Insets insets) {
	return fromInsetsToIntList(insets, ", ");
    }

    /**
     * Convert a Insets to a String, which format will be
     *   "top<delimiter>left<delimiter>bottom<delimiter>right".
     */
    public static String fromInsetsToIntList(Insets insets, String delimiter)
    {
	// Null insets are written as four zeros, for example "0, 0, 0, 0" with the default delimiter.
	if (insets == null)
	    return new StringBuffer("0").append(delimiter).append("0").append(delimiter).append("0").append(delimiter).append("0").toString();

	StringBuffer buffer = new StringBuffer("");
	buffer.append(insets.top);
	buffer.append(delimiter);
	buffer.append(insets.left);
	buffer.append(delimiter);
	buffer.append(insets.bottom);
	buffer.append(delimiter);
	buffer.append(insets.right);
	return buffer.toString();
    }
    
    
    


    /** Convert a string to a border. */
    public static Border toBorder(String str)
    {
        if (str == null) {
	    return null;
	}
	
        String borderType;
	JCStringTokenizer strTok = new JCStringTokenizer(str);
        borderType = strTok.nextToken('|');
        if (borderType == null) {
	    return null;
	}
        else {
	    // The type is trimmed but matched case-sensitively, unlike color names, which ignore case.
	    borderType = borderType.trim();
	}
	
        //
        //  Use borderType to create corresponding border
        //
        if (borderType.equals("empty")) {
	    // now make sure format is param|param|param|param
	    String top = strTok.nextToken('|');
	    String left = strTok.nextToken('|');
	    String bottom = strTok.nextToken('|');
	    String right = strTok.nextToken('|');
	    if (top != null && left != null && bottom != null && right != null) {
		// The tokens are not trimmed, so each must be a bare integer. A non-numeric token throws
		// NumberFormatException out of this method.
		return BorderFactory.createEmptyBorder(new Integer(top).intValue(), new Integer(left).intValue(), new Integer(bottom).intValue(), new Integer(right).intValue());
	    }
	    else {
		return null;
	    }
	}
        else if (borderType.equals("bevel")) {
            String lowered = strTok.nextToken('|');
            String outerc = strTok.nextToken('|');
            String innerc = strTok.nextToken('|');
            if (outerc != null && innerc != null) {
                // Only the exact, case-sensitive text "raised" selects RAISED; anything else gives
                // LOWERED. Custom colors are used only when both color tokens are present.
                return BorderFactory.createBevelBorder("raised".equals(lowered) ? BevelBorder.RAISED : BevelBorder.LOWERED, JCSwingTypeConverter.toColor(outerc), JCSwingTypeConverter.toColor(innerc));
            }
            else {
                return BorderFactory.createBevelBorder("raised".equals(lowered) ? BevelBorder.RAISED : BevelBorder.LOWERED);
            }
        }
        else if (borderType.equals("softbevel")) {
           String lowered = strTok.nextToken('|');
           String outerc = strTok.nextToken('|');
           String innerc = strTok.nextToken('|');
           if (outerc != null && innerc != null) {
              return new SoftBevelBorder("raised".equals(lowered) ? BevelBorder.RAISED : BevelBorder.LOWERED, JCSwingTypeConverter.toColor(outerc), JCSwingTypeConverter.toColor(innerc));
           }
           else {
              return new SoftBevelBorder("raised".equals(lowered) ? BevelBorder.RAISED : BevelBorder.LOWERED);
           }
        }
        else if (borderType.equals("etched")) {
           String lowered = strTok.nextToken('|');
           String dark  = strTok.nextToken('|');
           String light  = strTok.nextToken('|');
           if (dark != null && light != null) {
              // The first color token is passed as the highlight and the second as the shadow.
              return new EtchedBorder("raised".equals(lowered) ? EtchedBorder.RAISED : EtchedBorder.LOWERED, JCSwingTypeConverter.toColor(dark), JCSwingTypeConverter.toColor(light));
           }
           else {
              return new EtchedBorder("raised".equals(lowered) ? EtchedBorder.RAISED : EtchedBorder.LOWERED);
           }
        }
        else if (borderType.equals("matte")) {
	    // now make sure the format is param|param|param|param or
	    // param|param|param|param|color
	    String top = strTok.nextToken('|');
	    String left = strTok.nextToken('|');
	    String bottom = strTok.nextToken('|');
	    String right = strTok.nextToken('|');
	    if (top != null && left != null && bottom != null && right != null) {
		// The color is optional. If it is missing, toColor returns null and that null goes to the
		// matte border.
		String cValue = strTok.nextToken('|');
		return BorderFactory.createMatteBorder(new Integer(top).intValue(), new Integer(left).intValue(), new Integer(bottom).intValue(), new Integer(right).intValue(), JCSwingTypeConverter.toColor(cValue));
	    }
	    else {
		return null;
	    }
	}
	else if (borderType.equals("line")) {
            String cValue = strTok.nextToken('|');
	    String thickness = strTok.nextToken('|');
	    // Without a thickness token, the factory's single-argument form is used, which gives
	    // thickness 1.
	    if (thickness == null) {
		return BorderFactory.createLineBorder(JCSwingTypeConverter.toColor(cValue));
            }
            else {
		return BorderFactory.createLineBorder(JCSwingTypeConverter.toColor(cValue), new Integer(thickness).intValue());
            }
        }
	else if (borderType.equals("titled")) {
	    // now check for a title
            String title = strTok.nextToken('|');
	    // A missing title token passes a null title.
	    return BorderFactory.createTitledBorder(title);
	}
        // An unknown type name gives null.
        return null;
        
    }

    /**
     * Convert a String to a Color.
     */
    public static Color toColor(String str)
    {
	if (str == null) {
	    return null;
	}
	JCStringTokenizer strTok = new JCStringTokenizer(str);
	String colorType;
	// Tokenising on "-" makes the first token the red value of an "r-g-b" string. Named colors and
	// hex strings contain no "-" and arrive whole.
	colorType = strTok.nextToken('-');
	if (colorType == null) {
	    return null;
        }
	else {
	    colorType = colorType.trim();
        }

	// Names are matched ignoring case, and both "gray" and "grey" spellings are accepted.
	if (colorType.equalsIgnoreCase("black")) {
	    return Color.black;
        }
	else if (colorType.equalsIgnoreCase("blue")) {
	    return Color.blue;
        }
	else if (colorType.equalsIgnoreCase("cyan")) {
	    return Color.cyan;
        }
	else if (colorType.equalsIgnoreCase("darkGray")) {
	    return Color.darkGray;
        }
        else if (colorType.equalsIgnoreCase("darkGrey")) {
	    return Color.darkGray;
        }
	else if (colorType.equalsIgnoreCase("gray")) {
	    return Color.gray;
        }
	else if (colorType.equalsIgnoreCase("grey"))
	    return Color.gray;
	else if (colorType.equalsIgnoreCase("green")) {
	    return Color.green;
        }
	else if (colorType.equalsIgnoreCase("lightGray"))
	    return Color.lightGray;
	else if (colorType.equalsIgnoreCase("lightGrey")) {
	    return Color.lightGray;
        }
	else if (colorType.equalsIgnoreCase("lightBlue")) {
	    return lightBlue;
        }
	else if (colorType.equalsIgnoreCase("magenta")) {
	    return Color.magenta;
        }
	else if (colorType.equalsIgnoreCase("orange")) {
	    return Color.orange;
        }
	else if (colorType.equalsIgnoreCase("pink")) {
	    return Color.pink;
        }
	else if (colorType.equalsIgnoreCase("red")) {
	    return Color.red;
        }
	else if (colorType.equalsIgnoreCase("white")) {
	    return Color.white;
        }
	else if (colorType.equalsIgnoreCase("yellow")) {
	    return Color.yellow;
        }
        // We check to see if the value starts with a "#", 
        // which indicates the color is in the hex format.
        else if (colorType.startsWith("#")) {
            try {
                // With 13 or more characters, each channel is 4 hex digits scaled down by 256. For
                // example, "#FFFF00000000" gives 65535/256 = 255, 0, 0.
                if (colorType.length() >= 13) {
                    Color c1 = new Color(Integer.valueOf(colorType.substring(1,5),16).intValue()/256,
                               Integer.valueOf(colorType.substring(5,9),16).intValue()/256,
                               Integer.valueOf(colorType.substring(9,13),16).intValue()/256);
                    return c1;
                } else if (colorType.length() >= 7) {
                    // With 7 to 12 characters, each channel is 2 hex digits. For example,
                    // "#FF8000" gives 255, 128, 0.
                    Color c1 = new Color(Integer.valueOf(colorType.substring(1,3),16).intValue(),
                               Integer.valueOf(colorType.substring(3,5),16).intValue(),
                               Integer.valueOf(colorType.substring(5,7),16).intValue());
                    return c1;
                } else {
                    // A shorter string is read as one packed RGB int, so "#FF" gives 0x0000FF,
                    // which is blue.
                    Color c1 = new Color(Integer.valueOf(colorType.substring(1),16).intValue());
                    return c1;
                }
            }
            catch (Exception e) {
            }
        }
        // Otherwise, by default we assume the application is using some
        // custom  color that can only be represented by its r,g,b values.
        try {
            // Hex strings that fail to parse also fall through to here, where parseInt fails on
            // "#" and null is returned. An out-of-range channel such as "300-0-0" makes the Color
            // constructor throw, which also yields null.
            int r = Integer.parseInt(colorType);
            int g = Integer.parseInt(strTok.nextToken('-'));
            int b = Integer.parseInt(strTok.nextToken('-'));
            return new Color(r, g, b);
        }
        catch (Exception e) {
        }
        return null;
    }
    
    /** 
     * Convert a String to a Color with a default value.
     */ 
    public static Color toColor(String str, Color defaultValue) {
        Color c1 = toColor(str);
        // The default is used only when str is null. A non-null string that cannot be parsed
        // returns null, not the default.
        return (str != null) ? c1 : defaultValue;
    }
    
    /**
     * Convert a String to a Color list. 
     */
    public static Color[] toColorList(String colorString) {
	if (colorString == null) return null;

	JCStringTokenizer strTok = new JCStringTokenizer(colorString);
	// The array is sized by the comma-separated token count before parsing.
	Color list[] =  new Color[strTok.countTokens(',')];
	for (int i = 0; strTok.hasMoreTokens(); i++) {
	    String next = strTok.nextToken(',').trim();
	    list[i] = JCSwingTypeConverter.toColor(next);
	    // An unparseable entry is reported through JCTypeConverter.error but stays null in the
	    // returned array.
	    if (list[i] == null) {
		JCTypeConverter.error(colorString, next);
            }
        }
	return list;
    }

    /**
     * Convert a String to a Color list with a default value. 
     */
    public static Color[] toColorList(String colorString, Color[] def) {
        Color[] c1 = toColorList(colorString);
        // As with toColor, the default applies only when the string is null, not when entries fail
        // to parse.
        return (colorString != null) ? c1 : def;
    }
    
    /**
     * Convert a String to a Dimension. 
     */
    public static Dimension toDimension(String colorString, Dimension def) {
	// The expected form is "widthxheight", for example "640x480". Any count other than two values
	// returns def.
	int[] dim = JCTypeConverter.toIntList(colorString, 'x', null);
	if (dim == null) {
	    return def;
        }
	else if (dim.length == 2) {
	    return new Dimension(dim[0], dim[1]);
        }
	else {
	    return def;
        }
    }
    

    /**
     * Convert a string representation of a font to a Font. Format of the font
     * string should be name-italic/bold-size.  Font name is a required field.  If
     * style is null, then it will use 0. If pointsize is null, then it will use 8.
     */
    public static Font toFont(String str)
    {
        if (str == null) {
	    return null;
	}
	
	// The string must split into exactly three "-" tokens, so a font name that itself contains "-"
	// is rejected with null.
	JCStringTokenizer strTok = new JCStringTokenizer(str);
        String name;
        int style, pointSize;
        
        // If the tokenizer has anything other than 3 tokens,
	// then it is definitely an illegal font string.
        if (strTok.countTokens('-') != 3) {
	    return null;
	}
	
	name = strTok.nextToken('-');
	if (name == null) {
	    return null;
        }
	
	// Get font style
	name = name.trim();
        String fontToken = strTok.nextToken('-');
        if (fontToken == null) {
            style = 0;
        }
        else {
	    style = 0;
            fontToken = fontToken.trim();
            
            // An unrecognised style word leaves style at 0, which is PLAIN. For example,
            // "Serif-bolditalic-14" gives style BOLD|ITALIC at size 14.
            if (fontToken.equalsIgnoreCase("PLAIN")) {
                style = Font.PLAIN;
            }
            if (fontToken.equalsIgnoreCase("ITALIC")) {
                style = Font.ITALIC;    
            }
            if (fontToken.equalsIgnoreCase("BOLD")) {
                style = Font.BOLD;      
            }
            if (fontToken.equalsIgnoreCase("BOLDITALIC")) {
                style = Font.BOLD | Font.ITALIC;
            }
        }

        // Get font point size
        fontToken = strTok.nextToken('-');
        if (fontToken == null) {
            pointSize = 8;
	}
        else {
            // Handle whitespace at beginning and end
	    fontToken = fontToken.trim();
            // A non-numeric size throws NumberFormatException. It is not caught here or in
            // toFont(String, Font).
            pointSize = Integer.parseInt(fontToken);
        }

	return new Font(name, style, pointSize);
    }

    /**
     * Convert a string representation of a font to a Font. Format of the font
     * string should be name-italic/bold-size.  Font name is a required field.  If
     * style is null, then it will use 0. If pointsize is null, then it will use 8.
     * Returns def if the string cannot be converted.
     */
    public static Font toFont(String str, Font def)
    {
	Font f = toFont(str);
	// def replaces only a null result, meaning a null string or a wrong token count, not a thrown
	// parse error.
	return (f != null) ? f : def;
    }
    
    /**
     * Convert a string to an Insets.
     * If the String does not contain a "top,left,bottom,right" statement, the
     * default Insets is returned.
     */
    public static Insets toInsets(String  insetsStr, Insets def)
    {
        // Watch for null, as always
        if (insetsStr == null) {
	    return def;
	}

        // Get Insets attributes
	int[] points = JCTypeConverter.toIntList(insetsStr, ',', null);
	if (points == null) {
	    return def;
	}

	// The values are taken in the order top, left, bottom, right, matching fromInsets. Exactly
	// four are required.
	if (points.length == 4) {
	    return new Insets(points[0], points[1], points[2], points[3]);
	}
	else {
	    return def;
	}
    }

    /**
     * Convert a string to a Point.
     */
    public static Point toPoint(String ptStr, Point def)
    {
	int[] points = JCTypeConverter.toIntList(ptStr, ',', null);
	if (points == null) {
	    return def;
	}

	// The expected form is "x,y". Exactly two values are required; otherwise def is returned.
	if (points.length == 2) {
	    return new Point(points[0], points[1]);
        }
	else {
	    return def;
	}
    }



}
