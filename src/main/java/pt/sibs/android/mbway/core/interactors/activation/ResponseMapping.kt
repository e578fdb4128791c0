@file:JvmName("ResponseMapping")

package pt.sibs.android.mbway.core.interactors.activation

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Copies the status and the texts of a gateway response into the presenter model.
 */
fun <T : BaseSDKResponse> T.withStatusOf(response: BaseSDKResponse): T = apply {
    statusCode = response.statusCode
    statusMessage = response.statusMessage
    title = response.title
    icon = response.icon
    actionText = response.actionText
    succeed = response.succeed
}
