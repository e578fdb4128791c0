/*
 * Holds one authentication's details: user, selfie and its checks, device and time.
 */
package id.telvatra.sdk

data class AuthenticationMetadata(
    val userId: String,
    val selfieImage: String,
    val selfieVerified: Boolean,
    val similarityScore: Double,
    val selfieQualityMetrics: List<Any>,
    val deviceId: String,
    val authTime: String
)
