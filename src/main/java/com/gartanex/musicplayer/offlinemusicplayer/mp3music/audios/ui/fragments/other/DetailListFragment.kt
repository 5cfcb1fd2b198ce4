/*
 * Shows the playlist detail screen, which slides in and out along the Y axis, and sets up its
 * toolbar, progress indicator and app bar once the view exists.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.other

import android.os.Bundle
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.transition.MaterialSharedAxis
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsMusicServiceFragment
import app.databinding.ScreenBinding

class DetailListFragment : AbsMusicServiceFragment(R.layout.fragment_playlist_detail) {

    /**
     * Holds the binding only from onViewCreated to onDestroyView; the !! uses below rely on it
     * having just been set.
     */
    private var _binding: ScreenBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entering moves forward along Y, while returning uses the backward direction of the same
        // axis.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to destroyed views while the fragment itself
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ScreenBinding.bind(view)
        // The toolbar becomes the activity's action bar, and the indicator is hidden at once.
        mainActivity.setSupportActionBar(_binding!!.toolbar as MaterialToolbar)
        (_binding!!.progressIndicator as CircularProgressIndicator).hide()
        (_binding!!.appBarLayout as AppBarLayout).setStatusBarForeground(
            MaterialShapeDrawable.createWithElevationOverlay(requireContext())
        )
    }

}
