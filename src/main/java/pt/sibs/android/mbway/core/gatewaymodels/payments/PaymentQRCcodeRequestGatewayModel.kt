/*
 * QR-code payment request in which touchID has no default and must be passed, the three indicators
 * start false, and the remaining strings default to null.
 */
package pt.sibs.android.mbway.core.gatewaymodels.payments

class PaymentQRCcodeRequestGatewayModel(
        var pin: String? = null,
        var touchID: Boolean?,
        var qrCodeString: String? = null,
        var cardIdc: String? = null,
        var emailShareIndicator: Boolean = false,
        var nifShareIndicator: Boolean = false,
        var digitalReceiptIndicator: Boolean = false,
        var nif: String? = null,
        var email: String? = null
)
