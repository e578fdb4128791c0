package com.elreno.biometrics.sdk.model

import android.content.Context
import android.webkit.WebView

class ContentHeightWebView(context: Context) : WebView(context) {
    private var cachedContentHeight: Int = 0

    override fun getContentHeight(): Int {
        // Zero means not yet measured, so only a non-zero range replaces the cached height.
        val range = computeVerticalScrollRange()
        if (range != 0) {
            cachedContentHeight = range
        }
        return cachedContentHeight
    }
}
