package com.elreno.biometrics.sdk.processor.web

import pt.sibs.xplatform.sdk.modules.custom_webView.CustomWebViewCallback
import pt.sibs.xplatform.sdk.modules.custom_webView.WebViewProcessor

/**
 * Adapts two plain lambdas to CustomWebViewCallback, so callers can supply the redirect check and
 * the error handling without writing a subclass.
 */
class LambdaWebViewCallback(
    /**
     * Decides whether a URL loaded in the web view is the expected redirect URL.
     *
     * @return Whether to consider this a valid redirect URL.
     */
    val redirectMatcher: (String) -> Boolean,

    /**
     * Receives the URL whose processing failed and the associated error message.
     */
    val errorCallback: (String, String) -> Unit
) : CustomWebViewCallback {

    /**
     * Closes the web view through [WebViewProcessor].
     */
    override fun close() {
        // Goes through the shared WebViewProcessor object, so closing does not depend on any state
        // held by this callback instance.
        WebViewProcessor.close()
    }

    /**
     * Checks the given URL with [redirectMatcher].
     *
     * @param url The URL to check.
     * @return true if [redirectMatcher] accepts the `url`
     */
    override fun isRedirectedURL(url: String): Boolean {
        return redirectMatcher(url)
    }

    /**
     * Forwards a request error to [errorCallback].
     *
     * @param url The URL that caused an exception to be thrown.
     * @param error The message associated with the thrown Error instance.
     */
    override fun onRequestError(url: String, error: String) {
        errorCallback(url, error)
    }
}
