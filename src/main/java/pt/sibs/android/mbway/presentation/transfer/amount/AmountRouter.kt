/*
 * Carries out the amount screen's navigation. The summary and QR code intents copy the current
 * activity's extras and add the entered amount and description. Adding a card, the verified info
 * and identity confirmation go through compose screens or a handler activity. Only the QR code
 * route finishes the current activity, and only add card is started for a result.
 */
package pt.sibs.android.mbway.presentation.transfer.amount

import android.content.Intent
import pt.sibs.android.mbway.core.entities.TransferFee
import pt.sibs.android.mbway.core.presentermodels.transfer.RequestTransferFeeRequestPresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.enums.NavigationComposeScreens
import pt.sibs.android.mbway.mobileui.compose.MainComposeActivity
import pt.sibs.android.mbway.mobileui.transfer.qrcoderequestmoney.QRCodeRequestMoneyActivity
import pt.sibs.android.mbway.mobileui.transfer.transfersummary.TransferSummaryActivity
import pt.sibs.android.mbway.mobileui.verified.info.VerifiedInfoParam
import pt.sibs.android.mbway.mobileui.verified.operation.VerifiedRequestHandlerActivity
import pt.sibs.android.mbway.presentation.onboardingsca.participantbankslist.ParticipatingBanksListParam
import pt.sibs.android.mbway.presentation.shared.BaseRouter

/**
 * Router class for the Amount screen.
 */
class AmountRouter : BaseRouter(), AmountContract.Router {
    override fun goToTransferSummary(request: RequestTransferFeeRequestPresenterModel,
                                     transferFee: TransferFee?, operationCode: String?, showNoNameAlert: Boolean, isVerified: Boolean) {
        val intent = Intent(activity, TransferSummaryActivity::class.java).also {
            // Forwards every extra the amount screen received so the summary sees the same
            // context. The launching intent must carry extras, because the !! throws otherwise.
            it.putExtras(activity.intent.extras!!)
            it.putExtra(NavigationBundleKeys.TRANSFER_AMOUNT.bundleKey, request.amount)
            it.putExtra(NavigationBundleKeys.IS_VERIFIED_TRANSACTION.bundleKey, isVerified)
            it.putExtra(NavigationBundleKeys.TRANSFER_DESCRIPTION.bundleKey, request.description)
            it.putExtra(NavigationBundleKeys.TRANSFER_SHOW_NO_NAME_ALERT.bundleKey, showNoNameAlert)
            // Fee and operation code are added only when present, so the summary must treat these
            // keys as optional.
            transferFee?.let { fee -> it.putExtra(NavigationBundleKeys.TRANSFER_FEE.bundleKey, fee) }
            operationCode?.let { code -> it.putExtra(NavigationBundleKeys.OPERATION_CODE.bundleKey, code) }
        }
        activity.startActivity(intent)
    }

    override fun goToQRCodeScreen(request: RequestTransferFeeRequestPresenterModel) {
        Intent(activity, QRCodeRequestMoneyActivity::class.java).also {
            // Unlike the summary route, a launching intent without extras is accepted here.
            activity.intent.extras?.let { extras -> it.putExtras(extras) }
            it.putExtra(NavigationBundleKeys.TRANSFER_AMOUNT.bundleKey, request.amount)
            it.putExtra(NavigationBundleKeys.TRANSFER_DESCRIPTION.bundleKey, request.description)
            activity.startActivity(it)
            // Finishing removes the amount screen, so going back from the QR screen skips it.
            activity.finish()
        }
    }

    override fun goToAddCard(feature: EnumFeatures) {

        val intent = MainComposeActivity.getIntent(
            activity,
            NavigationComposeScreens.PARTICIPATING_BANKS_LIST,
            ParticipatingBanksListParam(feature)
        )

        // The ADD_CARD request code lets the activity's result handling recognise the return from
        // this flow.
        activity.startActivityForResult(intent,EnumRequestCodes.ADD_CARD.code)
    }

    override fun goToVerified(comingFrom: EnumFeatures){
        activity.startActivity(MainComposeActivity.getIntent(
            activity,
            NavigationComposeScreens.VERIFIED_INFO,
            VerifiedInfoParam(comingFrom)
        ))
    }

    override fun goToConfirmIdentity(){
        activity.apply {
            startActivity(Intent(this, VerifiedRequestHandlerActivity::class.java).apply {
                // Always passes the identity-confirmation feature, regardless of the feature the
                // amount screen was started for.
                putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.VERIFIED_CONFIRM_IDENTITY)
            })
        }
    }
}
