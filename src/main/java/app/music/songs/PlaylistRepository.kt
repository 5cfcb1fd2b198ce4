package app.music.songs

import android.content.Context

/**
 * The playlist source the DI builds once (ModuleDefinition 10) and hands to [LibraryLoader] as its
 * [PlaylistSource]; it reads songs through the shared [SongRepository].
 */
class PlaylistRepository(
    @JvmField val context: Context,
    @JvmField val songRepository: SongRepository
) : PlaylistSource
