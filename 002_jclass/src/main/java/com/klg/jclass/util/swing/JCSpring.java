package com.klg.jclass.util.swing;

import com.klg.jclass.util.Version;

import java.awt.Component;
import java.awt.Dimension;
import java.io.Serializable;

/**
    A generic spring component which can be placed in a container
    to force certain layout behaviour. Its minimum and preferred sizes
    are always zero.
    @see com.klg.jclass.util.swing.JCElastic
*/

public class JCSpring extends Component 
    implements JCElastic, Serializable
{
	/**
	 * Returned both as minimum and as preferred size. Callers must not modify it, or both sizes
	 * change.
	 */
	final protected Dimension minimumSize = new Dimension(0,0);
	/**
	 * Returned directly; modifying it changes the maximum size of this spring.
	 */
	final protected Dimension maximumSize = new Dimension(32767, 32767);

	/**
	 * Not range checked; any int, including zero or negative values, is stored.
	 */
	protected int horizontalElasticity;

	protected int verticalElasticity;

    /**
     * Instance fields, used only to build the name in the constructor.
     */
    protected int horizontalSpringCount = 0;
    protected int bidirectionalSpringCount = 0;
    protected int verticalSpringCount = 0;

    private static int horizontalSpringTotal = 0;
    private static int bidirectionalSpringTotal = 0;
    private static int verticalSpringTotal = 0;
    
    /**
        Constructs a new JCSpring with horizontal and vertical elasticity
        set to 1.
    */
    
    public JCSpring() {
        this(1, 1);
    }

    /**
        Constructs a new JCSpring with the elasticity set to the supplied 
        values.
        @param horizontalElasticity controls how much the spring can expand/contract horizontally. 
        @param verticalElasticity controls how much the spring can expand/contract vertically. 
        @see #setHorizontalElasticity
        @see #setVerticalElasticity
    */
        
    public JCSpring(int horizontalElasticity, int verticalElasticity) {
        // The name prefix depends on which elasticities are non-zero. If both are zero, no name is
        // set.
        super();
        // Only used to name the spring
        if ( horizontalElasticity != 0 && verticalElasticity != 0 ) {
            setName("BidirecionalSpring"+(bidirectionalSpringCount = bidirectionalSpringTotal++));
        }
        else if ( horizontalElasticity != 0 ) {
            setName("HorizontalSpring"+(horizontalSpringCount = horizontalSpringTotal++));
        }
        else if ( verticalElasticity != 0 ) {
            setName("VerticalSpring"+(verticalSpringCount = verticalSpringTotal++));
        }
        // Set after naming. Later calls to the setters do not rename the spring.
        this.verticalElasticity = verticalElasticity;
        this.horizontalElasticity = horizontalElasticity;
    }
        
    /**
        Static utility method to create a horizontal spring.
        @return A spring with horizontal elasticity set to 1, vertical 
        elasticity set to zero and preferred width set to zero.
    */
    
    public static JCSpring createHorizontalSpring() {
        // Horizontal elasticity 1 and vertical 0 give the HorizontalSpring name prefix.
        return new JCSpring(1, 0);
    }
    
    /**
        Static utility method to create a horizontal spring.
        @param elasticity The elasticity of the spring. 
        Same as calling new JCSpring(elasticity, 0).
    */
    
    public static JCSpring createHorizontalSpring(int elasticity) {
        return new JCSpring(elasticity, 0);
    }
    
    /**
        Static utility method to create a vertical spring.
        @return A spring with vertical elasticity set to 1, horizontal 
        elasticity set to zero and preferred height set to zero.
    */
    
    public static JCSpring createVerticalSpring() {
        // Horizontal elasticity 0 and vertical 1 give the VerticalSpring name prefix.
        return new JCSpring(0, 1);
    }
    
    /**
        Static utility method to create a vertical spring.
        @param elasticity The elasticity of the spring. 
        Same as calling new JCSpring(0, elasticity).
    */
    
    public static JCSpring createVerticalSpring(int elasticity) {
        return new JCSpring(0, elasticity);
    }
    
    /**
        Get the about property. This value is defined by JCLASS,
        and is supplied for purely informative reasons.
        @return the version string.
    */
    
    public String getAbout() {
        return Version.getVersionString();
    }
    
    /**
        Get the horizontalElasticity property.
        This determines the amount the spring is expandable along the horizontal 
        axis.
        @return The horizontalElasticity value.
        @see #setHorizontalElasticity
    */
    
    public int getHorizontalElasticity() {
        return horizontalElasticity;
    }

    /**
        Get the maximumSize property which will always be 
        <code>32767, 32767</code>
    */
    
    public Dimension getMaximumSize() {
        return maximumSize;
    }

    /**
        Get the minimumSize property which will always be 
        <code>0, 0</code>
    */
    
    public Dimension getMinimumSize() {
        return minimumSize;
    }

    /**
        Get the preferredSize property which will always be 
        <code>0, 0</code>
    */
    
    public Dimension getPreferredSize() {
        // Same object as getMinimumSize, so preferred size is always 0 by 0 unless a caller
        // modifies it.
        return minimumSize;
    }
    
    /**
        Get the verticalElasticity property.
        This determines the amount the spring is expandable along the
        vertical axis.
        @return The verticalElasticity value.
        @see #setVerticalElasticity
    */

    public int getVerticalElasticity() {
        return verticalElasticity;
    }

    /**
        Set the about property. 
        @param about A value used to identify information about the object.
    */
    
    public void setAbout(String about) {}
    
    /**
        Set the horizontal elasticity of the spring.
        This determines the amount the spring is expandable along the
        horizontal axis.
        @param horizontalElasticity The new horizontalElasticity value.
        @see #getHorizontalElasticity
    */
    
    public void setHorizontalElasticity(int horizontalElasticity) {
        // Only stores the value. No layout update is requested here.
        this.horizontalElasticity = horizontalElasticity;
    }
    
    /**
        Set the vertical elasticity of the spring.
        This determines the amount the spring is expandable along the
        vertical axis.
        @param verticalElasticity The new verticalElasticity value.
        @see #getVerticalElasticity
    */
        
    public void setVerticalElasticity(int verticalElasticity) {
        this.verticalElasticity = verticalElasticity;
    }
}
