/*
 * Both notification tokens and the push type are nullable, so any of them may be absent.
 */
package pt.sibs.android.mbway.repositories.sdk.models.appsetup

import pt.sibs.android.mbway.core.shared.mobileservices.messaging.EnumTokenPushType

data class ServiceParametersRepoModel(
    val oldNotificationToken: String?,
    val newNotificationToken: String?,
    val tokenPushType: EnumTokenPushType?
)
