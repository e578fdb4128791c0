/*
 * Opens the limit editing activity for a card. It packs the card id, masked number, name and limit
 * into the intent and starts the activity for a result under the SET_LIMITS request code, so the
 * outcome returns to the hosting activity. The activity field must be set before either method is
 * called.
 */
package pt.sibs.android.mbway.presentation.moremenu.changepurchaselimits.cardlist

import android.content.Intent

import java.io.Serializable

import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.moremenu.changepurchaselimits.setlimit.SetLimitActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class ChangeLimitsListRouter : BaseRouter(), ChangeLimitsListContract.Router {

    override fun goToChangeCardLimit(
        cardIDC: String?,
        maskedPan: String?,
        name: String?,
        limit: Int?
    ) {
        val params = Intent(activity, SetLimitActivity::class.java)
            .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIDC)
            .putExtra(NavigationBundleKeys.CARD_NUMBER.bundleKey, maskedPan)
            .putExtra(NavigationBundleKeys.CARD_NAME.bundleKey, name)
            .putExtra(NavigationBundleKeys.CARD_AMT_LIMIT.bundleKey, limit as Serializable?)

        activity.startActivityForResult(params, EnumRequestCodes.SET_LIMITS.code)
    }

    override fun goToChangeVirtualCardLimit(cardID: String?, maskedPan: String?, name: String?, limit: Int?) {
        val params = Intent(activity, SetLimitActivity::class.java)
            .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardID)
            .putExtra(NavigationBundleKeys.CARD_NUMBER.bundleKey, maskedPan)
            .putExtra(NavigationBundleKeys.CARD_NAME.bundleKey, name)
            .putExtra(NavigationBundleKeys.CARD_AMT_LIMIT.bundleKey, limit as Serializable?)

        activity.startActivityForResult(params, EnumRequestCodes.SET_LIMITS.code)
    }
}
