/*
 * Performs the developer-options navigation through the activity held by BaseRouter. It opens a
 * system chooser to share a logs URI, or starts the mobile-service-unavailable error screen.
 */
package pt.sibs.android.mbway.presentation.moremenu.developer

import android.content.Intent
import android.net.Uri
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.DeveloperUtils
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.authentication.smsauth.nomserror.MobileServiceUnavailableErrorActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

/**
 * The Router component of the VIPER architecture that handles the flow of the scene.
 */
class DeveloperOptionsRouter : BaseRouter(), DeveloperOptionsContract.Router {
    override fun setupShareLogsIntent(uri: Uri) {
        val shareLogsIntent = DeveloperUtils.getShareLogsIntent(uri)
        // The chooser title comes from the shareLogsToast string resource.
        activity.startActivity(Intent.createChooser(shareLogsIntent, activity.getString(R.string.shareLogsToast)))
    }

    override fun goToMobileServiceUnavailableError() {
        // Passes the GO_BACK flag as true. The receiving activity decides what the flag does.
        val deviceInfoIntent = Intent(activity, MobileServiceUnavailableErrorActivity::class.java)
            .putExtra(NavigationBundleKeys.GO_BACK.bundleKey, true)
        activity.startActivity(deviceInfoIntent)
    }
}
