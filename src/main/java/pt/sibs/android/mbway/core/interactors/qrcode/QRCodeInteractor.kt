/*
 * Parses a QR code string through the payments gateway and copies the answer into a new
 * QRCodePresenterModel for the callback. The interactor keeps no state other than the gateway.
 */
package pt.sibs.android.mbway.core.interactors.qrcode

import pt.sibs.android.mbway.core.gatewaycontracts.PaymentsGatewayContract
import pt.sibs.android.mbway.core.presentermodels.qrcode.QRCodePresenterModel
import pt.sibs.android.mbway.repositories.gateway.PaymentsGateway

/**
 * Reads a merchant QR code through the payments gateway: its type, amount and currency.
 */
class QRCodeInteractor {

    /**
     * This is lateinit, so set it through setGatewayPayments before parsing, or the call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gatewayPayments: PaymentsGatewayContract

    fun setGatewayPayments(gateway: PaymentsGateway) {
        gatewayPayments = gateway
    }

    fun parseQRCodePayment(qrCodeString: String, callback: (QRCodePresenterModel) -> Unit) {
        gatewayPayments.parseQRCodePayment(qrCodeString) { response ->
            callback(QRCodePresenterModel().apply {
                statusCode = response.statusCode
                statusMessage = response.statusMessage
                title = response.title
                icon = response.icon
                actionText = response.actionText
                succeed = response.succeed
                type = response.type
                amount = response.amount
                currency = response.currency
                // Besides the base status fields, the type, amount, currency and entityCodeHMAC
                // are copied unchanged; the HMAC is not checked here.
                entityCodeHMAC = response.entityCodeHMAC
            })
        }
    }
}
