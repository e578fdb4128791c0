package pt.sibs.xplatform.sdk.modules.custom_webView.ui

import android.Manifest
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import java.lang.ref.WeakReference

import pt.sibs.xplatform.databinding.CustomWebviewBinding
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.custom_webView.model.WebClient
import pt.sibs.xplatform.sdk.providers.custom_webView.WebViewProvider

/**
 * Fragment for displaying a custom web view with various settings and callbacks.
 *
 * This fragment provides a customizable web view (CustomWebView) with options
 * for managing permissions, privacy mode, and handling web view events.
 * It also allows loading a specific URL into the web view and handling
 * various lifecycle events.
 */
class CustomWebViewFragment : Fragment() {
    /**
     * Defaults to private browsing when newInstance is not used.
     */
    private var isPrivate: Boolean = true
    private lateinit var cmdUIWebView: CustomWebviewBinding
    private var authenticateUrl: String? = null
    private var alreadyStarted: Boolean = false
    private lateinit var wContext: WeakReference< Context?>

    companion object {
        const val TAG = "CustomWebViewFragment"
        private val REQUIRED_PERMISSIONS = mutableListOf(
            Manifest.permission.INTERNET,
        ).toTypedArray()

        /**
         * Method to create an instance.
         *
         */
        fun newInstance(isPrivate: Boolean): CustomWebViewFragment =
            CustomWebViewFragment()
                .apply {
                    // Kept in a field, not in the arguments bundle; a fragment the system
                    // recreates gets the default true.
                    this.isPrivate = isPrivate
                }
    }

    /**
     * Initialize the view and prepare necessary resources.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logd(TAG, "onCreate()...")
        super.onCreate(savedInstanceState)
        // Locks the whole host activity to portrait, not just this fragment.
        requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        authenticateUrl = WebViewProvider.mainUrl
        // A missing or empty URL is reported with "null" or "" as the url; the fragment itself is
        // not removed here.
        if (authenticateUrl == null || authenticateUrl?.isEmpty() == true) {
            WebViewProvider
                .webViewCallback
                .onRequestError(
                    authenticateUrl.toString(),
                    "Error: Provided url is null or empty.",
                )
        } else {
            cmdUIWebView = CustomWebviewBinding.inflate(layoutInflater)
        }
    }

    /**
     * Initialize the UI components and return the root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.logd(TAG, "onCreateView()...")
        // The permission check in startView reads its context through this reference, so
        // onCreateView must run before onStart.
        wContext = WeakReference(this.context)
        cmdUIWebView = CustomWebviewBinding.inflate(layoutInflater)
        return cmdUIWebView.root
    }

    override fun onStart() {
        super.onStart()
        startView()
    }

    /**
     * Method to start/load the web view.
     */
    private fun startView() {
        // onStart runs on every return to the foreground; this flag keeps the page from reloading
        // each time.
        if (alreadyStarted) {
            Logger.logd(TAG, "View Already Started!!!")
            return
        }

        Logger.logd(TAG, "startView()...")

        if (allPermissionsGranted()) {
            cmdUIWebView.webView.settings.setSupportZoom(true)
            cmdUIWebView.webView.settings.javaScriptEnabled = true
            cmdUIWebView.webView.webViewClient =
                WebClient(
                    WebViewProvider.webViewCallback,
                )

            if (isPrivate) {
                Logger.logd(TAG, "## Activating private browser. ##")

                // disable cache usage
                cmdUIWebView.webView.settings.cacheMode =
                    WebSettings.LOAD_NO_CACHE

                // clear back forward list
                cmdUIWebView.webView.clearHistory()

                // clear cached resources
                cmdUIWebView.webView.clearCache(true)

                // clear cookies, then load the page once removal has finished
                CookieManager.getInstance().removeAllCookies { removed ->
                    if (removed) {
                        Logger.logd(TAG, "Cookies removed!")
                    }
                    cmdUIWebView.webView.loadUrl(authenticateUrl!!)
                }
            } else {
                cmdUIWebView.webView.loadUrl(authenticateUrl!!)
            }
            // Set only after loading; when the permission is missing, the check and the error
            // report repeat on each onStart.
            alreadyStarted = true
        } else {
            Logger.logw(TAG, "No internet permission.")
            WebViewProvider.webViewCallback.onRequestError("", "No internet permission.")
        }
    }

    /**
     * Check if all the necessary permissions are granted.
     */
    private fun allPermissionsGranted() =
        REQUIRED_PERMISSIONS.all {
            // INTERNET is granted at install time, so this fails only if the manifest lacks it.
            ContextCompat.checkSelfPermission(
                wContext.get()!!, it,
            ) == PackageManager.PERMISSION_GRANTED
        }
}
