/*
 * Declares the gateway for payment option settings. The authentication check and the saving of
 * options share one request/response pair and report through callbacks, while NFC support and
 * contactless configuration are direct calls.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.paymentoptions.PaymentOptionsRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.paymentoptions.PaymentOptionsResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.paymentoptions.SDKStatusResponseGatewayModel

interface PaymentOptionsGatewayContract {

    fun checkAuthentication(
        request: PaymentOptionsRequestGatewayModel,
        callback: ((PaymentOptionsResponseGatewayModel) -> Unit)
    )

    fun setPaymentOptions(
        request: PaymentOptionsRequestGatewayModel,
        callback: ((PaymentOptionsResponseGatewayModel) -> Unit)
    )

    fun checkNFCSupported(): Boolean

    /**
     * Takes three independent flags and returns nothing, so a caller gets no confirmation that the
     * contactless configuration was applied.
     */
    fun configContactless(
        mbContactlessEnabled:Boolean,
        mbContactlessLockedScreenPayments:Boolean,
        mbContactlessAlwaysRequirePin:Boolean
    )

    fun getSDKStatus(
        callback: ((SDKStatusResponseGatewayModel) -> Unit)
    )
}
