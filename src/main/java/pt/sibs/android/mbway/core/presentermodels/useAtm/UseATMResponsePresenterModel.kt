/*
 * Declares a response type that adds no members of its own to BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.presentermodels.useAtm

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class UseATMResponsePresenterModel : BaseSDKResponse()
