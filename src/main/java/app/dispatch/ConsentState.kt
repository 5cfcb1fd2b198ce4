package app.dispatch

/**
 * The shrinker's one holder for the views of several small hand-bound layouts; the kind says which
 * layout, and each caller reads the slots under its own names and casts them to the view types it
 * bound: 13 the player's background (root, back button, overlay, background), 14 the queue screen
 * (root, recyclerView, toolbar, toolbar container), 15 a language row (root, radio icon, name),
 * 16 a single-button row (root, button, root), 17 a preset row (root, icKing, tvPreset), 18 the
 * sort sheet (root, rbGroup, rbSongDefault, last row), 19 the add-to-playlist rows (songs, dialog,
 * playlist names), 24 a slot a binding fills in later.
 */
class ConsentState(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) {
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(first, second, third, null, kind)

    constructor(kind: Int) : this(null, null, null, null, kind)

    val root: Any? get() = first
    val recyclerView: Any? get() = second
    val toolbar: Any? get() = third
    val rbGroup: Any? get() = second
    val rbSongDefault: Any? get() = third
    val icKing: Any? get() = second
    val tvPreset: Any? get() = third
    val songs: Any? get() = first
    val dialog: Any? get() = second
    val playlistNames: Any? get() = third
}
