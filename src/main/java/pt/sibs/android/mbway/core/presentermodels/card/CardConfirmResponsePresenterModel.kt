/*
 * Card confirm response with an empty body, so only the state inherited from BaseSDKResponse
 * applies.
 */
package pt.sibs.android.mbway.core.presentermodels.card

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class CardConfirmResponsePresenterModel : BaseSDKResponse() {
}
