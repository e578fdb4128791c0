/*
 * Declares the two association answers, confirm and reject, that callers can use through this
 * type, and AssociatorInteractor implements both. Each takes a presenter request and reports the
 * outcome through its callback as a presenter response.
 */
package pt.sibs.android.mbway.core.interactors.associator

import pt.sibs.android.mbway.core.presentermodels.confirmassociation.ConfirmAssociationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.confirmassociation.ConfirmAssociationResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.rejectassociation.RejectAssociationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.rejectassociation.RejectAssociationResponsePresenterModel

interface AssociatorInteractorContract {
    fun confirmAssociation(request: ConfirmAssociationRequestPresenterModel, callback: (ConfirmAssociationResponsePresenterModel) -> Unit)

    fun rejectAssociation(request: RejectAssociationRequestPresenterModel, callback: (RejectAssociationResponsePresenterModel) -> Unit)
}
