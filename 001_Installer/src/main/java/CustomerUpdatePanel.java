/*
 * Collects a licensee name, user id and serial number and, when the user leaves the panel, merges
 * them into the update.control properties file under the application's JExpress directory.
 * setActive(false) validates the input with isOk, loads the existing file into a fresh
 * PropertyList, overwrites three keys and writes the whole list back, so the file's other settings
 * are kept. If the file can't be read, nothing is written. The constructor builds the form as a
 * vertical box holding one grid panel of labels and fields.
 */
import com.valbeza.JExpress.Installer.InstallPropertyNames;
import com.valbeza.JExpress.Installer.JExpressInstaller;
import com.valbeza.JExpress.JExpressConstants;
import com.valbeza.JExpress.Updater.UpdatePropertyNames;
import com.valbeza.io.Log;
import com.valbeza.ui.GridBagControl;
import com.valbeza.ui.LocaleTranslator;
import com.valbeza.ui.UiUtilities;
import com.valbeza.ui.WizardPanel;
import com.valbeza.util.PropertyList;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Panel which collects the customer's update settings
 */
public class CustomerUpdatePanel
extends WizardPanel
implements InstallPropertyNames, UpdatePropertyNames, JExpressConstants {

  JTextField userName;
  JTextField userId;
  JPasswordField serialNumber;
  JLabel hint;
  /**
   * Working copy of update.control, recreated before each load so values from an earlier attempt
   * never carry over.
   */
  PropertyList properties;
  String programDir;
  /**
   * Full path of update.control, built on first use from programDir and reused afterwards.
   */
  String updatePropertiesName;

  /**
   * Save the user's licensee name, id, and serial number
   */
  public void setActive(boolean b) {
    // All work happens on deactivation, so the fields are saved as the user moves on from the
    // panel.
    if (!b) {
      programDir = getPropertyList().getProperty("applicationDirectory", "");
      // isOk shows its own message on failure, and in that case nothing is saved.
      if (programDir != null && isOk()) {
        properties = new PropertyList();
        // Saving only after a successful load means this panel never creates update.control when
        // it is missing.
        if (loadPropertyList()) {
          properties.setProperty("licenseeName", userName.getText());
          properties.setProperty("userName", userId.getText());
          // The serial number is stored under the password key.
          properties.setProperty("password", serialNumber.getText());
          savePropertyList();
        }
      }
    }
  }

  public boolean isOk() {
    boolean ok = false;
    if (userName != null && userId != null && serialNumber != null &&
        userName.getText().length() > 0 && userId.getText().length() > 0 && serialNumber.getText().length() > 0) {
      // Only the serial number's length is checked: e.g. "1234567" (7 characters) shows the
      // invalid note and returns false, while "12345678" passes.
      if (serialNumber.getText().length() >= 8) {
        ok = true;
      }
      else {
        UiUtilities.note("Invalid user id and/or serial number.", JExpressInstaller.getInstaller().getLocalizedString("Ok"));
      }
    }
    else {
      // Reached when any field is empty or has not been created; the message is passed as two
      // separate strings.
      String errorMessage[] = { "Enter your name and the user id/password", "issued to you when you purchased JExpress." };
      UiUtilities.note(errorMessage, JExpressInstaller.getInstaller().getLocalizedString("Ok"));
    }
    return ok;
  }

  /**
   * Keep people from pushing too many buttons
   */
  public boolean isPreviousButtonEnabled() {
    return false;
  }

  /**
   * Load the update properties
   * @return true if read
   */
  private final boolean loadPropertyList() {
    boolean ok = true;
    try {
      FileInputStream in = new FileInputStream(updatePropertiesFilename());
      if (in != null) {
        try {
          // Loads into the list setActive has just created, so the file's existing keys are the
          // base that the three edits are merged into.
          properties.load(in);
        }
        finally {
          // finally closes the stream even if load throws; that exception is then caught below and
          // turned into a false result.
          in.close();
        }
      }
      else {
        ok = false;
      }
    }
    catch (Exception pe) {
      ok = false;
    }
    return ok;
  }

  /**
   * Save the update properties
   */
  public boolean savePropertyList() {
    // Save the properties to file
    boolean ok;
    try {
      FileOutputStream out = new FileOutputStream(updatePropertiesFilename());
      // Writes every entry in properties, not only the three edited keys, under the given header
      // comment.
      properties.save(out, "JExpress Update Properties");
      out.close();
      ok = true;
    }
    catch (Throwable e) {
      // Any error, including one from close, gives false; setActive does not check the result.
      ok = false;
    }
    return ok;
  }

  private final String updatePropertiesFilename() {
    // programDir must be set before the first call, as setActive does. E.g. programDir "/opt/app"
    // gives "/opt/app/JExpress/update.control" on Unix.
    if (updatePropertiesName == null || updatePropertiesName.length() <= 0) {
      updatePropertiesName = programDir + File.separatorChar +
          "JExpress" + File.separatorChar + "update.control";
    }
    return updatePropertiesName;
  }

  /**
   * Main constructor
   */
  public CustomerUpdatePanel(PropertyList pl, Log el) {
    super(pl, el);
    final int Margin = 20;
    Border emptyBorder = new EmptyBorder(Margin, Margin, Margin, Margin);

    // Layout
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setBorder(emptyBorder);

    // Labels are centred in their cells, while text fields fill horizontally and, with weightx 1,
    // take the spare width.
    GridBagConstraints labelConstraints = GridBagControl.getDefaultConstraints();
    labelConstraints.anchor = GridBagConstraints.CENTER;

    GridBagConstraints textConstraints = GridBagControl.getDefaultConstraints();
    textConstraints.weightx = 1f;
    textConstraints.fill = GridBagConstraints.HORIZONTAL;

    // The buttons
    GridBagConstraints buttonConstraints = GridBagControl.getDefaultConstraints();
    buttonConstraints.fill = GridBagConstraints.HORIZONTAL;

    // Time to layout the dialog
    JPanel p = new JPanel();
    GridBagControl gc = new GridBagControl(p);

    // Title
    gc.addVerticalSpace();
    JLabel title = new JLabel("Update On Demand Configuration");
    LocaleTranslator.setFont(title, new Font("Bold", Font.BOLD, 12));
    gc.endRow(title);
    gc.addVerticalSpace();

    // Licensee name
    gc.add(labelConstraints, new JLabel("Licensee name:"));
    userName = new JTextField();
    userName.setToolTipText("Your first and last name");
    userName.setEditable(true);
    gc.add(textConstraints, userName);
    gc.addVerticalSpace();

    // User id
    gc.add(labelConstraints, new JLabel("User id:"));
    userId = new JTextField();
    userId.setToolTipText("ID supplied to you when you purchased JExpress");
    userId.setEditable(true);
    gc.add(textConstraints, userId);
    gc.addVerticalSpace();

    // Serial number
    gc.add(labelConstraints, new JLabel("Serial number:"));
    // A password field hides the serial number as it is typed.
    serialNumber = new JPasswordField();
    serialNumber.setToolTipText("Serial number, same as password, supplied to you when you purchased JExpress");
    serialNumber.setEditable(true);
    gc.add(textConstraints, serialNumber);
    gc.addVerticalSpace();

    // Fill in all fields.
    hint = new JLabel("Please fill in all fields");
    gc.addCentered(hint);
    gc.addVerticalSpace();

    // The grid panel is the only child of this box-layout panel, framed by the 20-pixel empty
    // border.
    add(p);
  }

}
