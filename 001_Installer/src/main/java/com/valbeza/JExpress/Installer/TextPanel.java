/*
 * Shows an installer text resource in a read-only, word-wrapped, scrolling text area. The caller
 * first sets the filename with setTextFilename. Calling setActive(true) then starts run on a new
 * thread, which loads the text through getFile, and the calling thread waits until the volatile
 * gotFile flag is set. The lookup first tries a resource named for the installer language and then
 * the plain name. Until a load succeeds the area shows the localized "LoadingFile" text. If
 * loading fails, run moves the wizard to the next panel instead.
 */
package com.valbeza.JExpress.Installer;

import com.valbeza.io.LineEndingInputFilter;
import com.valbeza.io.Log;
import com.valbeza.ui.GridBagControl;
import com.valbeza.ui.UiUtilities;
import com.valbeza.ui.WizardPanel;
import com.valbeza.util.PropertyList;

import java.awt.GridBagConstraints;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

//////////////////////////////////////////////////////////////////////////////
//
///     @name TextPanel
//
///     This panel displays a text object that was read from a resource that is
///     part of the installer.
//
///     Operation:
//
///     After object construction and the call to setTextFilename(), the call to
///     setActive(true) starts a thread that reads the text via getFile(), waits
///     until it has been read, enables the 'Next' button and shows the text.
///     If the text can't be read, the thread calls showNextPanel().
//
//////////////////////////////////////////////////////////////////////////////
public class TextPanel extends WizardPanel implements InstallPropertyNames, Runnable
{
    static final String Loading = "loading";
    static final String Displaying = "displaying";
    final static boolean debugging = false;
    
    protected String filename;
    protected StringBuffer text;
    /**
     * Volatile because it is written on the reader thread and polled in setActive's waiting loop
     * on the calling thread.
     */
    protected volatile boolean gotFile;
    protected boolean active;

    Log log;
    JTextArea textArea;
    JViewport displayViewport;   
    Thread thread;
    boolean startedRun;
    boolean isHtml;

    
    public boolean getFile()
    {
        // Any failure along the way, including a null or empty filename, drops to the catch below
        // and returns false instead of throwing.
        boolean ok = true;
        setNextButtonEnabled(false);
        log("getting file");
        try
        {
            if( filename == null )
            {
                throw new FileNotFoundException("null");
            }
            if( filename.length() <= 0 )
            {
                throw new FileNotFoundException(filename);
            }
            
            //
            // Try the filename with the language appended first, because there is
            // normally a different text for each supported language.
            // If that isn't found, fall back to the plain filename.
            //
            String originalFilename = filename;
            // With filename "license.txt" and language "fr", the first lookup is for
            // "license.txt.fr".
            String languageExt = "." + JExpressInstaller.getInstaller().getLanguage(); 
            log("extension " + languageExt);
            
            String newFilename = filename + languageExt;
            log("filename is " + newFilename);
            File f = new File(newFilename);
            
            InputStream  fIn = null;
            
            try
            {
                // File.getName drops any directory part, so only the bare resource name is passed
                // to getResourceAsStream.
                fIn = JExpressInstaller.getInstaller().getResourceAsStream(f.getName());
            }
            catch(  Exception npe )
            {
                log(npe);
            }
            
            // A failed language-specific lookup, whether it returned null or threw, falls back to
            // the plain filename.
            if( fIn == null  )
            {
                log("trying default filename " + filename);
                f = new File(filename);
                fIn = JExpressInstaller.getInstaller().getResourceAsStream(f.getName());
            }
            
            if( fIn == null )
            {
                throw new FileNotFoundException(filename);
            }


            LineEndingInputFilter leIn = new LineEndingInputFilter(originalFilename, fIn);
            BufferedReader in = new BufferedReader(new InputStreamReader(leIn));
            text = new StringBuffer();
            
            String line = in.readLine();
            while( line != null )
            {
                log(line);
                // Each line gets the platform line separator, so the stored text uses local line
                // endings whatever endings the resource had.
                text.append(line + System.getProperty("line.separator"));
                line = in.readLine();
                Thread.yield();
            }
            
            in.close();
            leIn.close();
            fIn.close();
            
            log(f.getPath() + " received");
            showText();
            
            // This is set only after the text has been stored and shown, so a waiting setActive
            // sees the complete text.
            gotFile = true;
            
            if( active )
            {
                log("Panel is active");
            }
        }
        catch(  Throwable e )
        {
            ok = false;
            String msg = "Unable to load text file " + filename;
            log(msg);    
            JExpressInstaller.getInstaller().logException(this, msg, e);
        }
        
        // Next is enabled on both success and failure, so the user is never stuck on this step;
        // this has an effect only while the panel is active.
        setNextButtonEnabled(true);
        
        return ok;
        
    }   // getFile
    
    
    
    public void setActive(boolean active)
    {
        // Only activation is handled; setActive(false) changes nothing, and active stays true once
        // it has been set.
        if( active )
        {
            log("Panel active: " + String.valueOf(active));
            this.active = active;
            // A file already loaded is not read again, so activating the panel a second time only
            // shows the text again.
            if( !gotFile )
            {
                // read the file on a separate thread
                new Thread(this).start();
            }
            // This loop ends whether or not loading succeeded, because run sets gotFile after
            // getFile returns either way.
            while( !gotFile )
            {
                Thread.yield();
            }
            setNextButtonEnabled(gotFile);
            showText();
        }
    }   // setActive
    
    
    
