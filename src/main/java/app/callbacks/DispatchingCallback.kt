/*
 * Routes a dozen unrelated callback interfaces through one class. Each override casts first and
 * second to the types it needs and then runs its own logic, so an instance works only for the
 * interfaces whose types it was built with; a wrong pairing fails with ClassCastException. kind
 * picks between variants only in execute, onComplete and then, and the other overrides ignore it.
 * The largest path is the analytics pair. invoke(listener) stores a pending track format on a
 * MetricsListener, and invoke(listener, flags) later turns each batch of flagged player events
 * into session updates and into error, network, track and state events posted on that listener's
 * executor. The remaining overrides handle window insets, song deletion results, remote config
 * fetches, consent updates, rewards, extractor creation and future completion.
 */
package app.callbacks

import actions.ActionCallback
import analytics.AnalyticsCollector
import analytics.EventTime
import analytics.MetricsEventFactory
import analytics.MetricsListener
import analytics.StateEventFactory
import android.content.Context
import android.media.DeniedByServerException
import android.media.MediaCodec
import android.media.MediaDrm
import android.media.MediaDrmResetException
import android.media.NotProvisionedException
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.os.Build
import android.os.SystemClock
import android.system.ErrnoException
import android.system.OsConstants
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.C
import androidx.media3.common.DrmInitData
import androidx.media3.common.FlagSet
import androidx.media3.common.Format
import androidx.media3.common.ParserException
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.common.util.Util
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.UdpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.transition.n0_2
import androidx.work.DirectExecutor
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzj
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.dialog.DeleteSongsDialog
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceStartFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.equalizer.EqualizerFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.selection_fragments.AudioSelectionActionFunction
import app.config2.RemoteConfigCache
import consent.ConsentManager
import consentevents.ConsentEventListener
import consentforms.ConsentCallbackListener
import consentinfo.ConsentInfoUpdateSuccessListener
import errors.ErrorInfo
import events.LibraryEvents
import extractor.Extractor
import extractor.ExtractorsFactory
import holders.TaggedPair
import insets.InsetsPadding
import insets.InsetsState
import insets.InsetsValues
import insetter.InsetterConfig
import parsing.ParserExtractor
import app.playback.MusicPlayerRemote
import reporting.ReportRunnable
import results.ActivityResultCallback
import rewards.RewardRequest
import source.FallbackExtractor
import source.MediaLoadData
import source.MediaPeriodId
import source.MediaSourceFactory
import source.MediaSourceListener
import tasks.CompleterRunnable
import tasks.FlagRunnable
import util.InsetsHelper
import java.io.FileNotFoundException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared callback whose behaviour is selected by [kind]; [first] and [second]
 * hold the values captured for that behaviour.
 */
