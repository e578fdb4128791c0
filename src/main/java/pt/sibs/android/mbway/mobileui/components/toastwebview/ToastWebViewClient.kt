/*
 * Turns WebView loading callbacks into ToastWebViewClientEvents calls. Errors on main resources
 * set a flag, and onPageFinished reports failure or success depending on that flag. When external
 * links are disabled every navigation is blocked. Otherwise a link is either handed to the
 * listener as a dynamic link or opened in WebViewActivity.
 */
package pt.sibs.android.mbway.mobileui.components.toastwebview

import android.content.Intent
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import pt.sibs.android.mbway.BuildConfig
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumAppEnvironment
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.webView.WebViewActivity

class ToastWebViewClient(
    private val listener: ToastWebViewClientEvents,
    private val enableExternalLinks: Boolean
) : WebViewClient() {
    /**
     * Only ever set to true here, so once an error is recorded, every later onPageFinished from
     * this client reports failure.
     */
    private var error = false

    override fun onPageFinished(view: WebView?, url: String?) {
        if (error) listener.onPageLoadingFailed(view)
        else {
            listener.onPageLoaded(view)
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        request?.let {
            registerErro(it)
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        request?.let { registerErro(it) }
    }

    private fun registerErro(request: WebResourceRequest) {
        if(!ignorerError(request)) error = true
    }

    // Failures of font, style and script resources do not count as a page failure.
    private fun ignorerError(request: WebResourceRequest): Boolean {
        val toIgrone = arrayOf(".woff2",".woff",".ttf",".css",".js")
        for (ext: String in toIgrone){
            if (request.url.toString().contains(ext)) return true
        }
        return false
    }
    /**
     * Returning true stops the WebView from loading the URL itself. A null request or view returns
     * false and lets it load.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (enableExternalLinks) {
            if (request == null) return false
            val context = view?.context ?: return false
            val requestUrl = request.url.toString()
            return when {
                Util.getUrlHostname(requestUrl) == "dynamic-link.example" -> {
                    // Only the last path segment is passed on; for example, ".../link/abc" gives
                    // "abc".
                    listener.onDynamicLinkClicked(request.url.lastPathSegment)
                    true
                }
                else -> {
                    // Any other link opens in WebViewActivity with the URL and a fixed host name
                    // as extras, and the toast itself does not navigate.
                    context.startActivity(
                        Intent(
                            context,
                            WebViewActivity::class.java
                        ).putExtra(
                            NavigationBundleKeys.WEBVIEW_URL.bundleKey,
                            requestUrl
                        ).putExtra(
                            NavigationBundleKeys.HOST_NAME.bundleKey,
                            "content-endpoint.example"
                        ))
                    true
                }
            }
        } else {
            // With external links disabled every navigation is blocked; taps are handled instead
            // by the click-filter overlay in ToastWebView.
            return true
        }
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        // Certificate errors are accepted outside the production environment.
        if (error != null && BuildConfig.ENV_TARGET != EnumAppEnvironment.PRD) {
            if (handler != null) {
                handler.proceed()
            }
        } else {
            // When the error is null or the environment is production, the load is cancelled and
            // the failure flag is set, so onPageFinished reports failure.
            handler?.cancel()
            this.error = true
        }
    }
}
