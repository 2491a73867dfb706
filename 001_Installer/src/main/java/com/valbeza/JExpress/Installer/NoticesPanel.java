package com.valbeza.JExpress.Installer;

import com.valbeza.JExpress.JExpressConstants;
import com.valbeza.JExpress.JExpressStatusLog;
import com.valbeza.io.Log;
import com.valbeza.ui.GridBagControl;
import com.valbeza.ui.LocaleTranslator;
import com.valbeza.ui.UiUtilities;
import com.valbeza.ui.WizardPanel;
import com.valbeza.util.PropertyList;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

//////////////////////////////////////////////////////////////////////////////
//
/// @name NoticesPanel
//
/// This class lays out the first screen of the installer's user interface.
//
//////////////////////////////////////////////////////////////////////////////    
public class NoticesPanel extends WizardPanel implements JExpressConstants, InstallPropertyNames, InstallerConstants
{
    JPanel borderPanel;
    JPanel noticesPanel;

    JLabel installingLabel;
    JLabel packageName;
    JLabel packageCopyright;
    JLabel author;
    JLabel packageRights;
    JLabel webSite;
    JLabel installerCopyrightNotice;
    JLabel installerAllRightsReserved;
    /**
     * Filled by aboutPanel and read again by the constructor for the status-log message, so it is
     * only valid once aboutPanel has run.
     */
    String packageString;
    String packageCopyrightString;
    String authorString;
    String webSiteString;
    /**
     * Shared by every row in productPanel; the constructor sets its anchor to CENTER before
     * productPanel uses it.
     */
    public GridBagConstraints centeredLabelConstraints =
        GridBagControl.getDefaultConstraints();
    

    //////////////////////////////////////////////////////////////////////
    ///
    ///     @name aboutPanel
    ///
    ///     Put together the top panel of the installer.
    ///
    private final JPanel aboutPanel() 
    {
        JPanel aboutPanel = new JPanel();
        aboutPanel.setLayout(new BorderLayout());

        //
        // Set up the banner
        //        
        Font bigFont = new Font("Big", Font.BOLD, 12);
        // A one-space label above the banner adds a blank line of spacing at the top of the panel.
        aboutPanel.add(new JLabel(" "), BorderLayout.NORTH);
        installingLabel = new JLabel(getLocalizedString("AboutToInstall"), JLabel.CENTER);
        LocaleTranslator.setFont(installingLabel, bigFont);
        aboutPanel.add(centerLabel(installingLabel), BorderLayout.CENTER);
        // Name and version are joined with two spaces, so "Setup" and "2.1" give "Setup  2.1", and
        // with neither property set the result is just the two spaces.
        packageString = getPropertyList().getProperty("packageName", "") + "  " +
                        getPropertyList().getProperty("packageVersion", "");
        packageName = new JLabel(packageString, JLabel.CENTER);
        LocaleTranslator.setFont(packageName, bigFont);
        aboutPanel.add(centerLabel(packageName), BorderLayout.SOUTH);
        //
        // Show that something is going on
        //
        JExpressInstaller.getInstaller().setStatus(getLocalizedString("Installing") + ' ' + packageString);

        return aboutPanel;

    }   // aboutPanel


    
    //////////////////////////////////////////////////////////////////////////////
    ///
    ///     @name productPanel
    ///
    ///     Put together the main part of the installer panel, with information about
    ///     this specific product. It shows the product's author, copyright and 
    ///     website URL.
    ///
    private final JPanel productPanel()
    {
        //
        // Get the product identification information
        //
        Font boldFont = new Font("Bold", Font.BOLD, 12);
        authorString = getPropertyList().getProperty("author", "");
        author = new JLabel(authorString, JLabel.CENTER);
        LocaleTranslator.setFont(author, boldFont);
        packageCopyrightString = getPropertyList().getProperty("packageCopyright", "");
        packageCopyright = new JLabel(packageCopyrightString, JLabel.CENTER);
        LocaleTranslator.setFont(packageCopyright, boldFont);
        webSiteString =  getPropertyList().getProperty("webSite", "");
        webSite = new JLabel(webSiteString, JLabel.CENTER);
        LocaleTranslator.setFont(webSite, boldFont);

        //
        // Put together a controller to lay out the lines
        //
        JPanel productPanel = new JPanel();
        GridBagControl gc = new GridBagControl(productPanel);

        gc.addVerticalSpace();
        //
        // Lay out the author if present
        //
        if(  authorString.length() > 0  )
        {
            // The author row is only added when the author property is non-empty.
            gc.add(centeredLabelConstraints, author);
            gc.endRow();
        }
        else
        {
            // Without an author, a vertical spacer takes the place of the missing author row.
            gc.addVerticalSpace();
        }
        //
        // Lay out the rest
        //
        gc.add(centeredLabelConstraints, packageCopyright);
        gc.endRow();
        gc.add(centeredLabelConstraints, webSite);
        gc.endRow();
        gc.addVerticalSpace();
        
        return productPanel;    

    }   // productPanel



