package app.music.songs

/** A source LibraryLoader and the DI take by type; no caller reads members of it yet. */
interface FolderRepository
