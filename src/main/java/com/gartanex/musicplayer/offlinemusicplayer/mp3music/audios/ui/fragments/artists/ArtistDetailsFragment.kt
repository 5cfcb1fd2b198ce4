/*
 * Artist details screen whose view model comes from a lazy AlbumViewModelFactory built with store
 * handlers and callback variant 2.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists

import app.init.lambdas.FragmentCallback
import app.album.ui.AlbumViewModelFactory
import android.os.Bundle
import androidx.navigation.NavArgsLazy
import app.artists.ViewModelStoreHandler
import app.artists.ArtistViewModel
import kotlin.LazyThreadSafetyMode

class ArtistDetailsFragment : AbsArtistDetailsFragment() {

    val argumentsHolder = NavArgsLazy(ArtistViewModel::class) { ViewModelStoreHandler(this, 0)() as Bundle }

    val detailsViewModel = lazy(
        LazyThreadSafetyMode.NONE,
        AlbumViewModelFactory(this, ViewModelStoreHandler(this, 1), FragmentCallback(this, 2), 2)
    )

    /**
     * The lazy value is created on first call and then reused, which keeps the add and remove in
     * the base class paired.
     */
    override fun r(): ArtistDetailsViewModel {
        return detailsViewModel.value as ArtistDetailsViewModel
    }

}
