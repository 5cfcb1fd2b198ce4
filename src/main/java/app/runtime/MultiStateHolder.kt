/*
 * Holds three untyped slots whose meaning is fixed by the kind picked at construction, and each
 * method casts the slots to the types that its own kind's constructor stored. Calling a method on
 * a holder of another kind therefore breaks on a cast or reads unrelated state. The kinds cover a
 * one-thread task runner fed from a deque, a music service with its player and playback location,
 * a map of dependency definitions, a regex match that can step to the next one, lazily parsed
 * navigation arguments, a layout measuring helper, a drawable converter, and printable node lists
 * and deep link requests. The only shared state is the three slots, which runNextTask, getValue
 * and the layout methods change in place.
 */
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package app.runtime

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.widget.y_2
import androidx.constraintlayout.core.widgets.ConstraintWidget
import app.bitmap.BitmapHandle
import app.broadcast.LocalBroadcaster
import app.bytes.DatabaseCallback
import app.callbacks.Action
import app.core.InstanceFactory
import app.core.VolumeFader
import app.di.DiContainer
import app.drawable.AnimatedDrawable
import app.functions.Producer
import app.holders.ValueNode
import app.keys.ScopeKey
import app.layout.LayoutContainer
import app.layout.LayoutWidget
import app.lazy.LazyValue
import app.measure.MeasureSpec
import app.naming.ClassNames
import app.navigation.NavArgsCache
import app.navigation.NavigationArgs
import app.network.CallbackTask
import app.options.LoadOptions
import app.pool.BitmapCache
import app.prefs.AppSettings
import app.ranges.IndexRange
import app.reflect.ClassMapping
import app.resource.ResourceHandle
import app.text.MatchGroups
import app.transcode.AnimatedDrawableConverter
import app.transcode.ResourceConverter
import app.tasks3.ColorUtils
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.CrossFadePlayer
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.DefaultPlayer
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.MusicService
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.PlaybackHost
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.PlaybackLocation
import java.lang.reflect.Method
import java.util.ArrayDeque
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import org.koin.core.error.InstanceCreationException

/**
 * Multi-purpose holder whose slots [first], [second] and [third] are used
 * according to [kind].
 */
class MultiStateHolder<T : NavigationArgs> : ResourceConverter, LazyValue<T> {

    /**
     * Selects the slot layout. It is set once by a constructor, and only toString branches on it,
     * for 3 and 9; every other method just assumes the matching layout.
     */
    @JvmField
    val kind: Int

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var first: Any? = null

