/*
 * Callbacks through which ToastWebViewClient reports page success, failure and dynamic-link taps
 * to its host.
 */
package pt.sibs.android.mbway.mobileui.components.toastwebview

import android.webkit.WebView

interface ToastWebViewClientEvents {
    fun onPageLoaded(view: WebView?)
    fun onPageLoadingFailed(view: WebView?)
    fun onDynamicLinkClicked(linkUri: String?)
}
