/*
 * Gson-read pairing of a list of source names with a status string. Two instances are equal only
 * when both properties match.
 */
package id.telvatra.sdk.data.remote.response

import com.google.gson.annotations.SerializedName

data class CrossValidationList(
        @SerializedName("source")
        val source: List<String>,
        @SerializedName("status")
        val status: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrossValidationList) return false

        // List equality is element-wise and order-sensitive, so ["a","b"] differs from ["b","a"].
        if (source != other.source) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }
}
