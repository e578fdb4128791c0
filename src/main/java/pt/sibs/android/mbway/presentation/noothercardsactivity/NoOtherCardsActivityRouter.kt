/*
 * Opens the participating banks list inside the compose host activity, tagged with the send-money
 * feature, and waits for a result under a fixed request code.
 */
package pt.sibs.android.mbway.presentation.noothercardsactivity

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationComposeScreens
import pt.sibs.android.mbway.mobileui.compose.MainComposeActivity
import pt.sibs.android.mbway.presentation.onboardingsca.participantbankslist.ParticipatingBanksListParam
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class NoOtherCardsActivityRouter : BaseRouter(), NoOtherCardsActivityContract.Router {
    override fun addCard() {
        val intent = MainComposeActivity.getIntent(
            activity,
            NavigationComposeScreens.PARTICIPATING_BANKS_LIST,
            ParticipatingBanksListParam(EnumFeatures.SEND_MONEY)
        )
        // The result comes back to the activity's onActivityResult with request code 100, so
        // whatever handles it there can match on REQUEST_ADD_CARD.
        activity.startActivityForResult(intent, REQUEST_ADD_CARD)
    }

    companion object {
        const val REQUEST_ADD_CARD = 100
    }
}
