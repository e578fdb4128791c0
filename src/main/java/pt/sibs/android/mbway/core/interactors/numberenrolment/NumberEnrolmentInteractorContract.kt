/*
 * Only the bank-app creation call is in this contract; the other enrolment calls are reached on
 * the interactor class itself.
 */
package pt.sibs.android.mbway.core.interactors.numberenrolment

import pt.sibs.android.mbway.core.presentermodels.numberenrolment.BankAuthRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.numberenrolment.BankAuthResponsePresenterModel

interface NumberEnrolmentInteractorContract {
    fun createServiceWithBankApp(request: BankAuthRequestPresenterModel, callback: (BankAuthResponsePresenterModel) -> Unit)
}
