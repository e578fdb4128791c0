/*
 * Action that sets the shared enabled flag to false each time it runs.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import androidx.compose.runtime.MutableState

internal class ResetFlagAction(val enabledFlag: MutableState<Boolean>): () -> Unit{
    override fun invoke() {
        enabledFlag.value = false
    }
}
