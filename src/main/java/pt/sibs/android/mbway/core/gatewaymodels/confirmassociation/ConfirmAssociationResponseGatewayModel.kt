/*
 * Inherits everything from BaseSDKResponse and declares nothing extra.
 */
package pt.sibs.android.mbway.core.gatewaymodels.confirmassociation

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ConfirmAssociationResponseGatewayModel: BaseSDKResponse() {
}
