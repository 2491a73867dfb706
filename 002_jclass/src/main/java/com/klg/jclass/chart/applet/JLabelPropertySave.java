/*
 * Saves the inherited component properties, then writes the label's non-null text under the key ID
 * plus "text".
 */
package com.klg.jclass.chart.applet;

import javax.swing.JLabel;

public class JLabelPropertySave
    extends ComponentPropertySave
{
    public JLabelPropertySave(){
        super();
    }

    public void saveProperties(PropertyPersistorModel p, String ID){
        super.saveProperties(p, ID);

        if( ((JLabel)sourceComponent).getText() != null ){
            p.writeProperty(ID + "text", ((JLabel)sourceComponent).getText());
        }
    }
}
