/*
 * Gathers amounts, currency, product and merchant details, customer addresses, indicator flags and
 * a purchase summary list into one mutable object. Every property has a default, so an instance
 * can be created empty and filled in field by field. Because it implements Java Serializable,
 * writing it fails if a non-null nested value such as a CustomerAddress, CustomerDataIndicators or
 * PurchaseData is not serializable. Its only logic decides whether the quantity may be changed.
 */
package pt.sibs.android.mbway.core.entities

import java.io.Serializable

import pt.sibs.android.mbway.core.shared.enums.EnumMerchantContactType

import sibs.intra.sw.mbwaysdk.implementation.services.model.ProductQuantityTypeEnum

/**
 * Holds information obtained by decoding static QR code.
 */
class StaticQRCodeData(
    var operationPlayerCode          : String?                           = null,
    var shippingAmount               : Int?                              = null,
    var productAmount                : Int?                              = null,
    var totalAmount                  : Int?                              = null,
    var currencyCode                 : Int?                              = null,
    var productName                  : String?                           = null,
    var merchantProductBrand         : String?                           = null,
    var merchantName                 : String?                           = null,
    var merchantContact              : String?                           = null,
    var email                        : String?                           = null,
    var dataIndicators               : CustomerDataIndicators?           = null,
    var billingAddress               : CustomerAddress?                  = null,
    var shippingAddress              : CustomerAddress?                  = null,
    var termsAndConditionUrl         : String?                           = null,
    var productInformationUrl        : String?                           = null,
    var merchantContactType          : EnumMerchantContactType           = EnumMerchantContactType.DEFAULT,
    var quantityType                 : ProductQuantityTypeEnum           = ProductQuantityTypeEnum.ONE_UNIT,
    var productStock                 : Int?                              = null,
    var billingEmail                 : String?                           = null,
    var purchaseSummaryIndicator     : Boolean                           = false,
    var purchaseAvailableIndicator   : Boolean                           = false,
    var purchaseSummaryList          : List<PurchaseData>?               = null,
    var sendInvoiceByEmail           : Boolean                           = false,
    var quantity                     : Int                               = 1
): Serializable {
    // Returns true for any quantityType other than ONE_UNIT, so an instance whose quantityType was
    // never set returns false. Only quantityType is checked: quantity and productStock play no
    // part, e.g. a productStock of 0 still returns true when the type allows several units.
    fun canChangeQuantity(): Boolean {
        return quantityType != ProductQuantityTypeEnum.ONE_UNIT
    }
}
