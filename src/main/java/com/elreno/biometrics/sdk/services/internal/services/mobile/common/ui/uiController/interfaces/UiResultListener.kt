/*
 * Base callbacks inherited by the screen listeners: the screen is ready, the user cancelled, or it
 * failed with an XSdkError.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces

import com.elreno.biometrics.sdk.processor.common.model.XSdkError

interface UiResultListener {
    fun onReady()
    fun onCancelled()
    fun onError(error: XSdkError)
}
