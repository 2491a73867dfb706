/*
 * Chart bean whose data property is one string that setData turns into the data source of data
 * view 0. A string starting with "http" is loaded as a URL, one where "array" or "general" is
 * followed by whitespace is read as inline data, and anything else is taken as a file name; a
 * failed load leaves the view with a null source.
 */
package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.klg.jclass.chart.data.JCFileDataSource;
import com.klg.jclass.chart.data.JCStringDataSource;
import com.klg.jclass.chart.data.JCURLDataSource;

public class SimpleChart extends BaseChart {	
	protected String data;
	
	public SimpleChart(){
		super();
		setData(new JCDefaultDataSource().buildDataSourceString());
	}

	public String getData(){
		if(data==null){
			data=new String("");
		}
		return(data);
	}
	public void setData(String newData) {
		//make sure a data view exists
		if(getDataView(0)==null){
			setDataView(0,new ChartDataView());	
		}
		
		String newDataString = newData;
		// Null or empty input replaces view 0 with a fresh view instead of clearing the source of
		// the existing one.
		if (newDataString == null || newDataString.equals(""))
			setDataView(0, new ChartDataView());
		else if (newDataString.trim().startsWith("http")) {
			try {
				getDataView(0).setDataSource(new JCURLDataSource(newData));
			} catch (Exception e) {
				getDataView(0).setDataSource(null);
			}
		} else {
			newDataString = newDataString.toLowerCase();
			//The string is inline data only if "array" (or, when "array" is absent, "general") is followed by whitespace
			int index = newDataString.indexOf("array");
			if(index>=0){
				int length = newDataString.length();
				// For "array 1 2", index is 0 and charAt(5) is a space, so the text stays inline;
				// for "myarray.dat", charAt(7) is '.', so index becomes -1 and the text is treated
				// as a file name.
				if(length==index+5 || !Character.isWhitespace(newDataString.charAt(index+5))){
					index=-1;
				} 
			} else {
				index = newDataString.indexOf("general");
				if(index>=0){
					int length = newDataString.length();
					if(length==index+7 || !Character.isWhitespace(newDataString.charAt(index+7))){
						index=-1;
					} 
				}
			}
			if (index!=-1) {
				try {
					getDataView(0).setDataSource(new JCStringDataSource(newData));
				} catch (Exception e) {

					getDataView(0).setDataSource(null);
				}
			} else {
				try {
					getDataView(0).setDataSource(new JCFileDataSource(
							(String) newData));
				} catch (Exception e) {
					// Missing or unreadable file.
					getDataView(0).setDataSource(null);
				}
			}
		}
		// Keeps the caller's original string, not the lowercased copy, even when loading failed.
		data=newData;
	}
}
