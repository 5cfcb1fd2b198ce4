/*
 * Holds the root layout and the title and description views of a folder row as final fields, and
 * declares three mutable slots that start null until a subclass sets them: the folder item, its
 * position and a menu handler. The constructor passes the root and component to its base first.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.FolderItem;

import app.handlers.AdFlowAction;

public abstract class FolderItemBaseBinding2 extends base.ViewBinding {
  public FolderItem mFolderItem;

  public Integer mPosition;

  public AdFlowAction mMenuHandler;

  public final ConstraintLayout rootLayout;

  public final TextView folderTitle;

  public final TextView folderDescription;

  public FolderItemBaseBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
      final ConstraintLayout rootLayout, final TextView folderTitle,
      final TextView folderDescription) {
    super(root, 0, bindingComponent);
    this.rootLayout = rootLayout;
    this.folderTitle = folderTitle;
    this.folderDescription = folderDescription;
  }
}
