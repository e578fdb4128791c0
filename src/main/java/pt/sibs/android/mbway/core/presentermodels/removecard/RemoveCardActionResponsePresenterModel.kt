/*
 * Response type for the remove-card action, adding no members beyond those inherited from
 * BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.presentermodels.removecard

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class RemoveCardActionResponsePresenterModel : BaseSDKResponse()
