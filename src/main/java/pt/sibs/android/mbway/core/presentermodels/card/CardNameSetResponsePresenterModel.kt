/*
 * Card rename response that declares no fields of its own beyond BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.presentermodels.card

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class CardNameSetResponsePresenterModel : BaseSDKResponse()
