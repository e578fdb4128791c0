package pt.sibs.xplatform.sdk.modules.custom_webView

import android.app.Activity

import pt.sibs.xplatform.sdk.providers.custom_webView.WebViewProvider

/**
 * Processor object for managing the initialization and closure of a custom web view.
 */
object WebViewProcessor {
    /**
     * Closes the currently active web view.
     */
    fun close() = WebViewProvider.close()

    /**
     * Starts a custom web view with the provided parameters.
     *
     * @param view The activity in which to start the web view.
     * @param mainUrl The main URL to display in the web view.
     * @param isPrivate A flag indicating whether the web view should have private browsing enabled.
     * @param callback The callback interface for handling web view events.
     */
    fun start(
        view: Activity,
        mainUrl: String,
        isPrivate: Boolean,
        callback: CustomWebViewCallback
    ) {
        // Forwards to WebViewProvider and holds no state, so start and close act on whichever web
        // view the provider tracks.
        WebViewProvider
            .start(view, mainUrl, isPrivate, callback)
    }
}
