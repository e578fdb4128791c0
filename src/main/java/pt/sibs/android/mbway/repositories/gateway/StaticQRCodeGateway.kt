/*
 * Runs static QR code purchases through MBWayAppSDK. registerStaticQRCode sends the read code and
 * turns the returned product into StaticQRCodeData; the totals and the buyer fields to collect are
 * worked out here. confirmStaticCodePayment then sends the operation code, card, PIN, quantity and
 * buyer details and gets an order id back, while rejectStaticCodePayment drops the purchase.
 * Addresses cross the SDK boundary as five-entry lists: toLines builds them and toCustomerAddress
 * reads them back by position, so both must keep the same order. fillStaticQRCodeOrder later reads
 * a paid purchase's stored order into the activity details.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.entities.CustomerAddress
import pt.sibs.android.mbway.core.entities.CustomerDataIndicators
import pt.sibs.android.mbway.core.shared.enums.EnumAliasTypeCode
import sibs.intra.sw.mbwaysdk.implementation.services.model.AliasObject
import pt.sibs.android.mbway.core.entities.StaticQRCodeData
import pt.sibs.android.mbway.core.gatewaycontracts.StaticQRCodeGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.confirmstaticqrcodepayment.ConfirmStaticQRCodePaymentRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.confirmstaticqrcodepayment.ConfirmStaticQRCodePaymentResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.registerstaticqrcode.RegisterStaticQRCodeRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.registerstaticqrcode.RegisterStaticQRCodeResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.rejectstaticqrcodepayment.RejectStaticQRCodePaymentRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.rejectstaticqrcodepayment.RejectStaticQRCodePaymentResponseGatewayModel
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.server.Backend
import sibs.intra.sw.mbwaysdk.implementation.services.model.ProductQuantityTypeEnum

/**
 * The printed (static) merchant QR code purchases of the backend SDK: the product read becomes a
 * purchase to confirm or reject.
 */
class StaticQRCodeGateway : StaticQRCodeGatewayContract {

    override fun registerStaticQRCode(request: RegisterStaticQRCodeRequestGatewayModel, callback: (RegisterStaticQRCodeResponseGatewayModel) -> Unit) {
        MBWayAppSDK.registerStaticQRCode(request.qrCodeString) { statusCode, product, operationPlayerCode ->
            callback(RegisterStaticQRCodeResponseGatewayModel().withSDKStatus(statusCode).apply {
                // Without a product, staticQrCodeData is null, though the status is still filled.
                staticQrCodeData = product?.let { toStaticQRCodeData(it, operationPlayerCode) }
            })
        }
    }

    /**
     * Built only from the product. Example: price 10 and shipping 2 give a total of 12, and the
     * shipping address is requested.
     */
    private fun toStaticQRCodeData(product: Backend.StaticProduct, operationPlayerCode: String?) = StaticQRCodeData(
        operationPlayerCode = operationPlayerCode,
        shippingAmount = product.shipping,
        productAmount = product.price,
        totalAmount = product.price + product.shipping,
        currencyCode = Backend.EUR,
        productName = product.productName,
        merchantName = product.merchantName,
        merchantContact = product.merchantContact,
        dataIndicators = CustomerDataIndicators(clientDataIndicator = true, nameCollectionIndicator = true,
            shippingAddressCollectionIndicator = product.shipping > 0, nifCollectionIndicator = true),
        quantityType = if (product.multipleUnits) ProductQuantityTypeEnum.MULTIPLE_UNITS else ProductQuantityTypeEnum.ONE_UNIT,
        productStock = product.stock,
        termsAndConditionUrl = product.termsUrl,
        purchaseAvailableIndicator = product.stock > 0
    )

    override fun confirmStaticCodePayment(request: ConfirmStaticQRCodePaymentRequestGatewayModel, callback: (ConfirmStaticQRCodePaymentResponseGatewayModel) -> Unit) {
        // The contact phone is sent only as its alias name. A missing address stays null rather
        // than becoming a list of nulls.
        val buyer = Backend.StaticOrderBuyer(request.firstName, request.lastName, request.nif, request.email, request.contactPhone?.aliasName,
            request.shippingAddress?.toLines(), request.billingAddress?.toLines())
        MBWayAppSDK.confirmStaticQRCodePayment(request.operationPlayerCode, request.idc, request.pin, request.productQuantity, buyer) { statusCode, orderId ->
            callback(ConfirmStaticQRCodePaymentResponseGatewayModel().withSDKStatus(statusCode).apply { this.orderId = orderId })
        }
    }

    override fun rejectStaticCodePayment(request: RejectStaticQRCodePaymentRequestGatewayModel, callback: (RejectStaticQRCodePaymentResponseGatewayModel) -> Unit) {
        // Only the operation code is sent; no card or PIN is needed to drop the purchase.
        MBWayAppSDK.rejectStaticQRCodePayment(request.opPlayerCode) {
            callback(RejectStaticQRCodePaymentResponseGatewayModel().withSDKStatus(it))
        }
    }

    private fun CustomerAddress.toLines() = listOf(customerAddressLine1, customerAddressLine2, customerAddressLine3, customerPostalCode, customerAddressCity)
}

/** The order behind a paid static-QR purchase: what was bought and what the purchase form gave. */
fun ActivityDetailsMBWAY.fillStaticQRCodeOrder(): ActivityDetailsMBWAY = apply {
    // Without a stored order for this code, the details come back unchanged.
    val order = MBWayAppSDK.staticOrder(operationPlayerCode) ?: return@apply
    orderId = order.orderId
    productName = order.product.productName
    merchantName = order.product.merchantName
    merchantContact = order.product.merchantContact
    productQuantity = order.quantity
    productAmount = order.product.price
    shippingAmount = order.product.shipping
    // Without a buyer, the buyer fields keep their previous values.
    order.buyer?.let { buyer ->
        firstName = buyer.firstName
        lastName = buyer.lastName
        nif = buyer.nif
        email = buyer.email
        // A null or empty phone gives a null contactPhone; any other value is wrapped as a
        // phone-type alias.
        contactPhone = buyer.phone?.takeIf { it.isNotEmpty() }?.let { AliasObject().apply { aliasName = it; aliasTypeCode = EnumAliasTypeCode.PHONE.code } }
        shippingAddress = buyer.shippingAddress?.toCustomerAddress()
        billingAddress = buyer.billingAddress?.toCustomerAddress()
    }
}

/**
 * Reads by index, so the list needs at least five entries; a shorter list throws
 * IndexOutOfBoundsException.
 */
private fun List<String?>.toCustomerAddress() = CustomerAddress().also {
    it.customerAddressLine1 = this[0]
    it.customerAddressLine2 = this[1]
    it.customerAddressLine3 = this[2]
    it.customerPostalCode = this[3]
    it.customerAddressCity = this[4]
}
