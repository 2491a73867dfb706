/*
 * Loads the inherited component properties, then sets the label's text from the key ID plus "text"
 * when that key is present.
 */
package com.klg.jclass.chart.applet;

import javax.swing.JLabel;

public class JLabelPropertyLoad
    extends ComponentPropertyLoad
{
    public JLabelPropertyLoad(){
        super();
    }

    public void loadProperties(PropertyAccessModel p, String ID){
        super.loadProperties(p, ID);
        String tmps = p.getProperty(ID + "text");
        if( tmps != null ){
            ((JLabel)component).setText( tmps );
        }
    }
}
