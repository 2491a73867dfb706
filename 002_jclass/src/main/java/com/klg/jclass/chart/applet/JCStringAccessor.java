/*
 * Supplies properties parsed from one parameter string, keeping that text and the target
 * component.
 */
package com.klg.jclass.chart.applet;

import java.awt.Component;

public class JCStringAccessor
    extends JCBaseAccessor
{
    protected String text;
    public JCStringAccessor(String text, Component target){
        super();
        this.text = text;
        this.component = target;
        properties = parseParams( text );
    }
}
