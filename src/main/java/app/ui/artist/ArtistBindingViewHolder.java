/*
 * RecyclerView holder that keeps a view binding and uses the binding's root as the item view.
 */
package app.ui.artist;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AdsContainerBaseBinding;

public final class ArtistBindingViewHolder extends RecyclerView.ViewHolder {
    public final AdsContainerBaseBinding binding;

    public ArtistBindingViewHolder(AdsContainerBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
