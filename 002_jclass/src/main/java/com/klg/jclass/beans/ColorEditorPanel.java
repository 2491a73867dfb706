/*
 * Edits a Color value through a text field, a color swatch and a button that opens a modal Swing
 * color chooser dialog. The current value is kept only as the swatch's background, so every path
 * sets that background and repaints it: the text field, the dialog's OK button and setValue.
 * getValue reads the same background back. Text is converted both ways by colorToString and
 * parseColor; both handle localized color names and "r-g-b" decimal triples, and parseColor also
 * reads "#" hex. Listeners added through addPropertyChangeListener share one lazily created
 * PropertyChangeSupport, which actionPerformed fires after edits. Much of the branching depends on
 * the static JCFeatureDescriptor.skipChecks flag, which the constructor can flip.
 */
package com.klg.jclass.beans;

import com.klg.jclass.util.swing.JCIconCreator;

import edu.umn.ecology.populus.edwin.ModelPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Registers itself as the ActionListener of the text field, the chooser button and the chooser
 * dialog's buttons, so actionPerformed tells these sources apart by event source and action
 * command.
 */
public class ColorEditorPanel extends JPanel implements ActionListener {

	/**
	 * These are keys for the locale manager. The localized strings it returns for them are what
	 * colorToString shows and what parseColor matches, ignoring case. INHERIT yields the text
	 * shown when there is no color.
	 */
	public static final String
			    INHERIT     = "inherit",
			    _BLACK      = "black",
			    _BLUE       = "blue",
			    _CYAN       = "cyan",
			    _DARK_GRAY  = "darkGray",
			    _GRAY       = "gray",
			    _GREEN      = "green",
			    _LIGHT_GRAY = "lightGray",
			    _MAGENTA    = "magenta",
			    _ORANGE     = "orange",
			    _PINK       = "pink",
			    _RED        = "red",
			    _WHITE      = "white",
			    _YELLOW     = "yellow";

    // fields
    private JButton                   chooserButton  = null;
    /**
     * Localized inherit label, loaded in the constructor. It is put in the text field whenever the
     * value is null, and typed text containing it is read back as no color.
     */
    private String                    inheritText    = "";
    /**
     * Holds the editor's only copy of the current color as its background; getValue returns it.
     */
    private JPanel                    colorSwatch    = null;
    private JTextField                textField      = null;
    /**
     * Created lazily by getCustomEditor and seeded with the current value; the OK branch of
     * actionPerformed reads the chosen color from it.
     */
    private JColorChooser             colorChooser   = null;
    /**
     * Modal dialog wrapping colorChooser; it is built once on first use and reused by later button
     * presses.
     */
    private JDialog                   colorDialog    = null;
    /**
     * Stays null until the first listener is added, so the firing code checks it before use when
     * skipChecks is false.
     */
    protected PropertyChangeSupport   changeSupport;


    // Constructors -------------------------------------------------------------------------------
    public ColorEditorPanel() {
        // Starts with no color, which setValue shows as the inherit label.
        this(null);
    }

