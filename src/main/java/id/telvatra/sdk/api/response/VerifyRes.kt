/*
 * Gson model for a verification reply carrying its score as text.
 */
package id.telvatra.sdk.api.response

import com.google.gson.annotations.SerializedName

data class VerifyRes(
    @SerializedName("score")
    val score: String
)
