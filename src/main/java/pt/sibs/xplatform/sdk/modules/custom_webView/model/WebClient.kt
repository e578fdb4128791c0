package pt.sibs.xplatform.sdk.modules.custom_webView.model

import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.custom_webView.CustomWebViewCallback

/**
 * Custom WebViewClient for handling web view events and redirection.
 *
 * @param callback The callback interface for handling web view events.
 */
class WebClient(
    callback: CustomWebViewCallback,
) : WebViewClient() {
    val webViewCallback: CustomWebViewCallback = callback

    /**
     * Overrides the URL loading behavior to handle redirection.
     *
     * @param view The WebView.
     * @param request The WebResourceRequest containing information about the URL being loaded.
     * @return `true` if the URL override was handled, `false` otherwise.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        Logger.logd("WebViewClient", "shouldOverrideUrlLoading:: " + request?.url.toString())
        // request?.url.toString() yields "null" when request is null, and that string is what
        // isRedirectedURL checks.
        if (webViewCallback.isRedirectedURL(request?.url.toString())) {
            // Returning true keeps the WebView from loading the redirect target; the page is
            // stopped and closed instead of shown.
            view?.stopLoading()
            scheduleClose(this)
            return true
        }
        return false
    }

    /**
     * Overrides the behavior when a received HTTP error occurs.
     *
     * @param view The WebView.
     * @param request The WebResourceRequest that caused the error.
     * @param errorResponse The WebResourceResponse containing information about the error.
     */
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        // Only main-frame responses count; a failing image, script or subframe leaves the page
        // open.
        if (request != null && request.isForMainFrame) {
            Logger.logw(
                "WebViewClient",
                "onReceivedHttpError:: " + errorResponse?.statusCode + " with url:: " + request.url + " and error:: " + errorResponse
            )
            // A null reasonPhrase is sent as the string "null".
            webViewCallback.onRequestError(
                request.url.toString(),
                errorResponse?.reasonPhrase.toString(),
            )
            scheduleClose(this)
        }
        super.onReceivedHttpError(view, request, errorResponse)
    }

    /**
     * Overrides the behavior when a received error occurs.
     *
     * @param view The WebView.
     * @param request The WebResourceRequest that caused the error.
     * @param error The WebResourceError containing information about the error.
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        if (request != null || error != null) {
            // handle general error - collect error parameters
            if (request != null && request.isForMainFrame) {
                Logger.logw(
                    "WebViewClient",
                    "onReceivedError url:: " + request.url + " and error:: " + error?.description
                )
                // Same main-frame rule as for HTTP errors; a null description is sent as "null".
                webViewCallback.onRequestError(
                    request.url.toString(),
                    error?.description.toString(),
                )
                scheduleClose(this)
            }
        }
        super.onReceivedError(view, request, error)
    }

    companion object {
        private fun scheduleClose(webViewClient: WebClient) {
            // close() runs on the main thread 300 ms later, after the current WebView callback has
            // returned, not inside it.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ closeWebView(webViewClient) }, 300)
        }

         /**
          * Closes at once, without the delay scheduleClose adds.
          */
         fun closeWebView(webViewClient: WebClient) {
            webViewClient.webViewCallback.close()
        }
    }
}
