package app.jobs

import app.exec.TaskExecutor
import app.support.InstancePool

/** Builds the image loader's load jobs on its four executors, reporting to its two listeners. */
class JobFactory(
    val diskCacheExecutor: TaskExecutor,
    val sourceExecutor: TaskExecutor,
    val sourceUnlimitedExecutor: TaskExecutor,
    val animationExecutor: TaskExecutor,
    val jobListener: Any,
    val resourceListener: Any,
    val pool: InstancePool,
)
