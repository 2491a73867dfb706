/*
 * Serializable holder for a title's font, text and prefix. setPropertyValues pushes font and text
 * onto a Swing component, setWrapperValues reads them back, and toString writes them as a quoted
 * font string and text separated by a comma, the two values the second constructor takes.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.util.swing.JCSwingTypeConverter;

import java.awt.Font;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class TitleWrapper implements Serializable{
	public Font defaultFont=new Font("helvetica",Font.PLAIN,12);
    public Font font;
    public String text;
    public String prefix;
    
    public TitleWrapper(){
    	super();
    	font=defaultFont;
    	prefix="";
    }
    public TitleWrapper(String fontString, String titleText){
    	super();
    	this.font=JCSwingTypeConverter.toFont(fontString);
    	// A null titleText makes new String throw NullPointerException.
    	this.text=new String(titleText);
    	prefix="";
    }
    public boolean equals(Object object){
        if(object instanceof TitleWrapper){
            TitleWrapper testWrapper=(TitleWrapper)object;
            // Font and text are compared null-safely; prefix takes no part in equality.
            return ((testWrapper.font!=null&&font!=null)?testWrapper.font.equals(font):(testWrapper.font==font))&&
	        		((testWrapper.text!=null&&text!=null)?testWrapper.text.equals(text):(testWrapper.text==text));        
        }
        return false;
    }//end equals(..)

	public void setPropertyValues(JComponent thisComponent){
		if(thisComponent instanceof JLabel){
			((JLabel)thisComponent).setText(text);
		}
		thisComponent.setFont(font);		
	}//end setPropertyValues(..)
    
	public void setWrapperValues(JComponent thisComponent){
		if(thisComponent instanceof JLabel){
			// Only a JLabel supplies text; a null text or font is then replaced with an empty
			// string or defaultFont.
			text=((JLabel)thisComponent).getText();
		}
		if(text==null){
			text=new String("");
		}
		font=thisComponent.getFont();
		if(font==null){
			font=defaultFont;
		}
	}//end setWrapperValues

	public String toString(){
		String s = "";
		s+= "\"" + JCSwingTypeConverter.fromFont(font) +"\"";
		s+= ",";
		s+= "\"" + text +"\"";
		return s;
	}//end toString(..)
}//end class TitleWrapper
