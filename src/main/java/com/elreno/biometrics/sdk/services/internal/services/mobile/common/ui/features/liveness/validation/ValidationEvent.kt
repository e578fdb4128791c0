/*
 * These are the inputs to handleEvent: Start carries the caller's listener, ConfirmEvent follows a
 * finished validation, and RetryEvent follows a re-askable permission denial.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.validation

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.mvi.Event

internal sealed interface ValidationEvent : Event {
    data class Start(
        val callback: ValidationListener,
    ) : ValidationEvent

    object ConfirmEvent : ValidationEvent

    object RetryEvent : ValidationEvent
}
