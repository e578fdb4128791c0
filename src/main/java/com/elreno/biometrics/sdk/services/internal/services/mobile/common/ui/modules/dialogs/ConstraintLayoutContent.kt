/*
 * Content lambda for a ConstraintLayout that skips its group when allowed and otherwise records a
 * trace event while tracing is active.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart

class ConstraintLayoutContent: (Composer, Int) -> Unit{
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the changed mask, masked with 11, equals 2 and the composer reports that
        // it may skip.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-638189833, changed, -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:391)")
        }
        // The content body is not present; reaching it always throws.
        throw NullPointerException()
    }
}
