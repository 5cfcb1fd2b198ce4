/*
 * DispatchingCallback implements five listener interfaces, so one class can be registered as any
 * of them. Each method casts the captured [first] and [second] to the values that callback needs.
 * Only onComplete checks [kind]. An activity result finishes a song delete by updating the view
 * model, the playback service and the queue, and then the dialog. Window insets become padding and
 * margins built on the view's saved initial values. A boolean task result loads remote config or
 * moves an entrance screen on, and the consent and reward callbacks report to the consent
 * manager's listener and to the equalizer screen.
 */
package app.callbacks

import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.ump.UserMessagingPlatform
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.DeleteSongsDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceStartFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.equalizer.EqualizerFragment
import app.config2.RemoteConfigCache
import consent.ConsentManager
import app.consent.ConsentEventListener
import consentforms.ConsentCallbackListener
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener as ConsentInfoUpdateSuccessListener
import events.LibraryEvents
import insets.InsetsPadding
import insets.InsetsState
import insets.InsetsValues
import app.memory.InsetsHolder
import app.playback.MusicPlayerRemote
import androidx.activity.result.ActivityResultCallback
import app.handlers.AdFlowAction

/**
 * Shared callback whose behaviour is selected by [kind]; [first] and [second]
 * hold the values captured for that behaviour. These are the app's callbacks of the first
 * commit's DispatchingCallback.kt, which stays out of the build: the shrinker merged library
 * callbacks into it (media3's metrics and extractor listeners, the transport uploader, remote
 * config's fetch continuations, a future completer) that read private members of the served
 * libraries, which keep their own copies of them.
 */