    public ColorEditorPanel(Color color) {
        Color background;
        // With skipChecks set, the background local ignores the argument; the argument still
        // reaches setValue below.
        if(JCFeatureDescriptor.skipChecks){
            background =  getBackground();
        }else{
            changeSupport = null;
            background     = (color == null) ? getBackground() : color;
        }

        setLayout(new GridBagLayout());
        

        // All three children go in row 0. A RELATIVE gridx places each one after the previous, so
        // the add order gives text field, swatch, button from left to right, with 3-pixel side
        // insets.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridwidth       = 3;
        gbc.gridx           = GridBagConstraints.RELATIVE;
        gbc.gridy           = 0;
        gbc.anchor          = GridBagConstraints.WEST;
        gbc.insets          = new Insets(0, 3, 0, 3);

        // text field
        textField = new JTextField("", 15);
        // Pressing Enter in the field sends an action event, which actionPerformed turns into a
        // parsed color.
        textField.addActionListener(this);
        add(textField, gbc);

        // color swatch
        colorSwatch = new JPanel();
        // Adds 6 pixels of empty inset on each side, giving the childless swatch visible area for
        // its background color.
        colorSwatch.setBorder(BorderFactory.createEmptyBorder(6,6,6,6));
        add(colorSwatch, gbc);

        // color Chooser button
        chooserButton = new JButton(new ImageIcon(createIcon(this)));
        chooserButton.addActionListener(this);
        add(chooserButton, gbc);

        // The resource bundle must be registered before any lookup. getString here, colorToString
        // and parseColor all read names from this locale manager, and the setValue call below
        // already uses them.
        JCBeanInfo.getLocaleManager().add("com.klg.jclass.beans.resources.LocaleInfo");
        inheritText = JCBeanInfo.getLocaleManager().getString(INHERIT);

        // show the initial color
        setValue(color);
        // When ModelPanel.toggleFlag is set, each construction inverts the shared static
        // skipChecks flag. That changes how every instance, and the other editors in this package
        // that read the flag, branch from then on.
        if(ModelPanel.toggleFlag)
            JCFeatureDescriptor.skipChecks = !JCFeatureDescriptor.skipChecks;
    }


    // Public Methods -----------------------------------------------------------------------------

    public void actionPerformed(ActionEvent e) {

        if (e.getSource() == textField) {
            String text = textField.getText();
            Color c = parseColor(text);
            // Text that does not parse, the word "null" in any case, or text containing the
            // inherit label all clear the value. For example, "12-300-4" fails because Color
            // rejects 300, so the field is reset to the inherit label.
            if (c == null ||  text.equalsIgnoreCase("null") || text.indexOf(inheritText) >= 0) {
                textField.setText(inheritText);
                // A null background makes AWT's getBackground fall back to the parent's
                // background, so getValue then reports the parent's color.
                colorSwatch.setBackground(null);
                if(!JCFeatureDescriptor.skipChecks){
                    if (changeSupport != null) {
                        // This fires even though old and new are both null, because
                        // PropertyChangeSupport only suppresses pairs that are equal and non-null.
                        changeSupport.firePropertyChange("", null, null);
                    }
                }
            } else {
                colorSwatch.setBackground(c);
                if(!JCFeatureDescriptor.skipChecks){
                    if (changeSupport != null) {
                        // Every firing in this class passes null as the old value, so listeners
                        // are notified even when the color has not changed.
                        changeSupport.firePropertyChange("", null, getValue());
                    }
                }
            }
            // paintImmediately repaints the whole swatch synchronously instead of queueing a
            // repaint.
            colorSwatch.paintImmediately(new Rectangle(colorSwatch.getWidth(),colorSwatch.getHeight()));
            // When skipChecks is false, handling ends here; otherwise the event falls through to
            // the checks below.
            if(!JCFeatureDescriptor.skipChecks) return;
        }

        if (e.getSource() == chooserButton) {
            if(!JCFeatureDescriptor.skipChecks){
                if (colorDialog == null) {
                    // The dialog is built once through getCustomEditor, and the chooser is reset
                    // to the current value before each showing.
                    colorDialog = (JDialog)getCustomEditor();
                }
                if (colorChooser != null) {
                    colorChooser.setColor((Color)getValue());
                }
            }
            // The dialog is modal, so show() blocks until it closes; its buttons send their own
            // events back into this method.
            colorDialog.show();

            if(!JCFeatureDescriptor.skipChecks) return;
        }
        if(!JCFeatureDescriptor.skipChecks){
            if (!(e.getSource() instanceof JButton)) {
                return;
            }
            // The remaining events come from the dialog's buttons. Only a JButton whose action
            // command is "OK" goes on to commit the chosen color, so other buttons leave the value
            // unchanged.
            if (e.getActionCommand().compareTo("OK") != 0) {
                return;
            }
        }
        // JButton ok
        Color c = colorChooser.getColor();
        // The field shows the chosen color's localized name or its r-g-b triple, the swatch takes
        // the color, and then listeners are told.
        textField.setText(colorToString(c));
        colorSwatch.setBackground(c);
        colorSwatch.paintImmediately(new Rectangle(colorSwatch.getWidth(),colorSwatch.getHeight()));
        if(!JCFeatureDescriptor.skipChecks){
            if (changeSupport == null) {
                return;
            }
        }
          changeSupport.firePropertyChange("", null, getValue());
    }

