/*
 * Mirrors the consent client: onPageFinished sets pageLoaded, while network failures and
 * main-frame HTTP errors set errorState, and neither flag is reset by this class.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import com.elreno.biometrics.xUtils.helpers.LogHelper

class ConsentPageClientAlt (
    private val pageLoaded: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        pageLoaded.value = true
    }

    /**
     * Reports every failed request, not just the main frame, so a failing subresource also sets
     * errorState.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        errorState.value = true
        LogHelper.log("UserConsentView", "#1 Received error on data policy view ${error?.errorCode}")

    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        if (request != null && request.isForMainFrame) { // Only report error for main frame
            errorState.value = true
            LogHelper.log("UserConsentView", "#2 Received error on data policy view ${errorResponse}")
        }
    }
}
