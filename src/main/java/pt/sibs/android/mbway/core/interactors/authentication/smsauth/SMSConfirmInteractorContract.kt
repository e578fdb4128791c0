/*
 * Declares the SMS confirmation request that SMSConfirmationInteractor implements, reporting the
 * result through a callback as a presenter model.
 */
package pt.sibs.android.mbway.core.interactors.authentication.smsauth

import pt.sibs.android.mbway.repositories.sdk.models.smsauth.SMSConfirmationRequestPresenterModel
import pt.sibs.android.mbway.repositories.sdk.models.smsauth.SMSConfirmationResponsePresenterModel

interface SMSConfirmInteractorContract {
    fun requestSMSConfirmation(request: SMSConfirmationRequestPresenterModel, callback: (SMSConfirmationResponsePresenterModel) -> Unit)
}
