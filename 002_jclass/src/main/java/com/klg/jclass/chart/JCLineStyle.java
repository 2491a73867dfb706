package com.klg.jclass.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * JCLineStyle is used to control the style
 * of a line.
 *
 */

public class JCLineStyle extends JCStyle {

  /**
   * The defaults give a 1-pixel solid line. Cap and join are passed straight to BasicStroke, where
   * 0 means CAP_BUTT and JOIN_MITER.
   */
  protected int
    join=0,
    cap=0,
    pattern=JCLineStyle.SOLID,
    width=1;

  protected int
    colorIndex;

  protected Color color=null;


  /**
   * CUSTOM is reached only through the float-array setPattern, because the int setter rejects it.
   */
  static final public int
    NONE        =0,
    SOLID       =1,
    LONG_DASH   =2,
    SHORT_DASH  =3,
    LSL_DASH    =4,
    DASH_DOT    =5,
    CUSTOM      =6;


  public static final float LONG_DASH_PATTERN[] = {10.f, 10.f};
  public static final float SHORT_DASH_PATTERN[] = {5.f, 10.f};
  public static final float LSL_DASH_PATTERN[] = {10.f, 10.f, 5.f, 10.f};
  public static final float DASH_DOT_PATTERN[] = {10.f, 10.f, 1.f, 10.f};

  /**
   * Each half pattern halves its full counterpart, except the DASH_DOT dot, which stays 1.
   */
  public static final float HALF_LONG_DASH_PATTERN[] = {5.f, 5.f };
  public static final float HALF_SHORT_DASH_PATTERN[] = {2.5f, 5.f};
  public static final float HALF_LSL_DASH_PATTERN[] = {5.f, 5.f, 2.5f, 5.f};
  public static final float HALF_DASH_DOT_PATTERN[] = {5.f, 5.f, 1.f, 5.f};


  private float[] dashPattern = null;
  private float[] secondaryPattern = null;

  int [] runLengths = null;
  int [] runOffsets = null;

  // Constructors ------------------------------------------------
  /**
   * Constructs a JCLineStyle object with the specified width, color and
   * pattern.  The cap and join are both set to 0.
   * @param width the width of lines.
   * @param color the color of lines.
   * @param pattern the pattern of lines.
   */
  public JCLineStyle(int width, Color color, int pattern) {
    this.width = width;
    this.color = color;
    this.pattern=pattern;

    join = 0;
    cap = 0;
    
    // Must run after pattern is assigned so that dashPattern matches it. updateGraphics reads
    // dashPattern for every dashed pattern.
    updateDashArrays();
  }

  /**
   * Constructs a JCLineStyle object using the specified width, color, pattern, cap, and join specifications.
   * @param width the width of lines.
   * @param color the color of lines.
   * @param pattern the pattern of lines.
   * @param cap the param specifying the cap style.
   * @param join the param specifying the join style.
	**/
 public JCLineStyle(int width, Color color, int pattern, int cap, int join) {
    this.width = width;
    this.color = color;
    this.pattern=pattern;
    this.cap=cap;
    this.join=join;

     updateDashArrays();
  }


  // Public Methods -------------------------------------------------
  /**
   * Draws a line using this JCLineStyle and the given points (x1, y1, and x2, y2).
   * @param g the Graphics object used to graphically represent the JCLineStyle that is being defined.
   * @param x1 the x coordinate of the start of the line.
   * @param y1 the y coordinate of the start of the line.
   * @param x2 the x coordinate of the end of the line.
   * @param y2 the y coordinate of the end of the line.
  **/
 public void draw(Graphics g,int x1, int y1, int x2, int y2) {
    draw(g, x1, y1, x2, y2, null);
  }


