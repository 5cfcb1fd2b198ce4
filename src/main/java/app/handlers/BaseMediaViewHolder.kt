package app.handlers

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.google.android.material.card.MaterialCardView

/**
 * Row holder shared by the song, artist, playlist, queue and search lists. The row layouts differ,
 * so every part is looked up once and is null where a layout lacks it; the whole row is the click
 * target, and each list answers the click in its own subclass.
 */
open class BaseMediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener, View.OnLongClickListener {

    @JvmField val image: ImageView? = itemView.findViewById(R.id.image)
    @JvmField val imageText: TextView? = itemView.findViewById(R.id.imageText)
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

    init {
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
    }

    override fun onClick(view: View) {}

    /** A long press is not taken unless a list handles it. */
    override fun onLongClick(view: View): Boolean = false
}
