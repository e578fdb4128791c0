/*
 * Flips the toggled state on each call, but only while the gate state is true; when the gate is
 * false, calls do nothing.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import androidx.compose.runtime.MutableState

class ToggleCheckedAction(
    private val gate: MutableState<Boolean>,
    private val toggled: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (gate.value) {
            toggled.value = !toggled.value
        }
    }
}
