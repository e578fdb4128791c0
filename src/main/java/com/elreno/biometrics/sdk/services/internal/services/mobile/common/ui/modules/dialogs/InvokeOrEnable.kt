/*
 * Click handler that runs the action when the condition state is true; otherwise it only sets the
 * enabled flag to true and leaves the action uncalled.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import androidx.compose.runtime.MutableState

internal class InvokeOrEnable(
    val conditionForAction: MutableState<Boolean>,
    val action: () -> Unit,
    val enabledFlag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (conditionForAction.value) {
            action()
        } else {
            enabledFlag.value = true
        }
    }
}
