/*
 * Reveals the WebViewDialog's page once loading finishes by showing its WebView and hiding the
 * spinner. Load and HTTP errors are only logged, so after a failure this client reveals nothing.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elreno.biometrics.xUtils.helpers.LogHelper

class DialogWebViewClient (val webDialog: WebViewDialog) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Posting queues the view changes as a later message on the main thread instead of running
        // them inside this callback.
        Handler(Looper.getMainLooper()).post {
            revealWebView(webDialog)
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        LogHelper.log("WebViewDialog", "#1 Received error on data policy view ${error}")

    }

    /**
     * Logs every HTTP error, subresources included, unlike the consent clients, which filter to
     * the main frame.
     */
    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        LogHelper.log("WebViewDialog", "#2 Received error on data policy view ${errorResponse}")
    }

    companion object {
        private fun revealWebView(dialog: WebViewDialog) {
            dialog.webView.visibility = View.VISIBLE
            dialog.binding.loading.visibility = View.INVISIBLE
        }
    }
}
