package com.klg.jclass.chart.applet;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes each property as one HTML PARAM line to the file named in the constructor, in the order
 * the calls arrive.
 */
public class JCFilePersistor implements PropertyPersistorModel{

	/**
	 * The file where the serialized object properties are written.
	 */
	protected String filePath=null;

	/**
	 * The stream the properties are written to.
	 */
	protected DataOutputStream output=null;
	
	/**
	 * The top most level Object being save
	 */
	protected Object target = null;


	/**
	 * Constructor
	 */
	public JCFilePersistor(String parmFile, Object parmObj){
		super();
		filePath = parmFile;
		target = parmObj;
		// Set components output Stream
		try{
			FileOutputStream fstream = new FileOutputStream(filePath);
			output =  new DataOutputStream(fstream);
		}catch(IOException e){
			System.out.println("Cannot assign outputstream");
			e.printStackTrace();
		}
		
	}
	
	

	/**
	 * Writes the property as an html PARAM tag.
	 */
	public  void writeProperty(
		String parmKey,
		Object parmVal){
		StringBuffer buff = new StringBuffer();

		// Key and value are inserted as given. Key "legend.anchor" with value 3 gives <PARAM
		// NAME="legend.anchor" VALUE="3">.
		buff.append("<PARAM NAME=\"");
		buff.append(parmKey);
		buff.append("\" VALUE=\"");
		buff.append(parmVal.toString());
		buff.append("\">\n");
		if(output == null){
			return;
		}
		try{
		output.writeBytes(buff.toString());
		}catch(IOException e){
			System.out.println("Cannot write to outputstream");
			e.printStackTrace();
		}
		
	}

}
