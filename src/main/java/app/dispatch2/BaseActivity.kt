/*
 * Base activity that binds the music service on creation and unbinds it on destruction. It
 * forwards every music-service event it receives to each registered listener, in list order. It
 * also tracks whether the storage or audio permissions are held; the state is checked at creation
 * and on each resume, and a change or a completed grant request goes out as a local
 * media-store-changed broadcast. onCreate must call setupActivity first, which runs the platform
 * onCreate, and onDestroy runs setupWindow first, which runs the platform onDestroy.
 */
package app.dispatch2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.Window
import android.content.BroadcastReceiver
import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.playback.MusicPlayerRemote
import app.playback.MusicServiceConnection
import app.prefs.LocaleContextWrapper
import app.prefs.PreferenceUtil
import com.google.android.material.snackbar.Snackbar
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService
import app.compat.ContextHelper
import events.MusicServiceEventListener
import analytics.AnalyticsLogger
import support.ViewHelpers
import theme.ThemeColors
import ui.CompatActivity
import viewmodels.AppViewModels
import java.util.Locale

abstract class BaseActivity : CompatActivity(), MusicServiceEventListener {
    var serviceToken: ContextWrapper? = null
    var receiver: BroadcastReceiver? = null
    var receiverRegistered: Boolean = false

    /**
     * Filled in init by API level. Below 33 it is READ_EXTERNAL_STORAGE, plus
     * WRITE_EXTERNAL_STORAGE on 29 and lower; from 33 on it is READ_MEDIA_AUDIO alone. For
     * example, API 29 asks for two permissions and API 31 for one.
     */
    val requiredPermissions: Array<String>

    val dispatcher: AppViewModels = AppViewModels()

