package app.handlers

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.google.android.material.card.MaterialCardView
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder

/**
 * Row holder shared by the song, artist, playlist, queue and search lists. The row layouts differ,
 * so every part is looked up once and is null where a layout lacks it; the whole row is the click
 * target, and each list answers the click in its own subclass. Queue rows are dragged and swiped,
 * so every row holder can be.
 */
open class BaseMediaViewHolder(itemView: View) : AbstractDraggableSwipeableItemViewHolder(itemView),
    View.OnClickListener, View.OnLongClickListener {

    @JvmField val image: ImageView? = itemView.findViewById(R.id.image)
    @JvmField val imageText: TextView? = itemView.findViewById(R.id.image_text)
    @JvmField val imageContainer: FrameLayout? = itemView.findViewById(R.id.imageContainer)
    @JvmField val title: TextView? = itemView.findViewById(R.id.title)
    @JvmField val text: TextView? = itemView.findViewById(R.id.text)
    @JvmField val durationText: TextView? = itemView.findViewById(R.id.duration)
    @JvmField val menu: ImageView? = itemView.findViewById(R.id.menu)
    @JvmField val playingAnimation: LottieAnimationView? = itemView.findViewById(R.id.playingAnimation)
    @JvmField val dragView: View? = itemView.findViewById(R.id.drag_view)
    @JvmField val outlineLayer: MaterialCardView? = itemView.findViewById(R.id.outlineLayer)
    @JvmField val extraView: View? = itemView.findViewById(R.id.extraView)
    @JvmField val divider: View? = itemView.findViewById(R.id.divider)
    @JvmField val container: View? = itemView.findViewById(R.id.container)

    init {
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
    }

    override fun onClick(view: View) {}

    /** A long press is not taken unless a list handles it. */
    override fun onLongClick(view: View): Boolean = false

    /** The part a swipe moves; rows without their own container move whole. */
    override fun getSwipeableContainerView(): View = container ?: itemView
}
