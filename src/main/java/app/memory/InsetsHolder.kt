package app.memory

import android.view.View
import insets.InsetsValues

/**
 * What a view asks of the window insets: the inset types its padding and its margins take up.
 * [consumeTypes] and [syncViews] (insets this view would consume, views animated along with it)
 * are accepted as the callers pass them; no caller asks for either.
 */
class InsetsHolder(
    val paddingTypes: InsetsValues,
    val marginTypes: InsetsValues,
    consumeTypes: Int,
    syncViews: List<View>,
)