  /**
   * Draws a line of a certain color.  The color of the line is determined by the color parameter if it is not null; otherwise, it uses JCLineStyle to determine the color of the line.  The rest of the parameters provide the points for this individual line.
   *
   * @param g the Graphics object being defined by this JCLineStyle.
   * @param x1 the x coordinate of the start of the line.
   * @param y1 the y coordinate of the start of the line.
   * @param x2 the x coordinate of the end of the line.
   * @param y2 the y coordinate of the end of the line.
   * @param color the color of the line.
  **/
  public void draw(Graphics g,int x1, int y1, int x2, int y2,Color color) {
    if(!updateGraphics(g))
    	return;
    // Runs after updateGraphics has applied this style's color, so a non-null override wins.
    if( color != null && !((g.getColor()).equals(color)))
      g.setColor(color);
    drawLine(g,x1,y1,x2,y2);
    // Skipped when updateGraphics returned false, since no stroke was set then.
    resetGraphics(g);
    
  }

 //---------------------------------------------------------------
  /**
   * Draws the actual line.  Subclassing provides the ability to create
   * a new kind of line.  Note that this method is only intended to
   * draw a simple line (devoid of any special effects).
   * @param g the graphic context of the line object.
   * @param x1 the x coordinate of the start of the line.
   * @param y1 the y coordinate of the start of the line.
   * @param x2 the x coordinate of the end of the line.
   * @param y2 the y coordinate of the end of the line.
   */
  public void drawLine(Graphics g,int x1, int y1, int x2, int y2) {
    g.drawLine(x1,y1,x2,y2);
  }

  /**
   * Draws the (rectangle) bounding box.  Subclassing provides the ability to create
   * a new kind of rectangle.  Note that this method is only intended to
   * draw a simple rectangle (devoid of any special effects).
   *
   * @param g the Graphics object being defined by this JCLineStyle.
   * @param x the x coordinate of the rectangle.
   * @param y the y coordinate of the rectangle.
   * @param w the width of the rectangle.
   * @param h the height of the rectangle.
   */
  public void drawRect(Graphics g, int x, int y, int w, int h) {
    if(!updateGraphics(g))
    	return;
    g.drawRect(x, y, w, h);
    resetGraphics(g);
  }

  /**
   * Fills the (rectangle) bounding box.  Subclassing provides the ability to create
   * a new filled-in rectangle.  Note that this method is only intended to
   * draw a simple rectangle.
   *
   * @param g the Graphics object being defined by this JCLineStyle.
   * @param x the x coordinate of the rectangle.
   * @param y the y coordinate of the rectangle.
   * @param w the width of the rectangle.
   * @param h the height of the rectangle.
   */
  public void fillRect(Graphics g, int x, int y, int w, int h) {
    if(!updateGraphics(g))
      return;
    g.fillRect(x, y, w, h);
    resetGraphics(g);
  }

  // Accessor Methods ----------------------------------------------------
  /**
   * Returns the cap used at the ends of this JCLineStyle.
   * @return int - the cap used at the ends of this JCLineStyle.
   */
  public int getCap() {
    return cap;
  }

  /**
   * Gets the color applied to this JCLineStyle.
   * @return Color - the color applied to this JCLineStyle.
   */
  public Color getColor() {
    return color;
  }

  public int getColorIndex() {
    return colorIndex;
  }

  // Takes the chart's next default line color, skipping one that is too
  // close to the plot area background, and advances the chart's index.
  static Color nextLineColor(JCChart chart) {
    // With no chart, the first default color is returned and no index is advanced.
    if ( chart == null )
      return defaultColors[0];
    int idx = chart.getLineColorIndex();
    if ( idx < 0 || idx >= defaultColors.length ) idx = 0;
    Color c = defaultColors[idx++];
    // The index wraps to 0 past the end of defaultColors.
    if ( idx >= defaultColors.length ) idx = 0;
    if ( chart != null && chart.getChartArea() != null) {
      // A color too close to the plot background is skipped once. The next color is used even if
      // it is also close.
      if ( JCChartUtil.colorsNear(c,chart.getChartArea().getPlotArea().getBackground())) {
        c = defaultColors[idx++];
        if ( idx >= defaultColors.length ) idx = 0;
      }
    }
    // Stores the index after the taken color so that the next call continues from there.
    chart.setLineColorIndex(idx);
    return c;
  }

  static int defaultPattern(JCChart chart) {
    return SOLID;
  }

