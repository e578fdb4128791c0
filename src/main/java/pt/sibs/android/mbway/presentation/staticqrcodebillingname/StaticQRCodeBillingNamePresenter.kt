/*
 * Turns the billing name step's actions into navigation: going forward adds the entered name to
 * the wizard's accumulated form data for the review screen, while going back passes the name
 * straight to the router.
 */
package pt.sibs.android.mbway.presentation.staticqrcodebillingname

import android.content.Intent

import java.io.Serializable

import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.NameData
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class StaticQRCodeBillingNamePresenter : BasePresenter(), StaticQRCodeBillingNameContract.Presenter {
    override lateinit var router: StaticQRCodeBillingNameContract.Router

    override fun goToReviewQRCode(nameData: NameData, receivedIntent: Intent) {
        // The incoming intent must carry an ArrayList under the form data key; it is copied so the
        // name is appended to a new list rather than to the one read from the intent.
        val historyData = ArrayList(receivedIntent.getSerializableExtra(NavigationBundleKeys.FORM_DATA.bundleKey) as ArrayList<Serializable>)
        historyData.add(nameData)
        router.goToReviewQRCode(historyData)
    }

    override fun goBack(nameData: NameData) {
        router.goBack(nameData)
    }
}