class DispatchingCallback(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : ActivityResultCallback<Any?>,
    ConsentInfoUpdateSuccessListener,
    OnCompleteListener<Boolean>,
    OnUserEarnedRewardListener,
    OnApplyWindowInsetsListener {

    /**
     * Here first must be the song list and second the DeleteSongsDialog, and value is the delete
     * request's ActivityResult. Only result code -1 (Activity.RESULT_OK) runs the delete; any
     * other code just dismisses the dialog.
     */
    override fun onActivityResult(value: Any?) {
        val songs = first as List<Song>
        val dialog = second as DeleteSongsDialog
        val result = value as ActivityResult
        if (result.resultCode == -1) {
            val size = songs.size
            // A success result reads the first song for the log line, so the list must not be
            // empty.
            val song = songs[0]
            // The flag in the log line is true only while something plays and the first song is
            // the current one.
            val s = "Song current Size is " + size + " and current playing song is " +
                (MusicPlayerRemote.isPlaying() && song.id == MusicPlayerRemote.getCurrentSong().id)
            println(s)
            // map is used only for its side effect: each song is deleted through the dialog's view
            // model, and the resulting list is dropped.
            songs.map { dialog.getViewModel().deleteSong(it) }
            LibraryEvents.refreshLibrary.postValue(true)
            // The service may be null when none is bound. Any exception from removeSongs is
            // swallowed, so the queue refresh and the dialog updates below still run.
            try {
                val service: MusicService? = MusicPlayerRemote.musicService
                if (service != null) {
                    service.removeSongs(songs)
                }
            } catch (e: Exception) {
                // Failures while updating the service are ignored.
            }
            // This runs after the service removal, so the refreshed queue no longer holds the
            // deleted songs.
            MusicPlayerRemote.refreshQueue()
            dialog.notifyDeleted()
            // onDeleted is optional; reading it into a local means the null check and the call see
            // the same value.
            val onDeleted: (() -> Unit)? = dialog.onDeleted
            if (onDeleted != null) {
                onDeleted.invoke()
            }
        }
        // The dialog is dismissed on success and on cancel alike.
        dialog.dismiss()
    }

    /**
     * first is the InsetsHolder with the inset type mask for each side, and second is the
     * InsetsState with the paddings and margins captured before any insets. A side with mask 0
     * keeps the view's current value. Any other side gets the inset of those types plus the
     * initial value, so repeated passes do not add up. For example, a top inset of 24 and an
     * initial top padding of 8 give paddingTop 32 on every pass.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val config = first as InsetsHolder
        val state = second as InsetsState
        WindowInsetsCompat(insets)
        // Level 3 is Log.DEBUG, so the message is built only when debug logging is on for the
        // "Insetter" tag.
        if (Log.isLoggable("Insetter", 3)) {
            Log.d("Insetter", "applyInsetsToView. View: $view. Insets: $insets. State: $state")
        }
        val paddingTypes = (config.paddingTypes as InsetsValues).resolve(0)
        val initialPadding: InsetsPadding = state.paddings
        // OR-ing the four masks gives nonzero when at least one side asks for padding insets.
        if ((paddingTypes.top or paddingTypes.left or paddingTypes.right or paddingTypes.bottom) != 0) {
            val paddingLeft = if (paddingTypes.left == 0) {
                view.paddingLeft
            } else {
                insets.getInsets(paddingTypes.left).left + initialPadding.left
            }
            val paddingTop = if (paddingTypes.top == 0) {
                view.paddingTop
            } else {
                insets.getInsets(paddingTypes.top).top + initialPadding.top
            }
            val paddingRight = if (paddingTypes.right == 0) {
                view.paddingRight
            } else {
                insets.getInsets(paddingTypes.right).right + initialPadding.right
            }
            val paddingBottom = if (paddingTypes.bottom == 0) {
                view.paddingBottom
            } else {
                insets.getInsets(paddingTypes.bottom).bottom + initialPadding.bottom
            }
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
        val marginTypes = (config.marginTypes as InsetsValues).resolve(0)
        val initialMargins: InsetsPadding = state.margins
        // When no side asks for margins, the insets return before the layout params are read, so
        // views without MarginLayoutParams are fine on this path.
        if ((marginTypes.left or marginTypes.top or marginTypes.right or marginTypes.bottom) == 0) {
            return insets
        }
        val layoutParams = view.layoutParams
        // Margins can only be set on MarginLayoutParams; asking for margin insets with any other
        // params throws.
        if (layoutParams !is ViewGroup.MarginLayoutParams) {
            throw IllegalArgumentException("Margin window insets handling requested but View's LayoutParams do not extend MarginLayoutParams")
        }
        val leftMargin = if (marginTypes.left == 0) {
            layoutParams.leftMargin
        } else {
            insets.getInsets(marginTypes.left).left + initialMargins.left
        }
        val topMargin = if (marginTypes.top == 0) {
            layoutParams.topMargin
        } else {
            insets.getInsets(marginTypes.top).top + initialMargins.top
        }
        val rightMargin = if (marginTypes.right == 0) {
            layoutParams.rightMargin
        } else {
            insets.getInsets(marginTypes.right).right + initialMargins.right
        }
        val bottomMargin = if (marginTypes.bottom == 0) {
            layoutParams.bottomMargin
        } else {
            insets.getInsets(marginTypes.bottom).bottom + initialMargins.bottom
        }
        // The layout params are set again only when a margin really changed, which avoids
        // requesting layout on every insets dispatch.
        if (leftMargin != layoutParams.leftMargin || topMargin != layoutParams.topMargin ||
            rightMargin != layoutParams.rightMargin || bottomMargin != layoutParams.bottomMargin
        ) {
            layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
            view.layoutParams = layoutParams
            // Below API 26 the parent is also asked to lay out again.
            if (Build.VERSION.SDK_INT < 26) {
                view.parent.requestLayout()
            }
        }
        // The same insets are returned unconsumed, whether or not padding or margins changed.
        return insets
    }

    /**
     * second is the FirebaseRemoteConfig whose fetch produced this task. Kind 9 pairs it with
     * EntranceFragment and any other kind with EntranceStartFragment. On success the values are
     * loaded into RemoteConfigCache and then applied, in that order.
     */
    override fun onComplete(task: Task<Boolean>) {
        when (kind) {
            9 -> {
                val fragment = first as EntranceFragment
                val remoteConfig = second as FirebaseRemoteConfig
                if (task.isSuccessful) {
                    RemoteConfigCache.load(remoteConfig)
                    RemoteConfigCache.applyValues()
                } else {
                    // The pending resume action is removed before navigating directly, so it
                    // cannot fire again later.
                    fragment.handler.removeCallbacks(fragment.resumeAction)
                    fragment.intentMethod()
                }
            }
            else -> {
                val fragment = first as EntranceStartFragment
                val remoteConfig = second as FirebaseRemoteConfig
                if (task.isSuccessful) {
                    RemoteConfigCache.load(remoteConfig)
                    RemoteConfigCache.applyValues()
                } else {
                    // The pending runnable is removed first, so only the navigation scheduled next
                    // remains.
                    fragment.mainHandler.removeCallbacks(fragment.navigateRunnable)
                    EntranceStartFragment.scheduleDelayedNavigation(fragment)
                }
            }
        }
    }

    /**
     * first is the ConsentInformation just updated and second the ConsentManager. When a form is
     * available, status 2 (REQUIRED) loads the form. Statuses 0, 1 and 3 settle consent, and a
     * null status only logs. When no form is available, consent settles at once.
     */
    override fun onConsentInfoUpdateSuccess() {
        val updatedInformation = first as ConsentInformation
        val manager = second as ConsentManager
        Log.d("consentFormTAG", "consent successfully initialized")
        Log.d("consentFormTAG", "is Consent Form Available: " + updatedInformation.isConsentFormAvailable)
        if (updatedInformation.isConsentFormAvailable) {
            // The status is read from manager.consentInformation, not from first; a null there
            // gives a null status, which falls to else.
            val consentStatus: Int? = (manager.consentInformation as ConsentInformation?)?.consentStatus
            when (consentStatus) {
                2 -> {
                    Log.d("consentFormTAG", "consentStatus: REQUIRED")
                    val activity = manager.activity as FragmentActivity
                    // Two separate listeners on the same manager receive the form's load success
                    // and its load failure.
                    val onLoaded = ConsentCallbackListener(manager)
                    val onFailed = ConsentCallbackListener(manager)
                    UserMessagingPlatform.loadConsentForm(activity, onLoaded, onFailed)
                }
                1 -> {
                    val listener = manager.listener as ConsentEventListener?
                    if (listener != null) {
                        // onConsentResolved runs only when a listener is registered; the listener
                        // then hears onConsentFinished, which by default calls onAdsLoad.
                        manager.onConsentResolved()
                        listener.onConsentFinished()
                    }
                    Log.d("consentFormTAG", "consentStatus: NOT_REQUIRED")
                }
                3 -> {
                    val listener = manager.listener as ConsentEventListener?
                    if (listener != null) {
                        manager.onConsentResolved()
                        listener.onConsentFinished()
                    }
                    Log.d("consentFormTAG", "consentStatus: OBTAINED")
                }
                0 -> {
                    val listener = manager.listener as ConsentEventListener?
                    if (listener != null) {
                        manager.onConsentResolved()
                        listener.onConsentFinished()
                    }
                    Log.d("consentFormTAG", "consentStatus: UNKNOWN")
                }
                else -> Log.d("consentFormTAG", "consentInformation is null")
            }
            // Every privacy options status, null included, notifies the listener the same way;
            // only the log text differs.
            val status = (manager.consentInformation as ConsentInformation?)?.privacyOptionsRequirementStatus
            when (status) {
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED -> {
                    val listener = manager.listener as ConsentEventListener?
                    if (listener != null) {
                        listener.onPrivacyOptionsChecked()
                    }
                    Log.d("consentFormTAG", "privacyOptionsRequirementStatus: REQUIRED")
                }
                ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED -> {
                    val listener = manager.listener as ConsentEventListener?
                    if (listener != null) {
                        listener.onPrivacyOptionsChecked()
                    }
                    Log.d("consentFormTAG", "privacyOptionsRequirementStatus: NOT_REQUIRED")
                }
                ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN -> {
                    val listener = manager.listener as ConsentEventListener?
                    if (listener != null) {
                        listener.onPrivacyOptionsChecked()
                    }
                    Log.d("consentFormTAG", "privacyOptionsRequirementStatus: UNKNOWN")
                }
                else -> {
                    val listener = manager.listener as ConsentEventListener?
                    if (listener != null) {
                        listener.onPrivacyOptionsChecked()
                    }
                    Log.d("consentFormTAG", "consentInformation is null")
                }
            }
            // The return limits the settle-at-once path below to the case with no form available.
            return
        }
        // With no form available, consent counts as settled straight away, under the same listener
        // check.
        val listener = manager.listener as ConsentEventListener?
        if (listener != null) {
            manager.onConsentResolved()
            listener.onConsentFinished()
        }
    }

    /**
     * second is an AdFlowAction whose target is the EqualizerFragment; first is not read. The
     * unlock happens only while the fragment is added, since getString needs it attached, so a
     * reward that arrives after it has left unlocks nothing.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        val request = second as AdFlowAction
        Log.d("AdsInformation", "admob Rewarded onUserEarnedReward")
        val fragment = request.target as EqualizerFragment
        if (fragment.isAdded) {
            // The unlock is stored on MusicPlayerRemote rather than on the fragment.
            MusicPlayerRemote.presetsUnlocked = true
            val string = fragment.getString(R.string.congratulation_you_have_unlocked_all_presets)
            fragment.showToast(string)
        }
    }
}
