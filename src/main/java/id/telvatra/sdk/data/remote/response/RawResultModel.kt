/*
 * Top-level result parsed by Gson. It holds source availability, per-field details, a date format
 * string and overall status codes. Every constructor parameter has a default, so Kotlin also emits
 * a no-argument constructor. Gson can use that constructor, and any key missing from the JSON
 * keeps its empty list, empty string or 0.
 */
package id.telvatra.sdk.data.remote.response

import com.google.gson.annotations.SerializedName

/**
 * this is data model of the raw result
 */
data class RawResultModel(
        @SerializedName("availableSourceList")
        var availableSourceList: List<AvailableSource> = ArrayList(),
        @SerializedName("comparisonStatus")
        var comparisonStatus: Int = 0,
        @SerializedName("dateFormat")
        var dateFormat: String = "",
        @SerializedName("fieldList")
        var fieldList: List<Fields> = ArrayList(),
        @SerializedName("status")
        var status: Int = 0,
        @SerializedName("validityStatus")
        var validityStatus: Int = 0
) {
    /**
     * The properties are var, so an instance stored as a map key or set member must not be changed
     * afterward, because its hashCode would change.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RawResultModel) return false

        if (availableSourceList != other.availableSourceList) return false
        if (comparisonStatus != other.comparisonStatus) return false
        if (dateFormat != other.dateFormat) return false
        if (fieldList != other.fieldList) return false
        if (status != other.status) return false
        if (validityStatus != other.validityStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = availableSourceList.hashCode()
        result = 31 * result + comparisonStatus.hashCode()
        result = 31 * result + dateFormat.hashCode()
        result = 31 * result + fieldList.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + validityStatus.hashCode()
        return result
    }
}
