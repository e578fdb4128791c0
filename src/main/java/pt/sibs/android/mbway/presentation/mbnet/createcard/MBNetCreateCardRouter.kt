/*
 * Opens MBNetCardAmountActivity from the activity held by BaseRouter, passing the card identifier
 * and card type as extras.
 */
package pt.sibs.android.mbway.presentation.mbnet.createcard

import android.content.Context
import android.content.Intent

import java.io.Serializable

import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.mbnet.cardamount.MBNetCardAmountActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class MBNetCreateCardRouter : BaseRouter(), MBNetCreateCardContract.Router {

    /**
     * A null cardIdc is stored as a null extra; the Serializable cast always succeeds because enum
     * classes are serializable, so the card type is read back under the MB_NET_CARD_TYPE key.
     */
    override fun goToMBNetCardAmount(cardIdc: String?, cardType: EnumVirtualCardType) {
        (activity as Context).startActivity(
            Intent(activity as Context, MBNetCardAmountActivity::class.java)
                .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIdc)
                .putExtra(NavigationBundleKeys.MB_NET_CARD_TYPE.bundleKey, cardType as Serializable)
        )
    }
}
