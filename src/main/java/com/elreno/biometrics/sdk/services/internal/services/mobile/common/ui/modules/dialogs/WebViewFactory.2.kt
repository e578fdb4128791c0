/*
 * Builds a full-size ContentHeightWebView for the given Context and wires four shared states into
 * it: the end-reached and consent states go to its scroll listener, and the page-loaded and
 * scroll-reached states go to its web client.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import com.elreno.biometrics.sdk.model.ContentHeightWebView

// Creates the custom WebView that shows the consent page.
internal class WebViewFactory(val endReacher: MutableState<Boolean>, val consentChecked: MutableState<Boolean>, val pageLoaded: MutableState<Boolean>, val scrollReached: MutableState<Boolean>): (
    Context) -> ContentHeightWebView {
        /**
         * Each call creates a new view, but the state objects are passed by reference, so every
         * view built by one factory writes into the same four states.
         */
        override fun invoke(context: Context): ContentHeightWebView {


            val contentHeightWebView2 = ContentHeightWebView(context)
            val endReacher = endReacher
            val consentChecked = consentChecked
            val consentPageLoaded = pageLoaded
            val scrollReached = scrollReached

            // Set the web view layout params to fill the parent.
            contentHeightWebView2.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // Track the scroll position of the page.
            contentHeightWebView2.setOnScrollChangeListener(
                ScrollThresholdListener(contentHeightWebView2,endReacher,consentChecked)
            )
            contentHeightWebView2.webViewClient = ConsentPageClientAlt(consentPageLoaded,scrollReached)
            return contentHeightWebView2
        }
    }
