/*
 * Shows error messages in one shared dialog, created on first use, with a text area and an OK
 * button that hides it. showAxisError and showComponentError copy colors from the axis or
 * component and then call showError. showError sets the text, lays out and packs the dialog, then
 * brings it to the front. A chart whose warning dialog is turned off suppresses the message.
 */
package com.klg.jclass.chart;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

class ErrorDialog extends JDialog implements ActionListener {
    JButton okButton;
    JTextArea messageArea;
    /**
     * Shared by every call; each show method creates it if absent, so later errors reuse the same
     * window.
     */
    static ErrorDialog instance;

    ErrorDialog() {
        getContentPane().setLayout(new BorderLayout());
        messageArea = new JTextArea();
        getContentPane().add("Center", messageArea);        
        Container panel = new JPanel();
        getContentPane().add("South", panel);
        panel.setLayout(new FlowLayout());
        okButton = new JButton("OK");
        panel.add(okButton);
        okButton.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        setVisible(false);
    }

    static void showAxisError(JCAxis axis, String msg) {
        if (instance == null) {
	       ErrorDialog.instance = new ErrorDialog();
        }
        if (axis == null) {
            showError(msg);
            return;
        }
        JCChart chart = axis.getParentChart();
        // An axis with no parent chart still shows the message; a chart with warnings disabled
        // returns before any change.
        if (chart == null || chart.isWarningDialog() ) {
            instance.setBackground(axis.getBackground());
        } else {
			return;
		}
        instance.setForeground(axis.getForeground());
        showError(msg);
    }

    static void showComponentError(Component comp, String msg) {
        if (instance == null) {
	       ErrorDialog.instance = new ErrorDialog();
        }
        if (comp == null) {
            showError(msg);
            return;
        }
        // Components that are not charts always show the error; a chart shows it only when its
        // warning flag is set.
        if (!(comp instanceof JCChart) || ((JCChart)comp).isWarningDialog() ) {
            instance.setBackground(comp.getBackground());
            instance.setForeground(comp.getForeground());
            showError(msg);
		}
    }

    static void showError(String msg) {
        if (instance == null) {
	       ErrorDialog.instance = new ErrorDialog();
        }
        instance.messageArea.setText(msg);
        instance.messageArea.invalidate();
        instance.invalidate();
        instance.validate();
        // pack resizes the dialog to fit the new message before it is made visible.
        instance.pack();
        instance.setVisible(true);        
        instance.toFront();
    }
}
