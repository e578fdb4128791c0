/*
 * Holds every input needed to confirm a static QR code payment: the PIN and touch flag, the
 * buyer's names, email, NIF and contact alias, shipping and billing addresses, and the product
 * quantity, total amount, currency code and invoice-by-email flag. Every value is set once in the
 * constructor and read back through matching get methods. There are no setters, so a caller
 * wanting different values must build a new instance.
 */
package pt.sibs.android.mbway.core.presentermodels.confirmstaticqrcodepayment

import pt.sibs.android.mbway.core.entities.CustomerAddress
import sibs.intra.sw.mbwaysdk.implementation.services.model.AliasObject

/**
 * Only touchId and productQuantity are non-null. Every other argument may be null and is stored
 * without validation or defaults, so callers must handle null from the matching getter.
 */
class ConfirmStaticQRCodePaymentRequestPresenterModel(private val pin: String?,
                                                      private val touchId: Boolean,
                                                      private val idc: String?,
                                                      private val firstName: String?,
                                                      private val lastName: String?,
                                                      private val shippingAddress: CustomerAddress?,
                                                      private val billingAddress: CustomerAddress?,
                                                      private val email: String?,
                                                      private val nif: String?,
                                                      private val billingFirstName: String?,
                                                      private val billingLastName: String?,
                                                      private val contactPhone: AliasObject?,
                                                      private val operationPlayerCode: String?,
                                                      private val billingEmail: String?,
                                                      private val productQuantity: Int,
                                                      private val totalAmount: Int?,
                                                      private val currencyCode: Int?,
                                                      private val sendInvoiceByEmailIndicator: Boolean?
) {
    // The parameters are private vals, so these functions are the only read access. Each returns
    // its stored value unchanged, and Kotlin callers invoke them as functions, not properties.
    fun getPin() = pin
    fun getTouchId() = touchId
    fun getIdc() = idc
    fun getFirstName() = firstName
    fun getLastName() = lastName
    fun getShippingAddress() = shippingAddress
    fun getBillingAddress() = billingAddress
    fun getEmail() = email
    fun getNif() = nif
    fun getBillingFirstName() = billingFirstName
    fun getBillingLastName() = billingLastName
    fun getContactPhone() = contactPhone
    fun getOperationPlayerCode() = operationPlayerCode
    fun getBillingEmail() = billingEmail
    fun getProductQuantity() = productQuantity
    fun getTotalAmount() = totalAmount
    fun getCurrencyCode() = currencyCode
    fun getSendInvoiceByEmailIndicator() = sendInvoiceByEmailIndicator

}