  /**
   * Gets the join used for this JCLineStyle.
   * @return int the join used for this JCLineStyle.
   */
  public int getJoin() {
    return join;
  }

  /**
   * Gets the pattern of this LineStyle.
   * @return int - the pattern of this LineStyle.
   */
  public int getPattern() {
    return pattern;
  }

  /**
   * Gets the width of this JCLineStyle.
   * @return int - the width of this JCLineStyle.
   */
  public int getWidth() {
    return width;
  }

  public static JCLineStyle makeDefault(JCChart chart) {
    JCLineStyle style = new JCLineStyle(1, nextLineColor(chart), defaultPattern(chart));
    // Record the index of the color just taken from the chart
    int i = 0;
    if ( chart != null ) {
      i = chart.getLineColorIndex();
      if ( i != 0 ) {
        i--;
      } else {
        i = defaultColors.length - 1;
      }
    }
    style.colorIndex = i;

    return style;
  }

  public void resetGraphics(Graphics g) {
    // The cast means g must be a Graphics2D. The stroke becomes a plain 1-pixel stroke, not
    // whatever stroke g had before.
    Graphics2D g2 = (Graphics2D) g;
    g2.setStroke( new BasicStroke( 1f ));
   }

  /**
   * Sets the cap for this JCLineStyle.
   * @param cap the ending style cap for this JCLineStyle.
   */
  public void setCap(int cap) {
    if (cap == this.cap)
      return;
    this.cap = cap;
    updateChartStyle(true, 17);

  }

  /**
   * Sets the color to be applied to this JCLineStyle.
   * @param color the color to be used for this JCLineStyle.
   */
  public void setColor(Color color) {
      // Compares references, so an equal but distinct Color still counts as a change.
      if ( this.color == color ) return;
    this.color = color;
    updateChartStyle(true, 17);
  }

  /**
   * Sets the join to be used for this JCLineStyle.
   * @param join the style to be used for joining of line segments.
   */
  public void setJoin(int join) {
    if (join == this.join)
      return;
    this.join = join;
    updateChartStyle(true, 17);
  }

  /**
   * Sets the pattern for this LineStyle. Valid values include:
   *
   * <ul>
   * <li><code>JCLineStyle.SOLID</code>
   * <li><code>JCLineStyle.LONG_DASH</code>
   * <li><code>JCLineStyle.SHORT_DASH</code>
   * <li><code>JCLineStyle.LSL_DASH</code>
   * <li><code>JCLineStyle.DASH_DOT</code>
   * <li><code>JCLineStyle.NONE</code>
   * </ul>
   *
   * @param pattern the template to be used for lines.
   */
  public void setPattern(int pattern) {
    // Passing the current value returns quietly before any validation.
    if ( pattern == this.pattern ) return;
    switch(pattern){
      case NONE:
      case SOLID:
      case LONG_DASH:
      case SHORT_DASH:
      case LSL_DASH:
      case DASH_DOT:
        this.pattern=pattern;
        updateDashArrays();
        updateChartStyle(true, 17);
        break;

      default:
        throw new IllegalArgumentException("Invalid value for Patter in JCLineStyle.  Should be one of NONE, SOLID, LONG_DASH, SHORT_DASH, LSL_DASH or DASH_DOT");
    }
  }

  public void setPattern(float[] dashes, float []secondary) {
    // Both arrays are kept by reference, so later edits by the caller change the drawn pattern. A
    // null secondary falls back to dashes, and this setter always notifies, even when nothing
    // changed.
    pattern = CUSTOM;
    dashPattern = dashes;
    if (secondary != null)
      secondaryPattern = secondary;
    else
      secondaryPattern = dashes;
    updateChartStyle(true, 17);
  }

  /**
   * Sets the width for this JCLineStyle.
   * @param width the width of lines.
   */
  public void setWidth(int width) {
    if ( this.width == width ) return;
    this.width = width;
    updateChartStyle(true, 18);
  }

