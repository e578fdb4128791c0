/*
 * Presenter of the add contact screen. addContact picks one of three interactor flows from the
 * feature and the save flag. Each flow shows loading, then stops it in the callback. The response
 * goes first to the base class status check; if that does not handle it, success navigates back
 * with the contact, or a dialog is shown. Any other status goes to the generic error screen.
 */
package pt.sibs.android.mbway.presentation.transfer.addcontact

import java.util.regex.Pattern

import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.transfer.addcontact.AddContactInteractorContract
import pt.sibs.android.mbway.core.presentermodels.transfer.AddContactRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.AddContactResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumCountries
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class AddContactPresenter : BasePresenter(), AddContactContract.Presenter {

    override lateinit var view: AddContactContract.View
    override lateinit var addContactInteractor: AddContactInteractorContract
    override lateinit var router: AddContactContract.Router
    /**
     * Defaults to empty, which fails the pattern, because a 9 is required, so autofill then gets
     * null.
     */
    override var contactAlias: String = ""

    override fun shouldAutoFillPhoneNumber(onAutoFillAllowed: (phoneNumber: String?) -> Unit) {
        // The alias must be an optional "+", up to two zeros and an optional "351", then a 9 and
        // optionally one of 1, 2, 3 or 6 followed by digits. For "+351912345678" the prefix "+351"
        // is stripped, giving "912345678". For "00351961234567890" stripping gives "961234567890",
        // and take(9) yields "961234567".
        if (Pattern.compile("^(\\+)?(0{0,2})(351)?(9)([1236](\\d*))?$").toRegex().matches(contactAlias)) {
            val phone = Pattern.compile("^(\\+)?(0{0,2})(351)?").toRegex().replace(contactAlias, "")
            onAutoFillAllowed(phone.take(9))
        } else {
            onAutoFillAllowed(null)
        }
    }

    /**
     * REQUEST_MONEY always uses the flow that checks the contact's MB WAY flag. For other
     * features, saveOnContacts chooses between saving with verification and verification alone.
     */
    override fun addContact(name: String?, phoneNumber: String, country: EnumCountries, saveOnContacts: Boolean, feature: EnumFeatures?) {
        if (feature == EnumFeatures.REQUEST_MONEY) {
            addContactForRequestMoney(name, phoneNumber, country, saveOnContacts)
        } else if (saveOnContacts) {
            addContactAndVerifyEnrollment(name, phoneNumber, country)
        } else {
            verifyEnrolment(name, phoneNumber, country)
        }
    }

    /**
     * Verifies enrolment without saving the contact. The callback branches only when
     * processGenericStatusCode returns false.
     */
    private fun verifyEnrolment(name: String?, phoneNumber: String, country: EnumCountries) {
        this.view.startLoading()
        this.addContactInteractor.verifyEnrolment(
                AddContactRequestPresenterModel(phoneNumber, name, country),
                false
        ) { response ->
            this.view.stopLoading()
            if (!this.processGenericStatusCode(response, view = this.view)) {
                when (response.statusCode) {
                    StatusCode.SUCCESS -> this.router.goBack(response.contact)
                    else -> this.baseRouter.goToGenericError(response)
                }
            }
        }
    }

    /**
     * Saves the contact and verifies enrolment in one interactor call. It handles the result the
     * same way as verifyEnrolment.
     */
    private fun addContactAndVerifyEnrollment(name: String?, phoneNumber: String, country: EnumCountries) {
        this.view.startLoading()
        this.addContactInteractor.addContactAndVerifyEnrollment(
                AddContactRequestPresenterModel(phoneNumber, name, country)
        ) { response ->
            this.view.stopLoading()
            if (!this.processGenericStatusCode(response, view = this.view)) {
                when (response.statusCode) {
                    StatusCode.SUCCESS -> this.router.goBack(response.contact)
                    else -> this.baseRouter.goToGenericError(response)
                }
            }
        }
    }

    private fun addContactForRequestMoney(name: String?, phoneNumber: String, country: EnumCountries, saveOnContacts: Boolean) {
        this.view.startLoading()
        // Shared by both interactor calls below. On success, a contact without the MB WAY flag
        // triggers the dialog instead of returning to the caller.
        val block: (AddContactResponsePresenterModel) -> Unit = { response ->
            this.view.stopLoading()
            if (!this.processGenericStatusCode(response, view = this.view)) {
                when (response.statusCode) {
                    StatusCode.SUCCESS -> if (response.contact.isMBWay) {
                        this.router.goBack(response.contact)
                    } else {
                        this.view.showNoMbWayDialog(response.contact)
                    }
                    else -> this.baseRouter.goToGenericError(response)
                }
            }
        }

        val model = AddContactRequestPresenterModel(phoneNumber, name, country)
        // saveOnContacts picks between saving with verification and verification alone; both end
        // in the same block.
        if (saveOnContacts) {
            this.addContactInteractor.addContactAndVerifyEnrollment(model, block)
        } else {
            this.addContactInteractor.verifyEnrolment(model, false) { response ->
                block(response)
            }
        }
    }

    override fun selectCountry() {
        this.router.goToCountries()
    }

    override fun inviteBySMS(contact: Contact) {
        this.router.goToSMSInvite(contact)
    }
}
