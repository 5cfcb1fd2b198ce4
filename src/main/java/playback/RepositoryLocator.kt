package playback

import app.music.songs.SongRepository
import di.defaultKoin

/** The library's repositories for code that is not a Koin component (the activity's intent path). */
object RepositoryLocator {
    @JvmStatic
    fun songRepository(): SongRepository = defaultKoin().get()
}
