/*
 * Turns card-list navigation into activity calls: it opens a card's detail screen for a result,
 * and on goBack sets an OK result first when changes were made.
 */
package pt.sibs.android.mbway.presentation.moremenu.cardname.cardlist

import android.app.Activity
import android.content.Intent

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.cards.CardDetailActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class CardManagerRouter : BaseRouter(), CardManagerContract.Router {

    override fun goToCardDetail(cardIDC: String?, comingFrom: EnumFeatures?) {
        val intent = Intent(activity, CardDetailActivity::class.java).putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIDC)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, comingFrom)
        // Results from the detail screen come back to this activity under request code 1010.
        activity.startActivityForResult(intent, 1010)
    }

    override fun goBack(setResult: Boolean) {
        if (setResult)
            activity.setResult(Activity.RESULT_OK)
        // When setResult is false no result is set here before the base router's back navigation
        // runs.
        super.goBack()
    }
}
