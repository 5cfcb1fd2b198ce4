package androidx.transition

/**
 * A value holder of the app's that the shrinker put under this name: [b] is an index or status,
 * [c] and [d] the values it carries (a media period and its data, or a cache source and its pool).
 */
class n0_2(@JvmField val b: Int, @JvmField val c: Any?, @JvmField val d: Any?)
