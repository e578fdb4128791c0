/*
 * Gson maps each availableSourceList JSON item into this immutable value using the @SerializedName
 * keys. Equality and hashing both cover all three properties.
 */
package id.telvatra.sdk.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * this is data model of availableSourceList items
 * */
data class AvailableSource(
        @SerializedName("containerType")
        val containerType: Int,
        @SerializedName("source")
        val source: String,
        @SerializedName("validityStatus")
        val validityStatus: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailableSource) return false

        if (containerType != other.containerType) return false
        if (source != other.source) return false
        if (validityStatus != other.validityStatus) return false

        return true
    }

    /**
     * Folds the property hashes in order as 31*result+next, using the same fields as equals, so
     * equal items always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = containerType.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + validityStatus.hashCode()
        return result
    }
}
