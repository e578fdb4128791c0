/*
 * Holds one in-app payment operation as a mutable, Serializable record. The primary constructor
 * sets ten required fields, and three public-sector payment fields stay null unless the secondary
 * constructor or a later assignment fills them. toString prints every field, one per line after
 * the first.
 */
package pt.sibs.android.mbway.core.shared

import java.io.Serializable

class InAppOperation
    (
    var date: String
    , var userToken: String
    , var amount: Int
    , var currencyCode: Int
    , var aliasTypeCode: Int
    , var operationTypeCode: Int
    , var posId: String
    , var operationDescription: String
    , var merchantName: String
    , var merchantOperationId: String
) : Serializable {
    // These are null by default; only the secondary constructor or a direct assignment sets them.
    var publicSectorPaymentEntityCode: String? = null
    var publicSectorPaymentReferenceCode: String? = null
    var publicSectorPaymentReferenceLimitDate: String? = null

    // Passes the ten shared values to the primary constructor, then sets all three public-sector
    // fields from non-null arguments.
    constructor(
        date: String,
        userToken: String,
        amount: Int,
        currencyCode: Int,
        aliasTypeCode: Int,
        operationTypeCode: Int,
        posId: String,
        operationDescription: String,
        merchantName: String,
        merchantOperationId: String,
        publicSectorPaymentEntityCode: String,
        publicSectorPaymentReferenceCode: String,
        publicSectorPaymentReferenceLimitDate: String
    ) : this(
        date,
        userToken,
        amount,
        currencyCode,
        aliasTypeCode,
        operationTypeCode,
        posId,
        operationDescription,
        merchantName,
        merchantOperationId
    ) {
        this.publicSectorPaymentEntityCode = publicSectorPaymentEntityCode
        this.publicSectorPaymentReferenceCode = publicSectorPaymentReferenceCode
        this.publicSectorPaymentReferenceLimitDate = publicSectorPaymentReferenceLimitDate
    }

    // Unset public-sector fields appear as the literal text null.
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("InAppOperation(")
        sb.append("date=" + date)
        sb.append(",\n userToken=" + userToken)
        sb.append(",\n amount=" + amount)
        sb.append(",\n currencyCode=$currencyCode")
        sb.append(",\n aliasTypeCode=$aliasTypeCode")
        sb.append(",\n operationTypeCode=$operationTypeCode")
        sb.append(",\n posId=$posId")
        sb.append(",\n operationDescription=" + operationDescription)
        sb.append(",\n merchantName=" + merchantName)
        sb.append(",\n merchantOperationId=" + merchantOperationId)
        sb.append(",\n publicSectorPaymentEntityCode=$publicSectorPaymentEntityCode")
        sb.append(",\n publicSectorPaymentReferenceCode=$publicSectorPaymentReferenceCode")
        sb.append(",\n publicSectorPaymentReferenceLimitDate=$publicSectorPaymentReferenceLimitDate")
        sb.append(")")
        return sb.toString()
    }

    companion object {
        /**
         * Java serialization checks this id when reading. As a const in the companion it becomes a
         * static field of InAppOperation, and changing it makes previously serialized instances
         * fail to deserialize.
         */
        const val serialVersionUID = -770841106219904845L
    }
}
