/*
 * Starts the PIN success screen and passes the response's icon, title and status message, the
 * origin feature and the alias as intent extras.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.requestpin

import android.content.Intent
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.wearables.manager.requestpin.success.RequestPINSuccessActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class RequestWearablePINRouter() : BaseRouter(), RequestWearablePINContract.Router {

    override fun goToSuccess(
        response: BaseSDKResponse,
        comingFrom: EnumFeatures?,
        alias: String?
    ) {
        // activity comes from BaseRouter and must be set before this runs, which the scene setup
        // does.
        val intent = Intent(
            activity,
            RequestPINSuccessActivity::class.java
        )
        intent.putExtra(
            NavigationBundleKeys.MESSAGE_ICON.bundleKey,
            response.icon
        )
        intent.putExtra(
            NavigationBundleKeys.MESSAGE_TITLE.bundleKey,
            response.title
        )
        intent.putExtra(
            NavigationBundleKeys.MESSAGE_DESCRIPTION.bundleKey,
            response.statusMessage
        )
        // comingFrom is an enum, and Kotlin enums are Serializable, so it goes in as a
        // Serializable extra.
        intent.putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, comingFrom)
        // The alias travels under the phone number key.
        intent.putExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey, alias)
        activity.startActivity(intent)
    }
}
