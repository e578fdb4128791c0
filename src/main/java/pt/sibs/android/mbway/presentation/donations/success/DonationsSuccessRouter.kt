/*
 * Navigates away from the donation success screen, either to MainActivity or to the generic error
 * flow. Both methods act on the activity inherited from BaseRouter, so it must be set first.
 */
package pt.sibs.android.mbway.presentation.donations.success

import android.content.Intent
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class DonationsSuccessRouter(): BaseRouter(), DonationsSuccessContract.Router {

    override fun goToMain() {
        with(activity) {
            // The REQUEST_NOTIFICATION_PERMISSION extra is set to true. finish() then closes the
            // success screen once MainActivity has been started.
            val intent = Intent(this, MainActivity::class.java).putExtra(NavigationBundleKeys.REQUEST_NOTIFICATION_PERMISSION.bundleKey, true)
            startActivityAndClearTop(intent)
            finish()
        }
    }

    override fun goToError(title: String, message: String) {
        // Builds a GENERIC response from the given texts so that the shared error flow can show
        // it, closing to the main screen.
        val response = BaseSDKResponse()
        response.statusCode = StatusCode.GENERIC
        response.title = title
        response.statusMessage = message
        this.goToGenericError(response, EnumCloseAction.GO_TO_MAIN)
    }
}
