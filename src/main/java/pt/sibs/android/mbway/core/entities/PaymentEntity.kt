/*
 * Read-only payment entity details, built from the SDK's PaymentEntityObject: code, name,
 * contacts, image and details URIs, urgency, alias, type, show indicator and category. Each field
 * defaults to null or false.
 */
package pt.sibs.android.mbway.core.entities

import sibs.intra.sw.mbwaysdk.implementation.services.model.PaymentEntityObject

class PaymentEntity (
    val paymentEntityCode: String? = null,
    val paymentEntityName: String? = null,
    val paymentEntityContacts: String? = null,
    val paymentEntityImageUri: String? = null,
    val paymentEntityUriDetails: String? = null,
    val paymentEntityUrgencyFlag: Boolean = false,
    val paymentEntityAliasName: String? = null,
    val paymentEntityType: String? = null,
    val paymentEntityAliasTypeCode: Int? = null,
    val showInd: Boolean = false,
    val category: Int? = null
) {
    companion object {
        /**
         * Copies the fields one to one. Only two names differ: showInd comes from
         * paymentEntityShowIndicator and category from paymentEntityCategoryCode.
         */
        fun fromPaymentEntityObject(obj: PaymentEntityObject): PaymentEntity {
            return PaymentEntity(
                paymentEntityCode = obj.paymentEntityCode,
                paymentEntityName = obj.paymentEntityName,
                paymentEntityContacts = obj.paymentEntityContacts,
                paymentEntityImageUri = obj.paymentEntityImageUri,
                paymentEntityUriDetails = obj.paymentEntityUriDetails,
                paymentEntityUrgencyFlag = obj.paymentEntityUrgencyFlag,
                paymentEntityAliasName = obj.paymentEntityAliasName,
                paymentEntityType = obj.paymentEntityType,
                paymentEntityAliasTypeCode = obj.paymentEntityAliasTypeCode,
                showInd = obj.paymentEntityShowIndicator,
                category = obj.paymentEntityCategoryCode
            )
        }
    }
}
