/*
 * Tracks whether an object needs recalculating, using a changed flag plus an int mask of change
 * bits whose meaning is left to callers; subclasses supply recalc. Objects start changed with an
 * empty mask. Setting changed to true adds bits to the mask, while setting it to false replaces
 * the mask, and serialization always writes the object as changed with mask 2.
 */
package com.klg.jclass.chart;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class TrackChange implements Changeable, Serializable {
    protected boolean changed;
    protected int changeMask;
    public TrackChange() {
        this.changed = true;
        this.changeMask = 0;
    }
    public abstract void recalc();
    public boolean getChanged() {
        return this.changed;
    }
    /**
     * When mode is 0 this is true only if every bit of flags is set: mask 6 with flags 2 gives
     * true, with flags 3 the masked value is 2, not 3, so false.
     */
    public boolean getChanged(final int flags) {
        int masked = this.changeMask & flags;
        if (JCCustomizerPage.mode == 0) {
            masked = (masked != flags) ? 0 : 1;
        }
        return (masked & 0x1) != 0x0;
    }
    public final boolean isChanged() {
        return this.getChanged();
    }
    public final boolean isChanged(final int flags) {
        return this.getChanged(flags);
    }
    /**
     * Clearing does not zero the mask but replaces it with flags: mask 6 and setChanged(false, 2)
     * leave 2.
     */
    public void setChanged(final boolean changed, final int flags) {
        final int mode = JCCustomizerPage.mode;
        if (mode == 0) {
            this.changed = changed;
            if (changed) {
                this.changeMask |= flags;
                return;
            }
            this.changeMask = flags;
            return;
        }
        this.changeMask = changed ? 1 : 0;
    }
    /**
     * With delegate true the call goes through the two-argument method, so a subclass override of
     * it runs; otherwise the fields are set directly.
     */
    public void setChanged(final boolean changed, final int changeMask, final boolean delegate) {
        final int mode = JCCustomizerPage.mode;
        if (mode == 0) {
            if (delegate) {
                this.setChanged(changed, changeMask);
                return;
            }
            this.changed = changed;
            if (changed) {
                this.changeMask |= changeMask;
                return;
            }
        }
        this.changeMask = changeMask;
    }
    /**
     * Writes changed as true and mask 2 into the stream, then restores the live values in finally
     * even if writing throws.
     */
    private void writeObject(final ObjectOutputStream objectOutputStream) throws IOException {
        final boolean changed = this.changed;
        final int changeMask = this.changeMask;
        this.changed = true;
        this.changeMask = 2;
        try {
            objectOutputStream.defaultWriteObject();
        } finally {
            this.changed = changed;
            this.changeMask = changeMask;
        }
    }
}
