/*
 * Builds the SMS-confirmation scene as an extension on AutoSMSConfirmationActivity. It creates a
 * router bound to the activity, then a presenter that uses that router as both router and
 * baseRouter, and assigns the presenter to the activity. Finally it injects the view and five
 * interactors into the presenter; three of those interactors get their gateways here.
 */
package pt.sibs.android.mbway.presentation.authentication.autosmsauth

import pt.sibs.android.mbway.core.interactors.activation.NumberActivationInteractor
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractor
import pt.sibs.android.mbway.core.interactors.authentication.smsauth.SMSConfirmationInteractor
import pt.sibs.android.mbway.core.interactors.egoi.EgoiInteractor
import pt.sibs.android.mbway.core.interactors.numberenrolment.NumberEnrolmentInteractor
import pt.sibs.android.mbway.mobileui.authentication.smsauth.AutoSMSConfirmationActivity
import pt.sibs.android.mbway.repositories.gateway.ActivationGateway
import pt.sibs.android.mbway.repositories.gateway.NumberEnrolmentGateway
import pt.sibs.android.mbway.repositories.gateway.SMSConfirmationGateway

/**
 * The router's activity is set before the router is shared, so navigation works as soon as the
 * presenter uses it.
 */
fun AutoSMSConfirmationActivity.createScene() = AutoSMSConfirmationRouter().apply { activity = this@createScene }.let { router ->
    presenter = AutoSMSConfirmationPresenter().apply {
        this.router = router
        baseRouter = router
    }
    // The presenter was assigned just above, so these safe calls always run; the ?. only satisfies
    // the nullable property type.
    presenter?.view = this
    presenter?.confirmSMSInteractor = SMSConfirmationInteractor().apply { setGateway(SMSConfirmationGateway()) }
    presenter?.requestSMSActivationInteractor = NumberActivationInteractor().apply { setGateway(ActivationGateway())}
    presenter?.numberEnrolmentInteractor = NumberEnrolmentInteractor().apply { setGateway(NumberEnrolmentGateway()) }
    // Unlike the three interactors above, ActivityDetailsInteractor and EgoiInteractor get no
    // gateway here.
    presenter?.activityInteractor = ActivityDetailsInteractor()
    presenter?.egoiInteractor = EgoiInteractor()
}
