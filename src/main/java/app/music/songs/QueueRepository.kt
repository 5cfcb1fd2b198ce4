package app.music.songs

/**
 * The DI's single (ModuleDefinition 12), also bound as the [FolderSource] that [LibraryLoader]
 * takes. It holds no state of its own.
 */
class QueueRepository : FolderSource
