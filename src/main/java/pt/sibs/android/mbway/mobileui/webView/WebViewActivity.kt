/*
 * Loads the page named in the intent into a WebView and keeps a loading overlay up until the page
 * finishes or fails. The nested client decides for each link whether the web view loads it itself.
 * onCreate reads the extras, sets up the toolbar and the optional continue bar, attaches the
 * client with its callbacks, and only then starts the load. The client carries one flag across its
 * callbacks: onPageStarted sets it, a main-frame or certificate error clears it, and
 * onPageFinished passes it on. Back walks the web view's history first and closes the screen only
 * when no history is left.
 */
package pt.sibs.android.mbway.mobileui.webView

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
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
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityWebViewBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.termsandconditions.WebViewContract
import pt.sibs.android.mbway.presentation.termsandconditions.WebViewRouter

/**
 * Shows the page in WEBVIEW_URL under the TOOLBAR_TITLE title. Pages of HOST_NAME (or of the URL's
 * own host) open inside; links to other hosts open in the browser.
 */
class WebViewActivity : BaseActivity(), WebViewContract.View {

    override lateinit var presenter: WebViewContract.Presenter
    override lateinit var router: WebViewContract.Router

    lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        // BaseActivity's setContentView inflates the layout into its own root frame, so the root
        // view can only be found and bound after the call above.
        binding = ActivityWebViewBinding.bind(findViewById(R.id.activityWebViewRoot))
        WebViewRouter.createModule(this)

        val url = intent.getStringExtra(NavigationBundleKeys.WEBVIEW_URL.bundleKey).orEmpty()
        val title = intent.getStringExtra(NavigationBundleKeys.TOOLBAR_TITLE.bundleKey)
        // Without a HOST_NAME extra, the host of the page's own URL is used. When that host is
        // also missing, hostName is empty, and the client then sends every link out of the app.
        val hostName = intent.getStringExtra(NavigationBundleKeys.HOST_NAME.bundleKey) ?: Uri.parse(url).host.orEmpty()
        showMainToolbar(title)

        // Opened from a shortcut, the page is confirmed with the continue button.
        val fromShortcut = intent.getBooleanExtra(NavigationBundleKeys.FROM_SHORTCUT.bundleKey, false)
        // The bar is GONE rather than INVISIBLE, so it takes no space when it is hidden.
        binding.ltBottom.visibility = if (fromShortcut) View.VISIBLE else View.GONE
        binding.btnContinue.setSingleOnClickListener {
            // RESULT_OK tells the screen that started this one that the page was confirmed.
            setResult(Activity.RESULT_OK)
            finish()
        }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        val client = DefaultWebViewClientWebViewClient(this, binding.webView, hostName)
        // The success flag is ignored here, so the overlay hides both after a load and after a
        // failed load.
        client.setOnPageFinishedCallback { stopLoading() }
        // Any error hides the overlay. The returned false is not read by the client, which ignores
        // what onError returns.
        client.setOnErrorCallback { _, _, _, _ ->
            stopLoading()
            false
        }
        binding.webView.webViewClient = client
        // The overlay is shown before the load starts, so nothing is tappable until onPageFinished
        // or an error hides it.
        startLoading()
        binding.webView.loadUrl(url)
    }

    /**
     * A page reached through links is stepped back through one entry at a time before the activity
     * itself finishes.
     */
    override fun onGoBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    /**
     * Keeps pages of hostName in the web view and sends the other links to the browser, or to the
     * callback given with setOpenInBrowser.
     */
    open class DefaultWebViewClientWebViewClient(
        private val activity: Activity,
        private val webView: WebView,
        private val hostName: String,
    ) : WebViewClient() {

        /**
         * Each callback is optional. With openInBrowser unset, links go to an ACTION_VIEW intent;
         * with the other two unset, the event is only recorded in running.
         */
        private var openInBrowser: ((String) -> Unit)? = null
        private var onError: ((WebView?, Int?, String?, SslError?) -> Boolean)? = null
        private var onPageFinished: ((Boolean) -> Unit)? = null
        /** False once the page failed to load. */
        private var running = true

        fun setOpenInBrowser(callback: (String) -> Unit) {
            openInBrowser = callback
        }

        fun setOnErrorCallback(callback: (WebView?, Int?, String?, SslError?) -> Boolean) {
            onError = callback
        }

        fun setOnPageFinishedCallback(callback: (Boolean) -> Unit) {
            onPageFinished = callback
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val uri = request?.url ?: return false
            // The match is on the host's suffix, so a host that ends in hostName, such as a
            // subdomain, also stays inside. Returning false lets the web view load the link
            // itself.
            if (hostName.isNotEmpty() && uri.host?.endsWith(hostName) == true) return false
            // invoke returns Unit when a callback is set, so the elvis branch, which starts the
            // intent, runs only when openInBrowser is null.
            openInBrowser?.invoke(uri.toString()) ?: try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                Logger.exception(e)
            }
            // The link is reported as handled even when no app could open it, so the web view
            // never loads it.
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The flag is reset for each new page, so an earlier failure does not mark the next
            // page as failed.
            running = true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            onPageFinished?.invoke(running)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Errors from images, scripts or other subresources leave the page counted as loaded.
            if (request?.isForMainFrame == true) {
                running = false
                onError?.invoke(view, error?.errorCode, error?.description?.toString(), null)
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // A page with a bad certificate is never shown.
            handler?.cancel()
            // The flag is cleared before onError runs, so a later onPageFinished for the cancelled
            // page reports false.
            running = false
            onError?.invoke(view, error?.primaryError, null, error)
        }
    }
}
