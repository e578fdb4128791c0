/*
 * Drives the created-card screen. Navigation goes to its own router, except the FAQ, which uses
 * baseRouter inherited from BasePresenter. checkUserPin asks the view for a PIN, checks it through
 * the interactor and acts on the status returned. view, router, interactor and baseRouter must all
 * be set before use.
 */
package pt.sibs.android.mbway.presentation.mbnet.createdcard

import android.view.View

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.mbnet.createdcard.MBNetCreatedCardInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.mbnet.virtualcarddetail.CardZoomViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.sdk.models.mbnet.createdcard.MBNetCreatedCardRequestModel

class MBNetCreatedCardPresenter : BasePresenter(), MBNetCreatedCardContract.Presenter {
    override lateinit var view: MBNetCreatedCardContract.View
    override lateinit var router: MBNetCreatedCardContract.Router
    override lateinit var interactor: MBNetCreatedCardInteractorContract

    override fun goToMainActivity() {
        router.goToMainActivity()
    }

    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.MBNET)
    }

    override fun goToCardZoom(sharedView: View, cardViewModel: CardZoomViewModel) {
        router.goToCardZoom(sharedView,cardViewModel)
    }

    override fun checkUserPin(onSuccess: () -> Unit) {
        view.requestPin(callback = { pin: String, otpAuth: Boolean, _: Boolean ->
            if (pin.isNotEmpty()) {
                view.startLoading()
                interactor.checkAuthentication(MBNetCreatedCardRequestModel(pin, otpAuth)) {
                    // Loading stops before the result is examined, so every outcome clears the
                    // indicator.
                    view.stopLoading()
                    // Only when processGenericStatusCode returns false is the status checked here:
                    // SUCCESS runs onSuccess, and any other code opens the generic error screen.
                    if (!processGenericStatusCode(it, view = view)) {
                        when (it.statusCode) {
                            StatusCode.SUCCESS -> onSuccess()
                            else -> baseRouter.goToGenericError(it)
                        }
                    }
                }
            }
        })
    }
}
