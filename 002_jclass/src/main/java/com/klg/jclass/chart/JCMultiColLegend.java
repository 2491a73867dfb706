package com.klg.jclass.chart;

import java.awt.Dimension;
import java.awt.Font;
import java.util.List;
import java.util.Vector;

/**
 This legend lays the items out into multiple columns.
 <p>
 It is possible to set both the number of columns and rows.  If the items
 cannot fill the requested grid exactly, the legend is still laid out as
 neatly as possible.
 @see JCGridLegend
*/
public class JCMultiColLegend extends JCGridLegend {

    /**
     * Non-positive means no limit. When the legend is horizontal, layoutLegend swaps the meaning
     * of numRows and numColumns.
     */
    protected int numRows = -1;
    protected int numColumns = -1;

    /**
     * @exclude
     * @param addTo
     * @param list
     * @param allItems
     * @param position
     */
    public void contractItemList(List addTo, List list, List allItems,
                                 int position)
    {
        for (int i = 0; i < list.size(); i++) {
            addTo.add(list.get(i));
        }
        allItems.remove(position);
    }

    /**
     *  Returns the number of columns, as set by <code>setNumColumns()</code>.
     *  @see #setNumColumns
     */
    public int getNumColumns () { return numColumns; }

    /**
     *  Returns the number of rows, as set by <code>setNumRows()</code>.
     *  @see #setNumRows
     */
    public int getNumRows () { return numRows; }

