/*
 * Maps the finished operation status onto one of two view setups and hands closing to the shared
 * base router.
 */
package pt.sibs.android.mbway.presentation.oneclick.activation

import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class OneClickActivationFinishedPresenter: BasePresenter(),
    OneClickActivationFinishedContract.Presenter {
    override var view: OneClickActivationFinishedContract.View? = null
    override var router: OneClickActivationFinishedContract.Router? = null

    override var finishedStatus: EnumOperationStatus? = null

    /**
     * Acts only on its argument and never on the finishedStatus property. Null, or any status
     * other than COMPLETED and REJECTED, goes to the generic error screen; for example,
     * handleStatus() with the default null ends there.
     */
    override fun handleStatus(finishedStatus: EnumOperationStatus?) {
        when(finishedStatus){
            EnumOperationStatus.COMPLETED -> view?.setupViewsForCompleted()
            EnumOperationStatus.REJECTED -> view?.setupViewsForRejected()
            else -> router?.goToGenericError()
        }
    }

    /**
     * Calls the parameterless BaseRouter.goBack(); createScene wires baseRouter to the same
     * OneClickActivationFinishedRouter.
     */
    override fun close() {
        baseRouter.goBack()
    }

}
