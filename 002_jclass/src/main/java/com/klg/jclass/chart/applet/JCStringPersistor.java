/*
 * Collects written properties as applet PARAM tags in a StringBuffer, which getParamString returns
 * as text.
 */
package com.klg.jclass.chart.applet;

public class JCStringPersistor
implements PropertyPersistorModel
{
	protected Object target;
	protected StringBuffer buffer;

    /**
     * Starts with a fresh, empty buffer.
     */
    public JCStringPersistor(Object target){
        this(new StringBuffer(), target);
    }
    public JCStringPersistor(StringBuffer buffer, Object target){
        super();
        this.target = target;
        this.buffer = buffer;
        // A null buffer is only reported here; later writes skip it.
        if( buffer == null ){
            System.out.println("Cannot use provided stringbuffer");
        }
    }

    public String getParamString(){
        return buffer.toString();
    }

    /**
     * Each write appends one line; for example, name "x.width" with value 2 gives <PARAM
     * NAME="x.width" VALUE="2">. Writes are dropped while PropertyLoadFactory.bypass is set.
     */
    public void writeProperty(String propname, Object value){
        if( PropertyLoadFactory.bypass || buffer == null) {
            return;
        }

        buffer.append("<PARAM NAME=\"");
        buffer.append(propname);
        buffer.append("\" VALUE=\"");
        buffer.append(value.toString());
        buffer.append("\">\n");
    }
}
