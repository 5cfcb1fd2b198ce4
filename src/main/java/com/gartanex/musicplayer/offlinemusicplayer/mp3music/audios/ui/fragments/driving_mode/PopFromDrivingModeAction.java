/*
 * When invoked, launches DrivingModeFragment$popFrom$1 in the fragment's lifecycle scope, held
 * until the lifecycle is at least CREATED, then returns the Unit value the ActionCallback
 * interface expects.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.driving_mode;

import androidx.lifecycle.LifecycleOwnerKt;

import ji.ActionCallback;

import vh.UnitValue;

public final class PopFromDrivingModeAction implements ActionCallback {

    public final DrivingModeFragment fragment;

    public PopFromDrivingModeAction(DrivingModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        DrivingModeFragment drivingModeFragment = this.fragment;
        // The launch returns at once; the coroutine runs later, and it is cancelled with the
        // fragment's lifecycle scope.
        LifecycleOwnerKt.getLifecycleScope(drivingModeFragment).launchWhenCreated(new DrivingModeFragment$popFrom$1(drivingModeFragment, null));
        return UnitValue.INSTANCE;
    }
}
