package pt.sibs.xplatform.sdk.modules.custom_webView

/**
 * Callback interface for handling web view events and actions.
 */
interface CustomWebViewCallback {
    /**
     * Method called when the web view needs to be closed.
     */
    fun close()

    /**
     * Method called when a request to a URL encounters an error.
     *
     * @param url The URL that encountered the error.
     * @param error The error message.
     */
    fun onRequestError(
        url: String,
        error: String,
    )

    /**
     * Method to determine if the given URL is a redirected URL.
     *
     * @param url The URL to check.
     * @return `true` if the URL is a redirected URL, `false` otherwise.
     */
    fun isRedirectedURL(url: String): Boolean
}
