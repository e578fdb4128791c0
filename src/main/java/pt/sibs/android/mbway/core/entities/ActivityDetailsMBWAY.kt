/*
 * Extends the basic activity record with the full detail fields of one operation, such as merchant
 * and product data, one-click contract limits, public sector payment references, wearable data,
 * addresses, accounts, fees and codes. Most fields are nullable, start as null and are filled
 * after construction. The one method picks which expiration date applies by operation type: the
 * public sector limit date for state payments, and the inherited expiration date for everything
 * else.
 */
package pt.sibs.android.mbway.core.entities

import java.io.Serializable
import java.util.Date

import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractType
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode

import sibs.intra.sw.mbwaysdk.implementation.services.model.AliasObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.MbwayFileObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.OperationPlayerObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.TransferFeeObject

/**
 * Java serialization writes the fields of ActivityMBWAY too. Every non-null field here and there
 * must hold a Serializable value, or writing throws NotSerializableException.
 */
class ActivityDetailsMBWAY :ActivityMBWAY(), Serializable {

    var loyaltyProgrammeTermsAndConditionsUrl: String? = null
    var productBrand: String? = null
    var productInformationUrl: String? = null
    var oneClickContractType: EnumOneClickContractType? = null
    var hasReceipt : Boolean? = null
    /**
     * These merchant limits start as null. oneClickContractLimit below starts at -1 instead.
     */
    var oneClickContractMinLimitMerchant : Int? = null
    var oneClickContractMaxLimitMerchant : Int? = null
    var oneClickContractExpirationDate : Date? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var nif: String? = null
    var idc: String? = null
    var customerInformation: String? = null
    var schemeName: String? = null
    /**
     * These three fields only describe state payments, and parsedExpirationDate reads the limit
     * date in place of expirationDate for those types.
     */
    var publicSectorPaymentReferenceCode:String? = null
    var publicSectorPaymentReferenceLimitDate: Date? = null
    var publicSectorPaymentEntityCode: String? = null
    var wearableToken: String?=null
    var wearableName: String?=null
    var wearableExpirationDate: Date?=null
    var mbwayFile: MbwayFileObject? = null
    var productQuantity:Int? = null
    var oneClickTermsAndConditionsUrl: String? = null
    var merchantContact : String? = null
    var termsAndConditionsUrl : String? = null
    var merchantLogoUrl: String? = null
    var productAmount: Int? = null
    var serviceOperationCode: String? = null
    var payload: Payload? = null
    var billingAddress: CustomerAddress? = null
    var shippingAddress: CustomerAddress? = null
    var originAccount: BankAccountData? = null
    var destinationAccount: BankAccountData? = null
    var date: Date? = null
    var referencedOperationDate: Date? = null
    var isWithdrawalCodePlainText: Boolean? = null
    var qrCodeReadDate: Date? = null
    var attachedGif: Gif? = null

    var shippingAmount: Int? = null

    var appliedFee: String? = null
    var transferFee: TransferFeeObject? = null
    var destinationList: List<OperationPlayerObject>? = null

    var billingFirstName: String? = null
    var billingLastName: String? = null
    var billingEmail: String? = null
    var contactPhone: AliasObject? = null
    var idcDestination: String? = null
    var operationDisplayName: String? = null
    var qrCodeString:String? = null
    var codeCiphered:String? = null
    var barCodeString:String? = null

    /**
     * This starts at -1 rather than null, so a null check alone will not treat it as unset. It
     * uses the same -1 marker as the amounts in ActivityMBWAY.
     */
    var oneClickContractLimit: Int? = -1
    /**
     * This starts as false, so an indicator that was never set reads the same as an explicit
     * false.
     */
    var p2pDonationInd: Boolean? = false

    // State payments expire on the public sector reference limit date
    fun parsedExpirationDate(): Date? {
        // `or` evaluates both comparisons. A null operationTypeCode matches neither and falls
        // through to expirationDate. For example, STATE_IN_APP_PAYMENT with a null limit date
        // returns null even when expirationDate is set.
        return if ((operationTypeCode == EnumOperationTypeCode.STATE_PAYMENT) or (operationTypeCode == EnumOperationTypeCode.STATE_IN_APP_PAYMENT)) {
            publicSectorPaymentReferenceLimitDate
        } else {
            // expirationDate is inherited from ActivityMBWAY.
            expirationDate
        }
    }


}
