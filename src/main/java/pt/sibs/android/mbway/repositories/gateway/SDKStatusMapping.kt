@file:JvmName("SDKStatusMapping")

package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Fills the status of a response from the three-letter code the SDK answered with.
 */
fun <T : BaseSDKResponse> T.withSDKStatus(statusCode: String): T = apply {
    this.statusCode = StatusCode.getEnumStatusCode(statusCode)
    succeed = StatusCode.isSuccessful(this.statusCode)
}
