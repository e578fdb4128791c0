/*
 * Routes the traffic consent screen onward by starting the marketing consent activity from the
 * activity held by the base router.
 */
package pt.sibs.android.mbway.presentation.consent.traffic

import android.content.Intent
import pt.sibs.android.mbway.mobileui.consent.marketing.MarketingActivity
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouter

class ManageTrafficConsentRouter(
    view: ManageTrafficConsentContract.View
): BaseComposeRouter(view), ManageTrafficConsentContract.Router{
    override fun proceedToMarketingConsent() {
        // With no activity present, the safe call skips starting anything.
        activity?.startActivity(Intent(activity, MarketingActivity::class.java))
    }
}
