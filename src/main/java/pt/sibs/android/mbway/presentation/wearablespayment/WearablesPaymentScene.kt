/*
 * Wires the presenter, router and interactors and hands the presenter to the view; the view must
 * be an Activity, or the router cast throws ClassCastException.
 */
package pt.sibs.android.mbway.presentation.wearablespayment

import android.app.Activity
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractor
import pt.sibs.android.mbway.core.interactors.payments.PaymentInteractor
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.repositories.gateway.PaymentsGateway

class WearablesPaymentScene(var view: WearablesPaymentContract.View) {

    init {
        view.presenter = WearablesPaymentPresenter().apply {
            router = WearablesPaymentRouter().apply {
                activity = this@WearablesPaymentScene.view as Activity
            }
            activityInteractor = ActivityDetailsInteractor()
            paymentInteractor = PaymentInteractor().apply {
                gatewayPayments = PaymentsGateway()
            }
            // The same router instance also serves as baseRouter for shared navigation.
            baseRouter = router as BaseRouter
            // Inside apply, view resolves to the presenter's property, so the labelled this is
            // needed to reach the scene's view.
            view = this@WearablesPaymentScene.view
        }
    }
}
