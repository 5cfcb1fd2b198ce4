/*
 * A single callback class reused for many unrelated roles: each constructor fixes kind and sets
 * delegate, and the callbacks cast delegate to the type their role needs and forward to it. The
 * roles cover profile-install result logging, splash and post-splash theming of the entrance
 * activity, lookups in a nested concurrent map, WebView provider-factory forwarding, premium
 * purchase results, billing connection events, Pangle ad events and ID3 tag reading from a
 * peekable input. Ad callbacks shared by several ad formats branch on kind to pick the wrapper
 * whose callback they notify. create also branches on kind to build an object from the delegate's
 * fields.
 */
package app.binding

import app.bar.AnimatedBarHost
import app.billing.SettingsViewModel
import app.billinglisteners.PurchaseResultListener
import app.cache.CacheSource
import app.collections.ArrayStore
import app.core.AdapterCallback
import app.databinding.PremiumBinding
import app.exec.TaskExecutor
import androidx.media3.extractor.ExtractorInput as PeekableInput
import androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
import app.id3.TagDecoder
import app.init.lambdas.PrefsNames
import app.jobs.JobFactory
import app.keys.CacheKey
import app.media.LoadListener
import app.mediation.AdErrors
import app.nativead.NativeAdListener
import app.pangle.InterstitialAdWrapper
import app.pangle.NativeAdWrapper
import app.pangle.OpenAdWrapper
import app.pangle.RewardedAdWrapper
import app.pool.InstanceFactory
import premium.PremiumStatus
import app.profile.InstallDiagnostics
import app.serial.Descriptor
import androidx.emoji2.viewsintegration.EmojiEditTextHelper as EditTextHelper
import app.support.InstancePool
import androidx.emoji2.viewsintegration.EmojiTextViewHelper as TextViewHelper
import app.util.AppUtils
import app.webview.ProviderFactory

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.v3
import androidx.core.view.ViewPropertyAnimatorUpdateListener
import androidx.media3.common.Metadata
import androidx.media3.common.util.ParsableByteArray
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.transition.n0_2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.bumptech.glide.load.engine.b_2
import com.bumptech.glide.load.engine.c_2
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.hypersoft.billing.controller.BillingController
import com.hypersoft.billing.enums.ResultState
import com.hypersoft.billing.repository.BillingRepository
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntrancePremiumFragment

import billing.state.BillingManager as BillingStateHolder

import java.io.EOFException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

/**
 * Shared callback target; [kind] selects the role an instance plays and what [delegate] holds.
 */
