/*
 * Declares no fields of its own; only BaseSDKResponse members apply.
 */
package pt.sibs.android.mbway.core.gatewaymodels.rejectassociation

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class RejectAssociationResponseGatewayModel : BaseSDKResponse() {
}
