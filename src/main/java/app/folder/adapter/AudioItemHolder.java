/*
 * RecyclerView holder built on the binding's root view; it keeps the binding in binding.
 */
package app.folder.adapter;

import androidx.recyclerview.widget.RecyclerView;

import base.ViewBinding;

public final class AudioItemHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;

    public AudioItemHolder(ViewBinding viewBinding) {
        super(viewBinding.getRoot());
        this.binding = viewBinding;
    }
}
