/*
 * Final wizard panel that adds a jvm bundle notice and a website label below the standard done
 * content, and relabels the next button with a localized finish label. On activation it also
 * disables the panel named FinalPanel, so the standard final panel is switched off while this one
 * is used.
 */
import com.valbeza.JExpress.Installer.FinalPanel;
import com.valbeza.JExpress.Installer.InstallPropertyNames;
import com.valbeza.JExpress.Installer.InstallerConstants;
import com.valbeza.JExpress.JExpressConstants;
import com.valbeza.io.Log;
import com.valbeza.ui.GridBagControl;
import com.valbeza.util.PropertyList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Final panel with an additional jvm bundle notice
 */
public class FinalJExpressPanel
extends FinalPanel
implements JExpressConstants, InstallPropertyNames, InstallerConstants {

  /**
   * Create the final panel
   */
  public static JPanel createDonePanel() {
    final int Margin = 12;
    EmptyBorder emptyBorder = new EmptyBorder(Margin, Margin, Margin, Margin);

    // Starts from the base class's done panel and adds two centred rows beneath its content.
    JPanel donePanel = FinalPanel.createDonePanel();

    GridBagControl gc = new GridBagControl(donePanel);
    gc.endRow();

    JLabel getJvmBundleNotice = new JLabel(getLocalizedString("JvmBundleNotice"), JLabel.CENTER);
    gc.addCentered(getJvmBundleNotice);

    JLabel websiteLabel = new JLabel("http://www.installer-vendor.example/JExpress/Native", JLabel.CENTER);
    gc.addCentered(websiteLabel);

    return donePanel;
  }

  /**
   * Disable the standard final panel
   */
  public void setActive(boolean b) {
    // The base activation runs first; the named panel is then disabled on every call, whether b is
    // true or false.
    super.setActive(b);
    setEnabledNamedPanel("FinalPanel", false);
  }

  /**
   * Change the done label to finish label
   */
  public String getNextButtonLabel() {
    return getLocalizedString("FinishedButton");
  }

  /**
   * Use the default finished icon
   */
  public String getNextButtonIconName() {
    // Returns the base class's default finished icon name rather than a custom one.
    String nextButtonIconName = getDefaultFinishedButtonIconName();
    return nextButtonIconName;
  }

  /**
   * Constructor
   */
  public FinalJExpressPanel(PropertyList properties, Log errorLog) {
    super(properties, errorLog);
  }

  public String getName() {
    return "FinalJExpressPanel";
  }

}
