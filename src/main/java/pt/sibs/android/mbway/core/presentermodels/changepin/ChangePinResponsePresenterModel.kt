/*
 * PIN change result type that adds no members to BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.presentermodels.changepin

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ChangePinResponsePresenterModel : BaseSDKResponse()
