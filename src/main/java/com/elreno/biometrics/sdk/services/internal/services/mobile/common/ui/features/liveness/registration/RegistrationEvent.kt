/*
 * The inputs the registration view model accepts. `Start` carries a callback that is echoed back
 * as an effect, and the other two replace the displayed state.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.registration

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.Event

sealed interface RegistrationEvent : Event {
    data class Start(val callback: RegistrationCallbackListener) : RegistrationEvent

    object RetryEvent : RegistrationEvent

    object CameraPermissionEvent : RegistrationEvent
}
