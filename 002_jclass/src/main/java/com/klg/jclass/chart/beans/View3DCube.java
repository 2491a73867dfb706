package com.klg.jclass.chart.beans;

import com.klg.jclass.chart.JCChartUtil;
import com.klg.jclass.chart.JCFillStyle;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The 3D representation of the view.
 *
 * Used by the View3DEditor to display a cube as its custom editor.
 *
 * See also {@link View3DEditor}.
 */

public class View3DCube extends JPanel implements MouseListener, MouseMotionListener {

	// The Editor that this cube is related to
	protected View3DEditor editor;

	// The offsets of the receding corner of the cube
	protected int offsetX;
	protected int offsetY;

	// When set, dragging changes only the first editor value
	protected boolean dragEnabled = false;
	protected Point dragStart;
	protected Point lastPoint;

	// Temporary variables needed during manipulation
	protected int startRotationX;
	protected int startAngleX;
	protected int startAngleY;
	protected int spanX;
	protected int spanY;

	// Constructor -------------------------------------------------------------
			 
	/**
	 * Creates a View3DCube and attaches it to the editor.
	 */
	View3DCube(View3DEditor ed) {
		editor = ed;
		setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		addMouseListener(this);
		addMouseMotionListener(this);
	}
		 
	// Internal methods --------------------------------------------------------
						
	/**
	 * Computes the offsets of the receding corner, limited to the available space.
	 */
	void updateOffsets(int availX, int availY) {
		// The X value scales how far the corner recedes, at one face width per 80 units; so X=80
		// with availX=100, Z=30 and Y=0 gives temp = 100/(1+0.5) = 66.67, offsetX = 33 and offsetY
		// = 0.
		if (editor == null) return;
		int width = getRotationX();
		
		// Calculate the corner
		double anglerz = JCChartUtil.degToRad(getRotationZ());
		double anglery = JCChartUtil.degToRad(getRotationY());
		double sinrz = Math.sin(anglerz);
		double sinry = Math.sin(anglery);
		double cosry = Math.cos(anglery);
		double multiplier = width / 80.0;
		double temp = JCChartUtil.max(1.0, availX) / (1 + JCChartUtil.abs(sinrz) * cosry * multiplier) * multiplier;
		offsetX = (int)(temp * sinrz * cosry);
		offsetY = (int)(-temp * sinry);

		// Keep the corner within the available space
		if (Math.abs(offsetX) > availX) offsetX = (offsetX < 0) ? -availX : availX;
		if (Math.abs(offsetY) > availY) offsetY = (offsetY < 0) ? -availY : availY;
	}

	/**
	 * Return the current state of the checkbox on the editor.
	 */
	private boolean isCheckBoxSelected() {
		return editor.enabledCheckBox.isSelected();
	}

	/**
	 * Return the current X value on the editor.
	 */
	private int getRotationX() {
		// The field must hold a plain integer, or parseInt throws NumberFormatException.
		return Integer.parseInt(editor.xField.getText());
	}

	/**
	 * Return the current Y value on the editor.
	 */
	private int getRotationY() {
		return Integer.parseInt(editor.yField.getText());
	}

	/**
	 * Return the current Z value on the editor.
	 */
	private int getRotationZ() {
		return Integer.parseInt(editor.zField.getText());
	}

	/**
	 * Set the X value to the editor
	 */
	private void setRotationX(int val) {
		// commitValues clamps and rewrites all three fields, so the value written here may not be
		// the one that stays.
		editor.xField.setText(Integer.toString(val));
		editor.commitValues(true);
	}
	
	/**
	 * Set the Y value to the editor
	 */
	private void setRotationY(int val) {
		editor.yField.setText(Integer.toString(val));
		editor.commitValues(true);
	}

	/**
	 * Set the Z value to the editor
	 */
	private void setRotationZ(int val) {
		editor.zField.setText(Integer.toString(val));
		editor.commitValues(true);
	}

	// MouseListener interface methods -----------------------------------------

	public void mouseClicked(MouseEvent me) {
		// Not used
	}

