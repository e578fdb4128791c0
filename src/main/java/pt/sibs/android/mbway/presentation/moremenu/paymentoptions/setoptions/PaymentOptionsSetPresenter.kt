/*
 * Reads and updates two payment settings: pay without PIN and pay with a locked phone. Turning
 * pay-without-PIN on first asks the view for a PIN and checks it through the interactor. Only a
 * SUCCESS status goes on to save both flags. Every other change saves directly through
 * setPaymentOptions, and processResponse handles its result. Each interactor call starts the
 * loading indicator first and stops it in the callback.
 */
package pt.sibs.android.mbway.presentation.moremenu.paymentoptions.setoptions

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.menumore.paymentoptions.PaymentOptionsInteractorContract
import pt.sibs.android.mbway.core.presentermodels.paymentoptions.PaymentOptionsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.paymentoptions.PaymentOptionsResponsePresenterModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter

/**
 * Implements the Payment Options Setter module.
 */
class PaymentOptionsSetPresenter : BasePresenter(), PaymentOptionsSetContract.Presenter {
    override lateinit var view: PaymentOptionsSetContract.View
    override lateinit var router: PaymentOptionsSetContract.Router
    override lateinit var interactor: PaymentOptionsInteractorContract

    override fun setPayWithoutPin(payWithoutPin: Boolean, payWithLockPhone: Boolean) {
        if (payWithoutPin) {
            // The PIN prompt's callback supplies the entered PIN and two flags; only pin and
            // currentCode go into the check request.
            view.requestPin { pin: String, currentCode: Boolean, code: Boolean ->
                if (pin.isEmpty()) {
                    // An empty PIN reports an error at once, with no interactor call and no
                    // loading.
                    view.onPinOptionChangedError()
                } else {
                    view.startLoading()
                    interactor.checkAuthentication(
                            PaymentOptionsRequestPresenterModel(payWithoutPin, payWithLockPhone, pin, currentCode)){ response ->
                        if (!processGenericStatusCode(response, view = view)) {
                            when (response.statusCode){
                                StatusCode.SUCCESS -> {
                                    // Loading stays on here, because setPaymentOptions starts it
                                    // again and processResponse stops it.
                                    setPaymentOptions(payWithoutPin, payWithLockPhone)
                                }
                                else -> {
                                    view.stopLoading()
                                    view.onPinOptionChangedError()
                                }
                            }
                        } else {
                            view.stopLoading()
                            // After generic handling, INVALID_CODAUT is the one status that does
                            // not also trigger onPinOptionChangedError.
                            if (response.statusCode != StatusCode.INVALID_CODAUT) {
                                view.onPinOptionChangedError()
                            }
                        }
                    }
                }
            }
        } else {
            // Turning pay-without-PIN off needs no PIN, so it saves straight away.
            setPaymentOptions(payWithoutPin, payWithLockPhone)
        }
    }

    private fun setPaymentOptions(payWithoutPin: Boolean, payWithLockPhone: Boolean) {
        view.startLoading()
        interactor.setPaymentOptions(PaymentOptionsRequestPresenterModel(payWithoutPin, payWithLockPhone))
            { processResponse(it) }
    }

    private fun processResponse(response: PaymentOptionsResponsePresenterModel) {
        view.stopLoading()
        if (!processGenericStatusCode(response, view = view)) {
            when (response.statusCode) {
                StatusCode.SUCCESS -> {
                    view.onPinOptionChanged()
                }
                else -> {
                    view.onPinOptionChangedError()
                    // A failure that generic handling did not take up notifies the view and also
                    // opens the generic error screen through baseRouter, which the scene sets to
                    // this module's router.
                    baseRouter.goToGenericError(response)
                }
            }
        } else {
            view.onPinOptionChangedError()
        }
    }

    override fun setPayWithLockedPhone(payWithoutPin: Boolean, payWithLockPhone: Boolean) {
        setPaymentOptions(payWithoutPin, payWithLockPhone)
    }

    override fun getSDKStatus() {
        view.startLoading()
        interactor.getSDKStatus {
            // The view gets both stored flags before loading stops.
            view.setStatus(it.payWithoutPin, it.payWithLockedPhone)
            view.stopLoading()
        }
    }

    override fun checkNFCSupported() : Boolean{
        return interactor.checkNFCSupported()
    }


}