class CallbackAdapter : InstallDiagnostics, PAGAppOpenAdInteractionListener, PAGInterstitialAdInteractionListener,
    PAGNativeAdInteractionListener, PAGRewardedAdInteractionListener, BillingClientStateListener,
    ViewPropertyAnimatorUpdateListener, NativeAdListener, LoadListener, InstanceFactory, ProviderFactory,
    PurchaseResultListener, AdapterCallback {

    /**
     * Fixed at construction and never changed; onAdShowed, onAdClicked, onAdDismissed and create
     * branch on it (5, 6, 7 and 19 have their own branches), and some constructors pick it
     * themselves: 9, 10, 13 and 24.
     */
    val kind: Int
    /**
     * Holds the object the current role works on; methods cast it to the type they expect, so a
     * method called on an instance whose delegate has another type, or is null as after the (kind,
     * Boolean) constructor, throws at the cast.
     */
    var delegate: Any? = null

    private fun reset() {
    }

    /**
     * Maps a profile-install result code to its constant name and logs it; codes not listed, such
     * as 9, give an empty message. The receiver held in delegate then gets the raw code as its
     * result code.
     */
    override fun onInstallResult(resultCode: Int, exception: Any?) {
        val message = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Codes 6, 7 and 8 go to the error log together with exception, which must be a Throwable
        // or null; all other codes, unknown ones included, go to the debug log.
        when (resultCode) {
            6,
            7,
            8 -> Log.e("ProfileInstaller", message, exception as Throwable?)

            else -> Log.d("ProfileInstaller", message)
        }

        (delegate as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun onDiagnosticsCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onLoadSkipped() = Unit

    override fun onAdOpened() = Unit

    override fun onAdClosed() = Unit

    /**
     * Resolves the splash-screen attributes on the entrance activity's theme into one shared
     * TypedValue, then hands over to applyPostSplashTheme; delegate must be the EntranceActivity.
     */
    fun applySplashScreenTheme() {
        val typedValue = TypedValue()

        val theme = (delegate as EntranceActivity).theme

        theme.resolveAttribute(
            R.attr.windowSplashScreenBackground,
            typedValue,
            true
        )

        if (theme.resolveAttribute(
                R.attr.windowSplashScreenAnimatedIcon,
                typedValue,
                true
            )
        ) {
            val drawableRes = typedValue.resourceId
            theme.getDrawable(drawableRes)
        }

        theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true)

        // The same TypedValue is reused; applyPostSplashTheme overwrites it when it resolves
        // postSplashScreenTheme.
        applyPostSplashTheme(theme, typedValue)
    }

    fun applyPostSplashTheme(
        theme: Resources.Theme,
        typedValue: TypedValue
    ) {
        // The theme changes only when the attribute resolves to a real resource; when it is
        // missing or resolves to Resources.ID_NULL (0) the activity keeps its current theme.
        if (theme.resolveAttribute(
                R.attr.postSplashScreenTheme,
                typedValue,
                true
            ) && typedValue.resourceId != Resources.ID_NULL
        ) {
            (delegate as EntranceActivity).setTheme(typedValue.resourceId)
        }
    }

    /**
     * delegate must be a ConcurrentHashMap (the kind-26 constructor creates one) mapping each
     * descriptor to an inner map; the result is null when the descriptor has no inner map or that
     * map lacks key.
     */
    fun findCachedValue(descriptor: Descriptor, key: CacheKey?): Any? =
        ((delegate as ConcurrentHashMap<*, *>)[descriptor] as Map<*, *>?)?.get(key)

    override fun getSupportedFeatures(): Array<String> =
        (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    /**
     * The WebView factory methods forward to the factory held in delegate; the three that return
     * objects pass the result through AppUtils.castTo with the expected boundary interface class
     * before casting it to that interface.
     */
    override fun createWebView(webview: WebView): WebViewProviderBoundaryInterface =
        AppUtils.castTo(
            WebViewProviderBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(webview)
        ) as WebViewProviderBoundaryInterface

    override fun getProfileStore(): ProfileStoreBoundaryInterface =
        AppUtils.castTo(
            ProfileStoreBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).profileStore
        ) as ProfileStoreBoundaryInterface

    override fun getStatics(): StaticsBoundaryInterface =
        AppUtils.castTo(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface

    /**
     * Handles the entry offer's purchase result; a fragment that is no longer added returns before
     * anything changes, so premium status and preferences are only written while it is attached.
     */
    override fun onResult(
        message: String,
        isPurchased: Boolean
    ) {
        val fragment = delegate as EntrancePremiumFragment
        if (!fragment.isAdded) {
            return
        }
        // Premium follows isPurchased either way, so a failed purchase sets it to false.
        PremiumStatus.setPremium(isPurchased)
        val editor = fragment.appViewModels.appSettings.preferences.edit()
        // The entry offer sells the yearly subscription, so it never records a lifetime purchase.
        editor.putBoolean("life_time_purchase", false)
        editor.apply()
        // Only a successful purchase swaps the screen: the purchase button's animation stops, the
        // offer content is hidden and the purchased layout is shown; binding must be non-null
        // here.
        if (isPurchased) {
            (fragment.binding!! as PremiumBinding).btnPurchase.pauseAnimation()
            (fragment.binding!! as PremiumBinding).mainContent.visibility = View.GONE
            (fragment.binding!! as PremiumBinding).purchasedLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Peeks over leading ID3 tags, decodes the first one and leaves the peek position after all of them.
     */
    fun readId3Metadata(input: PeekableInput, framePredicate: FramePredicate?): Metadata? {
        // delegate must be a buffer of at least 10 bytes, one ID3 header; the kind-28 constructor
        // creates exactly that size, and each pass peeks a header into it.
        val id3Buffer = delegate as ParsableByteArray
        var metadata: Metadata? = null
        var peekedId3Bytes = 0
        // Each pass handles one tag; the loop ends when fewer than 10 bytes remain or the next 10
        // bytes lack the ID3 marker, so input without a leading tag returns null and the peek
        // position ends at the read position.
        while (true) {
            try {
                input.peekFully(id3Buffer.data, 0, 10)
            } catch (ignored: EOFException) {
                break
            }
            id3Buffer.position = 0
            // 0x494433, the "ID3" tag marker
            if (id3Buffer.readUnsignedInt24() != 4801587) {
                break
            }
            // Skips the two version bytes and the flags byte; the size that follows is synchsafe,
            // 7 bits per byte, and counts only the tag body, hence the 10 added for the header.
            id3Buffer.skipBytes(3)
            val id3Size = id3Buffer.readSynchSafeInt()
            val requiredCapacity = id3Size + 10
            // Only the first tag is decoded; later tags are peeked over unread, yet their bytes
            // still count toward peekedId3Bytes.
            if (metadata == null) {
                val scratchData = peekTagData(input, id3Buffer.data, id3Size)
                val id3Decoder = TagDecoder(framePredicate)
                metadata = id3Decoder.decode(requiredCapacity, scratchData)
            } else {
                input.advancePeekPosition(id3Size)
            }
            // Example: tags with bodies of 100 and 50 bytes add 110 and 60, so peekedId3Bytes ends
            // at 170.
            peekedId3Bytes += requiredCapacity
        }
        // Rewinding and then advancing by the counted total leaves the peek position just after
        // the last tag found, ready for the caller to peek what follows.
        input.resetPeekPosition()
        input.advancePeekPosition(peekedId3Bytes)
        return metadata
    }

    /**
     * Peeks the tag body after the 10-byte [header], growing the buffer only as data arrives.
     */
    private fun peekTagData(input: PeekableInput, header: ByteArray, id3Size: Int): ByteArray {
        // Example: id3Size 10000 starts at 4106 bytes, grows to 10 + min(10000, 8192) = 8202 and
        // then to 10 + min(10000, 16384) = 10010, the full tag; each round peeks exactly the newly
        // added space.
        val chunkSize = 4096
        val totalSize = 10 + id3Size
        // The first 10 bytes are the header already peeked; copyOf zero-pads the rest for
        // peekFully to fill. With id3Size 0 the loop never runs and only the header comes back.
        var tagData = header.copyOf(10 + minOf(id3Size, chunkSize))
        var filled = 10
        while (filled < totalSize) {
            if (filled == tagData.size) {
                // Doubles the body bytes read so far, capped at id3Size, so the last growth lands
                // exactly on totalSize.
                tagData = tagData.copyOf(10 + minOf(id3Size, (filled - 10) * 2))
            }
            val length = tagData.size - filled
            input.peekFully(tagData, filled, length)
            filled += length
        }
        return tagData
    }

    /**
     * Failure and load of the native-choice ad both set skipNative on the entrance fragment; only
     * the logged event name tells them apart.
     */
    override fun onAdFailed(adError: String) = (delegate as EntranceFragment).run {
        skipNative = true
        AppUtils.logEvent("exp_native_choice_failed")
    }

    override fun onAdLoaded() = (delegate as EntranceFragment).run {
        skipNative = true
        AppUtils.logEvent("exp_native_choice_loaded")
    }

    override fun onAdImpression() {
        AppUtils.logEvent("exp_native_choice_impression")
    }

    /**
     * Runs on every animation frame; invalidating the container's parent makes it redraw, and the
     * cast requires that parent to be a View.
     */
    override fun onAnimationUpdate(view: View) {
        ((delegate as AnimatedBarHost).containerView.parent as View).invalidate()
    }

    /**
     * Records the disconnected state globally first, then reports the failed connection to the
     * repository with that state's own message.
     */
    override fun onBillingServiceDisconnected() {
        val billingController = delegate as BillingController
        val state = ResultState.CONNECTION_DISCONNECTED
        BillingStateHolder.setResultState(state)
        BillingRepository.onConnectionResult(billingController, false, state.message)
    }

    /**
     * Only response code OK counts as connected: OK gives CONNECTION_ESTABLISHED and its message,
     * any other code gives CONNECTION_FAILED and the billing result's debug message. As on
     * disconnect, the state holder is set before the repository is told.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val billingController = delegate as BillingController
        val resultState = when (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            true -> ResultState.CONNECTION_ESTABLISHED
            false -> ResultState.CONNECTION_FAILED
        }
        BillingStateHolder.setResultState(resultState)
        BillingRepository.onConnectionResult(
            billingController,
            billingResult.responseCode == BillingClient.BillingResponseCode.OK,
            when (resultState == ResultState.CONNECTION_ESTABLISHED) {
                true -> ResultState.CONNECTION_ESTABLISHED.message
                false -> billingResult.debugMessage
            }
        )
    }

    /**
     * Forwards to the rewarded wrapper's callback; with no callback set it returns Unit and
     * nothing happens.
     */
    override fun onUserEarnedReward(rewardItem: PAGRewardItem?) =
        (delegate as RewardedAdWrapper).adCallback?.onUserEarnedReward() ?: Unit

    /**
     * A failed reward is only logged under the mediation adapter's tag; no ad callback is told.
     */
    override fun onUserEarnedRewardFail(code: Int, message: String?) {
        val error = AdErrors.createError(code, "Failed to reward user: $message")
        Log.d(PangleMediationAdapter.TAG, error.toString())
    }

    /**
     * kind picks the wrapper: 5 open, 6 interstitial, 7 native, any other kind rewarded; native
     * ads do nothing on dismissal.
     */
    override fun onAdDismissed() {
        when (kind) {
            5 -> (delegate as OpenAdWrapper).adCallback?.onAdClosed()
            6 -> (delegate as InterstitialAdWrapper).adCallback?.onAdClosed()
            7 -> Unit
            else -> (delegate as RewardedAdWrapper).adCallback?.onAdClosed()
        }
    }

    /**
     * Same kind mapping as onAdDismissed; every format reports the click to its wrapper's
     * callback, if one is set.
     */
    override fun onAdClicked() {
        when (kind) {
            5 -> (delegate as OpenAdWrapper).adCallback?.reportAdClicked()
            6 -> (delegate as InterstitialAdWrapper).adCallback?.reportAdClicked()
            7 -> (delegate as NativeAdWrapper).adCallback?.reportAdClicked()
            else -> (delegate as RewardedAdWrapper).adCallback?.reportAdClicked()
        }
    }

    /**
     * Kinds 9 and 10 wrap the given text view in the matching emoji helper, which becomes
     * delegate.
     */
    constructor(view: EditText) {
        kind = 9
        delegate = EditTextHelper(view)
    }

    constructor(view: TextView) {
        kind = 10
        delegate = TextViewHelper(view)
    }

    /**
     * Kinds 12, 26 and 28 get a fresh list, concurrent map or 10-byte buffer for readId3Metadata;
     * every other kind gets an empty ArrayStore.
     */
    constructor(kind: Int) {
        this.kind = kind
        delegate = when (kind) {
            12 -> CopyOnWriteArrayList<Any?>()
            26 -> ConcurrentHashMap<Any, Any>(16)
            28 -> ParsableByteArray(10)
            else -> ArrayStore(0)
        }
    }

    constructor(
        delegate: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * delegate stays null, so any method that casts it throws.
     */
    constructor(kind: Int, ignoredMarker: Boolean) {
        this.kind = kind
    }

    constructor(context: Context) {
        kind = 24
        delegate = PrefsNames(context)
    }

    /**
     * owner is not kept; only the billing controller becomes delegate, which the billing
     * connection callbacks cast it back to.
     */
    constructor(owner: SettingsViewModel, billingController: BillingController) {
        kind = 13
        delegate = billingController
    }

    /**
     * Open, interstitial and rewarded ads report both opened and an impression; native ads report
     * only the impression.
     */
    override fun onAdShowed() {
        when (kind) {
            5 -> (delegate as OpenAdWrapper).run {
                adCallback?.onAdOpened()
                adCallback?.reportAdImpression()
            }
            6 -> (delegate as InterstitialAdWrapper).run {
                adCallback?.onAdOpened()
                adCallback?.reportAdImpression()
            }
            7 -> (delegate as NativeAdWrapper).adCallback?.reportAdImpression()
            else -> (delegate as RewardedAdWrapper).run {
                adCallback?.onAdOpened()
                adCallback?.reportAdImpression()
            }
        }
    }

    /**
     * Kind 19 builds a b_2 from the delegate's fields c and d; any other kind treats delegate as
     * v3 and passes its fields a to g, in that order, to JobFactory, each cast to the type that
     * constructor expects.
     */
    override fun create(): Any =
        when (kind) {
            19 -> (delegate as n0_2).run { b_2(c as CacheSource, d as InstancePool) }

            else -> (delegate as v3).run {
                JobFactory(
                    a as TaskExecutor,
                    b as TaskExecutor,
                    c as TaskExecutor,
                    d as TaskExecutor,
                    e as c_2,
                    f as c_2,
                    g as InstancePool
                )
            }
        }
}
