package app.music.songs

import android.content.Context

/**
 * The DI's single (ModuleDefinition 11), also bound as the [FolderRepository] that [LibraryLoader]
 * and the category context reference take.
 */
class SearchRepository(@JvmField val context: Context) : FolderRepository
