package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos;

import android.util.Log;

import app.di.k;

import cj.e_2;

import analytics.AnalyticsLogger;

import vi.e0;
import vi.r_2;
import vi.s_2;
import vi.w_2;

import zh.a_2;

public final class VideosExceptionHandler extends a_2 implements s_2 {
    public final VideosViewModel viewModel;

    public VideosExceptionHandler(VideosViewModel videosViewModel) {
        super(r_2.a);
        this.viewModel = videosViewModel;
    }

    @Override
    public final void k(Throwable throwable) {
        e_2 coroutineContextType = e0.a;
        w_2.n(w_2.b(k.a), null, null, new VideosViewModel$exceptionHandler$1$1(this.viewModel, null), 3);
        // getMessage() may be null; String.valueOf turns that into "null", so Log.e always gets
        // text.
        Log.e("HomeViewModelTAG", String.valueOf(throwable.getMessage()));
        // Uses the HomeViewModelTAG tag, so filters on that tag also catch this handler.
        AnalyticsLogger.logException(throwable, "HomeViewModelTAG");
    }
}
