/*
 * Presenter for request-money. It sends contacts that use MB WAY to the amount screen and offers
 * an SMS invite for the others.
 */
package pt.sibs.android.mbway.presentation.transfer.requestmoney

import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class RequestMoneyPresenter : BasePresenter(), RequestMoneyContract.Presenter {
    lateinit override var view: RequestMoneyContract.View

    lateinit override var router: RequestMoneyContract.Router

    override fun requestMoney(contact: Contact) {
        // A contact without MB WAY cannot receive a request. The view shows a dialog instead, and
        // that dialog is expected to lead back to inviteBySMS.
        if (contact.isMBWay) router.goToAmount(contact)
        else view.showNoMbWayDialog(contact)
    }

    override fun goBack() {
        router.goBack()
    }

    override fun inviteBySMS(contact: Contact) {
        router.goToSMSInvite(contact)
    }

    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.REQUEST_MONEY)
    }

}
