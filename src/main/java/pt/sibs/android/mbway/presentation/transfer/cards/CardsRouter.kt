/*
 * Takes the user from card selection to the participating banks list screen in
 * MainComposeActivity, passing SEND_MONEY as the feature being added. The inherited activity must
 * be set first, as createScene does.
 */
package pt.sibs.android.mbway.presentation.transfer.cards

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationComposeScreens
import pt.sibs.android.mbway.mobileui.compose.MainComposeActivity
import pt.sibs.android.mbway.presentation.onboardingsca.participantbankslist.ParticipatingBanksListParam
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class CardsRouter : BaseRouter(), CardsContract.Router {
    override fun goToAddCard() {
        val featureToAdd = EnumFeatures.SEND_MONEY

        activity.startActivity(
            MainComposeActivity.getIntent(
                activity,
                NavigationComposeScreens.PARTICIPATING_BANKS_LIST,
                ParticipatingBanksListParam(
                    comingFrom = featureToAdd
                )
            )
        )
        // Finishing after launching removes this screen from the back stack.
        activity.finish()
    }
}
