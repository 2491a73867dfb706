/*
 * Offers chart axis orientations as image radio buttons: one image per BaseChart.orientationValues
 * entry, drawn with AxesOrientationImages.colorIndex, is passed to init with the matching names
 * and values.
 */
package com.klg.jclass.chart.beans;

import java.awt.Dimension;
import java.awt.Image;

public class AxesOrientationEditor extends RadioButtonImageEditor {
	public Image[] orientationImages;
	public AxesOrientationEditor() {
		super();
		int size = BaseChart.orientationValues.length;
		orientationImages = new Image[size];
		for (int i=0; i< size; i++) {
			orientationImages[i] = AxesOrientationImages.getOrientationImage(i, AxesOrientationImages.colorIndex);
		}
		init( size , BaseChart.orientationNames, BaseChart.orientationValues, orientationImages, size/2 , 2, "com.klg.jclass.chart.beans.SimpleChart." );
	}
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		// Width is raised to at least 200; height stays as the base computes it.
		d.width = Math.max(d.width, 200);
		return d;
	}
}