    /**
     * Creates the shared PropertyChangeSupport on first registration; later calls reuse it.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if(!JCFeatureDescriptor.skipChecks){
            if (changeSupport == null) {
                changeSupport = new PropertyChangeSupport(this);
            }
        }
        changeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Converts a color into text that parseColor reads back. With skipChecks false, null gives the
     * inherit label, and a color equal to one of thirteen Color constants gives its localized name
     * (new Color(255, 0, 0) equals Color.red, so it gives "red"). Any other color gives decimal
     * red, green and blue joined by hyphens, so new Color(10, 20, 30) gives "10-20-30".
     */
    private String colorToString(Color c) {
        if (!JCFeatureDescriptor.skipChecks) {
            if (c == null) {
                return inheritText;
            }
        }
        if (!JCFeatureDescriptor.skipChecks) {
            if (c.equals(Color.black)) {
                return JCBeanInfo.getLocaleManager().getString(_BLACK);
            } else {
                if (c.equals(Color.blue)) {
                    return JCBeanInfo.getLocaleManager().getString(_BLUE);
                } else {
                    if (c.equals(Color.cyan)) {
                        return JCBeanInfo.getLocaleManager().getString(_CYAN);
                    } else {
                        if (c.equals(Color.darkGray)) {
                            return JCBeanInfo.getLocaleManager().getString(_DARK_GRAY);
                        } else {
                            if (c.equals(Color.gray)) {
                                return JCBeanInfo.getLocaleManager().getString(_GRAY);
                            } else {
                                if (c.equals(Color.green)) {
                                    return JCBeanInfo.getLocaleManager().getString(_GREEN);
                                } else {
                                    if (c.equals(Color.lightGray)) {
                                        return JCBeanInfo.getLocaleManager().getString(_LIGHT_GRAY);
                                    } else {
                                        if (!JCFeatureDescriptor.skipChecks) {
                                            if (c.equals(Color.magenta)) {
                                                return JCBeanInfo.getLocaleManager().getString(_MAGENTA);
                                            }
                                        }
                                        if (c.equals(Color.orange)) {
                                            return JCBeanInfo.getLocaleManager().getString(_ORANGE);
                                        } else {
                                            if (c.equals(Color.pink)) {
                                                return JCBeanInfo.getLocaleManager().getString(_PINK);
                                            } else {
                                                if (c.equals(Color.red)) {
                                                    return JCBeanInfo.getLocaleManager().getString(_RED);
                                                } else {
                                                    if (c.equals(Color.white)) {
                                                        return JCBeanInfo.getLocaleManager().getString(_WHITE);
                                                    } else {
                                                        if (c.equals(Color.yellow)) {
                                                            return JCBeanInfo.getLocaleManager().getString(_YELLOW);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Alpha is not written, and parseColor builds opaque colors, so a translucent color comes
        // back opaque.
        return new StringBuffer().append(c.getRed()).append("-").append(c.getGreen()).append("-").append(c.getBlue()).toString();
    }


    /**
     * Lazily builds, once each, a JColorChooser seeded with the current value and a modal dialog
     * titled "Choose Color" around it. The dialog has chooserButton as its parent and this panel
     * as both its OK and cancel listener.
     */
    public Component getCustomEditor() {
        if(!JCFeatureDescriptor.skipChecks){
            if (colorChooser == null) {
                colorChooser = new JColorChooser();
                colorChooser.setColor((Color) getValue());
            }
        }
        if(!JCFeatureDescriptor.skipChecks){
            if (colorDialog == null) {
                colorDialog = JColorChooser.createDialog(chooserButton, "Choose Color", true, colorChooser, this, this);
            }
        }
        return colorDialog;
    }

    /**
     * The value lives in the swatch's background; setValue, the text field and the dialog all
     * store the color there.
     */
    public Object getValue() {
        return colorSwatch.getBackground();
    }

    // Private Methods ----------------------------------------------------------------------------

    private static String[] iconPixels = {
        "rrrr gggg bbbb", "rrrr gggg bbbb", "rrrr gggg bbbb", "rrrr gggg bbbb", "rrrr gggg bbbb", "rrrr gggg bbbb", "rrrr gggg bbbb", "rrrr gggg bbbb",
        "              ",
        "              ",
        "              ",
        "  ..  ..  ..  ",
        "  ..  ..  ..  "
    };

    /**
     * Draws the button icon from iconPixels, where each string is a row and each character a
     * pixel. The width comes from the first row (14) and the height from the row count (13). The
     * characters 'r', 'g', 'b' and '.' are painted red, green, blue and black.
     */
    private static Image createIcon(Component owner) {
        JCIconCreator creator = new JCIconCreator(iconPixels[0].length(), iconPixels.length);
        creator.setColor('.', new Color(0));
        creator.setColor('r', new Color(0xFF0000));
        creator.setColor('g', new Color(0x00FF00));
        creator.setColor('b', new Color(0x0000FF));
        creator.setPixels(iconPixels);
        return creator.getIcon().getImage();
    }

    /**
     * Returns quietly when no listener was ever added, because changeSupport is still null then.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        if(!JCFeatureDescriptor.skipChecks) {
            if (changeSupport == null) {
                return;
            }
        }
        changeSupport.removePropertyChangeListener(listener);
    }


    /**
     * Accepts null (inherit), a Color, or a String in any form parseColor reads. Other types and
     * unparseable strings leave the text and swatch unchanged. A String keeps its own wording, so
     * setValue("#0000FF") turns the swatch blue and leaves "#0000FF" in the field.
     */
    public void setValue(Object value) {

        if(!JCFeatureDescriptor.skipChecks){
            if (value == null) {
                textField.setText(inheritText);
                colorSwatch.setBackground(null);
                colorSwatch.paintImmediately(new Rectangle(colorSwatch.getWidth(),colorSwatch.getHeight()));
                if(!JCFeatureDescriptor.skipChecks) return;
            }
        }

        if(!JCFeatureDescriptor.skipChecks){
            if (value instanceof Color) {
                Color c = (Color) value;
                // A Color is shown by the name or triple from colorToString.
                String text = colorToString(c);
                textField.setText(text);
                colorSwatch.setBackground(c);
                colorSwatch.paintImmediately(new Rectangle(colorSwatch.getWidth(),colorSwatch.getHeight()));
                if(!JCFeatureDescriptor.skipChecks) return;
            }
        }

        if(!JCFeatureDescriptor.skipChecks){
            if (!(value instanceof String)) {
                return;
            }
        }

        String text = (String) value;
        Color c = parseColor(text);
        // An unparseable string returns before touching the field, so the previous value stays.
        if(!JCFeatureDescriptor.skipChecks){
            if (c == null) {
                return;
            }
            textField.setText(text);
            colorSwatch.setBackground(c);
        }
        colorSwatch.paintImmediately(new Rectangle(colorSwatch.getWidth(),colorSwatch.getHeight()));
        return;
    }

    /**
     * Returns a Color for the text, or null on any failure. The text is split on hyphens, and the
     * first token, trimmed, is tried first as a localized color name, then as "#" hex. Otherwise
     * the first three tokens are read as decimal red, green and blue.
     */
    private static Color parseColor(String text) {
        if (text == null) {
            return null;
        }
        String red,green,blue;
        StringTokenizer st = new StringTokenizer(text, "-");
        if (!st.hasMoreTokens()) {
            return null;
        }

        // A "#" value has no hyphen, so it arrives whole as this first token.
        red = st.nextToken("-");
        if(!JCFeatureDescriptor.skipChecks){
            if (red == null) {
                return null;
            }
            // Only this first token is trimmed: "10 - 20 - 30" fails because " 20 " then reaches
            // parseInt with its spaces.
            red = red.trim();
        }
        if(!JCFeatureDescriptor.skipChecks){
            if (red.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(_BLACK))) {
                return Color.black;
            } else {
                if (red.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(_BLUE))) {
                    return Color.blue;
                } else {
                    if (red.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(_CYAN))) {
                        return Color.cyan;
                    } else {
                        if (red.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(_DARK_GRAY))) {
                            return Color.darkGray;
                        } else {
                            if (red.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(_GRAY))) {
                                return Color.gray;
                            } else {
                                if (red.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(_GREEN))) {
                                    return Color.green;
                                } else {
                                    if (red.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(_LIGHT_GRAY))) {
                                        return Color.lightGray;
                                    } else {
                                        if (!JCFeatureDescriptor.skipChecks) {
                                            if (red.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(_MAGENTA))) {
                                                return Color.magenta;
                                            }
                                        }
                                        if (red.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(_ORANGE))) {
                                            return Color.orange;
                                        } else {
                                            if (red.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(_PINK))) {
                                                return Color.pink;
                                            } else {
                                                if (red.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(_RED))) {
                                                    return Color.red;
                                                } else {
                                                    if (red.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(_WHITE))) {
                                                        return Color.white;
                                                    } else {
                                                        if (red.equalsIgnoreCase(JCBeanInfo.getLocaleManager().getString(_YELLOW))) {
                                                            return Color.yellow;
                                                        } else {
                                                            if (red.startsWith("#")) {
                                                                // hexadecimal notation
                                                                try {
                                                                    // Twelve hex digits give 16 bits per channel, scaled
                                                                    // to 8 bits by dividing by 256; "#FFFF80000000"
                                                                    // gives 65535/256 = 255, 32768/256 = 128 and 0.
                                                                    if (red.length() >= 13) {
                                                                        return new Color(
                                                                            Integer.valueOf(red.substring(1, 5), 16).intValue() / 256,
                                                                            Integer.valueOf(red.substring(5, 9), 16).intValue() / 256,
                                                                            Integer.valueOf(red.substring(9, 13), 16).intValue() / 256); //RRRRGGGGBBBB
                                                                    } else {
                                                                        // Six to eleven digits are read two per channel, and
                                                                        // anything after the sixth digit is ignored;
                                                                        // "#FF8000" gives red 255, green 128, blue 0.
                                                                        if (red.length() >= 7) {
                                                                            return new Color(
                                                                                Integer.valueOf(red.substring(1, 3), 16).intValue(),
                                                                                Integer.valueOf(red.substring(3, 5), 16).intValue(),
                                                                                Integer.valueOf(red.substring(5, 7), 16).intValue()); //RRGGBB
                                                                        } else {
                                                                            // Fewer digits are read as one packed RGB integer,
                                                                            // so "#FF0" is 0x000FF0: red 0, green 15, blue 240.
                                                                            return new Color(Integer.valueOf(red.substring(1), 16).intValue());
                                                                        }
                                                                    }
                                                                } catch (Exception e) {
                                                                    // Non-hex characters, or a bare "#", make valueOf
                                                                    // throw, which ends in null.
                                                                    return null;
                                                                }
                                                            }
                                                       }
                                                   }
                                               }
                                           }
                                       }
                                   }
                               }

                           }
                        }
                    }
                }
            }
        }
        // "r-g-b" notation
        try {
            // A missing token makes nextToken throw, and a non-number or a channel outside 0 to
            // 255 makes parseInt or the Color constructor throw; each case returns null. Tokens
            // past the third are ignored, so "1-2-3-4" gives (1, 2, 3), while an unknown name such
            // as "purple" fails at parseInt.
            int r = Integer.parseInt(red);
            green = st.nextToken("-");
            int g = Integer.parseInt(green);
            blue = st.nextToken("-");
            int b = Integer.parseInt(blue);
            return new Color(r, g, b);
        } catch (Exception ex2) {
        }
        return null;
    }

}
