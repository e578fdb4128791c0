/*
 * Extends BaseSDKResponse with a nullable list of LoyaltyProgrammeAccountData that stays null
 * until a caller assigns it.
 */
package pt.sibs.android.mbway.core.presentermodels.getloyaltyprogrammeaccountdetails

import pt.sibs.android.mbway.core.entities.LoyaltyProgrammeAccountData
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class GetLoyaltyProgrammeAccountDetailsResponsePresenterModel : BaseSDKResponse() {
    var loyaltyProgrammeData: List<LoyaltyProgrammeAccountData>? = null
}
