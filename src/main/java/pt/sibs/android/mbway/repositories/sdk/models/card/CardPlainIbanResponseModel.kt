/*
 * plainIban stays null unless the response sets it.
 */
package pt.sibs.android.mbway.repositories.sdk.models.card

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class CardPlainIbanResponseModel : BaseSDKResponse() {
    var plainIban: String? = null
}
