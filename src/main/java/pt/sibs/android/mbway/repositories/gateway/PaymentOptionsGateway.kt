/*
 * Passes contactless payment settings between the app's gateway models and MBWayAppSDK. Most
 * methods read a request model, call the SDK, and hand the caller a response built by
 * withSDKStatus. That response is built inside the SDK's own callback, so it arrives whenever the
 * SDK answers. getSDKStatus copies the SDK's contactless state into a model. configContactless and
 * checkNFCSupported return directly, with no callback.
 */
package pt.sibs.android.mbway.repositories.gateway

import android.nfc.NfcAdapter
import pt.sibs.android.mbway.MBWayApplication
import pt.sibs.android.mbway.core.gatewaycontracts.PaymentOptionsGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.paymentoptions.PaymentOptionsRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.paymentoptions.PaymentOptionsResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.paymentoptions.SDKStatusResponseGatewayModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * The contactless payment options of the backend SDK: pay without the PIN, pay with the screen
 * locked, and the SDK's contactless state.
 */
class PaymentOptionsGateway : PaymentOptionsGatewayContract {

    override fun checkAuthentication(request: PaymentOptionsRequestGatewayModel, callback: (PaymentOptionsResponseGatewayModel) -> Unit) {
        // The callback receives only the status fields that withSDKStatus fills; the SDK gives no
        // other data for a PIN check.
        MBWayAppSDK.checkAuthentication(request.pin) { callback(PaymentOptionsResponseGatewayModel().withSDKStatus(it)) }
    }

    override fun setPaymentOptions(request: PaymentOptionsRequestGatewayModel, callback: (PaymentOptionsResponseGatewayModel) -> Unit) {
        // The two flags go to the SDK in this order: pay without PIN first, then pay with the
        // phone locked.
        MBWayAppSDK.setPaymentOptions(request.payWithoutPin, request.payWithLockedPhone) {
            callback(PaymentOptionsResponseGatewayModel().withSDKStatus(it))
        }
    }

    /**
     * A device without NFC hardware has no default adapter, so null means unsupported. An adapter
     * that exists but is switched off still counts as supported here.
     */
    override fun checkNFCSupported(): Boolean = NfcAdapter.getDefaultAdapter(MBWayApplication.applicationContext()) != null

    override fun configContactless(mbContactlessEnabled: Boolean, mbContactlessLockedScreenPayments: Boolean, mbContactlessAlwaysRequirePin: Boolean) {
        // Applied at once with no answer, so the caller learns nothing about success. The third
        // flag is the opposite of payWithoutPin.
        MBWayAppSDK.configContactless(mbContactlessEnabled, mbContactlessLockedScreenPayments, mbContactlessAlwaysRequirePin)
    }

    override fun getSDKStatus(callback: (SDKStatusResponseGatewayModel) -> Unit) {
        MBWayAppSDK.getSDKStatus { status ->
            callback(SDKStatusResponseGatewayModel().apply {
                state = status.state
                hceInfo = status.hceInfo
                // A card absent from the SDK's default payments becomes an empty string, so
                // readers never see null here.
                idcDefaultPayments = status.idcDefaultPayments ?: ""
                mbContactlessPaymentsEnabled = status.isMbContactlessPaymentsEnabled
                // The SDK stores the opposite flag, so it is inverted: "always require PIN" true
                // gives payWithoutPin false.
                payWithoutPin = !status.isMbContactlessAlwaysRequirePin
                payWithLockedPhone = status.isMbContactlessLockedScreenPayments
            })
        }
    }
}
