/*
 * Registers MusicStateReceiver with the app's local broadcast manager for seven state actions,
 * sends each once and then one foreign action. Delivery happens on the main looper, so the
 * recorded listener calls are read after idling it, in sending order.
 */
package receivers

import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import events.MusicServiceEventListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** C5: the service's local state broadcasts, registered as the main screen does, reach its listener. */
@RunWith(RobolectricTestRunner::class)
class MusicStateReceiverTest {

    @Test
    fun eachStateBroadcastCallsItsListenerMethod() {
        // Each listener method appends its own label, so the list shows both which methods ran and
        // in what order; connected and disconnected are never expected.
        val calls = ArrayList<String>()
        val listener = object : MusicServiceEventListener {
            override fun onServiceConnected() { calls.add("connected") }
            override fun onServiceDisconnected() { calls.add("disconnected") }
            override fun onQueueChanged() { calls.add("queue") }
            override fun onPlayingMetaChanged() { calls.add("meta") }
            override fun onPlayStateChanged() { calls.add("play") }
            override fun onRepeatModeChanged() { calls.add("repeat") }
            override fun onShuffleModeChanged() { calls.add("shuffle") }
            override fun onMediaStoreChanged() { calls.add("store") }
        }
        // Each short name is joined to this prefix to form the full action the filter accepts.
        val prefix = "com.gartanex.musicplayer.offlinemusicplayer.mp3music."
        val actions = listOf("playstatechanged", "shufflemodechanged", "repeatmodechanged", "metachanged",
            "queuechanged", "mediastorechanged", "favoritestatechanged")
        val broadcasts = LocalBroadcastManager.getInstance(ApplicationProvider.getApplicationContext())
        val filter = IntentFilter().apply { actions.forEach { addAction(prefix + it) } }
        broadcasts.registerReceiver(MusicStateReceiver(listener), filter)

        // LocalBroadcastManager queues these and delivers them in sending order when the main
        // looper runs.
        actions.forEach { broadcasts.sendBroadcast(Intent(prefix + it)) }
        // Another app's action of the same name is not one of these.
        broadcasts.sendBroadcast(Intent("other.app.playstatechanged"))
        // Before this idle no broadcast has been delivered, and calls is still empty.
        shadowOf(Looper.getMainLooper()).idle()

        // The favourite state changes the playing song's row, so it counts as a meta change.
        assertEquals(listOf("play", "shuffle", "repeat", "meta", "queue", "store", "meta"), calls)
    }
}
