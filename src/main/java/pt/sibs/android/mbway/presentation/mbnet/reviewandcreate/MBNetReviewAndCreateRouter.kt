/*
 * Turns the presenter's navigation requests into Android activity launches from the hosting
 * activity held by BaseRouter. Date and card selection are started for a result under the two
 * request codes, so their answers return to the hosting activity. The created-card and set-limit
 * screens are plain launches, and the set-limit launch also closes the current screen.
 */
package pt.sibs.android.mbway.presentation.mbnet.reviewandcreate

import android.content.Intent

import java.util.Date

import pt.sibs.android.mbway.core.entities.VirtualCard
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.expdatecalendar.ExpirationDateCalendarActivity
import pt.sibs.android.mbway.mobileui.mbnet.createdcard.MBNetCreatedCardActivity
import pt.sibs.android.mbway.mobileui.moremenu.changepurchaselimits.setlimit.SetLimitActivity
import pt.sibs.android.mbway.mobileui.transfer.choosecard.ChooseCardActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class MBNetReviewAndCreateRouter: BaseRouter(), MBNetReviewAndCreateContract.Router {

    companion object {
        /**
         * Request codes that let the hosting activity tell a returned expiration date from a
         * returned card choice.
         */
        const val REQUEST_CODE_CHANGE_DATE = 1
        const val REQUEST_CODE_CHANGE_CARD = 2
    }

    override fun goToCreatedCard(virtualCard: VirtualCard) {
        // The VirtualCard travels as an intent extra, so it must be Parcelable or Serializable.
        activity.startActivity(
                Intent(activity, MBNetCreatedCardActivity::class.java)
                        .putExtra(NavigationBundleKeys.MB_NET_CARD.bundleKey, virtualCard)
        )
    }

    override fun changeCardExpirationDate(selectedDate: Date?, maxDate: Date?) {

        // The calendar gets the current selection, the card's expiration as its upper limit and
        // the MBNET feature value.
        activity.startActivityForResult(
                Intent(activity, ExpirationDateCalendarActivity::class.java)
                        .putExtra(NavigationBundleKeys.SELECTED_EXPIRATION_DATE.bundleKey, selectedDate)
                        .putExtra(NavigationBundleKeys.CARD_EXPIRATION_DATE.bundleKey, maxDate)
                        .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.MBNET),
                REQUEST_CODE_CHANGE_DATE
        )
    }

    override fun changeVirtualCardLimit(idc: String?, amount: Int?, maskedPan: String?, cardName: String?){

        val intentSetLimit = Intent(activity, SetLimitActivity::class.java)
                .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc)
                .putExtra(NavigationBundleKeys.CARD_NUMBER.bundleKey, maskedPan)
                .putExtra(NavigationBundleKeys.CARD_NAME.bundleKey, cardName)
                .putExtra(NavigationBundleKeys.CARD_AMT_LIMIT.bundleKey, amount)
        activity.startActivity(intentSetLimit)
        // Finishing after the launch removes the review screen from the back stack, so going back
        // from the limit screen does not return here.
        activity.finish()

    }

    override fun goToChooseCard(idc: String?, title: String){

        val intent = Intent(activity, ChooseCardActivity::class.java)
        intent.putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc)
        intent.putExtra(NavigationBundleKeys.OPERATION_TYPE.bundleKey, EnumOperationTypeCode.MBNET)
        intent.putExtra(NavigationBundleKeys.MESSAGE_TITLE.bundleKey, title)

        activity.startActivityForResult(intent, REQUEST_CODE_CHANGE_CARD)
    }
}
