package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.adapters.album

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import app.glide.ArtworkRequestBuilder

import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.bumptech.glide.load.resource.gif.GifOptions
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song

import util.NavigationUtils

/**
 * Shows cover art for the song passed in its arguments.
 */
class AlbumCoverFragment : Fragment() {

    lateinit var song: Song

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Callers must put a Parcelable Song under "song". The !! throws if the key holds nothing,
        // and onViewCreated depends on this field.
        if (arguments != null) song = requireArguments().getParcelable("song")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_album_cover, container, false)
        // The layout must contain the cover image view
        if ((d_2.n(R.id.player_image, view) as AppCompatImageView?) == null) {
            // Only used to put the view ID's resource name into the error message.
            val resourceName = view.resources.getResourceName(R.id.player_image)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The layout root must be a ConstraintLayout, or this cast throws.
        return view as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imgView = view.findViewById<ImageView>(R.id.player_image)

        val requestManager = Glide.with(this)

        // Loads the song's artwork into player_image, with a signature derived from the song. The
        // song's cover model is the one the app's Glide module loads; the option is the one
        // dontAnimate sets, so an animated cover shows as a still picture.
        ArtworkRequestBuilder(Glide.get(requireContext()), requestManager, Drawable::class.java, requireContext())
            .load(NavigationUtils.songModel(song))
            .signature(NavigationUtils.getSignature(song))
            .set(GifOptions.DISABLE_ANIMATION, true)
            .into(imgView)

    }
}
