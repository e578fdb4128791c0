package pt.sibs.android.mbway.core.gatewaymodels.confirmstaticqrcodepayment

import pt.sibs.android.mbway.core.entities.CustomerAddress

import sibs.intra.sw.mbwaysdk.implementation.services.model.AliasObject

/**
 *
 * @property pin String
 * @property touchId Boolean
 * @property idc String
 * @property firstName String
 * @property lastName String
 */
class ConfirmStaticQRCodePaymentRequestGatewayModel(
    val pin: String?,
    val touchId: Boolean,
    val idc: String?,
    val firstName: String?,
    val lastName: String?,
    val shippingAddress: CustomerAddress?,
    val billingAddress: CustomerAddress?,
    val email: String?,
    val nif: String?,
    val billingFirstName: String?,
    val billingLastName: String?,
    val contactPhone: AliasObject?,
    val operationPlayerCode: String?,
    val billingEmail: String?,
    val productQuantity: Int,
    val totalAmount: Int?,
    val currencyCode: Int?,
    val sendInvoiceByEmailIndicator: Boolean?
)
