package com.klg.jclass.chart.applet;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class JCFileAccessor extends JCBaseAccessor
{    

    // filename of the html file containing the params
    protected String fileName = null;

    /**
	 * Reads the given html file and parses its parameters.
     */
    public JCFileAccessor(String htmlFileName, Component comp){
      fileName = htmlFileName;
      component=comp;

	 // read the file and parse its parameters
		properties = JCBaseAccessor.parseParams(readFile(fileName));
    }    

    /**
     * Returns the whole file with a "\n" after each line. A file that cannot be opened yields "",
     * and a read error keeps the lines read so far.
     */
    protected static String readFile(String fileName){
	// create the buffered readers
	BufferedReader reader=null;
	FileInputStream fis=null;
	try{
	    fis = new FileInputStream(fileName);
	}catch(Exception e){
	    fis=null;
	}
	if(fis==null) return("");
	reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(fis)));

	// setup the stringbuffer and the reading
	String temp = null;
	StringBuffer stringBuff = new StringBuffer();
	try{
	    temp = reader.readLine();
	    while(temp!=null){
		stringBuff.append(temp);
		stringBuff.append("\n");
		temp = reader.readLine();
	    }
	}catch(IOException e){
	}finally{
	    try{
		reader.close();
	    }catch(IOException e){
	    }
	}
	return(new String(stringBuff));
    }
}
