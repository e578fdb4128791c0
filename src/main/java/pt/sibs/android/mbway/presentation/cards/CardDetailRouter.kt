/*
 * Performs the card detail screen's navigation on the attached activity. It either closes the
 * screen with a result the caller can read, or opens the card options, tutorial, scheme order or
 * card order screens. Three of these four screens are started for a result.
 */
package pt.sibs.android.mbway.presentation.cards

import android.app.Activity
import android.content.Intent

import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.cards.CardOrderActivity
import pt.sibs.android.mbway.mobileui.cards.multischeme.SchemeOrderActivity
import pt.sibs.android.mbway.mobileui.moremenu.cardoptions.predefinedcard.CardOptionsActivity
import pt.sibs.android.mbway.mobileui.tutorial.CardOptionsTutorialActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class CardDetailRouter : BaseRouter(), CardDetailContract.Router {
    override fun goBack(showSnackbar: Boolean, reloadCards: Boolean) {
        // The caller reads NEW_SYNC_CARDS and SHOW_SNACKBAR from this RESULT_OK intent; the result
        // is set before finish so it is delivered.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("NEW_SYNC_CARDS", reloadCards).putExtra("SHOW_SNACKBAR", showSnackbar))
        activity.finish()
    }

    override fun goToDefaultCard() {
        // When the service parameter incd equals "0", the tutorial opens without a result; any
        // other value opens card options with request code 0.
        val noCardsExists = SDKUtils.getServiceParameter("incd", "") == "0"
        if (noCardsExists)
            activity.startActivity(Intent(activity, CardOptionsTutorialActivity::class.java))
        else
            activity.startActivityForResult(Intent(activity, CardOptionsActivity::class.java), 0)
    }

    override fun goToSchemeOption(cardIDC: String?) {
        // The card id travels under the CARD_IDC bundle key.
        val intent = Intent(activity, SchemeOrderActivity::class.java).putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIDC)
        activity.startActivityForResult(intent, EnumRequestCodes.SCHEME_ORDER.code)
    }

    override fun goToOrderCards() {
        activity.startActivityForResult(Intent(activity, CardOrderActivity::class.java), EnumRequestCodes.CARD_ORDER.code )
    }
}
