/*
 * Router that opens MBNetCardDescriptionActivity and forwards the card identifier, card type and
 * amount as Intent extras; activity must be set first, which MBNetCardAmountScene does.
 */
package pt.sibs.android.mbway.presentation.mbnet.cardamount

import android.content.Intent
import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.mbnet.carddescription.MBNetCardDescriptionActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class MBNetCardAmountRouter : BaseRouter(), MBNetCardAmountContract.Router {

    override fun goToMBNetCardDescription(
        cardIdc: String?,
        cardType: EnumVirtualCardType,
        amount: Int
    ) {
        // The receiving screen must read the same NavigationBundleKeys; a null cardIdc is stored
        // as a null extra.
        activity.startActivity(
            Intent(activity, MBNetCardDescriptionActivity::class.java)
                .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIdc)
                .putExtra(NavigationBundleKeys.MB_NET_CARD_TYPE.bundleKey, cardType)
                .putExtra(NavigationBundleKeys.MB_NET_CARD_AMOUNT.bundleKey, amount)
        )
    }
}
