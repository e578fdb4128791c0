/*
 * Adds no members, so every field and behaviour comes from BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.gatewaymodels.locksettings.change

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class LockSettingsChangeResponseGatewayModel: BaseSDKResponse()