  // Selects the dash arrays for the current pattern; a custom pattern keeps its arrays.
  private void updateDashArrays() {
    switch(pattern) {
      case NONE:
        dashPattern = null;
        break;
      case SOLID:
        dashPattern = null;
        break;
      case LONG_DASH:
        dashPattern = LONG_DASH_PATTERN;
        break;
      case SHORT_DASH:
        dashPattern = SHORT_DASH_PATTERN;
        break;
      case LSL_DASH:
        dashPattern = LSL_DASH_PATTERN;
        break;
      case DASH_DOT:
        dashPattern = DASH_DOT_PATTERN;
        break;
      // Leaves custom arrays untouched. Every other pattern resets the secondary pattern to match
      // the primary.
      case CUSTOM:
        return;
      default:
        dashPattern = null;
        break;
    }
    secondaryPattern = dashPattern;
  }

  /**
   * Updates the Graphics context <i>g</i> to use this JCLineStyle.
   * @param g the Graphics object being defined by this JCLineStyle.
   * @see #resetGraphics
   */
   public boolean updateGraphics(Graphics g) {
     return updateGraphics(g, -1);

   }

  public boolean updateGraphics(Graphics g,int len) {
    // NONE or a non-positive width draws nothing.
    if( (pattern != NONE) && (width > 0) ){
      if ( !(g.getColor()).equals(color)) {
         g.setColor(color);
      }  
      Graphics2D g2d = (Graphics2D) g;
      if ( pattern == SOLID ) {
            // Solid lines get a stroke with no dash array, and len is ignored.
            g2d.setStroke( new BasicStroke( (float) width,cap,join ));
            return true;
      }
      if ( len > 0) {
        // Scale the dash pattern to the given length; skipped when length < 1
        int j;
        float[] newPattern = null;

        float total = 0.0f;
        for(j = 0; j < dashPattern.length; j++) {
          total += dashPattern[j];
        }
        // The first dash is counted twice because it is appended again at the end, so a segment of
        // length len starts and ends with a dash. LONG_DASH {10,10} gives a total of 30; for len
        // 60 each entry scales by 2, giving {20,20,20}.
        total += dashPattern[0];

        newPattern = new float[dashPattern.length + 1];
        int lowDashes = 0;
        float lowTotal = 0.0f;
        // This first pass counts the entries that would scale below 1 pixel. Each of those is
        // later forced to 1.
        for ( j = 0; j < newPattern.length; j++ ) {
          float val;
          if ( j == newPattern.length - 1 ) {
            val = dashPattern[0];
          } else {
            val = dashPattern[j];
          }

          float newLength = val * ((float) len / total);
          float newInt = (float) Math.floor( newLength );
          if ( newInt < 1.0 ) {
            lowDashes++;
            lowTotal += val;
          }
        }

        for (j = 0; j < newPattern.length; j++) {
          float val;
          if ( j == newPattern.length - 1 ) {
            val = dashPattern[0];
          } else {
            val = dashPattern[j];
          }

          float newLength = val * ((float) len / total);

          float newInt = (float) Math.floor( newLength );
          if ( newInt < 1.0 ) {
            newLength = 1.0f;
          } else {
            // The length left after the forced 1-pixel entries is spread over the rest. DASH_DOT
            // {10,10,1,10} with len 20 has a total of 41. The dot scales to 0.49 and becomes 1,
            // the others become (20-1)/(41-1)*10 = 4.75, and the parts still sum to 20.
            newLength = ((float) len - lowDashes) / (total - lowTotal) * val;
          }
          newPattern[j] = newLength;
        }
        // 10f is the usual BasicStroke miter limit, and phase 0 starts at the beginning of the
        // pattern.
        g2d.setStroke( new BasicStroke( (float) width,cap,join,10f,newPattern,0f) );
        return true;
      }
      // A len of 0 or less uses the pattern at its fixed pixel sizes.
      g2d.setStroke( new BasicStroke( (float) width,cap,join,10f,dashPattern,0f) );
      return true;
    }
    // Reached for NONE or a width below 1. Since NONE is 0 this test is always false, so callers
    // skip both drawing and resetting.
    return (pattern&NONE) != 0;
	}
	
}
