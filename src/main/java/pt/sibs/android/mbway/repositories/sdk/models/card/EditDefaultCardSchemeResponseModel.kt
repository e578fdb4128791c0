/*
 * Status-only response for changing a card's default scheme.
 */
package pt.sibs.android.mbway.repositories.sdk.models.card

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class EditDefaultCardSchemeResponseModel : BaseSDKResponse()
