/*
 * Declares a response type with no members beyond those of BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.presentermodels.rejectassociation

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class RejectAssociationResponsePresenterModel: BaseSDKResponse()
