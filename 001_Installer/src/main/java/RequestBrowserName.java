/*
 * Lets the user confirm or change the browser path held in the browserName property. The field is
 * refilled from the property each time the step is entered, and the Browse button puts the path of
 * a chosen file into it. isOk writes the trimmed text back when the step is left with Next.
 */
import com.valbeza.JExpress.Installer.InstallPropertyNames;
import com.valbeza.JExpress.Installer.JExpressInstaller;
import com.valbeza.io.Log;
import com.valbeza.ui.GridBagControl;
import com.valbeza.ui.UiUtilities;
import com.valbeza.ui.WizardPanel;
import com.valbeza.util.PropertyList;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Panel which asks the user for the web browser, proposing the one in the property browserName,
 * and keeps the answer there
 */
public class RequestBrowserName extends WizardPanel implements InstallPropertyNames {

  JTextField browserName;

  public void setActive(boolean b) {
    if (b) {
      // Refilling on every activation picks up a value set by an earlier step, and it also
      // replaces text that was typed but left with Previous, since isOk was not called then.
      UiUtilities.update(browserName, getPropertyList().getProperty("browserName", ""));
    }
  }

  public boolean isOk() {
    String name = browserName.getText().trim();
    // Blank or whitespace-only text leaves the property as it was, and true is always returned, so
    // this step never holds the wizard back.
    if (name.length() > 0) {
      getPropertyList().setProperty("browserName", name);
    }
    return true;
  }

  public String getName() {
    return "RequestBrowserName";
  }

  public RequestBrowserName(PropertyList pl, Log el) {
    super(pl, el);
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setBorder(new EmptyBorder(20, 20, 20, 20));

    GridBagConstraints textConstraints = GridBagControl.getDefaultConstraints();
    // Only the text field gets horizontal weight and fill, so it takes the spare width of the row
    // between the label and the button.
    textConstraints.weightx = 1f;
    textConstraints.fill = GridBagConstraints.HORIZONTAL;

    JPanel p = new JPanel();
    GridBagControl gc = new GridBagControl(p);
    gc.addVerticalSpace();
    gc.add(GridBagControl.getDefaultConstraints(), new JLabel(JExpressInstaller.getInstaller().getLocalizedString("BrowserName")));
    browserName = new JTextField();
    gc.add(textConstraints, browserName);
    JButton browse = new JButton(JExpressInstaller.getInstaller().getLocalizedString("BrowseButton"));
    browse.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        JFileChooser chooser = new JFileChooser();
        if (chooser.showOpenDialog(RequestBrowserName.this) == JFileChooser.APPROVE_OPTION) {
          browserName.setText(chooser.getSelectedFile().getPath());
        }
      }
    });
    gc.endRow(GridBagControl.getDefaultConstraints(), browse);
    gc.addVerticalSpace();
    add(p);
  }

}
