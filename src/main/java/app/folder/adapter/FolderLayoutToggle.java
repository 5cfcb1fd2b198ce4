/*
 * Runs one of two folder-layout actions for a FolderAudioFragment, chosen by mode. Mode 0 builds a
 * new FolderAdapter from the shared FolderAdapter.pool diff callback and sets its layout to the
 * folder layout type stored at that moment. Any other mode flips the stored type, rebuilds the
 * fragment's RecyclerView and toggle icon, then copies the stored type into the existing adapter
 * and redraws every row.
 */
package app.folder.adapter;

import android.content.SharedPreferences;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.folder.FolderAudioFragment;

import app.media.adapters.ItemDiffCallback;

import kotlin.jvm.functions.Function0;

import settings.SearchViewModel;

import kotlin.Unit;

public final class FolderLayoutToggle implements Function0<Object> {
    public final int mode;
    public final FolderAudioFragment fragment;

    public FolderLayoutToggle(FolderAudioFragment folderAudioFragment, int i) {
        this.mode = i;
        this.fragment = folderAudioFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                int layoutType = this.fragment.getLayoutPrefs().searchViewModel().getFolderLayoutType();
                ItemDiffCallback itemDiffCallback = FolderAdapter.pool;
                FolderAdapter folderAdapter = new FolderAdapter((androidx.recyclerview.widget.DiffUtil.ItemCallback) itemDiffCallback);
                folderAdapter.layoutMode = layoutType;
                return folderAdapter;
            default:
                FolderAudioFragment folderAudioFragment = this.fragment;
                SearchViewModel prefs = folderAudioFragment.getLayoutPrefs().searchViewModel();
                // Toggles the stored folder layout between 0 and 1
                int newLayoutType = 0;
                // A stored 0 becomes 1; a 1, or any other value, becomes 0.
                boolean toggleToOne = prefs.getFolderLayoutType() == 0;
                SharedPreferences.Editor edit = prefs.preferences.edit();
                if (toggleToOne) {
                    newLayoutType = 1;
                }
                edit.putInt("folderLayoutType", newLayoutType);
                // apply() updates the in-memory preferences before it returns and writes to disk
                // in the background.
                edit.apply();
                folderAudioFragment.setupRecyclerView();
                folderAudioFragment.updateLayoutToggleIcon();
                // The cast requires getFolderAdapter().getValue() to hold a FolderAdapter.
                FolderAdapter folderAdapter2 = (FolderAdapter) folderAudioFragment.getFolderAdapter().getValue();
                folderAdapter2.layoutMode = prefs.getFolderLayoutType();
                folderAdapter2.notifyDataSetChanged();
                return Unit.INSTANCE;
        }
    }
}
