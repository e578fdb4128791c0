/*
 * Flags consent once scrolling reaches the bottom: with height 600, contentHeight 1500 and scrollY
 * 900 the sum meets the threshold, provided endReached is still false.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import android.view.View
import androidx.compose.runtime.MutableState
import com.elreno.biometrics.sdk.model.ContentHeightWebView

class ScrollThresholdListener (
    private val scrollMetrics: ContentHeightWebView,
    private val endReached: MutableState<Boolean>,
    private val consentChecked: MutableState<Boolean>
) : View.OnScrollChangeListener {
    override fun onScrollChange(
        view: View?,
        scrollX: Int, scrollY: Int,
        oldScrollX: Int, oldScrollY: Int
    ) {
        if ((scrollMetrics.height + scrollY) >= scrollMetrics.contentHeight && !endReached.value)
            consentChecked.value = true
    }
}
