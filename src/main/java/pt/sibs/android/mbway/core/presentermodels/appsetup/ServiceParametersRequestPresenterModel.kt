/*
 * Request for service parameters, carrying the old and new notification tokens and a push type,
 * each of which may be null.
 */
package pt.sibs.android.mbway.core.presentermodels.appsetup

import pt.sibs.android.mbway.core.shared.mobileservices.messaging.EnumTokenPushType

data class ServiceParametersRequestPresenterModel (
        val oldNotificationToken: String?,
        val newNotificationToken: String?,
        val tokenPushType: EnumTokenPushType?
)
