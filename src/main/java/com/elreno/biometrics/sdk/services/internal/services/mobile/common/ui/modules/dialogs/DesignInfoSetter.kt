/*
 * Semantics block that sets the design-info provider to the given Measurer; the file-level
 * Suppress lets the code reach that library member, which is not otherwise visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class DesignInfoSetter(val constraintMeasurer: Measurer): (SemanticsPropertyReceiver) -> Unit{
    override fun invoke(properties: SemanticsPropertyReceiver) {
        properties.designInfoProvider = constraintMeasurer
    }
}
