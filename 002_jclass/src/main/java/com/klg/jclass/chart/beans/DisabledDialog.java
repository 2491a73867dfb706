/*
 * Shows a modal message box holding one label and an OK button, centred on the screen and parented
 * to the frame that contains the given component. While RadioWrapper.toggle is zero, the first
 * dialog built is kept in the shared instance field and each dialog listens to its own window
 * events. OK and window closing hide the dialog, and in that mode they also hide the stored
 * instance and clear the field, so the next dialog built takes its place.
 */
package com.klg.jclass.chart.beans;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DisabledDialog extends JDialog implements WindowListener, ActionListener {
    
    /**
     * Read in the constructor to get the screen size through its toolkit, so the component passed
     * in must not be null.
     */
    java.awt.Component owner = null;

    
    /**
     * Shared by all dialogs; set only by the first one built while toggle is zero, and cleared
     * when that dialog or a later one is dismissed.
     */
    static DisabledDialog instance = null;
    
    public DisabledDialog(Component o, String msg) {
        // Being modal, the dialog blocks the caller of setVisible(true) until OK or closing hides
        // it.
        super(getOwnerFrame(o),JCChartBeanBundle.string(JCChartBeanBundle.dialogTitleKey),true);
        int toggle = RadioWrapper.toggle;
        
        Container pane = getContentPane();
        // the centring below reads owner
        owner = o;
        if(toggle == 0) {
            if(instance == null)
                instance = this;
            
            // The window listener is set only here.
            addWindowListener(this);
            pane = getContentPane();
        }
        
        pane.setLayout(new BorderLayout());
        
        JLabel lb = new JLabel(msg);
        // The legacy name form of add; "North" and "South" match the BorderLayout constants.
        getContentPane().add("North",lb);
        
        JPanel pan = new JPanel();
        JButton b = new JButton(JCChartBeanBundle.string(JCChartBeanBundle.okButtonKey));
       
        pan.setLayout(new FlowLayout());
        // FlowLayout ignores the "Center" name; the button is simply centred in the row.
        pan.add("Center",b);
        
        getContentPane().add("South",pan);
        
        Dimension bdim = b.getPreferredSize();
        Dimension ldim = lb.getPreferredSize();
        
        // The size is the sum of both preferred sizes plus 30. For example, a 80x25 button and a
        // 200x16 label give 310x71, placed at (805, 504) on a 1920x1080 screen.
        setSize(bdim.width + ldim.width + 30, bdim.height + ldim.height + 30);
        
        Dimension d = owner.getToolkit().getScreenSize();
        setLocation((d.width - (bdim.width + ldim.width + 30)) / 2, 
                    (d.height - (bdim.height + ldim.height + 30)) / 2);
            
        b.addActionListener(this);
        
        // pack resets the size to the layout's preferred size, while the top-left corner computed
        // above stays.
        pack();
        

    }

    public void actionPerformed(ActionEvent evt) {
        
        this.setVisible(false);
        // The toggle is read again here, so its current value decides whether the shared instance
        // is hidden and cleared.
        if(RadioWrapper.toggle == 0) {
            if(instance != null)
                instance.setVisible(false);

            instance = null;
        }
        
    }
    
    /** Walks up the parents to the nearest Frame; a new Frame stands in when there is none. */
    static Frame getOwnerFrame(Component source) {
        Component temp = source;
        while(temp != null) {
            if(temp instanceof Frame)
                return (Frame)temp;
            temp = temp.getParent();
        }
        return new Frame();
    }

    public void windowActivated(WindowEvent evt) {}

    public void windowClosed(WindowEvent evt) {

    }

    /**
     * Hides the dialog the same way OK does, with the same handling of the shared instance.
     */
    public void windowClosing(WindowEvent evt) {

        setVisible(false);
        
        if(RadioWrapper.toggle == 0) {
            if(instance != null)
                instance.setVisible(false);

            instance = null;
        }

    }

    public void windowDeactivated(WindowEvent evt) {}

    public void windowDeiconified(WindowEvent evt) {}

    public void windowIconified(WindowEvent evt) {}

    public void windowOpened(WindowEvent evt) {}
}
