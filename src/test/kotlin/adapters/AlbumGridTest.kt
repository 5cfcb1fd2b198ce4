/*
 * Robolectric tests of the albums tab's grid. Albums are fed to AlbumsFragment through
 * AlbumsLoadCallback and laid out in a two-span grid. The tests then check the item count, the
 * span sizes, the bound texts and the cover load. Each test must call showGrid first, because
 * showGrid sets the lateinit adapter.
 */
package adapters

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import java.io.File
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.album.ui.AlbumsLoadCallback
import app.album.ui.SpanSizeLookup
import app.prefs.KoinAppRule
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Album
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album.AlbumsFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.assertShownWithSize

/** The albums tab's grid as AlbumsFragment joins it: the library's albums go through AlbumsLoadCallback. */
@RunWith(RobolectricTestRunner::class)
class AlbumGridTest {
    @get:Rule val koin = KoinAppRule()

    /**
     * The fragment is never attached to the activity; it only carries the adapter that the
     * callback and the span lookup read.
     */
    private val fragment = AlbumsFragment()
    private lateinit var adapter: AlbumAdapter

    /**
     * The path points under /music, which does not exist, so only the cover test, with its real
     * file, expects a picture.
     */
    private fun song(id: Long, album: String, artist: String) =
        Song(id, "Track $id", 1, 2020, 1000, "/music/$id.mp3", 0, id, album, 1, artist, "", artist)

    private fun showGrid(albums: List<Album>): RecyclerView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        adapter = AlbumAdapter(activity, ArrayList(), fragment)
        // The fragment must hold the adapter before the callback runs, since the callback fills
        // the fragment's adapter.
        fragment.adapter = adapter
        AlbumsLoadCallback(fragment, 1)(albums)
        val grid = RecyclerView(activity).apply {
            // Two spans per row, so the lookup can give a full-width row one span size of 2.
            layoutManager = GridLayoutManager(activity, 2).apply { spanSizeLookup = SpanSizeLookup(fragment, 0) }
            this.adapter = this@AlbumGridTest.adapter
        }
        // Measuring and laying out by hand, with a height tall enough for every row, binds all
        // holders at once, so findViewHolderForAdapterPosition finds them.
        activity.setContentView(grid)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 20000)
        return grid
    }

    @Test
    fun theAlbumsShowUnderAnAdSlotThatSpansTheRow() {
        val grid = showGrid(listOf(Album(7, listOf(song(1, "Blue", "Ann"))), Album(8, listOf(song(2, "Red", "Bob")))))
        // Two albums plus the ad slot at position 0 make 3.
        assertEquals(3, adapter.itemCount)
        val spans = (grid.layoutManager as GridLayoutManager).spanSizeLookup
        // Position 0 (the ad) spans 2; positions 1 and 2 take 1 each and share the next row.
        assertEquals(listOf(2, 1, 1), (0..2).map { spans.getSpanSize(it) })
        val card = grid.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Blue", card.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Ann", card.findViewById<TextView>(R.id.text).text.toString())
        assertShownWithSize(card, card.findViewById(R.id.title))
    }

    @Test
    fun anAlbumShowsTheCoverBesideItsFirstSong() {
        val folder = File(RuntimeEnvironment.getApplication().filesDir, "music").apply { mkdirs() }
        // cover.png lies in the same folder as the track the album's first song points to.
        File(folder, "cover.png").outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val path = File(folder, "1.mp3").apply { writeBytes(ByteArray(8)) }.path
        val track = Song(1, "Track 1", 1, 2020, 1000, path, 0, 1, "Blue", 1, "Ann", "", "Ann")
        val grid = showGrid(listOf(Album(7, listOf(track))))
        val image = grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.image)
        // The cover loads off the main thread and is posted back, so this polls up to 100 times,
        // idling the looper and sleeping 20 ms, and returns on the first bitmap.
        repeat(100) { if (image.drawable is BitmapDrawable) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        fail("the album still shows ${image.drawable}")
    }

    @Test
    fun anEmptyLibraryShowsNoAdSlot() {
        showGrid(emptyList())
        // With no albums, no ad slot is added either.
        assertEquals(0, adapter.itemCount)
    }
}
