/*
 * Declares a response type that adds no members of its own to BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.presentermodels.withdrawal

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class WithdrawalCancelResponsePresenterModel : BaseSDKResponse()
