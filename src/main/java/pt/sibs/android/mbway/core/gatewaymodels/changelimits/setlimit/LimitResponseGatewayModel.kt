/*
 * Subclasses BaseSDKResponse without declaring any fields or methods.
 */
package pt.sibs.android.mbway.core.gatewaymodels.changelimits.setlimit

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class LimitResponseGatewayModel : BaseSDKResponse() {
}
