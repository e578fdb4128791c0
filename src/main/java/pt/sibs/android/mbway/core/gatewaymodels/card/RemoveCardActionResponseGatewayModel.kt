package pt.sibs.android.mbway.core.gatewaymodels.card

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 *
Class that represents the model to be used in the Interactors.
 */
class RemoveCardActionResponseGatewayModel : BaseSDKResponse()
