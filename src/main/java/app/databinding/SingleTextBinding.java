/*
 * Binds one string to a TextView inside a LinearLayout root. Callers set the public text field,
 * and each binding pass copies it to the view through BindingAdapters.setText when bit 1 or 2 is
 * set. The constructor maps two slots, clears both tags and calls invalidateAll(), which sets bit
 * 2 and requests the first pass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapters.BindingAdapters;
import base.ViewBinding;

public final class SingleTextBinding extends ViewBinding {

    public  final TextView textView;

    /**
     * Assigning text marks nothing dirty, so the new value shows only on the next pass whose flags
     * include bit 1 or 2.
     */
    public String text;
    public long dirtyFlag = -1;

    public SingleTextBinding( View root) {
        // Two slots, 0 for the root and 1 for the TextView, are mapped with no ID table.
        this(root, ViewBinding.mapBindings(root, 2, null, null));
    }

    private SingleTextBinding(View root, Object[] bindings) {
        super(root, 0, null);
        ((LinearLayout) bindings[0]).setTag(null);
          textView = (TextView) bindings[1];
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


       @Override public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = dirtyFlag;
            dirtyFlag = 0;
        }
         String text = this.text;

        // Mask 3 covers bits 1 and 2. invalidateAll() sets 2, so the first pass passes the text on even while
        // it is still null.
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.setText(this.textView, text);
        }

    }
    @Override public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlag != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public void invalidateAll() {
        synchronized(this) {
            dirtyFlag = 2;
        }

        requestRebind();

    }

}
