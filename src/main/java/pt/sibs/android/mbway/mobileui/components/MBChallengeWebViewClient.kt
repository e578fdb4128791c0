/*
 * WebViewClient for the challenge page that keeps navigation inside one URL prefix and reports
 * everything else to the host through a single callback, which carries an operation type plus two
 * string extras. Every navigation goes through onNewUrlLoaded, which either hands the URL out,
 * turns an action query into SHARE_TEXT or INVALID_TOKEN, or loads the URL itself. It always
 * returns true, so the WebView never navigates on its own. When a page finishes, the client stops
 * the activity's loading indicator and reports success, unless onReceivedError fired during that
 * load.
 */
package pt.sibs.android.mbway.mobileui.components

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import pt.sibs.android.mbway.core.shared.enums.EnumActionType
import pt.sibs.android.mbway.core.shared.enums.EnumMBChallengeWebViewClientOps
import pt.sibs.android.mbway.presentation.shared.BaseActivity

/**
 * Needed for the String overload of shouldOverrideUrlLoading, which is kept alongside the
 * request-based one.
 */
@Suppress("DEPRECATION")
class MBChallengeWebViewClient(
    private val activity: FragmentActivity,
    private val callback: (eventType: EnumMBChallengeWebViewClientOps, extra1: String, extra2: String) -> Unit
) : WebViewClient() {

    /**
     * Set by onReceivedError so that the next onPageFinished skips its success report.
     */
    private var webViewLoadingError = false

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return onNewUrlLoaded(
            url ?: "", view
        )
    }

    override fun shouldOverrideUrlLoading(
        webView: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        return onNewUrlLoaded(
            request?.url.toString(), webView
        )
    }

    private fun onNewUrlLoaded(url: String, webView: WebView?): Boolean {
        // Any URL outside the prefix, including other schemes, goes to the host as
        // OPEN_EXTERNAL_URL with the URL in extra1.
        if (!url.startsWith("https://app.challenge.payments.example/v2")) {
            callback(EnumMBChallengeWebViewClientOps.OPEN_EXTERNAL_URL, url, "")
            return true
        } else {
            val queryMap = getQueryMap(url)
            return when (EnumActionType.getActionType(queryMap["ac"])) {
                EnumActionType.INVITE, EnumActionType.SHARE -> {
                    // The share text goes in extra2. With no txt value nothing is sent, but the
                    // navigation is still consumed.
                    queryMap["txt"]?.also {
                        callback(EnumMBChallengeWebViewClientOps.SHARE_TEXT, "", it)
                    }
                    true
                }

                EnumActionType.INVALID_TOKEN -> {
                    callback(EnumMBChallengeWebViewClientOps.INVALID_TOKEN, "", "")
                    true
                }

                else -> {
                    // default action is to allow the webview to load the URL
                    webView?.loadUrl(url)
                    true
                }
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        (activity as BaseActivity).stopLoading()
        // webViewLoadingError is cleared once the page finishes, so later pages can report
        // success.
        if (!webViewLoadingError)
            callback(EnumMBChallengeWebViewClientOps.PAGE_FINISHED_SUCCESSFULLY, "", "")
        webViewLoadingError = false
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        webViewLoadingError = true
        callback(EnumMBChallengeWebViewClientOps.RECEIVED_ERROR, "", "")
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        // HTTP errors only notify the host, with the request URL in extra1. They leave
        // webViewLoadingError untouched, so onPageFinished can still report success afterwards.
        callback(EnumMBChallengeWebViewClientOps.RECEIVED_HTTP_ERROR, request?.url.toString(), "")
    }

    /**
     * Extracts only the ac and txt values by splitting the text, without URL decoding. For
     * "?ac=share&txt=Hi%20there", ac is "share" and txt is "Hi%20there". Parameters after txt stay
     * inside it, so "ac=x&txt=y&z=1" gives txt "y&z=1". A URL without "ac=" gives an empty map.
     */
    private fun getQueryMap(url: String): Map<String, String> {
        val qMap = mutableMapOf<String, String>()
        if (url.split("ac=").size > 1) {
            val strComplete = url.split("ac=")[1]
            val strList = strComplete.split("&txt=")
            qMap["ac"] = strList[0]
            if (strList.size > 1) {
                qMap["txt"] = strList[1]
            }
        }
        return qMap
    }
}
