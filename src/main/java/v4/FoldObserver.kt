package v4

import app.fold.FoldListener

/** Follows the window's fold layout and tells [listener]. */
class FoldObserver(var listener: FoldListener?)
