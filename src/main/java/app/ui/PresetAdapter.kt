/*
 * Shows PresetModel entries from the items list passed to the constructor rather than from the
 * ListAdapter's submitted list, because getItemCount reports items.size. Each row shows the preset
 * name and an icKing icon that is visible only for purchased presets. When selection is enabled,
 * the row at selectedPosition gets the selected background and white text, and the other rows take
 * the theme's stItemTextColor. A click listener is attached on every bind. presets holds every
 * PresetSelection constant in declaration order from construction on.
 */
package app.ui

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ConsentState
import app.dispatch2.SwitchLambda
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.PresetModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.utils.PresetSelection
import app.compat.ContextHelper
import app.media.adapters.ItemDiffCallback

class PresetAdapter(val items: ArrayList<*>) :
    ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    var selectionListener: SwitchLambda? = null
    /**
     * Index into items of the highlighted row; it is 0 by default, so the first preset is
     * highlighted until this changes.
     */
    var selectedPosition: Int = 0
    /**
     * When false, onBindViewHolder leaves background and text colour untouched, so recycled rows
     * keep whatever styling they last had.
     */
    var isSelectionEnabled: Boolean = true
    /** Set once a rewarded ad has unlocked the locked presets for this screen. */
    var isUnlocked: Boolean = false
    val presets: List<PresetSelection>

    init {
        this.presets = PresetSelection.values().toList()
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_preset_adapter, parent, false)
        // missingId tracks which required child is being looked up, so the exception below names
        // the absent view: ic_king first, then tv_preset.
        var missingId = R.id.ic_king
        val view1 = com.bumptech.glide.d_2.n(R.id.ic_king, view) as ImageView?

        if (view1 != null) {
            missingId = R.id.tv_preset
            val view2 = com.bumptech.glide.d_2.n(R.id.tv_preset, view) as TextView?

            if (view2 != null) {
                return PresetViewHolder(
                    ConsentState(
                        view as ConstraintLayout,
                        view1,
                        view2,
                        17
                    )
                )
            }
        }

        // Reached when either lookup returns null; the layout must contain both ic_king and
        // tv_preset.
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(missingId)))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val presetHolder = holder as PresetViewHolder
        val binding = presetHolder.binding

        // setVisibility(0) is View.VISIBLE and 8 is View.GONE, so the icon of an unpurchased
        // preset takes no space.
        if ((this.items.get(i) as PresetModel).isPurchased) {
            (binding.icKing as ImageView).setVisibility(0)
        } else {
            (binding.icKing as ImageView).setVisibility(8)
        }

        val textView1 = binding.tvPreset as TextView
        val constraintLayout = binding.root as ConstraintLayout
        textView1.setText((this.items.get(i) as PresetModel).name)
        presetHolder.itemView.setOnClickListener(com.google.android.material.snackbar.a_2(1, this, presetHolder))


        if (this.isSelectionEnabled) {
            if (this.selectedPosition == i) {
                presetHolder.itemView.setBackground(
                    ContextHelper.getDrawable(
                        constraintLayout.getContext(),
                        R.drawable.ic_shape_item_preset_selected
                    )
                )
                textView1.setTextColor(
                    ContextHelper.getColor(
                        constraintLayout.getContext(),
                        R.color.md_white_1000
                    )
                )
            } else {
                presetHolder.itemView.setBackground(
                    ContextHelper.getDrawable(
                        constraintLayout.getContext(),
                        R.drawable.ic_shape_item_preset_unselect
                    )
                )
                // The unselected text colour is resolved from the context's current theme, so it
                // follows whichever theme the screen uses.
                val theme: Resources.Theme = constraintLayout.getContext().getTheme()
                val array = theme.obtainStyledAttributes(intArrayOf(R.attr.stItemTextColor))
                var color: Int
                try {
                    // An attribute that is unset yields the default 0, not black. The catch only
                    // covers a value that can't be read as a colour.
                    color = array.getColor(0, 0)
                } catch (e: java.lang.Exception) {
                    // Fall back to black when the theme attribute can't be read
                    color = Color.BLACK
                }
                // recycle hands the TypedArray back for reuse; it runs only after the colour has
                // been read, and the array must not be touched afterwards.
                array.recycle()
                textView1.setTextColor(color)
            }
        }
    }


    companion object {
        val diffCallback: ItemDiffCallback = ItemDiffCallback(9)
    }
}
