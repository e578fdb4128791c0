/*
 * Builds a ContentHeightWebView for a given Context, sized to fill its parent, and wires it to
 * four shared Boolean states. The scroll and end states go to a ScrollEndListener together with
 * the view, and the loaded and flag states go to a ConsentPageClient. The factory itself never
 * reads or writes these states; it only passes them on.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import com.elreno.biometrics.sdk.model.ContentHeightWebView

class WebViewFactory(
    private val scrollState: MutableState<Boolean>,
    private val endState: MutableState<Boolean>,
    private val loadedState: MutableState<Boolean>,
    private val flagState: MutableState<Boolean>
) : (Context) -> ContentHeightWebView {
    override fun invoke(context: Context) = ContentHeightWebView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Each call creates a new listener bound to the new view, so views built by one factory
        // never share a listener instance.
        setOnScrollChangeListener(ScrollEndListener(this, scrollState, endState))
        webViewClient = ConsentPageClient(loadedState, flagState)
    }
}