	public void mouseDragged(MouseEvent me) {
		// Ignore drags that have no press behind them, including those after a release.
		if (dragStart == null) return;
		int x = me.getX();
		int y = me.getY();
		// The first drag event only records a position; no angle changes yet.
		if (lastPoint == null) {
			lastPoint = new Point(x, y);
			return;
		}
		if (x == lastPoint.x && y == lastPoint.y) return;

		// Deltas are measured from the press point, not the last event, so each update is
		// recomputed from the starting values and rounding does not build up.
		int deltaX = x - dragStart.x;
		int deltaY = y - dragStart.y;
		lastPoint.x = x;
		lastPoint.y = y;

		if (dragEnabled) {
			// Each pixel of vertical movement adds one unit to X.
			setRotationX(startRotationX + deltaY);
			return;
		}

		// Determine the desired angles
		double xFactor = 90.0 / spanX;
		double yFactor = 90.0 / spanY;
		int newX = (int)(startAngleX + deltaY * yFactor);
		int newY = (int)(startAngleY - deltaX * xFactor);

		// Assign the values to the property editor controls
		setRotationY(newX);
		setRotationZ(newY);
	}

	public void mouseEntered(MouseEvent me) {
		// Not used
	}

	public void mouseExited(MouseEvent me) {
		// Not used
	}

	public void mouseMoved(MouseEvent me) {
		// Not used
	}

	public void mousePressed(MouseEvent me) {
		// Capture the mode and the starting values once, so the whole drag works from a single
		// snapshot.
		dragEnabled = isCheckBoxSelected();
		dragStart = new Point(me.getX(), me.getY());
		lastPoint = null;
		startRotationX = getRotationX();
		startAngleX = getRotationY();
		startAngleY = getRotationZ();
	}
	 
	public void mouseReleased(MouseEvent me) {
		dragStart = null;
	}

	// Implementation of abstract, and override methods ------------------------
						
	/**
	 * Paints the cube using the JCChartUtil methods.
	 */
	public void paintComponent(Graphics gg) {
		if (gg == null) return;

		super.paintComponent(gg);
		Graphics g = gg.create();
		Rectangle bounds = getBounds(null);
		int squareish = bounds.width / 3;
		int squareish2 = bounds.height / 3;
		boolean more = squareish > squareish2;

		// Calculate a square cube face centered in the bounds
		Color  c = Color.black;
		// The face is a square, a third of the smaller side. For 300x240 bounds it is 80 wide at
		// (110,80), leaving spanX = 102 and spanY = 72.
		int wide = Math.min(squareish, squareish2);
		Rectangle face = new Rectangle((bounds.width - wide) / 2, (bounds.height - wide) / 2, wide, wide);

		JCFillStyle fs = new JCFillStyle(Color.red, 1);
		fs.fillOutlineRect(g, face.x, face.y, face.width, face.height, c);
		spanX = (bounds.width - face.width) / 2 - 8;
		spanY = (bounds.height - face.height) / 2 - 8;
		updateOffsets(spanX, spanY);
		// With no receding corner, only the front face is drawn.
		int numpoints = (offsetX == 0 && offsetY == 0) ? 0 : 4;
		if (numpoints == 0) {
			g.dispose();
			return;
		}

		// Draw the face containing the origin
		Point[] pts = new Point[numpoints];
		// The first point is the face edge the corner recedes from; the later points are
		// displacements: out to the corner, across the face, and back.
		pts[0] = (offsetY < 0) ? new Point(face.x, face.y) : new Point(face.x, face.y + face.height);
		pts[1] = new Point(offsetX, offsetY);
		pts[2] = new Point(face.width, 0);
		pts[3] = new Point(-offsetX, -offsetY);
		Polygon poly = JCChartUtil.pointsToPolygon(pts);
		// A face that recedes upward is highlighted and one that recedes downward is shaded; the
		// side face is shaded when it recedes to the right.
		if (offsetY <= 0) {
			fs.fillOutlinePolygonHighlight(g, poly, c);
		} else {
			fs.fillOutlinePolygonShadow(g, poly, c);
		}

		// Draw the face perpendicular to the origin face
		pts[0] = (offsetX < 0) ? new Point(face.x, face.y) : new Point(face.x + face.width, face.y);
		pts[1] = new Point(offsetX, offsetY);
		pts[2] = new Point(0, face.height);
		pts[3] = new Point(-offsetX, -offsetY);
		poly = JCChartUtil.pointsToPolygon(pts);
		if (offsetX > 0) {
			fs.fillOutlinePolygonShadow(g, poly, c);
		} else {
			fs.fillOutlinePolygonHighlight(g, poly, c);
		}

		// Clean up
		g.dispose();
	}
	 
}
