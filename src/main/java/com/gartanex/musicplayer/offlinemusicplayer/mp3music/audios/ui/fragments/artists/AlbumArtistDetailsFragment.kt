/*
 * Artist details screen whose view model comes from a lazy AlbumViewModelFactory built with owner
 * handlers and callback variant 1.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists

import app.init.lambdas.FragmentCallback
import app.album.ui.AlbumViewModelFactory
import android.os.Bundle
import androidx.navigation.NavArgsLazy
import app.artists.ViewModelOwnerHandler
import app.artists.AlbumArtistViewModel
import kotlin.LazyThreadSafetyMode

class AlbumArtistDetailsFragment : AbsArtistDetailsFragment() {

    val argumentsHolder = NavArgsLazy(AlbumArtistViewModel::class) { ViewModelOwnerHandler(this, 0)() as Bundle }

    val detailsViewModel = lazy(
        LazyThreadSafetyMode.NONE,
        AlbumViewModelFactory(this, ViewModelOwnerHandler(this, 1), FragmentCallback(this, 1), 1)
    )

    /**
     * The lazy value is created on first call and then reused, which keeps the add and remove in
     * the base class paired.
     */
    override fun r(): ArtistDetailsViewModel {
        return detailsViewModel.value as ArtistDetailsViewModel
    }

}
