/*
 * Performs the screen's two exits on the activity that the scene assigns. It either opens
 * CreatePinActivity with the onboarding extras or closes the screen with a success result.
 */
package pt.sibs.android.mbway.presentation.onboardingsca.retrievebankinformation

import android.app.Activity
import android.content.Intent

import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.createpin.CreatePinActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class RetrieveBankInformationLoadingRouter : BaseRouter(), RetrieveBankInformationLoadingContract.Router {
    override fun proceedToPinCreation(phoneNumber: String, aliasStatus: EnumAliasStatus?, comingFrom: EnumFeatures?, token: String?) {
        val intent = Intent(activity, CreatePinActivity::class.java)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, comingFrom)
            .putExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey, phoneNumber)
            .putExtra(NavigationBundleKeys.ALIAS_STATUS.bundleKey, aliasStatus)
            .putExtra(NavigationBundleKeys.ONBOARDING_TOKEN.bundleKey, token)

        // The next screen starts before this one finishes, so PIN creation replaces this screen on
        // the back stack.
        activity.startActivity(intent)
        activity.finish()
    }

    override fun proceedAfterAddCard() {
        // RESULT_OK tells the activity that launched this screen for a result that the card was
        // added.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
