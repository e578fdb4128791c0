/*
 * Turns view actions into navigation. A chosen contact and a plain back both end in router.goBack,
 * differing only in whether a contact is passed. FAQ goes through the base router with the
 * withdrawal feature.
 */
package pt.sibs.android.mbway.presentation.withdrawal.selectcontact

import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class SelectContactPresenter : BasePresenter(), SelectContactContract.Presenter {

    /**
     * Both lateinit properties must be assigned before any action runs, which createScene does;
     * otherwise access throws UninitializedPropertyAccessException.
     */
    override lateinit var view: SelectContactContract.View
    override lateinit var router: SelectContactContract.Router

    override fun selectContact(contact: Contact) {
        router.goBack(contact)
    }

    override fun goBack() {
        router.goBack()
    }

    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.WITHDRAWAL)
    }
}
