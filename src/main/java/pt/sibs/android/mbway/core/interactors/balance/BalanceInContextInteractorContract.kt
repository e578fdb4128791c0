/*
 * Declares the account balance lookup that BalanceInContextInteractor implements, and the result
 * comes back through a callback as a presenter model.
 */
package pt.sibs.android.mbway.core.interactors.balance

import pt.sibs.android.mbway.core.presentermodels.balance.BalanceInContextRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.balance.BalanceInContextResponsePresenterModel

interface BalanceInContextInteractorContract {

    fun getAccountBalance(request: BalanceInContextRequestPresenterModel, callback: (BalanceInContextResponsePresenterModel) -> Unit)
}
