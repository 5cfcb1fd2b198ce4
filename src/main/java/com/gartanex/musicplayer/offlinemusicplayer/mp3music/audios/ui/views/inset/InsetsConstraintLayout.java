/*
 * Provides a ConstraintLayout that applies InsetsExtensions.applyInsets to itself when it is
 * built, except in landscape orientation.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.views.inset;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication;
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.extensions.InsetsExtensions;

import java.util.Objects;

public final class InsetsConstraintLayout extends ConstraintLayout {

    public InsetsConstraintLayout(Context context, AttributeSet attrs) {
        // Passing 0 as the default style attribute means only attrs style the view.
        super(context, attrs, 0);

        Context appContext = MainApplication.p;
        // Throws NullPointerException if MainApplication.p is unset when the view is inflated.
        Objects.requireNonNull(appContext);

        // Orientation comes from the application context, not the view's own, and is checked once
        // here, so a later rotation doesn't change this instance.
        boolean isLandscape = appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // Insets are only applied outside landscape orientation.
        if (!isLandscape)
            InsetsExtensions.applyInsets(this);
    }

}
