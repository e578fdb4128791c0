/*
 * Declares the gateway call that deactivates MB Challenge, reporting only a base SDK response to
 * the callback.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface MoreMenuGatewayContract {

    fun deactivateMBChallenge(
        callback: ((BaseSDKResponse) -> Unit)
    )
}
