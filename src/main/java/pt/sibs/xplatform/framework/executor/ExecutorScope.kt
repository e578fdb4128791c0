/*
 * Provides a coroutine scope whose default context is one supervisor job plus the UI dispatcher.
 * Its helpers launch blocks on the background or UI dispatcher, or run them inline. Every launched
 * job is a child of that supervisor, so onCancel stops them all together.
 */
package pt.sibs.xplatform.framework.executor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import pt.sibs.xplatform.framework.utils.Logger

class ExecutorScope : CoroutineScope {

    /**
     * A supervisor job, so a failing child does not cancel its siblings or the scope.
     */
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = job + uiDispatcher

    // Runs the block on the background dispatcher and hands its result to onResponse there
    fun <T> mScope(block: () -> T, onResponse: (T) -> Unit): Job =
        launch(backgroundDispatcher) {
            runBlocking { onResponse(block()) }
        }

    fun runAsync(block: () -> Unit): Job {
        Logger.logd("ExecutorScope", "Running on :: runAsync")
        return launch(backgroundDispatcher) {
            block()
        }
    }

    fun runOnUI(block: () -> Unit): Job {
        Logger.logd("ExecutorScope", "Running on :: runOnUI")
        return launch(uiDispatcher) {
            block()
        }
    }

    /**
     * Runs on the caller's thread with no launch, and returns the block's value directly.
     */
    fun <T> mScope(block: () -> T): T {
        Logger.logd("ExecutorScope", "Running on :: mScope")
        return block()
    }

    /**
     * Once cancelled, the scope stays cancelled, so later launches from it do not run.
     */
    fun onCancel() = job.cancel()

    companion object

}
