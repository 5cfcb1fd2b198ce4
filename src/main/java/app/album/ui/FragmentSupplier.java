/*
 * Supplies either the album fragment's argument Bundle (action 0) or the fragment itself (any
 * other action) as a Kotlin Function0, so the lookup runs only when invoke is called.
 */
package app.album.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album.AlbumDetailsFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentSupplier implements Function0<Object> {
    public final int action;
    public final AlbumDetailsFragment fragment;

    public FragmentSupplier(AlbumDetailsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0: {
                Fragment target = this.fragment;
                Bundle arguments = target.getArguments();
                // Asking for arguments before any are set fails at once with IllegalStateException
                // instead of returning null.
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + target + " has null arguments");
                }
                return arguments;
            }
            default:
                return this.fragment;
        }
    }
}
