package com.elreno.biometrics.sdk.model

import android.content.Context
import android.webkit.WebView

class ContentHeightWebView(context: Context) : WebView(context) {
    private var cachedContentHeight: Int = 0

    override fun getContentHeight(): Int {
        // Zero means not yet measured, so the range is read again until it is non-zero.
        if (cachedContentHeight == 0) {
            cachedContentHeight = computeVerticalScrollRange()
        }
        return cachedContentHeight
    }
}
