/*
 * Declares what a screen offers its presenter: an application context, requesting and retrying a
 * PIN, and showing or hiding loading with an optional message resource.
 */
package pt.sibs.android.mbway.mobileui.shared

import android.content.Context
import android.os.Bundle
import pt.sibs.android.mbway.core.shared.PinCallback

interface BaseViewContract {
    val appContext: Context

    fun requestPin(
        silent: Boolean = true,
        savePin: Boolean = true,
        extras: Bundle? = null,
        closePin: Boolean = true,
        callback: PinCallback
    )

    fun retryPin(newExtras: Bundle?)

    fun startLoading(loadingMessage: Int? = null)

    fun stopLoading()
}
