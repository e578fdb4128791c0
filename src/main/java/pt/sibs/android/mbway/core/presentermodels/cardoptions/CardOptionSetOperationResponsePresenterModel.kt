/*
 * Response for setting card operations that adds nothing to the fields it inherits from
 * BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.presentermodels.cardoptions

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class CardOptionSetOperationResponsePresenterModel : BaseSDKResponse()
