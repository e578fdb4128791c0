package com.elreno.biometrics.sdk.services.internal.provider

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.UiControllerImpl

/**
 * Singleton holder responsible for managing the UI controller used across the SDK.
 * This object ensures that a single [UiControllerImpl] instance is accessible throughout the lifecycle
 * of the application.
 */
internal object UiControllerHolder {
    /**
     * Built on first access to this object and then shared by every caller.
     */
    val uiController = UiControllerImpl()
}
