/*
 * A semantics block that assigns a ConstraintLayout Measurer as the node's designInfoProvider; the
 * file-level suppression lets it reach that otherwise invisible property.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class DesignInfoAction (
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(properties: SemanticsPropertyReceiver) { properties.designInfoProvider = measurer }
}
