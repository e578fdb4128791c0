/*
 * A single shared object that forwards blocks to the one ExecutorScope inherited from
 * ScopeIOExecutor, so all callers share one job and one cancel point. runAsync and runOnUI return
 * the launched Job. syncScope returns the value inline. asyncScope runs the block in the
 * background and passes its result to onResponse.
 */
package pt.sibs.xplatform.framework.executor

import kotlinx.coroutines.Job
import pt.sibs.xplatform.framework.utils.Logger

object ScopeExecutor : ScopeIOExecutor() {

    private fun <T> invokeSyncBlock(block: () -> T): T {
        return block.invoke()
    }

    private fun invokeOnUiBlock(block: () -> Unit) {
        block.invoke()
    }

    private fun invokeAsyncBlock(block: () -> Unit) {
        block.invoke()
    }

    fun runAsync(block: () -> Unit): Job =
        scope.runAsync {
            invokeAsyncBlock(block)
        }


    fun runOnUI(block: () -> Unit): Job =
        scope.runOnUI {
            invokeOnUiBlock(block)
        }


    fun <T> syncScope(block: () -> T): T =
        scope.mScope {
            invokeSyncBlock(block)
        }

    fun <T> asyncScope(block: () -> T, onResponse: (T) -> Unit): Job {
        Logger.logd("ScopeExecutor", "### >>> Running on :: asyncScope")
        return scope.mScope(block, onResponse)
    }

}
