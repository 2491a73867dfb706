package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * Records how an axis is used: the data view holding it, the axis paired with it there, and
 * whether it serves as the X axis.
 */
public class AxisInfoWrapper implements Serializable
{
	/**
	 * Save the ChartDataView which uses the axis.
	 */
	public ChartDataView dataView;

	/**
	 * Save the opposite axis.
	 */
	public JCAxis oppositeAxis;
	
	/**
	 * isXAxis = true means that the axis is used as the X axis.
	 */
	public boolean isXAxis;

	/**
	 *
	 * Get the ChartDataView, opposite axis and isXAxis flag for the axis.
	 * 
	 */
	public void getAxisInformation(JCAxis axis)
	{
		ChartDataView dv = null;
		JCAxis axisOpposite = null;
		boolean isXAxis = true;
		boolean found = false;
		
		// Every data view is checked; the last one using the axis wins.
		Iterator iter = axis.getParentChart().getDataView().iterator();
		while(iter.hasNext()) {
			ChartDataView cdv = (ChartDataView)iter.next();
			JCAxis a = cdv.getXAxis();
			if(a == axis) {
				dv = cdv;
				axisOpposite = cdv.getYAxis();
				isXAxis = true;
				found = true;
			}
			else  {
				a = cdv.getYAxis();
				if(a == axis) {
					dv = cdv;
					axisOpposite = cdv.getXAxis();
					isXAxis = false;
					found = true;
				}
			}
		}

		// With no data view using the axis, only isXAxis is set, from the chart area's axis lists.
		// An axis in both lists counts as Y, and one in neither stays X. dataView and oppositeAxis
		// remain null.
		if(!found) {
			List axises = axis.getParentChart().getChartArea().getXAxes();
			List yaxises = axis.getParentChart().getChartArea().getYAxes();
			if(axises.contains(axis)) {
				isXAxis = true;
				found = true;
			}
			if(yaxises.contains(axis)) {
				isXAxis = false;
				found = true;
			}
		}
		// The fields are written only here, after the search, so they always come from a single
		// call.
		this.dataView = dv;			
		this.oppositeAxis = axisOpposite;
		this.isXAxis = isXAxis;
	}
}