    /**
     * Builds the task-runner layout: second is a FIFO deque of pending tasks, third the task last
     * handed off, and first a pool capped at one thread, so tasks given to it run one at a time.
     */
    constructor(marker: Byte, kind: Int) {
        this.kind = kind
        // Kind 5 keeps all slots empty.
        if (kind != 5) {
            this.second = ArrayDeque<CallbackTask>()
            this.third = null
            val workQueue = LinkedBlockingQueue<Runnable>()
            this.first = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, workQueue)
        }
    }

    /**
     * Table layout of kind 6: three parallel arrays of one length, with names in first and two int
     * arrays in second and third, filled through setArrays.
     */
    constructor(size: Int) {
        this.kind = 6
        this.first = arrayOfNulls<Array<String>>(size)
        this.second = arrayOfNulls<IntArray>(size)
        this.third = arrayOfNulls<IntArray>(size)
    }

    /**
     * Playback layout of kind 1: first is the service, second the player and third where playback
     * happens, starting as LOCAL.
     */
    constructor(service: MusicService) {
        this.kind = 1
        this.first = service
        this.third = PlaybackLocation.LOCAL
        // A cross-fade of 0 seconds selects DefaultPlayer, and any longer one CrossFadePlayer.
        this.second =
            if (AppSettings.crossFadeDuration == 0) {
                DefaultPlayer(service)
            } else {
                CrossFadePlayer(service)
            }
    }

    /**
     * Definition layout of kind 0: second maps a key string of class name, qualifier and scope
     * qualifier to its factory, and resolveInstance reads it with that same key form.
     */
    constructor(koin: DiContainer) {
        this.kind = 0
        this.first = koin
        this.second = ConcurrentHashMap<String, InstanceFactory>()
        this.third = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Lets callers set any kind with their own slot values, such as kind 9 (uri, action, mime
     * type) for toString, or the bitmap cache and two converters that convert reads.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Named node-list layout of kind 3: second and third start at one shared head node, and
     * toString prints only the nodes after it, so the head's own value is never shown.
     */
    constructor(name: String) {
        this.kind = 3
        val head = ValueNode(24)
        this.second = head
        this.third = head
        this.first = name
    }

    /**
     * Match layout of kind 2: the matcher must already hold a match before toRange or next is
     * called, because start() and end() need one; third holds a MatchGroups built over this
     * holder.
     */
    constructor(matcher: Matcher, input: CharSequence) {
        this.kind = 2
        this.first = matcher
        this.second = input
        this.third = MatchGroups(this)
    }

    /**
     * Lazy navigation-arguments layout of kind 8: third stays null until getValue stores the
     * parsed arguments there.
     */
    constructor(navArgsClass: kotlin.jvm.internal.b_2<*>, argumentProducer: Producer) {
        this.kind = 8
        this.first = navArgsClass
        this.second = argumentProducer
    }

    /**
     * Layout helper of kind 10: first collects widgets, second is one measure record reused for
     * every call, and third is the container that restoreSizeAndMeasure lays out.
     */
    constructor(container: LayoutContainer) {
        this.kind = 10
        this.first = ArrayList<LayoutWidget>()
        this.second = MeasureSpec()
        this.third = container
    }

    /**
     * Takes the oldest queued task, records it in third and starts it on the single-thread pool;
     * with an empty deque third becomes null and nothing runs.
     */
    fun runNextTask() {
        val task = (second as ArrayDeque<CallbackTask>).poll()
        third = task
        task?.executeOnExecutor(first as ThreadPoolExecutor)
    }

    /**
     * Broadcasts the end of the audio-effect session for this package; the session id is added
     * only when a player exists, so with no player the intent carries just the package name.
     */
    fun closeAudioEffectSession() {
        val context: Context = first as MusicService
        val intent = Intent("android.media.action.CLOSE_AUDIO_EFFECT_CONTROL_SESSION")
        val playback = second as PlaybackHost?
        if (playback != null) {
            Log.d("SleepTimerReceiver", "Executed 4")
            intent.putExtra("android.media.extra.AUDIO_SESSION", playback.audioSessionId)
        }
        intent.putExtra("android.media.extra.PACKAGE_NAME", context.packageName)
        LocalBroadcaster.of(context).send(intent)
    }

    /**
     * Builds the range from the match's start and end offsets through ColorUtils.rangeUntil; the
     * end offset from Matcher is exclusive.
     */
    fun toRange(): IndexRange {
        val matcher = first as Matcher
        return ColorUtils.rangeUntil(matcher.start(), matcher.end())
    }

    /**
     * Copies the widget's size and behaviours into the shared measure record, lets the measurer
     * size it, and writes width, height and baseline back to the widget. It returns whether the
     * measurer asked for a solver pass. Because the record is reused, every input field is set
     * before measuring and strategy is reset to 0 afterwards.
     */
    fun measureWidget(
        strategy: Int,
        measurer: androidx.constraintlayout.widget.f_2,
        widget: LayoutWidget,
    ): Boolean {
        val measure = second as MeasureSpec
        val behaviours = widget.dimensionBehaviours
        val matchConstraintDefaults = widget.matchConstraintDefaults
        measure.horizontalBehaviour = behaviours[0]
        measure.verticalBehaviour = behaviours[1]
        measure.horizontalDimension = widget.getWidth()
        measure.verticalDimension = widget.getHeight()
        measure.needsSolverPass = false
        measure.strategy = strategy
        val matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
        val horizontalMatch = measure.horizontalBehaviour == matchConstraint
        val verticalMatch = measure.verticalBehaviour == matchConstraint
        // Ratio sizing applies only to an axis that is MATCH_CONSTRAINT with a positive ratio;
        // with a ratio of 0 both flags stay false and no behaviour changes.
        val horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f
        // When that ratio case meets a default of 4 on the same axis, the axis goes to the
        // measurer as FIXED at the widget's current size.
        if (horizontalRatio && matchConstraintDefaults[0] == 4) {
            measure.horizontalBehaviour = ConstraintWidget.DimensionBehaviour.FIXED
        }
        if (verticalRatio && matchConstraintDefaults[1] == 4) {
            measure.verticalBehaviour = ConstraintWidget.DimensionBehaviour.FIXED
        }
        measurer.b(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        widget.hasBaseline = measure.measuredHasBaseline
        widget.setBaselineDistance(measure.measuredBaseline)
        measure.strategy = 0
        return measure.needsSolverPass
    }

    /**
     * Searches the same input with a fresh matcher and wraps the next match in a new holder, or
     * returns null once the start passes the end of the input or no later match exists.
     */
    fun next(): MultiStateHolder<T>? {
        val input = second as CharSequence
        val matcher = first as Matcher
        // An empty match advances by one so the search cannot stall.
        val start = matcher.end() + if (matcher.end() == matcher.start()) 1 else 0
        // Example: after an empty match at 5 in a 5-character input, start is 6, which exceeds the
        // length, so null is returned.
        if (start <= input.length) {
            val nextMatcher = matcher.pattern().matcher(input)
            if (!nextMatcher.find(start)) {
                return null
            }
            return MultiStateHolder(nextMatcher, input)
        }
        return null
    }

    /**
     * Acts only on a player that exists and is not playing; an uninitialized player runs the
     * callback instead, and then nothing is broadcast or started.
     */
    fun play(onNotInitialized: Action) {
        val playback = second as PlaybackHost?
        if (playback != null && !playback.isPlaying) {
            if (!playback.isInitialized) {
                onNotInitialized.invoke()
                return
            }
            // The open-session broadcast goes out before start(), carrying the player's session
            // id, or 0 if the player is gone.
            val intent = Intent("android.media.action.OPEN_AUDIO_EFFECT_CONTROL_SESSION")
            intent.putExtra("android.media.extra.AUDIO_SESSION", (second as PlaybackHost?)?.audioSessionId ?: 0)
            val context: Context = first as MusicService
            intent.putExtra("android.media.extra.PACKAGE_NAME", context.packageName)
            intent.putExtra("android.media.extra.CONTENT_TYPE", 0)
            LocalBroadcaster.of(context).send(intent)
            // For local playback the volume fades in, except that a CrossFadePlayer already mid
            // cross-fade is left alone.
            if ((third as PlaybackLocation?) == PlaybackLocation.LOCAL) {
                val current = second as PlaybackHost?
                if (current is CrossFadePlayer) {
                    if (!current.isCrossFading) {
                        VolumeFader.fade(current, true, null)
                    }
                } else {
                    VolumeFader.fade(current!!, true, null)
                }
            }
            (second as PlaybackHost?)?.start()
        }
    }

    /**
     * Looks up the factory for the built key and returns what it creates from the parameters, or
     * null when no definition matches or the factory yields null.
     */
    @Throws(InstanceCreationException::class)
    fun resolveInstance(
        qualifier: ScopeKey?,
        type: kotlin.jvm.internal.b_2<*>,
        scopeQualifier: ScopeKey,
        parameters: y_2?,
    ): Any? {
        // The key joins the full class name, the qualifier value or an empty string, and the scope
        // qualifier with colons, so a class a.B without qualifier gives a key starting with
        // "a.B::".
        val mapKey =
            StringBuilder()
                .append(ClassNames.fullName(type))
                .append(':')
                .append(qualifier?.value ?: "")
                .append(':')
                .append(scopeQualifier)
                .toString()
        val definition = (second as ConcurrentHashMap<String, InstanceFactory>).get(mapKey)
        val instance = definition?.get(parameters)
        if (instance == null) {
            return null
        }
        return instance
    }

    /**
     * Resolves the arguments on the first call by invoking the class's static fromBundle with the
     * producer's bundle, then keeps them in third; later calls return that value without calling
     * the producer again.
     */
    override fun getValue(): T {
        val navArgsClass = first as kotlin.jvm.internal.b_2<*>
        val cached = third as T?
        if (cached == null) {
            val arguments = (second as Producer).invoke() as Bundle?
            val methodMap = NavArgsCache.methodMap
            // Reflected methods are kept per class in a shared map, so the lookup is skipped for
            // classes seen before.
            var method = methodMap.get(navArgsClass) as Method?
            if (method == null) {
                method =
                    ClassMapping.toJavaClass(navArgsClass)
                        .getMethod("fromBundle", *Arrays.copyOf(NavArgsCache.methodSignature, 1))
                methodMap.put(navArgsClass, method)
            }
            // The receiver is null because fromBundle is static.
            val args = method!!.invoke(null, arguments) as T
            third = args
            return args
        }
        return cached
    }

    /**
     * Writes the three values at index 1 of each table, so every table needs a length of at least
     * 2 or the write throws ArrayIndexOutOfBoundsException.
     */
    fun setArrays(
        names: Array<String>,
        min: IntArray,
        max: IntArray,
    ) {
        (first as Array<Array<String>?>)[1] = names
        (second as Array<IntArray?>)[1] = min
        (third as Array<IntArray?>)[1] = max
    }

    /**
     * While the size is set, both minimums are 0; they are then put back with negatives clamped,
     * so a saved minimum width of -5 comes back as 0. The container in third, not the argument, is
     * then laid out for the given pass.
     */
    fun restoreSizeAndMeasure(container: LayoutContainer, pass: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        if (minWidth < 0) {
            container.minWidth = 0
        } else {
            container.minWidth = minWidth
        }
        if (minHeight < 0) {
            container.minHeight = 0
        } else {
            container.minHeight = minHeight
        }
        val layout = third as LayoutContainer
        layout.pass = pass
        layout.layout()
    }

    override fun isInitialized(): Boolean = throw NullPointerException()

    /**
     * Rebuilds the list in first with each child that is MATCH_CONSTRAINT on either axis, then
     * marks the container's measures dirty so they are recomputed.
     */
    fun collectMatchConstraintWidgets(container: LayoutContainer) {
        val widgets = first as ArrayList<LayoutWidget>
        widgets.clear()
        val size = container.children.size
        for (i in 0 until size) {
            val widget = container.children.get(i) as LayoutWidget
            val behaviours = widget.dimensionBehaviours
            val matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
            if (behaviours[0] == matchConstraint || behaviours[1] == matchConstraint) {
                widgets.add(widget)
            }
        }
        container.graph.measuresDirty = true
    }

    /**
     * Bitmap drawables are wrapped in a handle backed by the cache in first and passed to the
     * converter in second; animated drawables go to the converter in third; a null or any other
     * drawable yields null.
     */
    override fun convert(resource: ResourceHandle<*>, options: LoadOptions): ResourceHandle<*>? {
        val drawable = resource.get() as Drawable?
        if (drawable is BitmapDrawable) {
            return (second as DatabaseCallback).convert(
                BitmapHandle.obtain(drawable.bitmap, first as BitmapCache?),
                options,
            )
        }
        if (drawable is AnimatedDrawable) {
            return (third as AnimatedDrawableConverter).convert(resource, options)
        }
        return null
    }

    override fun toString(): String {
        when (kind) {
            3 -> {
                val builder = StringBuilder(32)
                builder.append(first as String?)
                builder.append('{')
                // Printing starts after the head node, and values are joined with ", ".
                var node = (second as ValueNode).next as ValueNode?
                var separator = ""
                while (node != null) {
                    val value = node.value
                    builder.append(separator)
                    // An array value is wrapped in a one-element array so deepToString can print
                    // any element type, then the outer brackets are cut; an int array holding 1
                    // and 2 prints as [1, 2].
                    if (value != null && value.javaClass.isArray) {
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    node = node.next as ValueNode?
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            // Prints only the parts that are set; a request with just an action x reads
            // "NavDeepLinkRequest{ action=x }".
            9 -> {
                val mimeType = third as String?
                val action = second as String?
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = first as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                return builder.append(" }").toString()
            }
            else -> return super.toString()
        }
    }
}