    init {
        requiredPermissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE).toMutableList().apply {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }.toTypedArray()
        } else {
            arrayOf(Manifest.permission.READ_MEDIA_AUDIO).toMutableList().toTypedArray()
        }
    }

    /**
     * Receivers of the forwarded service events; each override below loops over it in insertion
     * order.
     */
    val listeners = ArrayList<MusicServiceEventListener>()
    /**
     * Last known permission state; onResume compares against it so that a broadcast goes out only
     * on a change.
     */
    var permissionGranted: Boolean = false
    /**
     * setupActivity clears this and the end of onCreate sets it from resources; the snackbars
     * dereference it with !!, so they rely on onCreate having finished.
     */
    var storageDeniedMessage: String? = null

    final override fun onQueueChanged() {
        for (l in listeners)
            l.onQueueChanged()
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 100 is handled. The first denied result shows one snackbar and
        // returns, leaving permissionGranted unchanged. When every result is granted, or
        // grantResults is empty, the state becomes true and is broadcast.
        if (requestCode == 100) {
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    // When no rationale check is true the snackbar stays up and offers settings.
                    // Otherwise it is short and offers to grant again.
                    if (requiredPermissions.none { permission ->
                            ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
                        }
                    ) {
                        Snackbar.make(
                            findViewById<ViewGroup>(android.R.id.content).getChildAt(0),
                            storageDeniedMessage!!,
                            Snackbar.LENGTH_INDEFINITE
                        )
                            .setAction(R.string.action_settings, SnackbarActionListener(this, 1))
                            .setActionTextColor(ThemeColors.accentColor(this))
                            .show()
                    } else {
                        Snackbar.make(
                            findViewById<ViewGroup>(android.R.id.content).getChildAt(0),
                            storageDeniedMessage!!,
                            Snackbar.LENGTH_SHORT
                        )
                            .setAction(R.string.action_grant, SnackbarActionListener(this, 0))
                            .setActionTextColor(ThemeColors.accentColor(this))
                            .show()
                    }
                    return
                }
            }

            //granted
            permissionGranted = true
            broadcastPermissionChange(true)
        }
    }

    /**
     * Unregisters the local receiver before telling the listeners, and clears the flag so that
     * onDestroy does not unregister it a second time.
     */
    final override fun onServiceDisconnected() {
        if (receiverRegistered) {
            receiver?.let { LocalBroadcastManager.getInstance(this@BaseActivity).unregisterReceiver(it) }
            receiverRegistered = false
        }
        for (l in listeners)
            l.onServiceDisconnected()
    }

    final override fun onPlayingMetaChanged() {
        for (l in listeners)
            l.onPlayingMetaChanged()
    }

    final override fun onPlayStateChanged() {
        for (l in listeners)
            l.onPlayStateChanged()
    }

    final override fun onRepeatModeChanged() {
        for (l in listeners)
            l.onRepeatModeChanged()
    }

    final override fun onShuffleModeChanged() {
        for (l in listeners)
            l.onShuffleModeChanged()
    }

    final override fun onMediaStoreChanged() {
        for (l in listeners)
            l.onMediaStoreChanged()
    }

    /**
     * Swallows the menu key's release so it never reaches the platform; every other event,
     * including the menu key press, passes through normally.
     */
    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return if ((event.keyCode == KeyEvent.KEYCODE_MENU) && (event.action == KeyEvent.ACTION_UP)) true else super.dispatchKeyEvent(
            event
        )
    }

    override fun onResume() {
        super.onResume()

        // broadcast when permission status changed in this resume
        val granted = hasPermissions()
        // Catches permissions changed outside the app, for example granted in system settings
        // before returning, and broadcasts the new value once.
        if (granted != permissionGranted) {
            permissionGranted = granted
            broadcastPermissionChange(granted)
        }
    }

    override fun onDestroy() {
        // Runs the platform onDestroy and shows the system bars again before the service is
        // unbound.
        setupWindow()

        // unbind from the music service
        if (serviceToken != null) {
            // The connection is looked up by the same wrapper that onCreate put into the shared
            // map. When this removal empties the map, no activity is bound any more, so the shared
            // service reference is cleared. Any exception is ignored so that destruction carries
            // on.
            try {
                val ctx = serviceToken!!
                val map = MusicPlayerRemote.mEqualizerCache
                val connection = map.remove(ctx) as MusicServiceConnection?
                if (connection != null) {
                    ctx.unbindService(connection)
                    if (map.isEmpty()) {
                        MusicPlayerRemote.service = null
                    }
                }
            } catch (e: Exception) {
            }
        }

        // also unregister the LocalBroadcastReceiver
        if (receiverRegistered) {
            receiver?.let { LocalBroadcastManager.getInstance(this@BaseActivity).unregisterReceiver(it) }
            receiverRegistered = false
        }
    }

    final override fun attachBaseContext(base: Context) {
        //Load saved locale
        val localeCode = PreferenceUtil.prefs.getString("language_name", "en")
        val locale = Locale.forLanguageTag(localeCode ?: "en")
        super.attachBaseContext(LocaleContextWrapper.wrap(base, locale))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupActivity(savedInstanceState)
        val callback = ServiceConnectionAdapter(this, 0)
        // start and bind the music service, keeping the token needed to unbind later
        serviceToken = try {
            // When this activity is embedded, its parent activity is used, so the binding lives on
            // the outer activity's context.
            val realActivity: Activity = parent ?: this
            val contextWrapper = ContextWrapper(realActivity)
            val intent = Intent(contextWrapper, MusicService::class.java)
            try {
                // A failure to start is ignored; the bind with BIND_AUTO_CREATE below can still
                // create the service.
                contextWrapper.startService(intent)
            } catch (e: Exception) {
            }
            val connection = MusicServiceConnection(callback)
            // Only a successful bind registers the wrapper and makes it the token. A false return
            // or an exception leaves serviceToken null, so onDestroy skips unbinding.
            if (contextWrapper.bindService(
                    Intent().setClass(contextWrapper, MusicService::class.java),
                    connection,
                    Context.BIND_AUTO_CREATE
                )
            ) {
                MusicPlayerRemote.mEqualizerCache.put(contextWrapper, connection)
                contextWrapper
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
        // Set last because setupActivity, which runs at the start of onCreate, resets it to null.
        storageDeniedMessage = getString(R.string.permission_external_storage_denied)
    }

    fun hasPermissions(): Boolean {
        // all returns true for an empty array and stops at the first denied permission, so only
        // that one is logged.
        val x = requiredPermissions.all { permission ->
            (ContextHelper.checkSelfPermission(
                this, permission
            ) == PackageManager.PERMISSION_GRANTED).also {
                if (!it) {
                    Log.d("GeneralTAG", permission)
                }
            }
        }
        return x
    }

    /**
     * Sends the same action and extra whether access was gained or lost; the granted value reaches
     * only the debug log.
     */
    fun broadcastPermissionChange(granted: Boolean) {
        AnalyticsLogger.debug(this, granted.toString())
        val intent = Intent("com.gartanex.musicplayer.offlinemusicplayer.mp3music.mediastorechanged")
        intent.putExtra("from_permissions_changed", true)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        AnalyticsLogger.debug(this, "sendBroadcast $granted")
    }

    fun setupActivity(savedInstanceState: Bundle?) {
        // Edge-to-edge is turned on before the platform onCreate runs. Only BaseActivity2
        // subclasses get the listener that records window insets.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        (this as? BaseActivity2)?.let { window.decorView.setOnApplyWindowInsetsListener(WindowInsetsListener(it)) }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ViewHelpers.configureDecorView(window.decorView)
        }

        // Lets the hardware volume keys change the music volume while this activity is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC

        val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE).toMutableList().apply {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }.toTypedArray()
        permissionGranted = hasPermissions()
        storageDeniedMessage = null
        // region Shared Preferences
        val sharedPreferences = PreferenceUtil.sharedPreferences
        val editor = sharedPreferences.edit()
        // Each creation of any subclass resets the stored page number to 0.
        editor.putInt("current_page_number", 0)
        editor.apply()
        // endregion
    }

    fun setupWindow() {
        super.onDestroy()
        val window: Window = window
        // 519 is WindowInsetsCompat.Type.systemBars(): the bars come back when the screen goes.
        WindowCompat.getInsetsController(window, window.decorView).show(519)
    }

}
