/*
 * RecyclerView holder built on the root of a FrameBaseBinding, which it keeps in binding for later
 * access to its views.
 */
package app.folder.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FrameBaseBinding;

public final class FolderItemHolder extends RecyclerView.ViewHolder {
    public final FrameBaseBinding binding;

    public FolderItemHolder(FrameBaseBinding frameBaseBinding) {
        super(frameBaseBinding.getRoot());
        this.binding = frameBaseBinding;
    }
}
