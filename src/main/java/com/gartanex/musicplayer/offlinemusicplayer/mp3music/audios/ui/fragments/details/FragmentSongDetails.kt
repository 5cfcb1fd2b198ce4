/*
 * Shows the details of the song passed as a navigation argument. The cover is sized from the
 * screen width, and the main activity's bottom navigation, container and overlay frames are hidden
 * so this screen stands alone. The Song is bound to the layout, and the file size and duration
 * text are filled in. The back button navigates up, and onNavigationReady hands this destination's
 * id to the base class.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.details

import android.annotation.SuppressLint
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.utils.DurationFormatter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseFragment
import app.databinding.SongDetailsBinding
import java.io.File
import ui.input.setDebouncedClickListener
import ui.songdetails.SongDetailsFragmentArgs
import screen.getScreenWidth

class FragmentSongDetails : BaseFragment<SongDetailsBinding>(R.layout.fragment_song_details) {

    val args by navArgs<SongDetailsFragmentArgs>()


    @SuppressLint("SetTextI18n")
    override fun onFirstViewCreated() {
        binding.coverImage.requestLayout()
        // Width is 90% and height is 35% of the screen width. For example, a 1080 px screen gives
        // a 972 × 378 cover.
        binding.coverImage.layoutParams.width = (getScreenWidth(activity) * 0.9).toInt()
        binding.coverImage.layoutParams.height = (getScreenWidth(activity) * 0.35).toInt()

        mainActivity.mainBinding().bottomNavigation.visibility = View.GONE
        mainActivity.mainBinding().containerFrame.visibility = View.GONE
        mainActivity.mainBinding().overlayFrame.visibility = View.GONE




        val song: Song = args.song
        // Set data into the binding
        binding.song = song
        // Marks every binding expression dirty so it is re-evaluated with the new song.
        binding.invalidateAll()


        // Integer division truncates the result. For example, 5,500,000 bytes becomes 5371 KB and
        // then 5 MB, and any file under 1 MB, or a missing file, shows 0 MB.
        binding.sizeText.text="${File(song.data).length()/1024/1024} MB"

        try {
            // If formatting throws, the duration falls back to 00:00.
            binding.durationText.text=DurationFormatter.formatDuration(song.duration)
        }catch (e: Exception)
        {
            binding.durationText.text="00:00"
        }

        binding.backButton.setDebouncedClickListener {
            findNavController().navigateUp()
        }




    }

    override fun onNavigationReady() {
        popFromDestination(R.id.fragmentSongDetails)
    }

    override fun onViewReady() {

    }

}