    public void run()
    {
        boolean ok = true;
        if( !gotFile )  
        {
            ok = getFile();
        }
        // Setting the flag even after a failed load is what releases setActive's waiting loop.
        gotFile = true;
        if( ok )
        {
            setNextButtonEnabled(ok);
        }
        else
        {
            // On failure the panel is skipped by moving the wizard forward.
            showNextPanel();
        }
    }   
    
    
    
    protected void setTextFilename(String name)
    {
        log("Setting filename to " + name);
        // The path is cut down to its last component first, so the extension test below sees only
        // the file name.
        this.filename = trimFilename(name);
        
        boolean html = false;
        // The test ignores case, so "README.HTM" also counts as HTML.
        if (filename.toLowerCase().endsWith(".html") || filename.toLowerCase().endsWith(".htm")) {
            html = true;
        }
        isHtml = html;
    }   // setTextFilename
    
    
    
    protected StringBuffer getText()
    {
        return text;
    }   // getText
    
    

    /**
     * Calls made before the panel is active are ignored, which is why getFile's early disable does
     * nothing until setActive has run.
     */
    protected void setNextButtonEnabled(boolean enabled)
    {
        if( active )
        {
            getNextButton().setEnabled(enabled);
            getRootPane().setDefaultButton(getNextButton());
        }
    }   // setNextButtonEnabled
    

    
    protected void showText()
    {
        // An inactive panel shows a single space instead of the loaded text.
        if( active )
        {
            log("Showing text: " + text.toString());


            boolean isHtml = this.isHtml;

            updateText(text.toString());

        }
        else
        {
            updateText(" ");
        }
        
    }   // showText
    

    private final void updateText(String t)
    {
        UiUtilities.update(textArea, t);
        // The viewport position is read before the text changes and passed back through
        // UiUtilities.update afterwards, so the scroll position read before the change is applied
        // again.
        Point p = displayViewport.getViewPosition();
        UiUtilities.update(displayViewport, p);
    }
    

    
    private final String trimFilename(String name)
    {
        // A backslash is searched for first, and '/' only when there is none: "C:/docs/readme.txt"
        // gives "readme.txt", while "a\b/c.txt" gives "b/c.txt".
        int i = name.lastIndexOf('\\');
        
        if(  i < 0  )
        {
            i = name.lastIndexOf('/');
        }
        
        if(  i >= 0  )
        {
            name = name.substring(i + 1);
        }
        
        return name;
    }   // trimFilename
    

    
    private final String getLocalizedString(String key)
    {
        return JExpressInstaller.getInstaller().getLocalizedString(key);
    }
    
    
    
    protected void log(String msg)
    {
        log.write(msg);
    }   // log
    
    
    
    /**
     * A throwable goes both to the panel's log and to standard error.
     */
    protected void log(Throwable e)
    {
        log.write(e);
        e.printStackTrace();
    }   // log
    

    
    void debug(String text)
    {
    }   // debug

    


    private final void initFields()
    {
        // Resetting the flags at the start of the constructor keeps a new panel in the "not
        // loaded, not active" state until setTextFilename and setActive are called.
        gotFile = false;
        active = false;
        startedRun = false;
        isHtml = false;
    }
    
    
    
    public TextPanel(PropertyList properties, Log errorLog)
    {
        super(properties, errorLog);
        
        initFields();
        
        log = new Log("textpanel");
        String loadingString = getLocalizedString("LoadingFile");
        // The buffer starts as the localized loading message, and that is what the text area
        // displays until getFile replaces it.
        text = new StringBuffer(loadingString);

        final int Margin = 12;
        Border emptyBorder = new EmptyBorder(Margin, Margin, Margin, Margin);

        //
        // Set up the layout for the panel.
        //
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));              
        setBorder(emptyBorder);
        
        JPanel displayPanel = new JPanel();
        GridBagControl gc = new GridBagControl(displayPanel);
        
        GridBagConstraints textAreaConstraints = gc.getConstraints();
        // Filling both ways with weight 1.0 lets the scroll pane take all the space the panel has.
        textAreaConstraints.fill = GridBagConstraints.BOTH;
        textAreaConstraints.weightx = 1.0;
        textAreaConstraints.weighty = 1.0;

        textArea = new JTextArea(text.toString());
        textArea.setEditable(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);

        // With horizontal scrolling turned off and word wrap on, long lines wrap to the width of
        // the view and only vertical scrolling is possible.
        JScrollPane displayScrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        
        displayViewport = displayScrollPane.getViewport();
        displayViewport.add(textArea);
        gc.endRow(textAreaConstraints, displayScrollPane);
        
        add(displayPanel);
        
        new Action();
        
    }   // TextPanel
    
    
    
    class Action
        implements ActionListener
    {
        final TextPanel textPanel;
        
        public void actionPerformed(ActionEvent event)
        {
            event.getSource();
        }
        
        
        
        Action()
        {
            this.textPanel = TextPanel.this;
        }   // Action
        
    }
    
    
}   // TextPanel