class DispatchingCallback(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : ActivityResultCallback<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    Continuation<Any?, Any?>,
    ExtractorsFactory,
    Consumer<Any?>,
    ConsentInfoUpdateSuccessListener,
    OnCompleteListener<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    OnUserEarnedRewardListener,
    OnApplyWindowInsetsListener,
    ListenerSet.IterationFinishedEvent<Any?>,
    ListenerSet.Event<Any?> {

    /**
     * Forwards the load data to the given MediaSourceListener together with fields b and c of
     * first, passed on unchanged. first must be an n0_2 whose c is a MediaPeriodId, or the cast
     * throws.
     */
    override fun accept(value: Any?) {
        val periodEvent = first as n0_2
        val loadData = second as MediaLoadData
        (value as MediaSourceListener).onMediaLoadData(periodEvent.b, periodEvent.c as MediaPeriodId, loadData)
    }

    /**
     * Runs action on executor and reports the outcome through completer. FlagRunnable and
     * CompleterRunnable receive the same AtomicBoolean, so any change one makes to it is visible
     * to the other.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val executor = first as Executor
        val action = second as ActionCallback
        val cancelled = AtomicBoolean(false)
        val cancelListener = FlagRunnable(cancelled, 1)
        val directExecutor = DirectExecutor.INSTANCE
        val cancellationFuture = completer.c
        // The listener is registered only when completer.c is non-null. It goes through
        // DirectExecutor, so it runs inline on the thread that notifies it, with no extra hop.
        if (cancellationFuture != null) {
            cancellationFuture.addListener(cancelListener, directExecutor)
        }
        // The work is posted only after the listener is attached, so the listener is in place
        // before the runnable can start.
        executor.execute(CompleterRunnable(cancelled, completer, action, 1))
        // The adapter uses the returned value only as a tag in the future's description, so Unit
        // is enough.
        return Unit
    }

    /**
     * Returns exactly one extractor for format. If factory.parserFactory reports support for the
     * format, it is a ParserExtractor around a parser created for it; otherwise it is a
     * FallbackExtractor built from the format alone. supportsFormat is checked first, so create is
     * reached only for supported formats.
     */
    override fun createExtractors(): Array<Extractor> {
        val factory = first as MediaSourceFactory
        val format = second as Format
        return arrayOf<Extractor>(
            if (factory.parserFactory.supportsFormat(format)) ParserExtractor(factory.parserFactory.create(format))
            else FallbackExtractor(format)
        )
    }

    /**
     * kind 1 passes second to Uploader.e as an Iterable. Any other kind treats second as a HashMap
     * for Uploader.h, so a mismatched kind shows up as a ClassCastException.
     */
    override fun execute(): Any? = when (kind) {
        1 -> Uploader.e(first as Uploader, second as Iterable<*>)
        else -> Uploader.h(first as Uploader, second as HashMap<*, *>)
    }

    /**
     * Records the track format of a load as pending for the matching track slot, tagged with the
     * session resolved for the load's media period. invoke(listener, flags) later reports it once
     * canReportPendingFormatUpdate allows. Nothing is stored when the event time has no media
     * period.
     */
    override fun invoke(listener: Any?) {
        val eventTime = first as EventTime
        val loadData = second as MediaLoadData
        val metricsListener = listener as MetricsListener
        val mediaPeriodId = eventTime.mediaPeriodId
        if (mediaPeriodId != null) {
            // TaggedPair holds the format as first, which is what the later pending-format steps
            // cast back. checkNotNull throws if the load carries no track format.
            val pendingFormat = TaggedPair(
                7,
                Assertions.checkNotNull(loadData.trackFormat) as Format,
                metricsListener.sessionManager.getSessionForMediaPeriodId(eventTime.timeline, Assertions.checkNotNull(mediaPeriodId))
            )
            // Type 0 shares the video slot with type 2, and types outside 0 to 3 are dropped. A
            // newer pending format replaces an unreported older one in the same slot; for example,
            // two audio loads before the next flags batch leave only the second.
            when (loadData.trackType) {
                0, 2 -> metricsListener.pendingVideoFormat = pendingFormat
                1 -> metricsListener.pendingAudioFormat = pendingFormat
                3 -> metricsListener.pendingTextFormat = pendingFormat
            }
        }
    }

    /**
     * Processes one batch of player events for the metrics listener in a fixed order. It does
     * session bookkeeping per flag, then timeline and DRM metrics, the underrun count, any pending
     * error, track deselection, pending formats, network type and playback state, and finally
     * teardown on flag 1028. Later steps read state that earlier steps set; for example, the state
     * mapping depends on isSeeking and hasFatalError, which are updated just before it.
     */
    override fun invoke(listener: Any?, flags: FlagSet) {
        val collector = first as AnalyticsCollector
        val player = second as Player
        val eventTimes = collector.eventTimes
        // Every flag in the set must have an event time in collector.eventTimes, or checkNotNull
        // throws. The lookup runs before the empty check, so an empty set just builds an empty
        // array and returns.
        val eventTimesByEvent = SparseArray<EventTime>(flags.size())
        for (i in 0 until flags.size()) {
            val event = flags.get(i)
            eventTimesByEvent.append(event, Assertions.checkNotNull(eventTimes.get(event) as EventTime?))
        }
        val metricsListener = listener as MetricsListener
        // With no flags nothing is touched, not even the network or playback state checks further
        // down.
        if (flags.size() == 0) {
            return
        }
        // Flags are handled in FlagSet order. Every flag other than 0 and 11 only refreshes
        // sessions against its own event time.
        for (i in 0 until flags.size()) {
            val event = flags.get(i)
            val eventTime = Assertions.checkNotNull(eventTimesByEvent.get(event))
            if (event == 0) {
                // Timeline changed: drop sessions that no longer resolve in the new timeline.
                val sessionManager = metricsListener.sessionManager
                // The manager stays locked for the whole pass, so the sessions map,
                // currentTimeline and the current session change together.
                synchronized(sessionManager) {
                    Assertions.checkNotNull(sessionManager.listener)
                    val previousTimeline = sessionManager.currentTimeline
                    // currentTimeline is replaced before the loop because
                    // tryResolvingToNewTimeline needs both the previous and the new timeline.
                    sessionManager.currentTimeline = eventTime.timeline
                    val iterator = sessionManager.sessions.values.iterator()
                    while (iterator.hasNext()) {
                        val session = iterator.next()
                        // A session survives only if it resolves into the new timeline and has not
                        // finished at this event time. Every other session is removed, whether or
                        // not it was created.
                        if (session.tryResolvingToNewTimeline(previousTimeline, sessionManager.currentTimeline)
                            && !session.isFinishedAtEventTime(eventTime)
                        ) {
                            continue
                        }
                        iterator.remove()
                        // Only created sessions are reported as finished. clearCurrentSession runs
                        // before onSessionFinished, so the current id is already detached when the
                        // listener is told.
                        if (session.isCreated) {
                            if (session.sessionId == sessionManager.currentSessionId) {
                                sessionManager.clearCurrentSession(session)
                            }
                            sessionManager.listener!!.onSessionFinished(eventTime, session.sessionId)
                        }
                    }
                    // updateCurrentSession runs only after all removals, so it sees the pruned
                    // map.
                    sessionManager.updateCurrentSession(eventTime)
                }
            } else if (event == 11) {
                // Position discontinuity: finish sessions that ended at this event.
                val sessionManager = metricsListener.sessionManager
                // discontinuityReason is read before locking, and a reason of 0 marks the
                // transition as automatic.
                val reason = metricsListener.discontinuityReason
                synchronized(sessionManager) {
                    Assertions.checkNotNull(sessionManager.listener)
                    val automaticTransition = reason == 0
                    val iterator = sessionManager.sessions.values.iterator()
                    while (iterator.hasNext()) {
                        val session = iterator.next()
                        // Unlike the timeline branch, sessions are judged only by
                        // isFinishedAtEventTime, with no timeline resolution.
                        if (session.isFinishedAtEventTime(eventTime)) {
                            iterator.remove()
                            if (session.isCreated) {
                                val isCurrentSession = session.sessionId == sessionManager.currentSessionId
                                if (automaticTransition && isCurrentSession) {
                                    val wasActive = session.isActive
                                }
                                if (isCurrentSession) {
                                    sessionManager.clearCurrentSession(session)
                                }
                                sessionManager.listener!!.onSessionFinished(eventTime, session.sessionId)
                            }
                        }
                    }
                    // As in the timeline branch, the current session is recomputed only once the
                    // finished ones are gone.
                    sessionManager.updateCurrentSession(eventTime)
                }
            } else {
                metricsListener.sessionManager.updateSessions(eventTime)
            }
        }
        // One timestamp is taken for the whole batch, so every event sent below reports the same
        // offset from startTimeMs.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Timeline metrics are written only when a metrics builder exists, using the timeline and
        // period from flag 0's event time.
        if (flags.contains(0)) {
            val eventTime = Assertions.checkNotNull(eventTimesByEvent.get(0))
            if (metricsListener.metricsBuilder != null) {
                metricsListener.updateTimelineMetrics(eventTime.timeline, eventTime.mediaPeriodId)
            }
        }
        // The DRM type comes from the first selected track, scanning groups in order, whose format
        // carries DrmInitData. Tracks after it are not examined.
        if (flags.contains(2) && metricsListener.metricsBuilder != null) {
            val iterator = player.currentTracks.groups.listIterator(0)
            var drmInitData: DrmInitData? = null
            search@ while (iterator.hasNext()) {
                val group = iterator.next()
                for (track in 0 until group.length) {
                    if (group.isTrackSelected(track)) {
                        val data = group.getTrackFormat(track).drmInitData
                        if (data != null) {
                            drmInitData = data
                            break@search
                        }
                    }
                }
            }
            if (drmInitData != null) {
                val builder: PlaybackMetrics.Builder = Util.castNonNull(metricsListener.metricsBuilder)
                // Metrics DRM type of the first known scheme, 1 when none is known.
                var drmType = 1
                // Schemes are checked in order and unknown ones are skipped. For example, schemes
                // [unknown, PlayReady, Widevine] give 2, not 3.
                for (scheme in 0 until drmInitData.schemeDataCount) {
                    val uuid = drmInitData.get(scheme).uuid
                    if (uuid == C.WIDEVINE_UUID) {
                        drmType = 3
                        break
                    } else if (uuid == C.PLAYREADY_UUID) {
                        drmType = 2
                        break
                    } else if (uuid == C.CLEARKEY_UUID) {
                        drmType = 6
                        break
                    }
                }
                // The DRM type is set only when DrmInitData was found. With no selected track that
                // carries it, the builder is left untouched.
                MetricsEventFactory.setDrmType(builder, drmType)
            }
        }
        // Flag 1011 adds exactly one to audioUnderruns per batch that contains it, because a
        // FlagSet holds each flag once.
        if (flags.contains(1011)) {
            metricsListener.audioUnderruns++
        }
        // A pending error is turned into one event, and the field is cleared afterwards, so a
        // later batch reports an error only if a new one has been stored.
        val error = metricsListener.pendingPlayerError
        if (error != null) {
            val context: Context = metricsListener.context
            // ioErrorType 4 selects code 10 over 11 for content-type and parser failures.
            val isManifestError = metricsListener.ioErrorType == 4
            // Maps the player error to a metrics error code and sub-code.
            val errorInfo: ErrorInfo
            // Error code 1001 skips cause inspection and maps straight to (20, 0). Otherwise the
            // first matching branch wins: IO causes first, then renderer format support, then
            // decoder, audio sink and crypto causes, with (22, 0) as the catch-all.
            if (error.errorCode != 1001) {
                val isRendererError: Boolean
                val formatSupport: Int
                // Only an ExoPlaybackException of type 1 counts as a renderer error. Any other
                // error leaves formatSupport at 0 and isRendererError false, so the format-support
                // branches cannot match it.
                if (error is ExoPlaybackException) {
                    isRendererError = error.type == 1
                    formatSupport = error.rendererFormatSupport
                } else {
                    formatSupport = 0
                    isRendererError = false
                }
                // The error must have a cause, or checkNotNull throws.
                val cause = Assertions.checkNotNull(error.cause)
                if (cause is IOException) {
                    // An invalid HTTP response code keeps the status as the sub-code; for example,
                    // a 404 response gives (5, 404).
                    if (cause is HttpDataSource.InvalidResponseCodeException) {
                        errorInfo = ErrorInfo(5, cause.responseCode)
                    } else if (cause is HttpDataSource.InvalidContentTypeException || cause is ParserException) {
                        errorInfo = ErrorInfo(if (isManifestError) 10 else 11, 0)
                    } else {
                        val isHttpException = cause is HttpDataSource.HttpDataSourceException
                        if (isHttpException || cause is UdpDataSource.UdpDataSourceException) {
                            // For HTTP and UDP failures, network type 1 maps to (3, 0) before the
                            // nested cause is examined.
                            if (NetworkTypeObserver.getInstance(context).networkType != 1) {
                                val networkCause = cause.cause
                                // The nested cause is checked before the exception type. So an
                                // HttpDataSourceException of type 1 caused by UnknownHostException
                                // still gives 6, not 4. Anything else that is not a type-1 HTTP
                                // failure gives 8, including every UDP failure without those
                                // causes.
                                if (networkCause is UnknownHostException) {
                                    errorInfo = ErrorInfo(6, 0)
                                } else if (networkCause is SocketTimeoutException) {
                                    errorInfo = ErrorInfo(7, 0)
                                } else if (!isHttpException || (cause as HttpDataSource.HttpDataSourceException).type != 1) {
                                    errorInfo = ErrorInfo(8, 0)
                                } else {
                                    errorInfo = ErrorInfo(4, 0)
                                }
                            } else {
                                errorInfo = ErrorInfo(3, 0)
                            }
                        } else if (error.errorCode == 1002) {
                            errorInfo = ErrorInfo(21, 0)
                        } else if (cause is DrmSession.DrmSessionException) {
                            val drmCause = Assertions.checkNotNull(cause.cause)
                            if (drmCause is MediaDrm.MediaDrmStateException) {
                                // The sub-code is parsed from the platform diagnostic info and
                                // kept as is, while the main code comes from mapping it. For
                                // example, a mapped 6004 gives (25, subErrorCode), and any
                                // unlisted mapped value gives 27.
                                val subErrorCode = Util.getErrorCodeFromPlatformDiagnosticsInfo(drmCause.diagnosticInfo)
                                val code = when (Util.getErrorCodeForMediaDrmErrorCode(subErrorCode)) {
                                    6002 -> 24
                                    6003 -> 28
                                    6004 -> 25
                                    6005 -> 26
                                    else -> 27
                                }
                                errorInfo = ErrorInfo(code, subErrorCode)
                            } else if (drmCause is MediaDrmResetException) {
                                errorInfo = ErrorInfo(27, 0)
                            } else if (drmCause is NotProvisionedException) {
                                errorInfo = ErrorInfo(24, 0)
                            } else if (drmCause is DeniedByServerException) {
                                errorInfo = ErrorInfo(29, 0)
                            } else if (drmCause is UnsupportedDrmException) {
                                errorInfo = ErrorInfo(23, 0)
                            } else if (drmCause is DefaultDrmSessionManager.MissingSchemeDataException) {
                                errorInfo = ErrorInfo(28, 0)
                            } else {
                                errorInfo = ErrorInfo(30, 0)
                            }
                        } else if (cause is FileDataSource.FileDataSourceException && cause.cause is FileNotFoundException) {
                            val fileCause = Assertions.checkNotNull(cause.cause).cause
                            if (fileCause is ErrnoException && fileCause.errno == OsConstants.EACCES) {
                                errorInfo = ErrorInfo(32, 0)
                            } else {
                                errorInfo = ErrorInfo(31, 0)
                            }
                        } else {
                            // Any IOException not matched above gives (9, 0).
                            errorInfo = ErrorInfo(9, 0)
                        }
                    }
                } else if (isRendererError && (formatSupport == 0 || formatSupport == 1)) {
                    errorInfo = ErrorInfo(35, 0)
                } else if (isRendererError && formatSupport == 3) {
                    errorInfo = ErrorInfo(15, 0)
                } else if (isRendererError && formatSupport == 2) {
                    errorInfo = ErrorInfo(23, 0)
                } else if (cause is MediaCodecRenderer.DecoderInitializationException) {
                    // Decoder initialization failures take a sub-code parsed from diagnostic info,
                    // and decoder exceptions pass their own errorCode. OutOfMemoryError shares
                    // main code 14 with sub-code 0.
                    errorInfo = ErrorInfo(13, Util.getErrorCodeFromPlatformDiagnosticsInfo(cause.diagnosticInfo))
                } else if (cause is MediaCodecDecoderException) {
                    errorInfo = ErrorInfo(14, cause.errorCode)
                } else if (cause is OutOfMemoryError) {
                    errorInfo = ErrorInfo(14, 0)
                } else if (cause is AudioSink.InitializationException) {
                    // Audio sink initialization failures use audioTrackState as the sub-code, and
                    // write failures use their errorCode.
                    errorInfo = ErrorInfo(17, cause.audioTrackState)
                } else if (cause is AudioSink.WriteException) {
                    errorInfo = ErrorInfo(18, cause.errorCode)
                } else if (cause is MediaCodec.CryptoException) {
                    // Crypto errors use the same mapping table as the MediaDrmStateException
                    // branch, with the crypto error code as the sub-code.
                    val cryptoErrorCode = cause.errorCode
                    val code = when (Util.getErrorCodeForMediaDrmErrorCode(cryptoErrorCode)) {
                        6002 -> 24
                        6003 -> 28
                        6004 -> 25
                        6005 -> 26
                        else -> 27
                    }
                    errorInfo = ErrorInfo(code, cryptoErrorCode)
                } else {
                    errorInfo = ErrorInfo(22, 0)
                }
            } else {
                errorInfo = ErrorInfo(20, 0)
            }
            // The time since creation is elapsedRealtime minus startTimeMs; for example, 12500 -
            // 2500 gives 10000 ms.
            val event: PlaybackErrorEvent = MetricsEventFactory.createPlaybackErrorEventBuilder()
                .setTimeSinceCreatedMillis(elapsedRealtime - metricsListener.startTimeMs)
                .setErrorCode(errorInfo.errorCode)
                .setSubErrorCode(errorInfo.subErrorCode)
                .setException(error)
                .build()
            // The event is sent on the listener's executor, not inline. ReportRunnable gets 14
            // here, 13 for network events and 16 for state events.
            metricsListener.executor.execute(ReportRunnable(14, metricsListener, event))
            metricsListener.reportedEventsForCurrentSession = true
            metricsListener.pendingPlayerError = null
        }
        if (flags.contains(2)) {
            val tracks: Tracks = player.currentTracks
            val videoSelected = tracks.isTypeSelected(2)
            val audioSelected = tracks.isTypeSelected(1)
            val textSelected = tracks.isTypeSelected(3)
            // Deselection is handled only while at least one of the three types is still selected.
            // If none is, the current formats are kept unchanged.
            if (videoSelected || audioSelected || textSelected) {
                // Each type that is no longer selected but still holds a format is cleared and
                // reported with a null format. reportTrackChange uses 1 for video, 0 for audio and
                // 2 for text throughout.
                if (!videoSelected && metricsListener.currentVideoFormat != null) {
                    metricsListener.currentVideoFormat = null
                    metricsListener.reportTrackChange(1, elapsedRealtime, null)
                }
                if (!audioSelected && metricsListener.currentAudioFormat != null) {
                    metricsListener.currentAudioFormat = null
                    metricsListener.reportTrackChange(0, elapsedRealtime, null)
                }
                if (!textSelected && metricsListener.currentTextFormat != null) {
                    metricsListener.currentTextFormat = null
                    metricsListener.reportTrackChange(2, elapsedRealtime, null)
                }
            }
        }
        // A pending video format is consumed only once its height is known (not -1). With height
        // -1 it stays pending for a later batch, even though canReportPendingFormatUpdate allowed
        // it.
        if (metricsListener.canReportPendingFormatUpdate(metricsListener.pendingVideoFormat)) {
            val format = metricsListener.pendingVideoFormat!!.first as Format
            if (format.height != -1) {
                // A change is reported only when the format differs from the current one, but the
                // pending slot is cleared either way.
                if (metricsListener.currentVideoFormat != format) {
                    metricsListener.currentVideoFormat = format
                    metricsListener.reportTrackChange(1, elapsedRealtime, format)
                }
                metricsListener.pendingVideoFormat = null
            }
        }
        // Audio and text formats have no height condition; they are consumed as soon as
        // canReportPendingFormatUpdate allows.
        if (metricsListener.canReportPendingFormatUpdate(metricsListener.pendingAudioFormat)) {
            val format = metricsListener.pendingAudioFormat!!.first as Format
            if (metricsListener.currentAudioFormat != format) {
                metricsListener.currentAudioFormat = format
                metricsListener.reportTrackChange(0, elapsedRealtime, format)
            }
            metricsListener.pendingAudioFormat = null
        }
        if (metricsListener.canReportPendingFormatUpdate(metricsListener.pendingTextFormat)) {
            val format = metricsListener.pendingTextFormat!!.first as Format
            if (metricsListener.currentTextFormat != format) {
                metricsListener.currentTextFormat = format
                metricsListener.reportTrackChange(2, elapsedRealtime, format)
            }
            metricsListener.pendingTextFormat = null
        }
        // Maps the observed network type to the metrics network type.
        val networkType = when (NetworkTypeObserver.getInstance(metricsListener.context).networkType) {
            // For example, observed type 7 becomes 3 and type 10 becomes 7. Any type not listed,
            // such as 6 or 8, becomes 1.
            0 -> 0
            1 -> 9
            2 -> 2
            3 -> 4
            4 -> 5
            5 -> 6
            7 -> 3
            9 -> 8
            10 -> 7
            else -> 1
        }
        // A network event goes out only on a change, so repeated batches on the same network send
        // nothing.
        if (networkType != metricsListener.currentNetworkType) {
            metricsListener.currentNetworkType = networkType
            val event: NetworkEvent = MetricsEventFactory.createNetworkEventBuilder()
                .setNetworkType(networkType)
                .setTimeSinceCreatedMillis(elapsedRealtime - metricsListener.startTimeMs)
                .build()
            metricsListener.executor.execute(ReportRunnable(13, metricsListener, event))
        }
        // isSeeking lasts only while the player is in state 2. Any other state clears it here,
        // before the state mapping reads it.
        if (player.playbackState != 2) {
            metricsListener.isSeeking = false
        }
        // hasFatalError is cleared whenever the player holds no error. It is set only when an
        // error exists and flag 10 is in this batch; with an error but no flag 10 it keeps its
        // previous value.
        if (player.playerError == null) {
            metricsListener.hasFatalError = false
        } else if (flags.contains(10)) {
            metricsListener.hasFatalError = true
        }
        val playbackState = player.playbackState
        val newState: Int
        // States are chosen by priority: seeking gives 5, a fatal error gives 13, and player state
        // 4 gives 11, followed by states 2, 3 and 1 as below. Otherwise the recorded value is
        // kept, so no event is sent.
        if (metricsListener.isSeeking) {
            newState = 5
        } else if (metricsListener.hasFatalError) {
            newState = 13
        } else if (playbackState == 4) {
            newState = 11
        } else if (playbackState == 2) {
            val currentState = metricsListener.currentPlaybackState
            // Buffering right after 0, 2 or 12 stays 2. After any other state it becomes 7 without
            // playWhenReady, 10 when playback is suppressed, and otherwise 6. For example, a
            // recorded 3 with playWhenReady true and suppression 0 gives 6.
            if (currentState != 0 && currentState != 2 && currentState != 12) {
                if (!player.playWhenReady) {
                    newState = 7
                } else if (player.playbackSuppressionReason != 0) {
                    newState = 10
                } else {
                    newState = 6
                }
            } else {
                newState = 2
            }
        } else if (playbackState == 3) {
            // Ready maps to 4, 9 or 3 by the same playWhenReady and suppression checks.
            if (!player.playWhenReady) {
                newState = 4
            } else if (player.playbackSuppressionReason != 0) {
                newState = 9
            } else {
                newState = 3
            }
        } else if (playbackState == 1 && metricsListener.currentPlaybackState != 0) {
            // This is reached for player state 1 only after some state other than 0 has been
            // recorded. From 0 the value stays 0 and nothing is sent.
            newState = 12
        } else {
            newState = metricsListener.currentPlaybackState
        }
        // The state event is sent only on a change, and it also marks the session as having
        // reported events.
        if (metricsListener.currentPlaybackState != newState) {
            metricsListener.currentPlaybackState = newState
            metricsListener.reportedEventsForCurrentSession = true
            val event: PlaybackStateEvent = StateEventFactory.createPlaybackStateEventBuilder()
                .setState(metricsListener.currentPlaybackState)
                .setTimeSinceCreatedMillis(elapsedRealtime - metricsListener.startTimeMs)
                .build()
            metricsListener.executor.execute(ReportRunnable(16, metricsListener, event))
        }
        if (flags.contains(1028)) {
            // Player released: finish every remaining session.
            val sessionManager = metricsListener.sessionManager
            val eventTime = Assertions.checkNotNull(eventTimesByEvent.get(1028))
            synchronized(sessionManager) {
                // The current session is cleared first. It must still be in the sessions map, or
                // checkNotNull throws.
                val currentSessionId = sessionManager.currentSessionId
                if (currentSessionId != null) {
                    sessionManager.clearCurrentSession(Assertions.checkNotNull(sessionManager.sessions.get(currentSessionId)))
                }
                // Every session is removed, but only created ones are reported. Unlike the
                // branches for 0 and 11, a null listener is allowed here and simply skipped.
                val iterator = sessionManager.sessions.values.iterator()
                while (iterator.hasNext()) {
                    val session = iterator.next()
                    iterator.remove()
                    if (session.isCreated) {
                        val sessionListener = sessionManager.listener
                        if (sessionListener != null) {
                            sessionListener.onSessionFinished(eventTime, session.sessionId)
                        }
                    }
                }
            }
        }
    }

    /**
     * On result -1 (Activity.RESULT_OK) the songs are deleted through the dialog's view model,
     * refreshLibrary gets true, the service drops them and the queue is refreshed, then
     * notifyDeleted and onDeleted run in that order. On any other result nothing is deleted. The
     * dialog is dismissed in both cases.
     */
    override fun onActivityResult(value: Any?) {
        val songs = first as List<Song>
        val dialog = second as DeleteSongsDialog
        val result = value as ActivityResult
        if (result.resultCode == -1) {
            val size = songs.size
            val song = songs[0]
            // Used only for the printed line, which records the list size and whether the first
            // song is the one now playing.
            val s = "Song current Size is " + size + " and current playing song is " +
                (MusicPlayerRemote.isPlaying() && song.id == MusicPlayerRemote.getCurrentSong().id)
            println(s)
            // map is used only for its side effect of calling deleteSong on each song; the
            // resulting list is discarded.
            songs.map { dialog.getViewModel().deleteSong(it) }
            LibraryEvents.refreshLibrary.postValue(true)
            try {
                val service: MusicService? = MusicPlayerRemote.musicService
                // With no service there is nothing to update there, but the queue refresh and
                // notifications below still run.
                if (service != null) {
                    service.removeSongs(songs)
                }
            } catch (e: Exception) {
                // Failures while updating the service are ignored.
            }
            // These steps run after the service update whether or not it threw.
            MusicPlayerRemote.refreshQueue()
            dialog.notifyDeleted()
            val onDeleted: AudioSelectionActionFunction? = dialog.onDeleted
            if (onDeleted != null) {
                onDeleted.invoke()
            }
        }
        dialog.dismiss()
    }

    /**
     * Sets the view's padding and margins from the window insets chosen by config, added to the
     * initial values saved in state. It returns the same insets it received.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val config = first as InsetterConfig
        val state = second as InsetsState
        WindowInsetsCompat(insets)
        // Logs only when the Insetter tag is loggable at level 3 (Log.DEBUG).
        if (Log.isLoggable("Insetter", 3)) {
            Log.d("Insetter", "applyInsetsToView. View: $view. Insets: $insets. State: $state")
        }
        // resolve(0) yields a per-side mask of inset types, and a side with mask 0 keeps its
        // current value.
        val paddingTypes = (config.paddingTypes as InsetsValues).resolve(0)
        val initialPadding: InsetsPadding = state.paddings
        // Padding changes only if some side has a mask. Each such side becomes the matching inset
        // plus the saved initial padding; for example, a top inset of 63 with initial top 8 gives
        // 71. Because it starts from the saved value rather than the current padding, repeated
        // passes do not add the inset twice.
        if ((paddingTypes.top or paddingTypes.left or paddingTypes.right or paddingTypes.bottom) != 0) {
            val paddingLeft = if (paddingTypes.left == 0) {
                view.paddingLeft
            } else {
                InsetsHelper.getInsets(insets, paddingTypes.left).left + initialPadding.left
            }
            val paddingTop = if (paddingTypes.top == 0) {
                view.paddingTop
            } else {
                InsetsHelper.getInsets(insets, paddingTypes.top).top + initialPadding.top
            }
            val paddingRight = if (paddingTypes.right == 0) {
                view.paddingRight
            } else {
                InsetsHelper.getInsets(insets, paddingTypes.right).right + initialPadding.right
            }
            val paddingBottom = if (paddingTypes.bottom == 0) {
                view.paddingBottom
            } else {
                InsetsHelper.getInsets(insets, paddingTypes.bottom).bottom + initialPadding.bottom
            }
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
        val marginTypes = (config.marginTypes as InsetsValues).resolve(0)
        val initialMargins: InsetsPadding = state.margins
        // With no margin masks the method returns here, before the LayoutParams check. So views
        // without MarginLayoutParams are fine as long as no margins are requested.
        if ((marginTypes.left or marginTypes.top or marginTypes.right or marginTypes.bottom) == 0) {
            return insets
        }
        val layoutParams = view.layoutParams
        // Margin handling needs MarginLayoutParams; any other layout params throw
        // IllegalArgumentException.
        if (layoutParams !is ViewGroup.MarginLayoutParams) {
            throw IllegalArgumentException("Margin window insets handling requested but View's LayoutParams do not extend MarginLayoutParams")
        }
        val leftMargin = if (marginTypes.left == 0) {
            layoutParams.leftMargin
        } else {
            InsetsHelper.getInsets(insets, marginTypes.left).left + initialMargins.left
        }
        val topMargin = if (marginTypes.top == 0) {
            layoutParams.topMargin
        } else {
            InsetsHelper.getInsets(insets, marginTypes.top).top + initialMargins.top
        }
        val rightMargin = if (marginTypes.right == 0) {
            layoutParams.rightMargin
        } else {
            InsetsHelper.getInsets(insets, marginTypes.right).right + initialMargins.right
        }
        val bottomMargin = if (marginTypes.bottom == 0) {
            layoutParams.bottomMargin
        } else {
            InsetsHelper.getInsets(insets, marginTypes.bottom).bottom + initialMargins.bottom
        }
        // Margins are written only when some side actually changed, so an unchanged pass does not
        // reassign layoutParams.
        if (leftMargin != layoutParams.leftMargin || topMargin != layoutParams.topMargin ||
            rightMargin != layoutParams.rightMargin || bottomMargin != layoutParams.bottomMargin
        ) {
            layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
            view.layoutParams = layoutParams
            // Below API level 26 the parent's requestLayout is also called after layoutParams is
            // reassigned.
            if (Build.VERSION.SDK_INT < 26) {
                view.parent.requestLayout()
            }
        }
        return insets
    }

    /**
     * On a successful fetch, RemoteConfigCache is loaded from remoteConfig and then applied, and
     * nothing else happens here. On failure, an a_2 instance is passed to the handler's
     * removeCallbacks and openNextScreen runs at once. kind 9 pairs with EntranceFragment (a_2
     * built with 3); any other kind pairs with EntranceStartFragment (a_2 built with 4).
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            9 -> {
                val fragment = first as EntranceFragment
                val remoteConfig = second as FirebaseRemoteConfig
                if (task.isSuccessful) {
                    RemoteConfigCache.load(remoteConfig)
                    RemoteConfigCache.applyValues()
                } else {
                    fragment.handler.removeCallbacks(
                        com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2(fragment, 3)
                    )
                    EntranceFragment.openNextScreen(fragment)
                }
            }
            else -> {
                val fragment = first as EntranceStartFragment
                val remoteConfig = second as FirebaseRemoteConfig
                if (task.isSuccessful) {
                    RemoteConfigCache.load(remoteConfig)
                    RemoteConfigCache.applyValues()
                } else {
                    fragment.handler.removeCallbacks(
                        com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2(fragment, 4)
                    )
                    EntranceStartFragment.openNextScreen(fragment)
                }
            }
        }
    }

    /**
     * When a form is available, this branches on consent status and then always checks privacy
     * options. Without a form, it resolves consent and notifies the listener at once, skipping the
     * privacy-options step.
     */
    override fun onConsentInfoUpdateSuccess() {
        val updatedInformation = first as zzj
        val manager = second as ConsentManager
        Log.d("consentFormTAG", "consent successfully initialized")
        Log.d("consentFormTAG", "is Consent Form Available: " + updatedInformation.isConsentFormAvailable)
        if (updatedInformation.isConsentFormAvailable) {
            // A null consentInformation gives a null status, which falls to the else branch and
            // only logs.
            val consentStatus: Int? = (manager.consentInformation as zzj?)?.consentStatus
            when (consentStatus) {
                // Status 2 goes through zza with a ConsentCallbackListener for each outcome, and
                // the event listener is not notified from this branch.
                2 -> {
                    Log.d("consentFormTAG", "consentStatus: REQUIRED")
                    val activity = manager.activity as FragmentActivity
                    val onLoaded = ConsentCallbackListener(manager)
                    val onFailed = ConsentCallbackListener(manager)
                    zza.zza(activity).zzc().zzb(onLoaded, onFailed)
                }
                // Statuses 1, 3 and 0 each call onConsentResolved and then onConsentFinished, but
                // only when a listener is set. With no listener, onConsentResolved is skipped as
                // well.
                1 -> {
                    val listener = manager.listener as ConsentEventListener?
                    if (listener != null) {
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
            val status = (manager.consentInformation as zzj?)?.privacyOptionsRequirementStatus
            // Every branch, including the null case, calls onPrivacyOptionsChecked when a listener
            // is set; they differ only in the logged text.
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
            // Returning here keeps the form-available path from also running the no-form
            // completion below.
            return
        }
        val listener = manager.listener as ConsentEventListener?
        if (listener != null) {
            manager.onConsentResolved()
            listener.onConsentFinished()
        }
    }

    /**
     * Only second is used, and its target must be an EqualizerFragment. Presets are unlocked and
     * the message shown only if the fragment is still added; otherwise presetsUnlocked is left
     * unchanged.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        val request = second as RewardRequest
        Log.d("AdsInformation", "admob Rewarded onUserEarnedReward")
        val fragment = request.target as EqualizerFragment
        if (fragment.isAdded) {
            MusicPlayerRemote.presetsUnlocked = true
            // getString needs an attached fragment, which the isAdded check above ensures.
            val string = fragment.getString(R.string.congratulation_you_have_unlocked_all_presets)
            fragment.showMessage(string)
        }
    }

    /**
     * kind 3 expects a Date in second, kind 4 a HashMap, and any other kind a Task. The completed
     * task is passed as the last argument, and the called function's result is returned as is.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        3 -> ConfigFetchHandler.c(first as ConfigFetchHandler, second as Date, task)
        4 -> ConfigFetchHandler.d(first as ConfigFetchHandler, second as HashMap<*, *>, task)
        else -> ConfigRealtimeHttpClient.a(first as ConfigRealtimeHttpClient, second as Task<*>, task)
    }
}
