/*
 * Click handler that runs the confirm callback while the gate state is true; otherwise it only
 * raises the flag state and confirmation does not run.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import androidx.compose.runtime.MutableState

class ConfirmOrFlagAction(
    private val gate: MutableState<Boolean>,
    private val onConfirm: () -> Unit,
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (gate.value) {
            onConfirm()
        } else {
            flag.value = true
        }
    }
}
