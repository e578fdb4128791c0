/*
 * Response type adding nothing beyond what BaseSDKResponse already declares.
 */
package pt.sibs.android.mbway.core.gatewaymodels.consent

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ConsentResponseGatewayModel : BaseSDKResponse()
