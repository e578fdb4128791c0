/*
 * Association confirmation result type that adds no members to BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.presentermodels.confirmassociation

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ConfirmAssociationResponsePresenterModel : BaseSDKResponse()
