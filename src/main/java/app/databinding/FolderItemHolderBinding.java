/*
 * Keeps a folder row's layout and its title and description views as final fields. It also
 * declares three mutable slots that start null until a subclass fills them: the folder item, its
 * position and a menu handler. Only construction happens here, with no binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.helpers.dataModels.FolderItem;

import app.handlers.AdFlowAction;

public abstract class FolderItemHolderBinding extends base.ViewBinding {
  public FolderItem mFolderItem;

  public Integer mPosition;

  public AdFlowAction mMenuHandler;

  public final ConstraintLayout rootLayout;

  public final TextView folderTitle;

  public final TextView folderDescription;

  public FolderItemHolderBinding(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root, final ConstraintLayout rootLayout, final TextView folderTitle,
      final TextView folderDescription) {
    super(root, 0, bindingComponent);
    this.rootLayout = rootLayout;
    this.folderTitle = folderTitle;
    this.folderDescription = folderDescription;
  }
}
