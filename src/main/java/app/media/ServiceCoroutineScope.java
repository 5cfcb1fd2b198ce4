/*
 * Gives a PlaybackHost a coroutine scope whose context combines a newly created parent job with
 * the dispatcher from DispatcherLoader, built once in the constructor. getCoroutineContext returns
 * that scope's context, so every coroutine launched through this host shares the same job and
 * dispatcher.
 */
package app.media;

import coroutines.CoroutineLaunchers;
import coroutines.CoroutineScopeHost;
import coroutines.MainDispatchers;
import coroutines.ParentJob;
import coroutines.SearchJob;

import kotlinx.coroutines.a_2;

import util.BindingAdapters;

import scope.AppScope;
import scope.DispatcherLoader;

import context.CoroutineContextChain;

import scheduling.CoroutineContextType;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.PlaybackHost;

public final class ServiceCoroutineScope implements CoroutineScopeHost {
    public SearchJob job;
    public final AppScope scope;
    public final PlaybackHost service;

    public ServiceCoroutineScope(PlaybackHost service) {
        this.service = service;
        ParentJob parentJob = a_2.a();
        CoroutineContextType dispatcher = MainDispatchers.dispatcher;
        this.scope = CoroutineLaunchers.scopeOf(BindingAdapters.combine(parentJob, DispatcherLoader.dispatcher));
    }

    @Override
    public final CoroutineContextChain getCoroutineContext() {
        return this.scope.context;
    }
}
