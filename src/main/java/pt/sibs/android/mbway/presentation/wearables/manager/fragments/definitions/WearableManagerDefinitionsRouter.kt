/*
 * Builds explicit intents for the screens reached from wearable settings. The card, limit, name
 * and security-limit screens are started through the caller's ActivityResultLauncher, so their
 * results go back to the fragment that registered it. The send-PIN screen uses startActivity, so
 * it returns no result. activity comes from BaseRouter and must be assigned before any of these
 * methods is called.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.fragments.definitions

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.transfer.choosecard.ChooseCardActivity
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel
import pt.sibs.android.mbway.mobileui.wearables.manager.requestpin.RequestWearablePINActivity
import pt.sibs.android.mbway.mobileui.wearables.manager.securitylimit.SecurityLimitResetActivity
import pt.sibs.android.mbway.mobileui.wearables.manager.update.limit.UpdateWearableMaximumLimitActivity
import pt.sibs.android.mbway.mobileui.wearables.manager.update.name.UpdateWearableNameActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class WearableManagerDefinitionsRouter : BaseRouter(),
    WearableManagerDefinitionsContract.Router {

    override fun goToChooseCard(selectedCardIdc: String, resultLauncher: ActivityResultLauncher<Intent>) {
        val intent = Intent(activity, ChooseCardActivity::class.java)
        intent.putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, selectedCardIdc)
        // Along with the currently selected idc, the chooser receives WEARABLES_PURCHASE as its
        // operation type.
        intent.putExtra(NavigationBundleKeys.OPERATION_TYPE.bundleKey, EnumOperationTypeCode.WEARABLES_PURCHASE)
        resultLauncher.launch(intent)
    }

    override fun goToUpdateMaxLimit(maxAmount: Int, resultLauncher: ActivityResultLauncher<Intent>) {
        val intent = Intent(activity, UpdateWearableMaximumLimitActivity::class.java)
        // The current maximum is sent as an Int extra under WEARABLE_MAX_AMOUNT.
        intent.putExtra(NavigationBundleKeys.WEARABLE_MAX_AMOUNT.bundleKey, maxAmount)
        resultLauncher.launch(intent)
    }

    override fun goToUpdateName(name: String, resultLauncher: ActivityResultLauncher<Intent>) {
        val intent = Intent(activity, UpdateWearableNameActivity::class.java)
        intent.putExtra(NavigationBundleKeys.WEARABLE_NAME.bundleKey, name)
        resultLauncher.launch(intent)
    }

    override fun goToResetSecurityLimit(wearableDetail: WearableDetailsViewModel?, resultLauncher: ActivityResultLauncher<Intent>) {
        val intent = Intent(activity, SecurityLimitResetActivity::class.java)
        // WearableDetailsViewModel is passed through putExtra, so it must be Parcelable or
        // Serializable. A null model puts a null extra.
        intent.putExtra(NavigationBundleKeys.WEARABLE_DETAILS.bundleKey, wearableDetail)
        resultLauncher.launch(intent)
    }

    override fun goToSendPIN(wearableDetailsViewModel: WearableDetailsViewModel, alias: String?) {
        val intent = Intent(activity, RequestWearablePINActivity::class.java)
        intent.putExtra(NavigationBundleKeys.WEARABLE_DETAILS.bundleKey, wearableDetailsViewModel)
        intent.putExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey, alias)
        // No launcher is used here, so the fragment gets no result callback from this screen.
        activity.startActivity(intent)
    }
}
