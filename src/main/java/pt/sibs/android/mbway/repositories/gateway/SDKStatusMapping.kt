@file:JvmName("SDKStatusMapping")

package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * Fills the status of a response from the three-letter code the SDK answered with, and the texts the
 * server sends with it (the success and error screens show them).
 */
fun <T : BaseSDKResponse> T.withSDKStatus(statusCode: String): T = apply {
    this.statusCode = StatusCode.getEnumStatusCode(statusCode)
    succeed = StatusCode.isSuccessful(this.statusCode)
    MBWayAppSDK.getStatusTexts(statusCode)?.let {
        title = it.title
        statusMessage = it.message
        actionText = it.actionText
        icon = it.icon
    }
}
