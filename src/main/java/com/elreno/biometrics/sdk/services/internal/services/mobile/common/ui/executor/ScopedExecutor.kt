/*
 * A base coroutine scope whose coroutines run on the main dispatcher under a supervisor job, so
 * one failing child does not cancel its siblings. Background work can switch to the exposed IO
 * dispatcher.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.executor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class ScopedExecutor : CoroutineScope {
    val dispatchers = MainDispatcherHolder()
    val background = Dispatchers.IO
    private val job: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext get() = job + dispatchers.dispatcher
}
