/*
 * Builds explicit intents for the three target screens, using the activity that createScene
 * assigns, so that activity must be set before any call. The QR reader and the web view are
 * started with startActivity and return nothing to this screen. The manager is started through the
 * caller's result launcher.
 */
package pt.sibs.android.mbway.presentation.wearables.list

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableViewModel
import pt.sibs.android.mbway.mobileui.wearables.manager.WearableManagerActivity
import pt.sibs.android.mbway.mobileui.wearables.readqrcode.WearablesReadQRCodeActivity
import pt.sibs.android.mbway.mobileui.webView.WebViewActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

/**
 * Implements navigation logic
 */
class WearablesListRouter: BaseRouter(), WearablesListContract.Router {
    override fun goToActivateWearable(idc: String?) {
        val intent = Intent(activity, WearablesReadQRCodeActivity::class.java)
        // The extra is added even when idc is null.
        intent.putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc)
        activity.startActivity(intent)
    }

    override fun goToWebView(url: String?, title: String) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra(NavigationBundleKeys.WEBVIEW_URL.bundleKey, url)
        intent.putExtra(NavigationBundleKeys.TOOLBAR_TITLE.bundleKey, title)
        activity.startActivity(intent)
    }

    override fun goToWearablesManager(wearable: WearableViewModel, resultLauncher: ActivityResultLauncher<Intent>) {
        // Only the wearable's token is sent to the manager, not the whole model.
        resultLauncher.launch(Intent(activity, WearableManagerActivity::class.java).putExtra(NavigationBundleKeys.WEARABLE_TOKEN.bundleKey, wearable.token))
    }
}
