package app.cache

/** The image loader's disk-cache source, handed to the decode-job factory it builds. */
interface CacheSource
