/*
 * Carries the contactless payment settings between the presenter and a payment-options gateway,
 * converting the models in both directions. The authentication check and the settings update share
 * one request conversion and one response copy. A field added to either model therefore reaches
 * the other side only if it is also added to toGatewayModel or toPresenterModel. The NFC check and
 * the contactless configuration are forwarded unchanged, and the SDK status is copied into a new
 * presenter model.
 */
package pt.sibs.android.mbway.core.interactors.menumore.paymentoptions

import pt.sibs.android.mbway.core.gatewaycontracts.PaymentOptionsGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.paymentoptions.PaymentOptionsRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.paymentoptions.PaymentOptionsResponseGatewayModel
import pt.sibs.android.mbway.core.presentermodels.paymentoptions.PaymentOptionsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.paymentoptions.PaymentOptionsResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.paymentoptions.SDKStatusResponsePresenterModel
import pt.sibs.android.mbway.repositories.gateway.PaymentOptionsGateway

/**
 * The contactless payment options (pay without PIN, pay with the phone locked) and the SDK's
 * contactless state.
 */
class PaymentOptionsInteractor : PaymentOptionsInteractorContract {

    /**
     * This is lateinit, so setGateway or a direct assignment must run before any call; otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var gateway: PaymentOptionsGatewayContract

    /**
     * This takes the concrete gateway type, so Java sees it as an overload next to the property
     * setter, which takes the contract.
     */
    fun setGateway(gateway: PaymentOptionsGateway) {
        this.gateway = gateway
    }

    private fun PaymentOptionsRequestPresenterModel.toGatewayModel() =
        PaymentOptionsRequestGatewayModel(payWithoutPin, payWithLockedPhone, pin, touchIdFlag)

    /**
     * Only the six base status fields are copied here; anything else on the gateway answer is not
     * carried over.
     */
    private fun PaymentOptionsResponseGatewayModel.toPresenterModel() = PaymentOptionsResponsePresenterModel().also {
        it.statusCode = statusCode
        it.statusMessage = statusMessage
        it.title = title
        it.icon = icon
        it.actionText = actionText
        it.succeed = succeed
    }

    override fun checkAuthentication(request: PaymentOptionsRequestPresenterModel, callback: (PaymentOptionsResponsePresenterModel) -> Unit) {
        gateway.checkAuthentication(request.toGatewayModel()) { callback(it.toPresenterModel()) }
    }

    override fun setPaymentOptions(request: PaymentOptionsRequestPresenterModel, callback: (PaymentOptionsResponsePresenterModel) -> Unit) {
        gateway.setPaymentOptions(request.toGatewayModel()) { callback(it.toPresenterModel()) }
    }

    override fun checkNFCSupported(): Boolean = gateway.checkNFCSupported()

    fun configContactless(mbContactlessEnabled: Boolean, mbContactlessLockedScreenPayments: Boolean, mbContactlessAlwaysRequirePin: Boolean) {
        gateway.configContactless(mbContactlessEnabled, mbContactlessLockedScreenPayments, mbContactlessAlwaysRequirePin)
    }

    override fun getSDKStatus(callback: (SDKStatusResponsePresenterModel) -> Unit) {
        gateway.getSDKStatus { status ->
            callback(SDKStatusResponsePresenterModel().apply {
                state = status.state
                hceInfo = status.hceInfo
                idcDefaultPayments = status.idcDefaultPayments
                mbContactlessPaymentsEnabled = status.mbContactlessPaymentsEnabled
                payWithoutPin = status.payWithoutPin
                payWithLockedPhone = status.payWithLockedPhone
            })
        }
    }
}
