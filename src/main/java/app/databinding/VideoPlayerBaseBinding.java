/*
 * Holds the video player screen's nine views as public final fields, filled once by the protected
 * constructor after the root goes to base.ViewBinding. The layout carries both a platform
 * VideoView and a media3 PlayerView. ExoControllerBinding looks up views of the same layout by id
 * on its own.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import base.ViewBinding;

/** The views of activity_video_player.xml that its binding hands on, as fields its screen reads. */
public abstract class VideoPlayerBaseBinding extends ViewBinding {
    public final FrameLayout bottomClick;
    public final ConstraintLayout controlLayout;
    public final FrameLayout layout;
    public final ConstraintLayout playerRoot;
    public final VideoView videoView;
    public final FrameLayout topClick;
    public final ProgressBar progressBar;
    public final PlayerView player;
    public final FrameLayout viewParent;

    /**
     * Four FrameLayout parameters (bottomClick, layout, topClick, viewParent) and two
     * ConstraintLayouts share types, so a swap among them compiles but binds the wrong view.
     */
    protected VideoPlayerBaseBinding(Object bindingComponent, View root, FrameLayout bottomClick, ConstraintLayout controlLayout, FrameLayout layout, ConstraintLayout playerRoot, VideoView videoView, FrameLayout topClick, ProgressBar progressBar, PlayerView player, FrameLayout viewParent) {
        super(root, 0, bindingComponent);
        this.bottomClick = bottomClick;
        this.controlLayout = controlLayout;
        this.layout = layout;
        this.playerRoot = playerRoot;
        this.videoView = videoView;
        this.topClick = topClick;
        this.progressBar = progressBar;
        this.player = player;
        this.viewParent = viewParent;
    }
}
