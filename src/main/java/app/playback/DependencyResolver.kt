/*
 * Fetches one dependency from the root scope of the Koin container returned by KoinApp.koin(). The
 * type is picked by an integer index fixed at construction. Each instance is a function with no
 * arguments, so it can be handed wherever a lazy supplier of Any? is wanted, and the caller casts
 * the result. Nothing is cached, so every invoke repeats the lookup.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.playback

import app.music.songs.AlbumRepository
import app.music.songs.ArtistRepository
import app.music.songs.FolderRepository
import app.music.songs.SongProvider
import app.music.songs.SongRepository
import app.folder.adapter.MediaViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.viewmodel.ThemeViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.premium.SubscriptionViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.VideosViewModel
import app.di.KoinApp
import app.billing.SettingsViewModel
import app.music.songs.SearchRepository
import settings.SearchViewModel
import org.koin.core.component.KoinComponent

/**
 * Index 0 and index 9 both give SongProvider, and 1 to 11 map to the other types in the order
 * below. Every other value, including 12 and above and any negative number, falls to
 * FolderRepository.
 */
internal class DependencyResolver(component: KoinComponent?, private val index: Int) :
  () -> Any? {
  override fun invoke(): Any? {
    return when (index) {
      0 -> {
        // This is a lookup with no qualifier and no parameters. If nothing is registered for the
        // class, Koin throws instead of returning null.
        KoinApp.koin().scopeRegistry.rootScope.get<Any>(SongProvider::class, null, null)
      }

      1 -> {
        KoinApp.koin().scopeRegistry.rootScope.get<Any>(SongRepository::class, null, null)
      }

      2 -> {
        KoinApp.koin().scopeRegistry.rootScope.get<Any>(SearchViewModel::class, null, null)
      }

      3 -> {
        KoinApp.koin().scopeRegistry.rootScope.get<Any>(SearchRepository::class, null, null)
      }

      4 -> {
        KoinApp.koin().scopeRegistry.rootScope.get<Any>(VideosViewModel::class, null, null)
      }

      5 -> {
        KoinApp.koin().scopeRegistry.rootScope.get<Any>(MediaViewModel::class, null, null)
      }

      6 -> {
        KoinApp.koin().scopeRegistry.rootScope.get<Any>(ThemeViewModel::class, null, null)
      }

      7 -> {
        KoinApp.koin().scopeRegistry.rootScope.get<Any>(SettingsViewModel::class, null, null)
      }

      8 -> {
        KoinApp.koin().scopeRegistry.rootScope.get<Any>(SubscriptionViewModel::class, null, null)
      }

      9 -> {
        KoinApp.koin().scopeRegistry.rootScope.get<Any>(SongProvider::class, null, null)
      }

      10 -> {
        KoinApp.koin().scopeRegistry.rootScope.get<Any>(AlbumRepository::class, null, null)
      }

      11 -> {
        KoinApp.koin().scopeRegistry.rootScope.get<Any>(ArtistRepository::class, null, null)
      }

      else -> {
        KoinApp.koin().scopeRegistry.rootScope.get<Any>(FolderRepository::class, null, null)
      }
    }
  }

}
