/*
 * Reports a folder to the listener of the owning FolderAdapter, passing the folder's name and
 * songs. Every mode value takes the same path. The listener is read when invoke runs, not at
 * construction, so a null listener makes invoke do nothing, and it always returns Unit.INSTANCE.
 */
package app.folder.adapter;

import functions.ActionCallback;

import app.music.songs.Folder;

import kotlin.Unit;

public final class ActionRunner implements ActionCallback {
    public final int mode;
    public final FolderAdapter owner;
    public final Folder args;

    public ActionRunner(FolderAdapter folderAdapter, Folder folder, int i) {
        this.mode = i;
        this.owner = folderAdapter;
        this.args = folder;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                FolderCallback folderCallback = this.owner.listener;
                if (folderCallback != null) {
                    Folder folder = this.args;
                    folderCallback.invoke(folder.name, folder.songs);
                }
                return Unit.INSTANCE;
            default:
                FolderCallback folderCallback2 = this.owner.listener;
                if (folderCallback2 != null) {
                    Folder folder2 = this.args;
                    folderCallback2.invoke(folder2.name, folder2.songs);
                }
                return Unit.INSTANCE;
        }
    }
}
