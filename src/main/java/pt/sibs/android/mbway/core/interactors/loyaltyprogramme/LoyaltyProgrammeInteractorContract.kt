/*
 * The one call for loyalty programme account details; the answer comes only through the callback,
 * because the function returns nothing.
 */
package pt.sibs.android.mbway.core.interactors.loyaltyprogramme

import pt.sibs.android.mbway.core.presentermodels.getloyaltyprogrammeaccountdetails.GetLoyaltyProgrammeAccountDetailsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.getloyaltyprogrammeaccountdetails.GetLoyaltyProgrammeAccountDetailsResponsePresenterModel

interface LoyaltyProgrammeInteractorContract {
    fun getLoyaltyProgrammeAccountDetails(
        request: GetLoyaltyProgrammeAccountDetailsRequestPresenterModel,
        callback: (GetLoyaltyProgrammeAccountDetailsResponsePresenterModel) -> Unit
    )
}
