/*
 * Builds the player screen. onViewCreated first checks that six required views exist, wraps some
 * of them in a ConsentState holder, and shows a wallpaper background when the wallpaper theme is
 * active. It then logs a screen event to Firebase Analytics, registers the fragment as a
 * shared-preference listener, adds a back-press callback tied to the view lifecycle and sets a
 * click listener. onDestroyView undoes the preference registration and drops the holder, so the
 * two methods must stay paired. onPlayStateChanged shows the current song under the recent heading
 * when its title is not empty.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.player

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import app.dispatch2.ActionClickListener
import app.dispatch2.SwitchLambda
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import androidx.core.content.res.ResourcesCompat
import androidx.activity.addCallback
import com.bumptech.glide.d_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsPlayerFragment
import app.dispatch.ConsentState
import app.playback.MusicPlayerRemote
import app.init.lambdas.PrefsNames
import app.prefs.AppSettings
import transformations.PlayerBackgroundTransformation
import viewmodels.AppViewModels

class PlayerFragment : AbsPlayerFragment(R.layout.fragment_player),
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set only after every required view is found and reset to null in onDestroyView; the code
     * uses its fourth slot as the wallpaper image and its second slot as the image given the click
     * listener.
     */
    var binding: ConsentState? = null
    private val viewModels = AppViewModels()

    override fun onServiceConnected() {

    }

    override fun onPlayStateChanged() {
        // A song with an empty title is skipped; otherwise a one-song list is passed with the
        // recent string as its heading.
        if (MusicPlayerRemote.currentSong.title.length > 0) {
            val recentSongs = arrayListOf(MusicPlayerRemote.currentSong)
            fragmentViewModel.showSection(mainActivity, getString(R.string.recent), recentSongs)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up the layout's views; the first one missing is reported by its resource name
        var missingId = R.id.btnGoBack
        // missingId is moved forward just before each lookup, so if the first three views are
        // found and the fragment container is not, the exception names playbackControlsFragment.
        val btnGoBack = d_2.n(R.id.btnGoBack, view) as ImageView?
        if (btnGoBack != null) {
            missingId = R.id.img_overlay
            val imgOverlay = d_2.n(R.id.img_overlay, view) as ImageView?
            if (imgOverlay != null) {
                missingId = R.id.mainBgPlayer
                val mainBgPlayer = d_2.n(R.id.mainBgPlayer, view) as ImageView?
                if (mainBgPlayer != null) {
                    missingId = R.id.playbackControlsFragment
                    if (d_2.n(R.id.playbackControlsFragment, view) as FragmentContainerView? != null) {
                        missingId = R.id.top_layout
                        if (d_2.n(R.id.top_layout, view) as ConstraintLayout? != null) {
                            missingId = R.id.tvPrivacyPolicy
                            if (d_2.n(R.id.tvPrivacyPolicy, view) as TextView? != null) {
                                // Reached only when all six lookups succeed; the last three views
                                // found are checked for presence but not kept in the holder.
                                val svgViewBinding = ConsentState(view as ConstraintLayout, btnGoBack, imgOverlay, mainBgPlayer, 13)
                                this.binding = svgViewBinding

                                // With the wallpaper theme both images are shown; any other theme
                                // hides both with GONE, so they take no layout space.
                                if (AppSettings.getCurrentTheme() == R.style.Theme_WallpaperTheme) {
                                    (svgViewBinding.fourth as ImageView).visibility = View.VISIBLE
                                    (svgViewBinding.third as ImageView).visibility = View.VISIBLE
                                    val uri = AppSettings.getCurrentWallpaper()
                                    // Glide is started only while the fragment is attached.
                                    if (isAdded) {
                                        // Wallpapers from app resources load unchanged. Any other
                                        // URI gets the saved opacity_value as alpha (1.0 when
                                        // unset) and a center crop plus the background
                                        // transformation. It also skips both the disk and memory
                                        // caches, so each load reads the URI afresh.
                                        if (AppSettings.getCurrentWallpaper()
                                                .startsWith("android.resource:", ignoreCase = false)
                                        ) {
                                            Glide.with(this).load(uri)
                                                .into(svgViewBinding.fourth as ImageView)
                                        } else {

                                            (svgViewBinding.fourth as ImageView).alpha =
                                                viewModels.getSettings().sharedPreferences.getFloat("opacity_value", 1.0f)

                                            Glide.with(this)
                                                .load(uri)
                                                .transform(
                                                    CenterCrop(), PlayerBackgroundTransformation(
                                                        viewModels.getSettings().crossFadeDuration
                                                    )
                                                )
                                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .skipMemoryCache(true).into(svgViewBinding.fourth as ImageView)
                                        }

                                    }

                                } else {
                                    (svgViewBinding.third as ImageView).visibility = View.GONE
                                    (svgViewBinding.fourth as ImageView).visibility = View.GONE
                                }

                                val activity = mainActivity
                                try {
                                    val bundle = Bundle()
                                    bundle.putString("PLAYER_SCREEN", "PLAYER_SCREEN")
                                    // The event name and its one parameter share the same string;
                                    // any exception from analytics is caught, so it cannot stop
                                    // the setup that follows.
                                    FirebaseAnalytics.getInstance(activity).logEvent("PLAYER_SCREEN", bundle)
                                } catch (t: Exception) {
                                    // Analytics failures are ignored
                                }
                                getActivity()?.let { ResourcesCompat.getFont(it, R.font.poppins_bold) }

                                // This registration must be matched by the unregister in
                                // onDestroyView, which runs for each view this fragment creates.
                                PrefsNames.preferences(requireContext())
                                    .registerOnSharedPreferenceChangeListener(this@PlayerFragment)

                                // Back presses are handled while the view's lifecycle is active
                                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { SwitchLambda(this@PlayerFragment, 26).invoke(this) }

                                (svgViewBinding.second as ImageView).setOnClickListener(ActionClickListener(this, 7))
                                // Returning here skips the throw below, which is reached only when
                                // a lookup finds nothing.
                                return
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the id that was missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the same listener on the same preferences used at registration;
        // requireContext expects the fragment to still be attached here.
        PrefsNames.preferences(requireContext())
            .unregisterOnSharedPreferenceChangeListener(this@PlayerFragment)
        binding = null
    }

    /**
     * Empty, so the registered listener reacts to no preference change.
     */
    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, s: String?) {

    }
}
