/*
 * Handles the donation NIF step by forwarding user actions. Continuing logs an analytics event and
 * then asks the router for the review screen, going back is passed to the router, and the FAQ goes
 * through the base router. Router, view and interactor are lateinit and are set by
 * DonationsNifScene.
 */
package pt.sibs.android.mbway.presentation.donations.addNIF

import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.interactors.menumore.editprofile.EditProfileInteractor
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class DonationsNifPresenter :  BasePresenter(),DonationsNifContract.Presenter {

    override lateinit var router: DonationsNifContract.Router
    override lateinit var view: DonationsNifContract.View
    override lateinit var editProfileInteractor: EditProfileInteractor

    override fun goToNextScreen(cardIDC: String, organization: CharityOrganizationViewModel, amount: Int,nif: String?, donationStartingFrom: EnumFeatures?) {
        // The event is logged before navigation, once for each continue action.
        registerAnalyticEvent()
        router.goToReview(cardIDC,organization,amount,nif, donationStartingFrom)
    }

    override fun goBack() {
        router.goBack()
    }

    override fun goToFaq() {
        // The FAQ always opens on the donations topic, however the flow was entered.
        baseRouter.goToFaq(EnumFeatures.DONATIONS)
    }

    private fun registerAnalyticEvent() {
        MBWayAnalyticsControl.logEvent(
            MBWayAnalyticsControl.Type.ALL,
            MBWayAnalyticsEvent.DONATION, MBWayAnalyticsAction.SET_NIF
        )
    }
}
