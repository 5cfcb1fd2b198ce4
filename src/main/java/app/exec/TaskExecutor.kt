package app.exec

/** One of the image loader's executors (disk cache, source, unlimited source, animation). */
interface TaskExecutor
