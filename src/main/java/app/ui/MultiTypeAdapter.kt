/*
 * One RecyclerView adapter serves three unrelated lists, and the constructor fixes which one: an
 * image slider (mode 0), a mixed media list of albums, artists, songs, playlists and plain entries
 * (mode 1), or language rows (mode 2). Every override branches on the field viewType, not on the
 * per-row view type. In list mode, getItemViewType splits rows further by item class, and
 * onCreateViewHolder and onBindViewHolder use those codes to pick a layout and a binder. Language
 * mode reads its rows from host instead of items.
 */
package app.ui

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.init.lambdas.FragmentCallback
import app.compat.ContextHelper
import app.dispatch.ConsentState
import app.glide.ArtworkRequestBuilder
import app.playback.MusicPlayerRemote
import app.prefs.AppSettings
import app.slider.ItemSlider
import colors.resolveColor
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistWithSongs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Album
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Artist
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.CountryModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.utils.DurationFormatter
import ui.view.extensions.setClickAction
import util.NavigationUtils
import viewholder.ItemViewHolder

class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** 0: image slider, 1: mixed media list, 2: language rows. */
    val viewType: Int

    /** The activity in list mode, the language list in language mode. */
    var host: Any? = null

    /** Slider items or media list items. */
    var items: Any? = null

    /** The slide button's own text colors, taken from the first bound slide. */
    private var defaultSlideTextColors: ColorStateList? = null

    /**
     * Language mode: host must be set to an ArrayList of CountryModel before the list is laid out,
     * because getItemCount and onBindViewHolder cast it without a null check.
     */
    constructor() : super() {
        viewType = 2
    }

    /**
     * List mode: the activity serves as both the inflation context and the Glide scope. The items
     * may mix Album, Artist, Song, PlaylistWithSongs and other objects.
     */
    constructor(activity: FragmentActivity, items: List<*>) : super() {
        viewType = 1

        this.host = activity
        this.items = items
    }

    /**
     * Slider mode: every entry of items must be an ItemSlider.
     */
    constructor(items: ArrayList<*>) : super() {
        viewType = 0

        this.items = items
    }

    /** Replaces the media list and redraws every row; the search screen posts each result list here. */
    fun submitData(list: List<Any>) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * Modes 0 and 1 count items and mode 2 counts host, so the field a mode reads must not be
     * null.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> (items as List<*>).size
            1 -> (items as List<*>).size
            else -> (host as ArrayList<*>).size
        }
    }

    /**
     * The branch is chosen by the adapter mode in this.viewType. The parameter viewType is the
     * per-row code from getItemViewType, and only list mode uses it.
     */
    public override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.item_image_slider, group, false)
                val button = com.bumptech.glide.d_2.n(R.id.but_move, view) as MaterialButton?
                if (button == null) {
                    val message = "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.but_move)
                    throw NullPointerException(message)
                }
                val layout = view as ConstraintLayout
                // onBindViewHolder casts first and third of this state to ConstraintLayout and
                // second to MaterialButton, so the order of these arguments matters.
                return ServiceFragmentCallback(ConsentState(layout, button, layout, 16))
            }
            1 -> {
                val activity = host as FragmentActivity
                val holder: MediaViewHolder
                // Row code 0 (plain entries) gets sub_header, and codes 1, 2 and 6 (albums and
                // artists) get item_list_big. Any other code, such as 3 for songs or 5 for
                // playlists, gets item_list.
                if (viewType != 0) {
                    if (viewType != 1 && viewType != 2 && viewType != 6) {
                        val view = LayoutInflater.from(activity).inflate(R.layout.item_list, group, false)
                        holder = MediaViewHolder(this, view, viewType)
                    } else {
                        val view = LayoutInflater.from(activity).inflate(R.layout.item_list_big, group, false)
                        holder = MediaViewHolder(this, view, viewType)
                    }
                } else {
                    val view = LayoutInflater.from(activity).inflate(R.layout.sub_header, group, false)
                    holder = MediaViewHolder(this, view, viewType)
                }
                return holder
            }
            else -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.item_app_language_row, group, false)
                // missingId follows the lookup in progress, so the exception names radioButton if
                // that view is absent and tvLanguage otherwise.
                var missingId = R.id.radioButton
                val radioButton = com.bumptech.glide.d_2.n(R.id.radioButton, view) as ImageView?
                if (radioButton != null) {
                    missingId = R.id.tvLanguage
                    val languageText = com.bumptech.glide.d_2.n(R.id.tvLanguage, view) as MaterialTextView?
                    if (languageText != null) {
                        val layout = view as ConstraintLayout
                        return ItemViewHolder(this, ConsentState(layout, radioButton, languageText, 15))
                    }
                }
                val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
                throw NullPointerException(message)
            }
        }
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val binding = (holder as ServiceFragmentCallback).binding
                val background: View = binding.third as ConstraintLayout
                val root: View = binding.first as ConstraintLayout
                val context = root.context
                val sliders = items as List<*>
                // Each slide takes its background drawable, button title and button tint from the
                // ItemSlider at its position.
                background.background = ContextHelper.getDrawable(context, (sliders[position] as ItemSlider).image)
                val button = binding.second as MaterialButton
                button.run {
                    setText((sliders[position] as ItemSlider).title)
                    setBackgroundTintList(
                        ContextHelper.getColorStateList(root.context, (sliders[position] as ItemSlider).color)
                    )
                    // The button's own colors are stored on the first bind, before any
                    // setTextColor call here. Slide 2 gets black text and every other slide gets
                    // the stored colors back, so a holder recycled from slide 2 loses the black.
                    if (defaultSlideTextColors == null) defaultSlideTextColors = textColors
                    if (position == 2) setTextColor(ContextHelper.getColorStateList(root.context, R.color.md_black_1000))
                    else defaultSlideTextColors?.let { setTextColor(it) }
                }
                button.setClickAction { FragmentCallback(this, 19).invoke() }
            }
            1 -> {
                val binding = holder as MediaViewHolder
                val activity = host as FragmentActivity
                val albumArt = binding.image
                val subtitle = binding.text
                val divider = binding.divider
                val title = binding.title
                // These codes come from getItemViewType, so each cast matches the class that
                // produced its code. For example, an Artist whose isAlbumArtist is true has code 6
                // and shares the branch with code 2.
                when (getItemViewType(position)) {
                    1 -> {
                        if (divider != null) divider.visibility = View.VISIBLE
                        val item = (items as List<*>)[position] as Album
                        if (title != null) title.text = item.title
                        if (subtitle != null) subtitle.text = item.getArtistName()
                        // The album's art is requested through its first song, which is used both
                        // for the request options and as the loaded model.
                        val request: RequestBuilder<*> = ArtworkRequestBuilder(Glide.get(activity), Glide.with(activity), Drawable::class.java, activity)
                            .songOptions(item.safeGetFirstSong())
                            .load(NavigationUtils.songModel(item.safeGetFirstSong()))
                        // albumArt is forced non-null, so an album, artist or song row whose
                        // layout lacks the image view throws here.
                        request.into(albumArt!!)
                    }
                    6, 2 -> {
                        if (divider != null) divider.visibility = View.VISIBLE
                        val item = (items as List<*>)[position] as Artist
                        if (title != null) title.text = item.name
                        if (subtitle != null) subtitle.text = DurationFormatter.artistInfoString(activity, item)
                        val request: RequestBuilder<*> = ArtworkRequestBuilder(Glide.get(activity), Glide.with(activity), Drawable::class.java, activity)
                            .artistOptions(item)
                            .load(NavigationUtils.artistModel(item))
                        request.into(albumArt!!)
                    }
                    5 -> {
                        val item = (items as List<*>)[position] as PlaylistWithSongs
                        if (title != null) title.text = item.playlistEntity.name
                    }
                    3 -> {
                        if (divider != null) divider.visibility = View.VISIBLE
                        val item = (items as List<*>)[position] as Song
                        if (title != null) title.text = item.title
                        if (subtitle != null) subtitle.text = item.albumName
                        val request = Glide.with(activity)
                            .load(NavigationUtils.songModel(item))
                            .placeholder(R.drawable.ic_icon_music) as RequestBuilder<*>
                        request.into(albumArt!!)
                    }
                    4 -> {}
                    else -> {
                        // An entry of no known media class shows its toString in the title.
                        if (title != null) title.text = (items as List<*>)[position]!!.toString()
                        if (title != null) title.setTextColor(resolveColor(activity, android.R.attr.textColorPrimary))
                    }
                }
                // Playing state comes from comparing the title view's text with the current song's
                // title, not from item identity, so any row whose title text equals it is
                // highlighted.
                val text = title?.text
                if (text == MusicPlayerRemote.getCurrentSong().title) {
                    applyItemColor(binding, R.attr.selectedSongColor)
                    val animation = binding.playingAnimation
                    if (animation != null) {
                        // OneShotPreDrawListener runs the runnable once, just before the animation
                        // view's next draw, and then removes itself.
                        OneShotPreDrawListener.add(animation, PreDrawRunnable(animation, animation, 0))
                        animation.visibility = View.VISIBLE
                    }
                } else {
                    // Both branches set the color and the animation visibility, so a recycled
                    // holder never keeps the previous row's playing look.
                    applyItemColor(binding, R.attr.songItemsColor)
                    binding.playingAnimation?.visibility = View.GONE
                }
            }
            else -> {
                val languageHolder = holder as ItemViewHolder
                val model = (host as ArrayList<*>)[position] as CountryModel
                val binding = languageHolder.binding
                // Only the row whose model id equals AppSettings.languageName shows the activated
                // radio. Every other row is set back to normal, so a recycled holder keeps no
                // stale check.
                if (AppSettings.languageName == model.id) {
                    (binding.second as ImageView).setBackgroundResource(
                        R.drawable.ic_radio_activated
                    )
                } else {
                    (binding.second as ImageView).setBackgroundResource(
                        R.drawable.ic_radio_normal
                    )
                }
                (binding.third as MaterialTextView).text = model.name
                val radioButton: View = binding.second as ImageView
                radioButton.setOnClickListener(
                    com.google.android.material.snackbar.a_2(2, languageHolder.callback, languageHolder)
                )
            }
        }
    }

    /**
     * Language rows use their position as id, and the other modes keep RecyclerView's default.
     */
    override fun getItemId(position: Int) = when (viewType) {
        0 -> super.getItemId(position)
        1 -> super.getItemId(position)
        else -> position.toLong()
    }

    /**
     * Language rows return their position, so each row has its own view type and the pool only
     * hands a holder back to that same position. Slider rows all share the default type.
     */
    override fun getItemViewType(position: Int) = when (viewType) {
        0 -> super.getItemViewType(position)
        // For items [Album, Artist with isAlbumArtist true, Song, a String], the codes are 1, 6, 3
        // and 0.
        1 -> when ((items as List<*>)[position]) {
            is Album -> 1
            is Artist -> if (((items as List<*>)[position] as Artist).isAlbumArtist()) 6 else 2
            is Song -> 3
            is PlaylistWithSongs -> 5
            else -> 0
        }
        else -> position
    }

    companion object {
        /**
         * Tints the title, subtitle and icon of a media row with the color of the given theme attribute.
         */
        @JvmStatic
        fun applyItemColor(holder: MediaViewHolder, trackingColor: Int) {
            val context = holder.itemView.context
            val color = resolveColor(context, trackingColor)

            // Missing title, subtitle or menu views are skipped, so the color still reaches the
            // views a row does have.
            if (holder.title != null) {
                holder.title!!.setTextColor(color)
            }
            if (holder.text != null) {
                holder.text!!.setTextColor(color)
            }
            if (holder.menu != null) {
                com.bumptech.glide.e_2.y(holder.menu!!, color)
            }
        }
    }
}
