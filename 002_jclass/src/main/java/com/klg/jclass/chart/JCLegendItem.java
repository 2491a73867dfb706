package com.klg.jclass.chart;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * One entry of a legend: the title of a data view, or a series with its
 * symbol and label. Locations of the symbol and text are relative to the
 * item's location, which is relative to the legend's content origin.
 */
public class JCLegendItem implements Serializable
{
    /** The text shown: a String (or ChartText). */
    public Object value = null;

    /** Size of the symbol; null for title items. */
    public Dimension symbolSize = null;

    /** Size of the text. */
    public Dimension textSize = null;

    /** Place of the item in the legend. */
    public Point location = null;

    /** Size of the item's cell. */
    public Dimension size = null;

    /** Place of the symbol within the item. */
    public Point symbolLocation = null;

    /** Place of the text within the item. */
    public Point textLocation = null;

    /** Area of the item, including the gaps to the next items; used for picking. */
    public Rectangle bounds = null;

    /** The data view the item belongs to. */
    ChartDataView dataView = null;

    /** The series shown by the item; null for a title item. */
    ChartDataViewSeries series = null;
}
