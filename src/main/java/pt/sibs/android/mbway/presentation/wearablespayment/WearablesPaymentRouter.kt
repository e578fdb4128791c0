/*
 * Turns the presenter's navigation requests into Android intents started from the activity
 * inherited from BaseRouter, which must be set before any call. Request money and bill split both
 * open the proceed activity given by EnumTutorials, passing the feature, card IDC and amount as
 * extras. Edit profile is opened for a result.
 */
package pt.sibs.android.mbway.presentation.wearablespayment

import android.content.Intent
import java.io.Serializable
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.moremenu.editprofile.EditProfileActivity
import pt.sibs.android.mbway.mobileui.tutorial.EnumTutorials
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class WearablesPaymentRouter : BaseRouter(), WearablesPaymentContract.Router {

    override fun goToRequestMoney(cardIDC: String, amount: Int) {
        val intent = Intent(activity, EnumTutorials.REQUEST_MONEY.getUserProceedActivity()).apply {
            // The cast picks the Serializable overload of putExtra, so the receiver must read the
            // feature back as a serializable extra.
            putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.REQUEST_MONEY as Serializable)
            putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIDC)
            putExtra(NavigationBundleKeys.AMOUNT.bundleKey, amount)
        }
        activity.startActivity(intent)
    }

    override fun goToBillSplit(cardIDC: String, amount: Int) {
        val intent = Intent(activity, EnumTutorials.BILL_SPLIT.getUserProceedActivity()).apply {
            putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.BILL_SPLIT as Serializable)
            putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIDC)
            putExtra(NavigationBundleKeys.AMOUNT.bundleKey, amount)
        }
        activity.startActivity(intent)
    }

    override fun goToEditProfile(){
        val intent = Intent(activity, EditProfileActivity::class.java).apply {
            putExtra(
                NavigationBundleKeys.COMING_FROM.bundleKey,
                EnumFeatures.PAYMENT_DETAILS as Serializable
            )
        }
        // Request code 98 identifies this launch when the result comes back to the activity's
        // onActivityResult.
        activity.startActivityForResult(intent, 98)
    }
}
