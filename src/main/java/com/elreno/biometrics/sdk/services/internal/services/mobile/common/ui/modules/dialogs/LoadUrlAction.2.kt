/*
 * Loads the stored URL into whichever ContentHeightWebView it is invoked with, on every call.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import com.elreno.biometrics.sdk.model.ContentHeightWebView

internal class LoadUrlAction(val url: String): (ContentHeightWebView) -> Unit {
    override fun invoke(p1: ContentHeightWebView) {
        p1.loadUrl(url)
    }
}
