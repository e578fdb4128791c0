/*
 * Describes one consent toggle: string resource ids for its title and description, its on/off
 * state, and the SDK parameter it maps to.
 */
package pt.sibs.android.mbway.presentation.consent.traffic

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters

data class ConsentOption(
    val title: Int,
    val state: Boolean,
    val description: Int,
    val sdkParam: EnumSDKParameters,
){
    companion object{
        /**
         * Each factory fixes the strings and SDK parameter for its consent type, so callers supply
         * only the state.
         */
        fun functional(state: Boolean) = ConsentOption(R.string.manageConsentFunctionalTitle, state, R.string.manageConsentFunctionalDescription, EnumSDKParameters.FUNCTIONAL_CONSENT)
        fun marketing(state: Boolean) = ConsentOption(R.string.manageConsentMarketingTitle, state, R.string.manageConsentMarketingDescription, EnumSDKParameters.MARKETING_CONSENT)
    }
}