    ///////////////////////////////////////////////////////////////////////////
    ///
    ///     @name copyrightPanel
    ///
    ///     Put together the lower panel of the installer, with copyright
    ///     notices for the installer itself.
    ///
    private final JPanel copyrightPanel()
    {
        // The 40-pixel top inset pushes the installer notices well below the product block, with
        // 20 pixels on each side.
        final int Margin = 20;
        Border emptyBorder = new EmptyBorder(40, Margin, 0, Margin);

        JPanel copyrightPanel = new JPanel();
        copyrightPanel.setLayout(new BorderLayout());
        copyrightPanel.setBorder(emptyBorder);

        Font smallFont = new Font("Small", Font.PLAIN, 10);
        copyrightPanel.add(new JLabel(" "), BorderLayout.NORTH);
        // This line is fixed text, while the rights-reserved line below is looked up through the
        // installer's localized strings.
        installerCopyrightNotice = new JLabel("JExpress Installer (c) 1997-2005 Example Software, Inc.", JLabel.CENTER);
        LocaleTranslator.setFont(installerCopyrightNotice, smallFont);
        copyrightPanel.add(UiUtilities.centerLabel(installerCopyrightNotice), BorderLayout.CENTER);

        installerAllRightsReserved = new JLabel(getLocalizedString("RightsReserved"), JLabel.CENTER);
        LocaleTranslator.setFont(installerAllRightsReserved, smallFont);
        copyrightPanel.add(UiUtilities.centerLabel(installerAllRightsReserved), BorderLayout.SOUTH);
        return copyrightPanel;

    }   // copyrightPanel

    //////////////////////////////////////////////////////////////////////////
    //
    // Wraps a label in a single-cell panel.
    //
    JPanel centerLabel(JLabel l)
    {
        // A 1x1 GridLayout stretches the label across the whole panel width, so the label's own
        // CENTER alignment is what centres the text.
        JPanel p = new JPanel();
        p.setLayout(new GridLayout(1, 1));
        p.add(l);
        
        return p;
    }   // centerLabel

    public void userCanceled()
    {
        JExpressInstaller.getInstaller().logToInstaller("User cancelled installation.");
    }
    
    /**
     * A trial is detected by a prefix match on the class name in
     * customBeforeInstallWizardPanelClass; an unset property gives an empty string and therefore
     * false.
     */
    private final boolean trialCopy()
    {
        String command = JExpressInstaller.getInstaller().getProperty("customBeforeInstallWizardPanelClass", "");
        return command.startsWith("com.valbeza.JExpress.Installer.JExpressCustomClass");
    }

    private final String getLocalizedString(String key)
    {
        return JExpressInstaller.getInstaller().getLocalizedString(key);
    }
    
    public String getName()
    {
        // The wizard tells the two welcome screens apart by this name, which switches to
        // TrialWelcomePanel when trialCopy is true.
        String name = "WelcomePanel";
        if( trialCopy() )
        {
            name = "TrialWelcomePanel";
        }
        return name;
    }
    
    public NoticesPanel(PropertyList properties, Log errorLog)
    {
        super(properties, errorLog);

        // This must run before productPanel is built, because productPanel lays out every row with
        // these constraints.
        centeredLabelConstraints.anchor = GridBagConstraints.CENTER;

        final int Margin = 20;
        Border emptyBorder = new EmptyBorder(Margin, Margin, Margin, Margin);

        //
        // Set up the layout for the panel.
        //
        setLayout(new BorderLayout());
        setBorder(emptyBorder);
        borderPanel = new JPanel();
        borderPanel.setLayout(new BorderLayout());
        // The order of the three builder calls is required: they assign packageString,
        // packageCopyrightString and webSiteString, which the log message below reads.
        borderPanel.add(aboutPanel(), BorderLayout.NORTH);
        borderPanel.add(productPanel(), BorderLayout.CENTER);
        borderPanel.add(copyrightPanel(), BorderLayout.SOUTH);
        add(borderPanel);
        
        //
        // Create and update the status log
        //
        String message;
        if( trialCopy() )
        {
            message = "Installing trial ";
        }
        else
        {
            message = "Installing full ";
        }
        message += packageString + ", " + packageCopyrightString + ", " + webSiteString;
        // The message is passed to a new JExpressStatusLog, and the instance itself is not kept.
        new JExpressStatusLog(message);

    }   // NoticesPanel
    
}   // NoticesPanel
