/*
 * Empty subclass of BaseSDKResponse; every field comes from the parent.
 */
package pt.sibs.android.mbway.core.gatewaymodels.contacts

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class RemindPlayersBillSplitResponseGatewayModel : BaseSDKResponse()
