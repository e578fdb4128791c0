/*
 * Turns the MBNet list presenter's navigation requests into activity launches. Card identifiers,
 * the selected virtual card and the SDK response's error details travel as intent extras under
 * NavigationBundleKeys.
 */
package pt.sibs.android.mbway.presentation.activitieslist.activitiesmbnet.activitieslist

import android.content.Intent

import pt.sibs.android.mbway.core.entities.VirtualCard
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter.ActivitiesMBNetFilterConfigActivity
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter.ActivitiesMBNetFilterResultActivity
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.mbnet.virtualcarddetail.MBNetActivityDetailActivity
import pt.sibs.android.mbway.mobileui.tutorial.EnumTutorials
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ActivitiesMBNetRouter : BaseRouter(), MBNetCardsContract.Router {

    override fun goToDetail(idc: String?, virtualCard: VirtualCard?, bankCode: String?, virtualCardTemporaryPanId: String?) {
        // Opened for result with request code 2, so the list activity can react when the detail
        // screen returns.
        activity.startActivityForResult(
            Intent(activity, MBNetActivityDetailActivity::class.java)
                .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc)
                .putExtra(NavigationBundleKeys.MB_NET_CARD.bundleKey, virtualCard)
                .putExtra(NavigationBundleKeys.VIRTUAL_CARD_TEMPORARY_PAN_ID.bundleKey, virtualCardTemporaryPanId),2)

    }

    override fun goToMBNetCreateCard(idc: String?) {
        // The target activity is not fixed here but taken from the MBNET tutorial's
        // getUserProceedActivity, with MBNET passed as the feature.
        activity.startActivity(
            Intent(activity,
                EnumTutorials.MBNET.getUserProceedActivity())
                .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.MBNET)
                .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc)
        )
    }

    override fun goToFilter(idc: String?) {
        // Only the card identifier is passed on to the filter configuration screen.
        activity.startActivity(
            Intent(activity, ActivitiesMBNetFilterConfigActivity::class.java)
                .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc)
        )
    }

    override fun goToError(response: BaseSDKResponse, closeAction: EnumCloseAction) {
        // closeAction is sent as its code, and the response's status code, title, action text and
        // status message are copied as extras.
        val intent = Intent(activity, ErrorActivity::class.java)
            .putExtra(NavigationBundleKeys.ERROR_ACTION.bundleKey,closeAction.code)
            .putExtra(NavigationBundleKeys.ERROR_CODE.bundleKey, response.statusCode)
            .putExtra(NavigationBundleKeys.ERROR_MESSAGE_TITLE.bundleKey, response.title)
            .putExtra(NavigationBundleKeys.ERROR_ACTION_TEXT.bundleKey, response.actionText)
            .putExtra(NavigationBundleKeys.ERROR_MESSAGE_DESCRIPTION.bundleKey, response.statusMessage)
        activity.startActivity(intent)
        // The error screen opens on top; the current activity is also finished only when it is the
        // filter result screen, so back does not return there.
        if (activity is ActivitiesMBNetFilterResultActivity)
            activity.finish()
    }
}
