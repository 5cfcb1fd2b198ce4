package app.adapters;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** Binding adapters the binding classes call for their text views. */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /** Leaves the view alone when the text is unchanged, so the cursor and spans survive a rebind. */
    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
