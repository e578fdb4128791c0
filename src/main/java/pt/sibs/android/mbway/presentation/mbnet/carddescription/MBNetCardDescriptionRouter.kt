/*
 * Router that opens MBNetReviewAndCreateActivity, carrying the card identifier, type and amount
 * received from the amount step plus the new description as Intent extras.
 */
package pt.sibs.android.mbway.presentation.mbnet.carddescription

import android.content.Intent
import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.mbnet.reviewandcreate.MBNetReviewAndCreateActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class MBNetCardDescriptionRouter : BaseRouter(), MBNetCardDescriptionContract.Router {

    override fun goToMBNetCardReview(
        cardIdc: String?,
        cardType: EnumVirtualCardType,
        amount: Int,
        description: String
    ) {
        // Reuses MBNetCardAmountRouter's keys for identifier, type and amount, so each value keeps
        // one key across both steps; activity must be set first, as MBNetCardDescriptionScene
        // does.
        activity.startActivity(
            Intent(activity, MBNetReviewAndCreateActivity::class.java)
                .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIdc)
                .putExtra(NavigationBundleKeys.MB_NET_CARD_TYPE.bundleKey, cardType)
                .putExtra(NavigationBundleKeys.MB_NET_CARD_AMOUNT.bundleKey, amount)
                .putExtra(NavigationBundleKeys.MB_NET_CARD_DESCRIPTION.bundleKey, description)
        )
    }
}
