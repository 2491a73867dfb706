/*
 * Rotates an image clockwise by a quarter, half or three-quarter turn as it passes along the AWT
 * image producer chain. setDimensions works out the rotated size and passes it downstream,
 * setColorModel chooses a byte or int buffer, and each setPixels call writes incoming pixels into
 * their rotated places in that buffer. Nothing is forwarded until imageComplete, which sends the
 * whole buffer downstream row by row and then passes the status on. Both setDimensions and
 * setColorModel must be called before any pixels arrive, since the buffer is only created once
 * both have run.
 */
package com.klg.jclass.chart;

import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;
import java.util.Hashtable;

public class RotateFilter extends ImageFilter
{
    /**
     * Counts of clockwise quarter turns; these three are the only values the constructor accepts.
     */
    public static final int ROTATE_90 = 1;
    public static final int ROTATE_180 = 2;
    public static final int ROTATE_270 = 3;
    private int rotation;
    /**
     * Width and height of the rotated output, not of the source; the buffers have height rows of
     * width pixels.
     */
    private int width;
    private int height;
    private boolean indexedColor;
    private ColorModel colorModel;
    /**
     * Rotated pixels indexed by row and then column; only the array matching indexedColor is
     * allocated.
     */
    private byte[][] pixelBytes;
    private int[][] pixelInts;
    /**
     * False until the first of setDimensions and setColorModel has called allocateBuffers.
     */
    private boolean initialized;

    /**
     * Any rotation other than 1, 2 or 3 throws IllegalArgumentException with a message from the
     * chart bundle.
     */
    public RotateFilter(final int rotation) {
        this.initialized = false;
        final int mode = JCCustomizerPage.mode;
        if (mode == 0) {
            switch (rotation) {
                case 1:
                case 2:
                case 3: {
                    this.rotation = rotation;
                    return;
                }
                default: {
                    break;
                }
            }
        }
        throw new IllegalArgumentException(JCChartBundle.string("com.klg.jclass.chart.Key125"));
    }

    // The first call only marks that one of dimensions or colour model is known;
    // later calls allocate the rotated buffer matching the colour model.
    private void allocateBuffers() {
        // Waiting for the second call ensures both the rotated size and the buffer type are known;
        // any later call reallocates and discards pixels already buffered.
        final int mode = JCCustomizerPage.mode;
        if (mode == 0 && this.initialized) {
            if (this.indexedColor) {
                this.pixelBytes = new byte[this.height][this.width];
            }
            else {
                this.pixelInts = new int[this.height][this.width];
            }
        }
        this.initialized = true;
    }

    /**
     * Each output row is one setPixels call with offset 0 and scansize equal to the row width,
     * using the model saved in setColorModel rather than the model sent with each block.
     */
    public void imageComplete(final int imageStatus) {
        final int mode = JCCustomizerPage.mode;
        for (int y = 0; y < this.height; ++y) {
            if (mode == 0 && this.indexedColor) {
                super.setPixels(0, y, this.width, 1, this.colorModel, this.pixelBytes[y], 0, this.width);
            }
            else {
                super.setPixels(0, y, this.width, 1, this.colorModel, this.pixelInts[y], 0, this.width);
            }
        }
        // Forwarded only after every row, so the consumer gets the status once all rotated pixels
        // have been delivered.
        super.imageComplete(imageStatus);
    }

    public void setColorModel(final ColorModel model) {
        // Pixel sizes of 8 bits or fewer fit in a byte, so such models use pixelBytes and wider
        // ones use pixelInts.
        if (model.getPixelSize() <= 8 && JCCustomizerPage.mode == 0) {
            this.indexedColor = true;
        }
        else {
            this.indexedColor = false;
        }
        this.allocateBuffers();
        // Kept for imageComplete, which sends every row with this model.
        this.colorModel = model;
        super.setColorModel(model);
    }

    public void setDimensions(final int width, final int height) {
        final int mode = JCCustomizerPage.mode;
        if (mode == 0) {
            switch (this.rotation) {
                case 1:
                case 3: {
                    // A quarter turn swaps the sides: a 4x3 source becomes 3 wide and 4 tall.
                    this.width = height;
                    this.height = width;
                    break;
                }
                case 2: {
                    this.width = width;
                    this.height = height;
                    break;
                }
                default: {
                    break;
                }
            }
            this.allocateBuffers();
        }
        // The consumer downstream is told the rotated size, not the source size.
        super.setDimensions(this.width, this.height);
    }

    public void setHints(final int hints) {
        // Hints are passed on unchanged.
        super.setHints(hints);
    }

    /**
     * Handles h rows of w pixels starting at column x, each row scansize apart in pixels. For
     * example, with rotation 1 and a 4x3 source, the buffer width is 3 and source pixel (2, 0)
     * lands at pixelBytes[2][2].
     */
    public void setPixels(final int x, final int y, final int w, final int h, final ColorModel model, final byte[] pixels, final int off, final int scansize) {
        // The model argument is not used; pixels are only buffered here. For rotation 2 with a 4x3
        // source, pixel (0, 0) lands at pixelBytes[2][3], the far corner.
        switch (this.rotation) {
            case 1: {
                for (int j = 0; j < h; ++j)
                for (int i = 0; i < w; ++i) {
                    this.pixelBytes[x + i][this.width - (y + j) - 1] = pixels[off + j * scansize + i];
                }
                break;
            }
            case 2: {
                for (int j = 0; j < h; ++j)
                for (int i = 0; i < w; ++i) {
                    this.pixelBytes[this.height - (y + j) - 1][this.width - (x + i) - 1] = pixels[off + j * scansize + i];
                }
                break;
            }
            case 3: {
                for (int j = 0; j < h; ++j)
                for (int i = 0; i < w; ++i) {
                    // Source column x + i goes to row height - (x + i) - 1, and source row y + j
                    // becomes column y + j.
                    this.pixelBytes[this.height - (x + i) - 1][y + j] = pixels[off + j * scansize + i];
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Same mappings as the byte version, writing to pixelInts for pixels delivered as ints.
     */
    public void setPixels(final int x, final int y, final int w, final int h, final ColorModel model, final int[] pixels, final int off, final int scansize) {
        switch (this.rotation) {
            case 1: {
                for (int j = 0; j < h; ++j)
                for (int i = 0; i < w; ++i) {
                    this.pixelInts[x + i][this.width - (y + j) - 1] = pixels[off + j * scansize + i];
                }
                break;
            }
            case 2: {
                for (int j = 0; j < h; ++j)
                for (int i = 0; i < w; ++i) {
                    this.pixelInts[this.height - (y + j) - 1][this.width - (x + i) - 1] = pixels[off + j * scansize + i];
                }
                break;
            }
            case 3: {
                for (int j = 0; j < h; ++j)
                for (int i = 0; i < w; ++i) {
                    this.pixelInts[this.height - (x + i) - 1][y + j] = pixels[off + j * scansize + i];
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * The body is empty and super is not called, so no image properties reach the consumer
     * downstream.
     */
    public void setProperties(final Hashtable hashtable) {
    }
}
