/*
 * Describes one fieldList entry as Gson reads it. It holds a value with its alternative values,
 * per-source validity entries, cross-source comparison entries and several integer status codes.
 * Equality and hashing cover all eleven properties, and each nested list is compared element by
 * element through its element type's equals.
 */
package id.telvatra.sdk.data.remote.response

import com.google.gson.annotations.SerializedName

data class Fields(
        @SerializedName("comparisonList")
        val comparisonList: ArrayList<CrossValidationList>,
        @SerializedName("comparisonStatus")
        val comparisonStatus: Int,
        @SerializedName("fieldName")
        val fieldName: String,
        @SerializedName("fieldType")
        val fieldType: Int,
        @SerializedName("lcid")
        val lcid: Int,
        @SerializedName("lcidName")
        val lcidName: String,
        @SerializedName("status")
        val status: Int,
        @SerializedName("validityList")
        val validityList: List<Validity>,
        @SerializedName("validityStatus")
        val validityStatus: Int,
        @SerializedName("value")
        val value: String,
        @SerializedName("valueList")
        val valueList: List<Value>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fields) return false

        // comparisonList is declared as an ArrayList, but List equality looks only at the
        // elements, so it still equals any List holding the same CrossValidationList items in the
        // same order.
        if (comparisonList != other.comparisonList) return false
        if (comparisonStatus != other.comparisonStatus) return false
        if (fieldName != other.fieldName) return false
        if (fieldType != other.fieldType) return false
        if (lcid != other.lcid) return false
        if (lcidName != other.lcidName) return false
        if (status != other.status) return false
        if (validityList != other.validityList) return false
        if (validityStatus != other.validityStatus) return false
        // value and valueList are checked separately, so two entries with the same text but
        // different alternatives are not equal.
        if (value != other.value) return false
        if (valueList != other.valueList) return false

        return true
    }

    /**
     * Uses the same 31-based fold and field order as equals. With eleven terms the Int arithmetic
     * can wrap around, which still produces a usable hash.
     */
    override fun hashCode(): Int {
        var result = comparisonList.hashCode()
        result = 31 * result + comparisonStatus.hashCode()
        result = 31 * result + fieldName.hashCode()
        result = 31 * result + fieldType.hashCode()
        result = 31 * result + lcid.hashCode()
        result = 31 * result + lcidName.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + validityList.hashCode()
        result = 31 * result + validityStatus.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + valueList.hashCode()
        return result
    }
}
