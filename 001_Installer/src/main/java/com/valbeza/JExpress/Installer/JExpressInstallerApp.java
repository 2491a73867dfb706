package com.valbeza.JExpress.Installer;

import com.valbeza.JExpress.JExpressConstants;
import com.valbeza.ui.UiUtilities;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

///////////////////////////////////////////////////////////////////////////////
//
/// @name JExpressInstallerApp
//
/// This class is a frame in which the installer user interface
//
/// appears when an application is installed. It creates the
//
/// JExpressInstaller object that performs the installation.
//
/// Arguments, if any, are:
//
///     - -a for an applet install
//
///     - -q followed by the directory for a silent install
//
///     - -p followed by extra parameters
//
///     - the location of the installer control file
//
///////////////////////////////////////////////////////////////////////////////
public class JExpressInstallerApp
    extends JFrame
    implements JExpressConstants, InstallPropertyNames, Runnable
{
    String controlUrl;
    boolean appletInstall = false;
    boolean silentInstall = false;
    String installDirectory =  "";
    String extraParameters = "";
    JExpressInstaller installer;
    
    /**
     * Passes the close to the installer, which decides how the run ends.
     */
    void JExpressInstaller_WindowClosing(WindowEvent event)
    {
        installer.exit();
    }
    
    /**
     * Runs on the event dispatch thread through invokeAndWait in the constructor. It reads the
     * fields set while parsing the arguments, so it must run after parsing.
     */
    public void run()
    {
        Container c = getContentPane();
        c.setLayout(new BorderLayout());
        
        installer = new JExpressInstaller(controlUrl, appletInstall, silentInstall, installDirectory, extraParameters);
        c.add(installer.getInstallerPanel(), "Center");
        
        String language = installer.getLanguage();
        // The title is set to "Installer" only for languages other than Japanese, Korean and
        // Chinese. For those languages the frame keeps its default title. Both Chinese variants
        // also report "zh", so the last two tests match the same language as the CHINESE test.
        if(  !language.equals(Locale.JAPANESE.getLanguage()) &&
             !language.equals(Locale.KOREAN.getLanguage()) &&
             !language.equals(Locale.CHINESE.getLanguage()) &&
             !language.equals(Locale.SIMPLIFIED_CHINESE.getLanguage()) &&
             !language.equals(Locale.TRADITIONAL_CHINESE.getLanguage()) )
        {
            setTitle("Installer");
        }                 
        
        // Packs before centering, so the frame is centered using its final packed size.
        pack();
        
        setResizable(false);
        UiUtilities.centerOnScreen(this);
        
        // The "silentInstall" property, default false, which the installer sets for -q, alone
        // decides whether the frame is shown.
        silentInstall =  installer.getPropertyList().getBooleanProperty("silentInstall", false);
        installer.logToInstaller("quite install " + String.valueOf(silentInstall));
        if( !silentInstall )
        {
            show();     
        }
        
        // The listener is added before start() so that closing the window while installing reaches
        // installer.exit().
        JExpressInstallerAppWindow lWindow = new JExpressInstallerAppWindow(); 
        addWindowListener(lWindow);
       
        installer.start();
    }
    
    /**
     * Parses the arguments first, then builds and shows the frame synchronously.
     */
    public JExpressInstallerApp(String[] args)
    {
        setVisible(false);
        
        //
        // parse arguments
        //
        for(int i=0; i < args.length; i++)
        {
            String arg = args[i];
            // An argument without a leading "-" is the control file location. A later one replaces
            // an earlier one.
            if(  arg.startsWith("-")  ) 
            {
                String flag = arg.substring(1);
                
                if(  flag.equals("a") ) 
                {
                    // applet install
                    appletInstall = true;
                    
                }
                else if( flag.equals("q") )
                {
                    // silent install into indicated directory
                    i++;
                    // -q as the last argument shows a note and exits with status 1.
                    if( i < args.length )
                    {                                         
                        silentInstall = true;
                        // Joins every following argument, up to -p or -a in any case, with single
                        // spaces. A path split by the shell is rejoined this way: "-q C:\Program
                        // Files" gives "C:\Program Files".
                        while( (i < args.length) && 
                               !args[i].equalsIgnoreCase("-p") &&
                               !args[i].equalsIgnoreCase("-a") )
                        {
                            silentInstall = true;
                            installDirectory += args[i];
                            installDirectory += ' ';
                            i++;
                        }
                        installDirectory = installDirectory.trim();
                        // let the loop handle the flag that ended the directory
                        i--;
                    }
                    else
                    {
                        UiUtilities.note("Expected directory after -q");
                        System.exit(1);
                    }
                }
                else if( flag.equals("p") )
                {
                    // extra parameters
                    i++;
                    // -p as the last argument is ignored. Otherwise arguments up to -q or -a are
                    // joined with spaces.
                    if( i < args.length )
                    {                                         
                        while( (i < args.length) && 
                               !args[i].equalsIgnoreCase("-q") &&
                               !args[i].equalsIgnoreCase("-a") )
                        {

                            extraParameters += args[i];
                            extraParameters += ' ';
                            i++;
                        }
                        extraParameters = extraParameters.trim();
                        // let the loop handle the flag that ended the parameters
                        i--;
                    }
                }
            }
            else
            {
                //
                // control URL or local name of the control file
                //
                controlUrl = arg;
            }
        }
        
        //
        // Set up the UI on the event dispatch thread
        //        
        try
        {
            // Blocks until run() returns. Anything thrown is only printed, and the constructor
            // still returns.
            SwingUtilities.invokeAndWait(this);
        }        
        catch(Throwable e)
        {
            e.printStackTrace();
        }
    }
  
    //////////////////////////////////////////////////////////////////////////////    
    ///
    ///     @name JExpressInstallerAppWindow
    ///
    ///
    class JExpressInstallerAppWindow extends WindowAdapter
    {
        
        final JExpressInstallerApp installerApp;
        

        public void windowClosing(WindowEvent event)
        {
            Object object = event.getSource();
            if(  object == installerApp  )
            {
                installerApp.JExpressInstaller_WindowClosing(event);
            }
        }
        
        JExpressInstallerAppWindow()
        {
            this.installerApp = JExpressInstallerApp.this;
        }
    }
            
  
    
}   // JExpressInstallerApp
