package app.keys

/** A key of a cached value. */
interface CacheKey
