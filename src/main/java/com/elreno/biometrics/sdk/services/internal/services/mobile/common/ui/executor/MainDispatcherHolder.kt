/*
 * Wraps the main-thread coroutine dispatcher in an instance that executors hold.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.executor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class MainDispatcherHolder {
    val dispatcher: MainCoroutineDispatcher = Dispatchers.Main
}
