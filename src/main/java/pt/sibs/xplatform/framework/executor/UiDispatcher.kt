/*
 * Background work runs on Dispatchers.IO and UI work on Dispatchers.Main.
 */
package pt.sibs.xplatform.framework.executor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

val backgroundDispatcher: CoroutineContext
    get() = Dispatchers.IO


val uiDispatcher: CoroutineContext
    get() = Dispatchers.Main
