@file:JvmName("BaseSDKResponseUtils")

package pt.sibs.android.mbway.repositories.sdk.shared

import pt.sibs.android.mbway.core.entities.StatusCode

/**
 * Copies the six base fields into a plain BaseSDKResponse, so that what is put in an Intent does
 * not drag the subclass (and its non-serializable fields) along.
 */
fun convertChildToBaseSDKResponse(response: BaseSDKResponse): BaseSDKResponse =
    BaseSDKResponse().apply {
        statusCode = response.statusCode
        statusMessage = response.statusMessage
        title = response.title
        icon = response.icon
        actionText = response.actionText
        succeed = response.succeed
    }

@JvmName("convertToBaseSDKResponse")
fun BaseSDKResponse.convertChildToBaseSDKResponse(): BaseSDKResponse = convertChildToBaseSDKResponse(this)

fun BaseSDKResponse.hasSucceed(): Boolean = StatusCode.isSuccessful(statusCode)
