/*
 * Shows a static preview of one theme: it inflates the preview layout, gathers its required child
 * views into an ItemThemePreviewBinding, and then paints them with the colors and background held
 * by a ThemeItemModel taken from the fragment arguments. onCreateView must finish first, because
 * onViewCreated reads the lateinit binding that only onCreateView assigns. The background is
 * either an image loaded through Glide, blurred with a radius and dimmed with an opacity both read
 * from AppSettings preferences, or a drawable resource. The song list uses a lazily created
 * ThemePreviewAdapter, which gets its text color resource from the same model.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.theme_preview

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.ThemeItemModel
import databinding.ItemThemePreviewBinding
import blur.ImageBlurTransformation
import app.prefs.AppSettings
import themepreview.ThemePreviewAdapter

class ThemePagerFragment : Fragment() {
    private val preferences = AppSettings.sharedPreferences // shared preferences helper class
    /**
     * Assigned only when every required view is found in onCreateView; any access before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ItemThemePreviewBinding
    /**
     * Stays null when the arguments are absent or hold no "colorData" entry, and then no theming
     * is applied at all.
     */
    private var themeItem: ThemeItemModel? = null
    /**
     * Built on first access and kept for the life of the fragment instance, so a recreated view
     * reuses the same adapter and its textColorRes.
     */
    private val adapter by lazy {
        ThemePreviewAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with no parent, so it is not attached here; the fragment attaches
        // the returned root itself.
        val rootView = layoutInflater.inflate(R.layout.item_theme_preview, null, false)
        // Every view of the layout is required; the first missing one is reported by its id
        var missingId = R.id.all_songs_layout
        // The do/while(false) runs once and acts only as a breakable block: any break skips the
        // binding and lands on the throw below, while success returns from inside the loop.
        do {
            // Some ids, such as this one, bottomLayout, image_player, tab_layout and toolbar, are
            // only checked for presence and are not passed to the binding.
            if (d_2.n(R.id.all_songs_layout, rootView) as ConstraintLayout? == null) break
            missingId = R.id.bg_main
            // missingId is updated before each lookup, so after a break it names the view that
            // failed; for example, if img_logo is absent, the message reports img_logo and not
            // img_favorite.
            val bgMain = d_2.n(R.id.bg_main, rootView) as ConstraintLayout? ?: break
            missingId = R.id.bottomLayout
            if (d_2.n(R.id.bottomLayout, rootView) as LinearLayout? == null) break
            missingId = R.id.bottomLayoutBg
            val bottomLayoutBg = d_2.n(R.id.bottomLayoutBg, rootView) as LinearLayout? ?: break
            missingId = R.id.icon_shuffle
            val iconShuffle = d_2.n(R.id.icon_shuffle, rootView) as ImageView? ?: break
            missingId = R.id.icon_sorting
            val iconSorting = d_2.n(R.id.icon_sorting, rootView) as ImageView? ?: break
            missingId = R.id.image_player
            if (d_2.n(R.id.image_player, rootView) as ShapeableImageView? == null) break
            missingId = R.id.img_favorite
            val imgFavorite = d_2.n(R.id.img_favorite, rootView) as ImageView? ?: break
            missingId = R.id.img_logo
            val imgLogo = d_2.n(R.id.img_logo, rootView) as ImageView? ?: break
            missingId = R.id.img_main_bg
            val imgMainBg = d_2.n(R.id.img_main_bg, rootView) as ImageView? ?: break
            missingId = R.id.img_overlay
            val imgOverlay = d_2.n(R.id.img_overlay, rootView) as ImageView? ?: break
            missingId = R.id.img_pause
            val imgPause = d_2.n(R.id.img_pause, rootView) as ImageView? ?: break
            missingId = R.id.img_search
            val imgSearch = d_2.n(R.id.img_search, rootView) as ImageView? ?: break
            missingId = R.id.player_layout
            val playerLayout = d_2.n(R.id.player_layout, rootView) as ConstraintLayout? ?: break
            missingId = R.id.song_selector
            val songSelector = d_2.n(R.id.song_selector, rootView) as View? ?: break
            missingId = R.id.songsRecycler
            val songsRecycler = d_2.n(R.id.songsRecycler, rootView) as RecyclerView? ?: break
            missingId = R.id.tab_layout
            if (d_2.n(R.id.tab_layout, rootView) as LinearLayout? == null) break
            missingId = R.id.toolbar
            if (d_2.n(R.id.toolbar, rootView) as ConstraintLayout? == null) break
            missingId = R.id.tv_all_songs
            val tvAllSongs = d_2.n(R.id.tv_all_songs, rootView) as TextView? ?: break
            missingId = R.id.tv_bottom_four
            val tvBottomFour = d_2.n(R.id.tv_bottom_four, rootView) as MaterialTextView? ?: break
            missingId = R.id.tv_bottom_one
            val tvBottomOne = d_2.n(R.id.tv_bottom_one, rootView) as MaterialTextView? ?: break
            missingId = R.id.tv_bottom_three
            val tvBottomThree = d_2.n(R.id.tv_bottom_three, rootView) as MaterialTextView? ?: break
            missingId = R.id.tv_bottom_two
            val tvBottomTwo = d_2.n(R.id.tv_bottom_two, rootView) as MaterialTextView? ?: break
            missingId = R.id.tv_home
            val tvHome = d_2.n(R.id.tv_home, rootView) as TextView? ?: break
            missingId = R.id.tv_title
            val tvTitle = d_2.n(R.id.tv_title, rootView) as TextView? ?: break
            missingId = R.id.tv_title_player
            val tvTitlePlayer = d_2.n(R.id.tv_title_player, rootView) as TextView? ?: break
            missingId = R.id.tv_toolbar_album
            val tvToolbarAlbum = d_2.n(R.id.tv_toolbar_album, rootView) as TextView? ?: break
            missingId = R.id.tv_toolbar_artist
            val tvToolbarArtist = d_2.n(R.id.tv_toolbar_artist, rootView) as TextView? ?: break
            missingId = R.id.tv_toolbar_folder
            val tvToolbarFolder = d_2.n(R.id.tv_toolbar_folder, rootView) as TextView? ?: break
            missingId = R.id.tv_toolbar_playlist
            val tvToolbarPlaylist = d_2.n(R.id.tv_toolbar_playlist, rootView) as TextView? ?: break
            missingId = R.id.view_border
            val viewBorder = d_2.n(R.id.view_border, rootView) as View? ?: break
            // The arguments are positional, so their order must match the binding constructor; the
            // root cast throws ClassCastException if the layout root is not a ConstraintLayout.
            binding = ItemThemePreviewBinding(
                rootView as ConstraintLayout,
                bgMain, bottomLayoutBg, iconShuffle, iconSorting, imgFavorite,
                imgLogo, imgMainBg, imgOverlay, imgPause, imgSearch,
                playerLayout, songSelector, songsRecycler, tvAllSongs, tvBottomFour,
                tvBottomOne, tvBottomThree, tvBottomTwo, tvHome, tvTitle,
                tvTitlePlayer, tvToolbarAlbum, tvToolbarArtist, tvToolbarFolder, tvToolbarPlaylist,
                viewBorder
            )
            return binding.root
        } while (false)
        // getResourceName gives the full "package:type/entry" name, which makes the error message
        // readable.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // The model is expected under the key "colorData" as a Parcelable.
        arguments?.let {
            themeItem = it.getParcelable(
                "colorData"
            )
        }
        themeItem?.let { colorsModel ->


            if (colorsModel.isImage) {
                binding.imgMainBg.visibility = View.VISIBLE
                binding.imgOverlay.visibility = View.VISIBLE

                // Only a stored image path gets the opacity and blur; otherwise bgMainImage is
                // loaded as a resource with neither.
                if (colorsModel.imageBitmapPath != null) {
                    // The alpha defaults to 1f, fully opaque, until an opacity has been saved.
                    binding.imgMainBg.alpha = preferences.getFloat("opacity_value", 1f)
                    // RenderEffect exists only from Android 12 (S), so older devices blur the
                    // bitmap itself through a Glide transformation instead of blurring the view.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // The same radius is used on both axes; CLAMP extends the edge pixels, so
                        // the blurred border does not fade to transparent.
                        val blurEffect = RenderEffect.createBlurEffect(
                            blurRadius(),
                            blurRadius(),
                            Shader.TileMode.CLAMP
                        )
                        binding.imgMainBg.setRenderEffect(blurEffect)
                        // The file's last-modified time is part of the cache key, so a new image
                        // saved at the same path gets a new key and is not served from the cache;
                        // RESOURCE caches the decoded and transformed result.
                        Glide.with(this@ThemePagerFragment)
                            .load(colorsModel.imageBitmapPath).signature(ObjectKey(File(colorsModel.imageBitmapPath.toString()).lastModified())).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()
                            .into(binding.imgMainBg)
                    }
                    else {
                        // Below S the blur is applied to the center-cropped bitmap, and that
                        // blurred result is what the RESOURCE strategy caches.
                        Glide.with(this@ThemePagerFragment)
                            .load(colorsModel.imageBitmapPath).signature(ObjectKey(File(colorsModel.imageBitmapPath.toString()).lastModified())).transform(CenterCrop(), ImageBlurTransformation(blurRadius()))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()
                            .into(binding.imgMainBg)

                    }
                } else {
                    Glide.with(this@ThemePagerFragment)
                        .load(colorsModel.bgMainImage).into(binding.imgMainBg)
                }
            } else {
                // bgMainImage is a drawable resource id here, the same field that Glide loads in
                // the non-path image case.
                binding.imgOverlay.visibility = View.GONE
                context?.let {
                    val backgroundDrawable =
                        ContextCompat.getDrawable(it, colorsModel.bgMainImage)
                    binding.root.background = backgroundDrawable
                }
            }
            // Each context?.let block runs only while the fragment is attached; without a context
            // the related views keep their layout defaults.
            context?.let {
                binding.playerLayout.background = ContextCompat.getDrawable(it, colorsModel.imgPlayer)
                binding.bottomLayoutBg.background = ContextCompat.getDrawable(it, colorsModel.bottomNavColor)

                // The first bottom tab uses the selected color and the other three use the
                // unselected color.
                binding.tvBottomOne.setTextColor(ContextCompat.getColor(it, colorsModel.bottomNavSelectedTextColor))
                binding.tvBottomTwo.setTextColor(ContextCompat.getColor(it, colorsModel.bottomNavUnSelectedTextColor))
                binding.tvBottomThree.setTextColor(ContextCompat.getColor(it, colorsModel.bottomNavUnSelectedTextColor))
                binding.tvBottomFour.setTextColor(ContextCompat.getColor(it, colorsModel.bottomNavUnSelectedTextColor))

                // e_2.x receives the color resource ids themselves, while e_2.y below receives
                // colors already resolved through ContextCompat.getColor.
                e_2.x(binding.tvBottomOne, colorsModel.bottomNavSelectedTextColor)
                e_2.x(binding.tvBottomTwo, colorsModel.bottomNavUnSelectedTextColor)
                e_2.x(binding.tvBottomThree, colorsModel.bottomNavUnSelectedTextColor)
                e_2.x(binding.tvBottomFour, colorsModel.bottomNavUnSelectedTextColor)
            }
            context?.let {

                // tvTextColor drives the border, the toolbar and section texts, and the search and
                // sorting icons; iconColor drives the selector, the home label, the logo and the
                // shuffle icon.
                binding.viewBorder.setBackgroundColor(ContextCompat.getColor(it, colorsModel.tvTextColor))
                binding.songSelector.setBackgroundColor(ContextCompat.getColor(it, colorsModel.iconColor))

                binding.tvTitlePlayer.setTextColor(ContextCompat.getColor(it, colorsModel.mPlayerTextColor))

                binding.tvHome.setTextColor(ContextCompat.getColor(it, colorsModel.iconColor))

                binding.tvTitle.setTextColor(ContextCompat.getColor(it, colorsModel.tvTextColor))
                binding.tvToolbarPlaylist.setTextColor(ContextCompat.getColor(it, colorsModel.tvTextColor))
                binding.tvToolbarFolder.setTextColor(ContextCompat.getColor(it, colorsModel.tvTextColor))
                binding.tvToolbarAlbum.setTextColor(ContextCompat.getColor(it, colorsModel.tvTextColor))
                binding.tvToolbarArtist.setTextColor(ContextCompat.getColor(it, colorsModel.tvTextColor))
                binding.tvAllSongs.setTextColor(ContextCompat.getColor(it, colorsModel.tvTextColor))

                e_2.y(binding.imgSearch, ContextCompat.getColor(it, colorsModel.tvTextColor))
                e_2.y(binding.iconSorting, ContextCompat.getColor(it, colorsModel.tvTextColor))

                e_2.y(binding.imgLogo, ContextCompat.getColor(it, colorsModel.iconColor))
                // Pause and favorite share mediaIconColor, which is kept apart from iconColor so
                // that player controls can differ from the other icons.
                e_2.y(binding.imgPause, ContextCompat.getColor(it, colorsModel.mediaIconColor))
                e_2.y(binding.imgFavorite, ContextCompat.getColor(it, colorsModel.mediaIconColor))

                e_2.y(binding.iconShuffle, ContextCompat.getColor(it, colorsModel.iconColor))

            }
            // A color resource id is passed, not a resolved color; notifyDataSetChanged re-binds
            // the rows so they pick it up.
            adapter.textColorRes = colorsModel.tvTextColor
            adapter.notifyDataSetChanged()
        }
        // The adapter is attached even when themeItem is null, so the list is shown with the
        // adapter's default text color.
        binding.songsRecycler.adapter = adapter
    }

    /** The blur radius chosen on the customize screen; 25 until one is chosen. */
    private fun blurRadius(): Float = preferences.getFloat("blur_radius", 25f)
}
