/*
 * Presenter for PIN creation that only forwards. createPin passes the phone, card, expiry, PIN and
 * optional bank token straight to the router and adds the stored aliasStatus.
 */
package pt.sibs.android.mbway.presentation.createpin

import pt.sibs.android.mbway.core.interactors.numberenrolment.NumberEnrolmentInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class CreatePinPresenter : BasePresenter(), CreatePinContract.Presenter {
    override lateinit var view: CreatePinContract.View
    /**
     * lateinit: CreatePinScene sets it, and calling createPin before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var router: CreatePinContract.Router
    override lateinit var numberEnrolmentInteractor: NumberEnrolmentInteractorContract
    /**
     * Stays null unless set from outside.
     */
    override var aliasStatus: EnumAliasStatus? = null

    override fun createPin(
        phoneNumber: String,
        cardNumber: String,
        expirationDate: String,
        pin: String,
        bankToken: String?
    ) {
        // A null bankToken is forwarded as null, which decides in the router whether the
        // bank-service screen is also opened.
        router.goToSmsConfirmation(phoneNumber, cardNumber, expirationDate, pin, aliasStatus, bankToken)
    }
}
