/*
 * RecyclerView view holder built from a ConsentState binding. The binding's root becomes the item
 * view and must be a ConstraintLayout, otherwise the cast throws ClassCastException. The holder
 * keeps the binding and the owning MultiTypeAdapter so bind code can reach both.
 */
package viewholder;

import app.dispatch.ConsentState;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.MultiTypeAdapter;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ConsentState binding;
    public final MultiTypeAdapter callback;

    public ItemViewHolder(MultiTypeAdapter multiTypeAdapter, ConsentState consentState) {
        super((ConstraintLayout) consentState.getRoot());
        this.callback = multiTypeAdapter;
        this.binding = consentState;
    }
}
