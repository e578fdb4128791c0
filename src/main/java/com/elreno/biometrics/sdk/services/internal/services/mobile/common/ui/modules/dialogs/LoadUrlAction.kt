/*
 * Callback that loads the same fixed URL into whichever ContentHeightWebView it is given, on every
 * call.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import com.elreno.biometrics.sdk.model.ContentHeightWebView

class LoadUrlAction(
    private val url: String
) : (ContentHeightWebView) -> Unit {
    override fun invoke(view: ContentHeightWebView) {
        view.loadUrl(url)
    }
}
