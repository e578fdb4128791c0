/*
 * Holds the string keys for the in-app operation request fields and the two response fields, with
 * each constant carrying its key.
 */
package pt.sibs.android.mbway.core.shared.enums

/**
 * Enum used to map transactions with the corresponding respective transaction Keys
 */
enum class EnumInAppOperation(var key: String) {
    /* REQUEST */
    AMOUNT("amount"),
    CURRENCY_CODE("currencyCode"),
    DATE("date"),
    OPERATION_DESCRIPTION("operationDescription"),
    POS_ID("posId"),
    MERCHANT_NAME("merchantName"),
    MERCHANT_OPERATION_ID("merchantOperationId"),
    USER_TOKEN("userToken"),
    ALIAS_TYPE_CODE("aliasTypeCode"),
    OPERATION_TYPE_CODE("operationTypeCode"),
    PAYMENT_ENTITY_CODE("publicSectorPaymentEntityCode"),
    PAYMENT_REFERENCE_LIMIT_DATE("publicSectorPaymentReferenceLimitDate"),
    PACKAGE_NAME("androidKeyPackageName"),

    /* RESPONSE */
    RESP_STATUS("status"),
    /**
     * RESP_STATUS and RESP_PURCHASE_TOKEN use the same key strings as
     * EnumInAppOperationResponseFields.
     */
    RESP_PURCHASE_TOKEN("purchaseToken")
}
