/*
 * Decides where a bill split goes next. If at least one contact is flagged isMBWay, it opens
 * amount entry; otherwise it asks the view to offer an SMS invitation. Going back and opening the
 * FAQ are handed to the routers.
 */
package pt.sibs.android.mbway.presentation.transfer.billsplit

import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class BillsplitPresenter : BasePresenter(), BillsplitContract.Presenter {

    override lateinit var view: BillsplitContract.View
    override lateinit var router: BillsplitContract.Router

    override fun goBack() = router.goBack()

    override fun splitBill(contacts: List<Contact>) {
        // The scan stops at the first isMBWay contact. An empty list leaves this false, so the
        // invite popup is shown.
        var hasMBContact = false
        for (contact in contacts) {
            if (contact.isMBWay) {
                hasMBContact = true
                break
            }
        }

        if (hasMBContact) {
            router.goToAmount(contacts)
        } else {
            view.showInvitePopup(contacts)
        }
    }

    override fun inviteBySMS(contacts: List<Contact>) {
        router.goToSMSInvite(contacts)
    }

    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.BILL_SPLIT)
    }
}
