/*
 * Binds PlaylistAdapter in a RecyclerView on a bare activity and checks what Glide leaves in the
 * row's image once its cover request settles. song() writes a small mp3 file into its own album
 * folder under filesDir, with a 4×4 PNG cover.png beside it when asked, and builds the SongEntity
 * for it. rowImage() lays out one playlist row at a fixed size and polls the request Glide keeps
 * on the image view. A playlist where some songs have covers should end with a bitmap, and one
 * where none do should not.
 */
package playlists

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.playlist2.PlaylistAdapter
import app.prefs.KoinAppRule
import com.bumptech.glide.request.Request
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistWithSongs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.SongEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.playlist.PlaylistsFragment
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The playlists tab's rows as PlaylistAdapter binds them: Glide draws each playlist's cover collage. */
@RunWith(RobolectricTestRunner::class)
class PlaylistCollageTest {
    @get:Rule val koin = KoinAppRule()

    /** A song file in its own folder under filesDir, with a cover.png beside it when [withCover]. */
    private fun song(id: Long, withCover: Boolean): SongEntity {
        val folder = File(RuntimeEnvironment.getApplication().filesDir, "album$id").apply { mkdirs() }
        if (withCover) File(folder, "cover.png").outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val path = File(folder, "$id.mp3").apply { writeBytes(ByteArray(8)) }.path
        return SongEntity(id, "Track $id", 1, 2020, 3, path, id, 1000L, "Album $id", id, "Ann", 1, 0L, null, null)
    }

    /** Binds one playlist row and idles until Glide has settled its cover request. */
    private fun rowImage(songs: List<SongEntity>): ImageView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = PlaylistAdapter(activity, listOf(PlaylistWithSongs(PlaylistEntity(3, "Mix"), songs)), PlaylistsFragment())
        }
        activity.setContentView(list)
        // Measuring and laying out by hand gives the list a real size, so the adapter's first row
        // is created and bound before the lookup below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val image = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.image)
        // Up to 100 rounds of 20 ms, about two seconds, before giving up.
        repeat(100) {
            // Glide keeps the image's current request under this tag; a request that is present
            // and no longer running has completed or failed.
            val request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as Request?
            if (request != null && !request.isRunning) return image
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // fail throws, so the return after it only satisfies the function's type.
        fail("the playlist's cover is still loading")
        return image
    }

    @Test
    fun aPlaylistShowsTheCoversOfItsSongs() {
        // Songs 1 and 3 have a cover.png beside them and song 2 has none.
        val image = rowImage(listOf(song(1, true), song(2, false), song(3, true)))
        if (image.drawable !is BitmapDrawable) fail("the playlist shows ${image.drawable}")
    }

    @Test
    fun aPlaylistWhoseSongsHaveNoCoverKeepsThePlaceholder() {
        // Neither song has a cover.png, so no bitmap is expected.
        val image = rowImage(listOf(song(4, false), song(5, false)))
        assertFalse(image.drawable is BitmapDrawable)
    }
}
