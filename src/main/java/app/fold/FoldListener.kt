package app.fold

/** Hears fold changes for [owner], the pane layout that lays itself out around the fold. */
class FoldListener(val owner: Any)
