package app.exec

import java.util.ArrayDeque

/** A serial queue: [process] runs what is queued, in order, until it is empty. */
class TaskRunner {
    val tasks = ArrayDeque<Runnable>()

    companion object {
        @JvmStatic
        fun process(runner: TaskRunner) {
            while (true) {
                val next = synchronized(runner.tasks) { runner.tasks.pollFirst() } ?: return
                next.run()
            }
        }
    }
}

/** One deferred task that runs at most once (ActionRunnable kind 18 clears it after the run). */
class PendingTask(var task: Runnable?)
