/*
 * Generic binding whose constructor takes the component as a plain Object and passes
 * localFieldCount and root through to ViewBinding. Each override switches on variant, but case 0
 * and default run the same code. invalidateAll stores 1 and requests a rebind, hasPendingBindings
 * reports whether dirtyFlags is nonzero, and executeBindings resets it to 0.
 */
package app.databinding;

import android.view.View;

import base.ViewBinding;

/**
 * One class serves several layouts. variant picks the switch branch in executeBindings, hasPendingBindings and invalidateAll.
 */
public final class VariantBinding extends ViewBinding {
    /**
     * The constructor leaves it at 0, so nothing is pending until invalidateAll runs.
     */
    public long dirtyFlags;
    /**
     * Fixed at construction; any value other than 0 takes the default branch.
     */
    public final int variant;

    public VariantBinding(Object component, View root, int localFieldCount, int variant) {
        super(root, localFieldCount, component);
        this.variant = variant;
    }

    @Override
    public final void executeBindings() {
        switch (variant) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags = 0L;
                    return;
                }
            default:
                synchronized (this) {
                    this.dirtyFlags = 0L;
                    return;
                }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        switch (variant) {
            case 0:
                {
                    boolean dirty;
                    // The flag is read under the same lock that invalidateAll and executeBindings
                    // use.
                    synchronized (this) {
                        if (dirtyFlags != 0L) {
                            dirty = true;
                        } else {
                            dirty = false;
                        }
                    }
                    return dirty;
                }
            default:
                {
                    boolean dirty;
                    synchronized (this) {
                        if (dirtyFlags != 0L) {
                            dirty = true;
                        } else {
                            dirty = false;
                        }
                    }
                    return dirty;
                }
        }
    }

    @Override
    public final void invalidateAll() {
        switch (variant) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags = 1L;
                }
                requestRebind();
                return;
            default:
                synchronized (this) {
                    this.dirtyFlags = 1L;
                }
                requestRebind();
                return;
        }
    }
}
