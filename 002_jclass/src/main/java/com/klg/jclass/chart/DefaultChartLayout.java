/*
 * Lays out a JCChart's header, footer, legend and chart area inside the chart's drawing area.
 * layoutContainer starts from each part's current location and preferred size. Any layout hint
 * that is set replaces one coordinate or dimension. Defaults for the rest come from a 30-by-30
 * cell grid and the legend anchor. The chart area takes the largest rectangle left free by the
 * visible legend, header and footer, less margins, and the header and footer are then centred over
 * it. preferredLayoutSize adds the parts' preferred sizes with a fixed gap, and minimumLayoutSize
 * returns the same result.
 */
package com.klg.jclass.chart;

import com.klg.jclass.util.swing.JCRectUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * A layout manager that reads the four chart parts from the JCChart getters rather than from
 * components it has registered. The cell size fields are rewritten on each layoutContainer call.
 */
public class
DefaultChartLayout implements LayoutManager, Serializable
{
    /**
     * Pixels added between stacked parts, and beside a side legend, by preferredLayoutSize only;
     * layoutContainer does not use it.
     */
    private int gap = 5;
    /**
     * One thirtieth of the drawing area width, set by layoutContainer. It serves as the outer
     * margin for the legend, header, footer and the chart area's edge sides.
     */
    private int cellWidth = 0;
    private int cellHeight = 0;

    /**
     * Nothing is tracked per component, because layoutContainer and preferredLayoutSize fetch
     * header, footer, legend and chart area from the chart each time.
     */
    public void addLayoutComponent       (String name, Component comp) {}
    public void removeLayoutComponent    (Component comp) {}

    // A layout hint field equal to Integer.MAX_VALUE means "not set".
    // Anchor values: the vertical part (mask 0xf0) is 16 for top and 32 for
    // bottom, the horizontal part (mask 0xf) is 1 for east and 2 for west.
    public void layoutContainer(Container target) {
        JCChart panel=null;

        // Containers other than JCChart are left as they are.
        if (!(target instanceof JCChart))
            return;

        panel = (JCChart)target;
        // The drawing area size, not the container size, defines drawArea, whose origin is always
        // 0,0. All default positions below are computed in that space.
        Dimension d = new Dimension();
        d.width  = panel.getDrawingAreaWidth();
        d.height = panel.getDrawingAreaHeight();

        Insets insets = target.getInsets();

        JComponent header  = panel.getHeader();
        JComponent footer  = panel.getFooter();
        JCChartArea ca     = panel.getChartArea();
        JCLegend    legend = panel.getLegend();

        Rectangle chartAreaHints   = panel.getLayoutHints(ca);
        Rectangle legendHints      = panel.getLayoutHints(legend);
        Rectangle headerHints      = panel.getLayoutHints(header);
        Rectangle footerHints      = panel.getLayoutHints(footer);

        Dimension headerSize = header.getPreferredSize();
        Dimension footerSize = footer.getPreferredSize();
        Dimension legendSize = legend.getPreferredSize();
        Dimension caSize     = ca.getSize();

        // Current locations are the starting point, so a part whose coordinate is neither hinted
        // nor recomputed keeps where it is.
        Point caP     = ca.getLocation();
        Point legendP = legend.getLocation();
        Point headerP = header.getLocation();
        Point footerP = footer.getLocation();

        // Each hint field overrides only its own value, so a hint with x set and the other fields
        // at MAX_VALUE pins just the x coordinate.
        if (legendHints.x  != Integer.MAX_VALUE) legendP.x = legendHints.x;
        if (legendHints.y  != Integer.MAX_VALUE) legendP.y = legendHints.y;
        if (legendHints.width  != Integer.MAX_VALUE)
            legendSize.width  = legendHints.width;
        if (legendHints.height != Integer.MAX_VALUE)
            legendSize.height = legendHints.height;

        if (chartAreaHints.x  != Integer.MAX_VALUE) caP.x = chartAreaHints.x;
        if (chartAreaHints.y  != Integer.MAX_VALUE) caP.y = chartAreaHints.y;
        if (chartAreaHints.width  != Integer.MAX_VALUE)
            caSize.width  = chartAreaHints.width;
        if (chartAreaHints.height != Integer.MAX_VALUE)
            caSize.height = chartAreaHints.height;

        if (headerHints.x  != Integer.MAX_VALUE) headerP.x = headerHints.x;
        if (headerHints.y  != Integer.MAX_VALUE) headerP.y = headerHints.y;
        if (headerHints.width  != Integer.MAX_VALUE)
            headerSize.width  = headerHints.width;
        if (headerHints.height != Integer.MAX_VALUE)
            headerSize.height = headerHints.height;

        if (footerHints.x  != Integer.MAX_VALUE) footerP.x = footerHints.x;
        if (footerHints.y  != Integer.MAX_VALUE) footerP.y = footerHints.y;
        if (footerHints.width  != Integer.MAX_VALUE)
            footerSize.width  = footerHints.width;
        if (footerHints.height != Integer.MAX_VALUE)
            footerSize.height = footerHints.height;

        // Every position is moved into drawing-area coordinates, and setBounds adds the insets
        // back. Example: a hinted x of 10 with insets.left 4 becomes 6 here and ends at 10 again.
        caP  .x -= insets.left;
        caP  .y -= insets.top;
        legendP.x -= insets.left;
        legendP.y -= insets.top;
        headerP.x -= insets.left;
        headerP.y -= insets.top;
        footerP.x -= insets.left;
        footerP.y -= insets.top;

        // Integer division: a 600x300 drawing area gives cells of 20x10. Sides under 30 pixels
        // give a zero margin.
        cellWidth  = d.width/30;
        cellHeight = d.height/30;

        Rectangle drawArea;
        drawArea = new Rectangle(0, 0, d.width, d.height);

        int legendAnchor = legend.getAnchor();

        // The legend's vertical default applies only when no y hint is set.
        if (legendHints.y == Integer.MAX_VALUE) {
            switch (legendAnchor & 0xf0) {
            case 16:
              // A top legend that is also east or west sits one cell below the top edge without
              // regard to the header. A plain top legend clears a visible header. Example:
              // cellHeight 10 and header height 20 give y = 2*10 + 20 = 40.
              switch (legendAnchor & 0xf) {
                 case 1:
                 case 2:
                   legendP.y =  drawArea.y + cellHeight;
                   break;

                 default:
                   boolean visible = header.isVisible();
                   if (visible)
                       legendP.y =  drawArea.y + 2*cellHeight + headerSize.height;
                   else
                        legendP.y =  drawArea.y + cellHeight;
                   break;
              }
              break;

            case 32:
              // This mirrors the top case at the bottom edge. A plain bottom legend is raised
              // above a visible footer by its own height, the footer height and two cells.
              switch (legendAnchor & 0xf) {
                 case 1:
                 case 2:
                   legendP.y =  drawArea.y + drawArea.height - cellHeight -
                                legendSize.height;
                   break;

                 default:
                   boolean visible = footer.isVisible();
                   if (visible)
                       legendP.y =  drawArea.y + drawArea.height - 2*cellHeight -
                                    (legendSize.height + footerSize.height);
                   else
                        legendP.y =  drawArea.y + drawArea.height - cellHeight -
                                    legendSize.height;
                   break;
              }
              break;

            default:
              // Any other vertical part centres the legend. Example: height 300 and legend height
              // 100 give y = 100.
              legendP.y = (drawArea.height - legendSize.height)/2;
              break;
            }

            // The clamp bounds only the origin to 0..height, so a tall legend can still reach past
            // the bottom edge.
            legendP.y = JCChartUtil.clamp(legendP.y, 0, drawArea.height);
        }

        if (legendHints.x == Integer.MAX_VALUE) {
            // East puts the legend one cell from the right edge. Example: width 600, cellWidth 20
            // and legend width 100 give x = 480. West puts it one cell from the left, and anything
            // else centres it.
            switch (legendAnchor & 0xf) {
            case 1:
              legendP.x = drawArea.x + drawArea.width  - cellWidth  - legendSize.width;
              break;

             case 2:
              legendP.x = drawArea.x + cellWidth;
              break;

             default:
              legendP.x = (drawArea.width  - legendSize.width)/2;
              break;
            }

            legendP.x = JCChartUtil.clamp(legendP.x, 0, drawArea.width);
        }

        // This x is provisional. An unhinted header is later recentred over the chart area's final
        // extent.
        Rectangle headerBounds = new Rectangle(headerP, headerSize);

        if (headerHints.x == Integer.MAX_VALUE) {
            headerBounds.x =  (drawArea.width  - headerBounds.width)/2;
            headerBounds.x = JCChartUtil.clamp(headerBounds.x, 0, drawArea.width);
        }

        if (headerHints.y == Integer.MAX_VALUE) {
            headerBounds.y =  drawArea.y + cellHeight;
            headerBounds.y = JCChartUtil.clamp(headerBounds.y, 0, drawArea.height);
        }

        // An unhinted footer sits one cell above the bottom edge. Example: height 300, footer
        // height 20 and cellHeight 10 give y = 270.
        Rectangle footerBounds = new Rectangle(footerP, footerSize);

        if (footerHints.x == Integer.MAX_VALUE) {
            footerBounds.x =  (drawArea.width  - footerBounds.width)/2;
            footerBounds.x = JCChartUtil.clamp(footerBounds.x, 0, drawArea.width);
        }

        if (footerHints.y == Integer.MAX_VALUE) {
            footerBounds.y = drawArea.y + drawArea.height - footerBounds.height - cellHeight;
            footerBounds.y = JCChartUtil.clamp(footerBounds.y, 0, drawArea.height);
        }

        // The Rectangle constructor copies the values, so chartAreaBounds keeps the hinted
        // position and size while caP and caSize are overwritten by the free-space search. The
        // code after the search reads them back from chartAreaBounds.
        Rectangle chartAreaBounds = new Rectangle(caP, caSize);

        // Place the chart area into the largest space left free by legend, header and footer.
        if ((chartAreaHints.x == Integer.MAX_VALUE) ||
            (chartAreaHints.y == Integer.MAX_VALUE) ||
            (chartAreaHints.width == Integer.MAX_VALUE) ||
            (chartAreaHints.height == Integer.MAX_VALUE)) {
            Vector freeRects = new Vector();
            JCRectUtil.rlInit(drawArea, freeRects);

            if(legend.isVisible())
                JCRectUtil.rlRemove(new Rectangle(legendP, legendSize),
                                    freeRects, freeRects);

            if(header.isVisible())  {
                Rectangle r = new Rectangle(headerBounds.x, headerBounds.y,
                                            headerBounds.width, headerBounds.height);
                // A header with no x hint is cut out across the full width, so the narrow strips
                // beside it are never offered to the chart area.
                if (headerHints.x == Integer.MAX_VALUE) {
                    r.x     = 0;
                    r.width = drawArea.width;
                }
                JCRectUtil.rlRemove(r, freeRects, freeRects);
            }

            if(footer.isVisible()) {
               Rectangle r = new Rectangle(footerBounds.x, footerBounds.y,
                                           footerBounds.width, footerBounds.height);
                if (footerHints.x == Integer.MAX_VALUE) {
                    r.x     = 0;
                    r.width = drawArea.width;
                }
                JCRectUtil.rlRemove(r, freeRects, freeRects);
            }

            // If nothing is left free, the bounds stay 0x0 before the margins are subtracted.
            Rectangle caBounds = new Rectangle(0, 0, 0, 0);
            if (freeRects.size() > 0)
                caBounds = JCRectUtil.largestRect(freeRects);

            // Sides of the free rectangle that touch the drawing area edge lose a full cell, and
            // inner sides lose a fortieth of the free size. Example: free x 0, width 480 in a 600
            // area with cellWidth 20 give x 20. Width becomes 480 - 20 - 12 = 448, because the
            // right side at 480 is inner and horDelta is 12.
            int horDelta = caBounds.width/40;
            int verDelta = caBounds.height/40;

            caSize.width =  caBounds.width;

            if (caBounds.x == drawArea.x) {
                caP.x =  caBounds.x + cellWidth;
                caSize.width -= cellWidth;
            }
            else {
                caP.x =  caBounds.x + horDelta;
                caSize.width -= horDelta;
            }

            if (caBounds.x + caBounds.width == drawArea.x + drawArea.width) {
                caSize.width -= cellWidth;
            }
            else
                caSize.width -= horDelta;

            caSize.height =  caBounds.height;

            // Vertical margins follow the same rule as the horizontal ones, using cellHeight and
            // verDelta.
            if (caBounds.y == drawArea.y) {
                caP.y =  caBounds.y + cellHeight;
                caSize.height -= cellHeight;
            }
            else {
                caP.y =  caBounds.y + verDelta;
                caSize.height -= verDelta;
            }

            if (caBounds.y + caBounds.height == drawArea.y + drawArea.height) {
                caSize.height -= cellHeight;
            }
            else
                caSize.height -= verDelta;
        }


        // A hinted x with no width hint keeps the computed right edge by shrinking the width, to
        // no less than 0. Example: computed x 20 and width 448 with hint x 50 give width 418.
        if (chartAreaHints.x != Integer.MAX_VALUE) {
            if (chartAreaHints.width == Integer.MAX_VALUE) {
                caSize  .width -= chartAreaBounds.x -  caP.x;
                caSize.width = Math.max(0, caSize.width);
            }
            caP.x =  chartAreaBounds.x;
        }
        if (chartAreaHints.y != Integer.MAX_VALUE) {
            if (chartAreaHints.height == Integer.MAX_VALUE) {
                caSize  .height -= chartAreaBounds.y -  caP.y;
                caSize.height = Math.max(0, caSize.height);
            }
            caP.y =  chartAreaBounds.y;
        }
        // Hinted sizes replace the computed ones outright.
        if (chartAreaHints.height != Integer.MAX_VALUE)
            caSize.height = chartAreaBounds.height;
        if (chartAreaHints.width != Integer.MAX_VALUE)
            caSize.width  = chartAreaBounds.width;

        if (caSize.width > Integer.MAX_VALUE)
            caSize.width  = 0;
        if (caSize.height > Integer.MAX_VALUE)
            caSize.height = 0;

        // The header is centred over the chart area, not the drawing area. Example: chart x 20,
        // width 448 and header width 100 give x = 20 + 174 = 194. Only negative results are
        // clamped.
        if(headerHints.x == Integer.MAX_VALUE) {
            headerP.x = caP.x + (caSize.width - headerBounds.width)/2;
            headerP.x = Math.max(0, headerP.x);
        }
        if(headerHints.y == Integer.MAX_VALUE)
            headerP.y = headerBounds.y;
        if(footerHints.x == Integer.MAX_VALUE) {
            footerP.x = caP.x + (caSize.width - footerBounds.width)/2;
            footerP.x = Math.max(0, footerP.x);
        }
        if(footerHints.y == Integer.MAX_VALUE)
            footerP.y = footerBounds.y;

        int yhack = 0;

        // Insets are added back here, turning drawing-area coordinates into container coordinates.
        legend.setBounds(legendP.x + insets.left,
                         legendP.y + insets.top + yhack,
                         legendSize.width,
                         legendSize.height);
        header.setBounds(headerP.x + insets.left,
                         headerP.y + insets.top + yhack,
                         headerSize.width,
                         headerSize.height);
        footer.setBounds(footerP.x + insets.left,
                         footerP.y + insets.top + yhack,
                         footerSize.width,
                         footerSize.height);
        ca.setBounds(caP.x + insets.left,
                     caP.y + insets.top + yhack,
                     caSize.width,
                     caSize.height);
    }

    public Dimension minimumLayoutSize(Container target) {
        // The minimum size is the preferred size, so the parts are never asked for a smaller
        // arrangement.
        return preferredLayoutSize(target);
    }

    public Dimension preferredLayoutSize(Container target) {
        // For a container that is not a JCChart, the size is 0x0.
        if (!(target instanceof JCChart))
            return new Dimension(0, 0);

        JCChart panel = (JCChart)target;
        JComponent header;
        JComponent footer;
        JCChartArea ca;
        JCLegend legend;

        Dimension d = null;

        try {
            header = panel.getHeader();
            footer = panel.getFooter();
            ca     = panel.getChartArea();
            legend = panel.getLegend();

            Insets insets = target.getInsets();

            // The result starts from the chart area's preferred size. A visible header or footer
            // widens it to at least its own width and stacks its height plus gap.
            d = ca.getPreferredSize();

            if (header != null && header.isVisible()) {
                d.width   = Math.max(header.getPreferredSize().width, d.width);
                d.height += header.getPreferredSize().height + gap;
            }

            if (footer != null && footer.isVisible()) {
                d.width   = Math.max(footer.getPreferredSize().width, d.width);
                d.height += footer.getPreferredSize().height + gap;
            }

            if (legend != null) {
                Dimension legendSize = legend.getPreferredSize();
                if (legend.isVisible()) {
                    // The legend's anchor field is matched as a whole value, not masked as in
                    // layoutContainer. Example: a chart area of 400x300 with a 200x20 header gives
                    // 400x325. An east legend of 80x100 then gives 485x325.
                    int legendAnchor = legend.anchor;

                    switch (legendAnchor) {
                        case 1:
                        case 2:
                             d.width   += legendSize.width + gap;
                             d.height   = Math.max(d.height, legendSize.height);
                             break;

                        case 16:
                        case 32:
                             d.width   = Math.max(d.width, legendSize.width);
                             d.height += legendSize.height + gap;
                             break;

                        // Corner anchors add the legend's width and height, each with a gap.
                        case 17:
                        case 18:
                        case 33:
                        case 34:
                             d.width  += legendSize.width + gap;
                             d.height += legendSize.height + gap;
                             break;

                        // Other anchor values, for example a centred legend, add nothing to the
                        // size.
                        default:
                    }
                }
            }

            d.width  += insets.left + insets.right;
            d.height += insets.top + insets.bottom;
        }
        catch (Exception e) {
            // The exception is printed to System.out, and whatever d holds at that point is
            // returned, which is null if the failure came before the chart area's size was read.
            e.printStackTrace(System.out);
        }
        return d;
    }
}
