/*
 * Coroutine exception handler for the videos screen. On an uncaught failure it first tells the
 * view model the load failed, then logs the message and reports the throwable to analytics.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos;

import android.util.Log;

import analytics.AnalyticsLogger;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class VideosExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final VideosViewModel viewModel;

    public VideosExceptionHandler(VideosViewModel videosViewModel) {
        // Registering under CoroutineExceptionHandler.Key lets the coroutine context find this
        // element as its exception handler.
        super(CoroutineExceptionHandler.Key);
        this.viewModel = videosViewModel;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        this.viewModel.onLoadFailed();
        // String.valueOf turns a null message into "null" before it is logged.
        Log.e("HomeViewModelTAG", String.valueOf(throwable.getMessage()));
        AnalyticsLogger.logException(throwable, "HomeViewModelTAG");
    }
}
