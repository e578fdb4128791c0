/*
 * Carries one record deserialized by Gson, each property bound to the JSON key of the same name;
 * as a data class it gets value-based equals, hashCode and copy.
 */
package id.telvatra.sdk.data.remote.response

import com.google.gson.annotations.SerializedName

data class Value(
    @SerializedName("containerType")
    val containerType: Int,
    @SerializedName("originalValidity")
    val originalValidity: Int,
    @SerializedName("originalValue")
    val originalValue: String,
    @SerializedName("pageIndex")
    val pageIndex: Int,
    @SerializedName("probability")
    val probability: Int,
    @SerializedName("source")
    val source: String,
    @SerializedName("value")
    val value: String
)
