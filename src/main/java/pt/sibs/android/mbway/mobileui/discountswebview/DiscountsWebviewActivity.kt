/*
 * Shows a discounts web page in a WebView and turns its link taps and load failures into app
 * actions. onCreate builds the page address, starts loading, then installs the nested
 * WebViewClient subclass and fills its three callback properties in setupWebClient. The client
 * reports a tapped link as its last path segment, a failure as an error code or SSL error, and the
 * end of a load as a success flag. The activity answers with presenter navigation, an error dialog
 * that closes the screen, or stopping the loading indicator; every presenter call is null-safe, so
 * it is skipped while no presenter is set.
 */
package pt.sibs.android.mbway.mobileui.discountswebview

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumDynamicLinks
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityDiscountsWebviewBinding
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.presentation.discountswebview.DiscountsWebviewContract
import pt.sibs.android.mbway.presentation.discountswebview.DiscountsWebviewScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class DiscountsWebviewActivity : BaseActivity(), DiscountsWebviewContract.View {

    private lateinit var binding: ActivityDiscountsWebviewBinding

    override var presenter: DiscountsWebviewContract.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discounts_webview)
        // Binding works on the root view, so it must come after setContentView inflates the
        // layout.
        binding = ActivityDiscountsWebviewBinding.bind(this.findViewById(R.id.activityDiscountsWebviewRoot))

        DiscountsWebviewScene(this)

        this.showMainToolbar(R.string.mosaicDiscounts) { presenter?.goToFaq() }

        startLoading()
        // In dark mode the query becomes theme=dark&utm_source=app; otherwise the theme value is
        // light.
        val url = Uri.parse("https://www.mbway.pt/descontos/").buildUpon()
            .appendQueryParameter("theme", if (Util.isDarkMode(this)) "dark" else "light")
            .appendQueryParameter("utm_source", "app")
            .build()
        binding.webView.loadUrl(url.toString())
        // The card extra may be null and is passed unchanged to the balance navigation.
        setupWebClient(intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey))
    }

    private fun setupWebClient(cardIDC: String?) {
        binding.webView.webViewClient = DiscountsWebViewClient(this, binding.webView).apply {
            // Gets the last path segment of a tapped link and navigates only when it equals the
            // voucher link and the service parameter is "1"; a missing parameter falls back to
            // "0", which blocks navigation.
            dynamicLinkCallback = { uri ->
                val isVoucherEnabled = SDKUtils.getServiceParameter("atda", "0") == "1"
                if (uri == EnumDynamicLinks.IVAUCHER.linkUri && isVoucherEnabled) {
                    presenter?.goToIVaucherBalance(cardIDC)
                }
            }

            // Returning true tells the client the error was handled and skips the default
            // handling; in the SSL branch the client ignores this value.
            onErrorCallback = { _, errorCode, _, sslError ->
                if (sslError != null) {
                    Logger.e("onReceivedSslError", sslError.toString())
                    showErrorPopup()
                    true
                } else {
                    Logger.e("onReceivedError1", errorCode.toString())
                    // 404 and -14 (file not found) are left to the default WebView handling
                    if (errorCode != 404 && errorCode != -14) {
                        showErrorPopup()
                        true
                    } else {
                        false
                    }
                }
            }

            // The success flag is ignored, so the indicator stops after every load, failed or not.
            onPageFinishedCallback = { _ ->
                stopLoading()
            }
        }
    }

    /**
     * The isFinishing check stops a second dialog once the first dialog's dismiss action has
     * already called finish.
     */
    private fun showErrorPopup() {
        if (!isFinishing) {
            EnumDialogs.GenericError.show(this) {
                finish()
                true
            }
        }
    }

    class DiscountsWebViewClient(
        val view: BaseViewContract,
        val webView: WebView
    ) : WebViewClient() {

        /**
         * Only the request-based error overload sets this, and onPageStarted clears it, so it
         * covers a single load.
         */
        private var isPageError = false

        var dynamicLinkCallback: ((uri: String) -> Unit)? = null
        var onErrorCallback: ((webView: WebView?, errorCode: Int?, description: String?, error: SslError?) -> Boolean)? = null
        var onPageFinishedCallback: ((isSuccess: Boolean) -> Unit)? = null

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            isPageError = false
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            this.view.stopLoading()
            // After a failed load the WebView is hidden but still takes up its layout space.
            if (isPageError) webView.visibility = View.INVISIBLE
            onPageFinishedCallback?.invoke(!isPageError)
        }

        /**
         * Always returns true, so the WebView never follows a link itself; links on other hosts
         * are simply dropped. For example, a matching link with path /abc is reported as "abc".
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url.toString()
            // The qly host is only accepted when the build-time environment is not "PRD"
            if (Util.getUrlHostname(url) == "mbway.page.link" || ((Util.getUrlHostname(url) == "qly.page.link") && "PRD" != "PRD")) {
                // A null request makes the segment an empty string.
                dynamicLinkCallback?.invoke(request?.url?.lastPathSegment ?: "")
            }
            return true
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            // With no callback set, the error counts as handled and the default handling is
            // skipped.
            val isManage = onErrorCallback?.invoke(view, errorCode, description, null) ?: true
            if (!isManage) super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            isPageError = true
            val isManage = onErrorCallback?.invoke(view, error?.errorCode, error?.description?.toString(), null) ?: true
            if (!isManage) super.onReceivedError(view, request, error)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            Logger.e("onReceivedSslError", error.toString())
            // The callback's return value is not used here, and the default handler always runs
            // afterwards.
            onErrorCallback?.invoke(view, null, null, error)
            super.onReceivedSslError(view, handler, error)
        }
    }
}
