/*
 * Gson-read pairing of a source name with its integer status, compared by both values.
 */
package id.telvatra.sdk.data.remote.response

import com.google.gson.annotations.SerializedName

data class Validity(
        @SerializedName("source")
        val source: String,
        @SerializedName("status")
        val status: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Validity) return false

        if (source != other.source) return false
        if (status != other.status) return false

        return true
    }

    /**
     * Example: source "a" and status 1 give 97, then 31*97+1 = 3008.
     */
    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }
}
