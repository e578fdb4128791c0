package pt.sibs.android.mbway.core.interactors.transfer.addcontact

import pt.sibs.android.mbway.core.presentermodels.transfer.AddContactRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.AddContactResponsePresenterModel

interface AddContactInteractorContract {
    /** Saves the number among the phone's contacts, then tells whether it is a user of the service. */
    fun addContactAndVerifyEnrollment(request: AddContactRequestPresenterModel, callback: (AddContactResponsePresenterModel) -> Unit)
    /** Tells whether the number is a user of the service; forceUpdate asks the server again. */
    fun verifyEnrolment(request: AddContactRequestPresenterModel, forceUpdate: Boolean, callback: (AddContactResponsePresenterModel) -> Unit)
}
