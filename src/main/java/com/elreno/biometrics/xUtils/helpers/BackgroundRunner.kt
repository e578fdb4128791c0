package com.elreno.biometrics.xUtils.helpers

import pt.sibs.xplatform.framework.executor.ScopeExecutor

/**
 * Runs a block off the calling thread on the shared ScopeExecutor.
 */
object BackgroundRunner {

    fun run(block: () -> Unit) {
        ScopeExecutor.runAsync(block)
    }

    fun execute(block: () -> Unit) = run(block)

    fun runInBackground(block: () -> Unit) = run(block)
}
