/*
 * Defines the traffic consent screen's view, which exposes optional launch parameters, and its
 * router, which can open the marketing consent screen.
 */
package pt.sibs.android.mbway.presentation.consent.traffic

import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouterContract
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewContract

interface ManageTrafficConsentContract {

    interface View : BaseComposeViewContract{
        val param: ManageTrafficConsentParam?
    }

    interface Router: BaseComposeRouterContract{
        fun proceedToMarketingConsent()
    }

}
