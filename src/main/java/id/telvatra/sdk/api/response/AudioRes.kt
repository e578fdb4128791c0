package id.telvatra.sdk.api.response

import com.google.gson.annotations.SerializedName

/**
 * Answer of the voice-liveness upload: the probability that the voice is live (the check passes
 * above 0.7) and the score shown beside it.
 */
data class AudioRes(
    @SerializedName("probability")
    val probability: Double,
    @SerializedName("score")
    val score: Double
)
