/*
 * Result of a withdrawal cancel that holds only what its SDK response base defines.
 */
package pt.sibs.android.mbway.core.gatewaymodels.withdrawal

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class WithdrawalCancelResponseGatewayModel : BaseSDKResponse()