    /**
     * @exclude
     * @param allItems
     * @param horizAlignment
     * @param legendFont
     */
    public Dimension layoutLegend(List allItems, boolean horizAlignment,
                                  Font legendFont)
    {
	// numR bounds how many columns result and numC how many entries each column keeps; a
	// horizontal layout swaps the two settings.
	int numR=-1;
	int numC=allItems.size(); if (numC == 0) return super.layoutLegend(allItems, horizAlignment, legendFont);
	if (horizAlignment) { numR=numColumns; numC=numRows; } else { numR=numRows; numC=numColumns; }
        boolean titles = false;
        boolean titleCol = false;

        // A column has a title only if its first item is a title item with a nonzero width and
        // height; titleCol records whether any column has an item at all.
        for (int i = 0; i < allItems.size(); i++) {
            List curCol= (List) allItems.get(i);
            JCLegendItem currItem = null;
            if (curCol.size() > 0) {
                currItem = (JCLegendItem) curCol.get(0);
                titleCol = true;
            }
            if ((currItem != null) && (isTitleItem(currItem))) {
                if (currItem.textSize.height == 0) continue;
                if (currItem.textSize.width == 0) continue;
                titles = true;
                break;
            }
        }
        // Every column is empty, so there is nothing to rearrange.
        if (!titleCol) return super.layoutLegend(allItems, horizAlignment, legendFont);

        if (!titles) {
            // No visible titles: drop the leading item of each column
            for (int i = 0; i < allItems.size(); i++) {
                List curCol = (List) allItems.get(i);
                if (curCol.size() > 0) curCol.remove(0);
            }
        }
        // With one entry per column, the title is counted like any other item and no blank title
        // placeholders are added.
        if (titles && numC == 1) titles = false;
        // Each column gets a share of the numR columns in proportion to its item count, at least
        // one each, with the total capped at numR. For example, columns of 6 and 2 items with
        // numR=4 get 6*4/8=3, then 2*4/2=4 capped to 4-3=1.
        if (numR > 0 && numR > allItems.size()) {
            // Fewer columns than requested - split them, balancing by item count
            int itemsNeeded[] = new int[allItems.size()];
            int useRatio = 0;
            int rowRatio = 0;
            for (int j = 0; j < itemsNeeded.length; j++) {
                rowRatio += ((List) allItems.get(j)).size() - (titles ? 1 : 0);
            }
            for (int j = 0; j < itemsNeeded.length; j++) {
                int currColumnCount = ((List) allItems.get(j)).size();
                if (titles) currColumnCount--;
                itemsNeeded[j] = Math.round((currColumnCount * numR) / rowRatio);
                // The minimum of one also keeps the divisor used in the split below from being
                // zero.
                if (itemsNeeded[j] == 0) {	// put one item at least
                    itemsNeeded[j] = 1;
                    useRatio += itemsNeeded[j];
                    rowRatio -= currColumnCount;
                    continue;
                }
                if (itemsNeeded[j] + useRatio > numR) itemsNeeded[j] = numR-useRatio;
                useRatio += itemsNeeded[j];
                rowRatio -= currColumnCount;
            }
            // j is the position in the growing allItems, while col counts only the original
            // columns, which is how itemsNeeded is indexed.
            for (int j=0, col=0; j<allItems.size(); j++, col++) {
                List curCol= (List) allItems.get(j);
                int currColumnCount = curCol.size();
                if (titles) currColumnCount--;
                // The original column keeps its first maxItemsToPlace entries, counting the title
                // at index 0. For example, a title plus 6 items split 3 ways gives ceil(6/3)+1=3,
                // so each of the 3 columns holds a title and 2 items.
                int maxItemsToPlace = (int) (Math.ceil(((float) currColumnCount) / ((float) itemsNeeded[col]))) + (titles ? 1 : 0);
                int startPos = maxItemsToPlace;

                while (startPos < curCol.size()) {
                    List newCol = new Vector();
                    // New columns start with an empty, zero-size title so their items line up with
                    // the titled columns.
                    if (titles) {
                        JCLegendItem curItem = new JCLegendItem();
                        curItem.value = new String("");
                        curItem.textSize = new Dimension(0, 0);
                        newCol.add(curItem);
                    }
                    int numPlaced = titles ? 1 : 0;
                    while ((numPlaced < maxItemsToPlace) && (startPos < curCol.size())) {
                        JCLegendItem curItem = (JCLegendItem) curCol.get(startPos);
                        curCol.remove(startPos);
                        newCol.add(curItem);
                        numPlaced++;
                    }
                    // Skip over the inserted column so it is not split again.
                    allItems.add(j+1, newCol);
                    j++;
                }
            }
        } else if (numR > 0 && numR < allItems.size()) {
            // More columns than we need, contract ..
            int numToContract = allItems.size() - numR;
	    // Column 1 is merged into column 0 repeatedly until only column 0 remains.
	    if (numR == 1) { // Special case, contract to one
		while (allItems.size() > 1) {
		    List curCol= (List) allItems.get(1);
		    contractItemList((List)allItems.get(0), curCol, allItems, 1);
		}
	    } else {
            // Each pass merges the two shortest columns into the one with the lower index. For
            // example, sizes 3,1,2 with numR=2 become 3,3.
            for (int j = 0; j < numToContract; j++) {
                int smallS = Integer.MAX_VALUE;
                int bigS = Integer.MAX_VALUE;
                int smallI = -1;
                int bigI = -1;
                for (int k=0; k<allItems.size(); k++) {
                    List curCol= (List) allItems.get(k);
                    if (curCol.size() < smallS) {
                        smallS = curCol.size();
                        smallI = k;
                    }
                }
                for (int k=0; k<allItems.size(); k++) {
                    List curCol=(List) allItems.get(k);
                    if (curCol.size() < bigS && k != smallI) {  // second smallest column
                        bigS = curCol.size();
                        bigI = k;
                    }
                }
	       if (smallI < bigI) {
					List amLegend=(List)allItems.get(smallI);
					List bigLegend=(List)allItems.get(bigI);
                    contractItemList(amLegend, bigLegend, allItems, bigI);
		} else	{
                	List amLegend=(List)allItems.get(bigI);
			List bigLegend=(List)allItems.get(smallI);
			contractItemList(amLegend, bigLegend, allItems, smallI);

		}

            } // end contract columns
	    }
        }

        // No per-column limit in this direction, so the column counts decided above are final.
        if (numC <= 0) return super.layoutLegend(allItems, horizAlignment, legendFont);

        // For example, numC=3 and a title plus 5 items gives title+2, blank+2 and blank+1.
        if (numR <= 0) {
	    // Split every column that holds more than numC items
	    for (int j=0; j<allItems.size(); j++) {
		List curCol=(List) allItems.get(j);
		int addPos = numC;

		while (addPos < curCol.size() ) {
			List newCol=new Vector();
			if (titles) {
			   JCLegendItem curItem=new JCLegendItem();
			   curItem.value = new String(""); curItem.textSize=new Dimension(0,0);
		           newCol.add(curItem);
	                }
			int numPlaced = titles ? 1 : 0;
			while ((numPlaced < numC) && (addPos < curCol.size())) {
				JCLegendItem curItem= (JCLegendItem) curCol.get(addPos);
				curCol.remove(addPos);
				newCol.add(curItem);
				numPlaced++;
			}
			allItems.add((j+1), newCol);
			j++;
		}
	    }
	    return super.layoutLegend( allItems, horizAlignment, legendFont);
        }

	// Both limits are set, so entries beyond numC in each column are dropped from the legend.
	for (int j=0; j<allItems.size(); j++) {
		List curCol=(List) allItems.get(j);
		for (int k=numC; k<curCol.size(); ) curCol.remove(numC);
	}
        return super.layoutLegend( allItems, horizAlignment, legendFont);
    }

    /**
     *  Set the number of columns for this legend.
     *  Note that if <b>setNumColumns()</b> cannot create a legend with 
     *  <b>col</b> number of columns then it will still create a legend as 
     *  neatly as it can.
     */
    public void setNumColumns (int col) {
        numColumns = col;
	// Flags the legend as changed so the new value takes effect.
	setChanged(true, 2);
    }

    /**
     * Set the number of rows for this legend.
     * Note that if <b>setNumRows()</b> cannot create a legend with
     * <b>row</b> number of rows then it will still create a legend as
     * neatly as it can.
     */
    public void setNumRows (int row) {
        numRows = row;
	setChanged(true, 2);
    }
}
