/*
 * Opens the contract list activity in filtered mode. It passes the chosen card, the contract state
 * and a filter flag set to true. The launch goes through the caller's result launcher, so the
 * caller can receive the list's result.
 */
package pt.sibs.android.mbway.presentation.oneclick.contractFilter

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.oneclick.contractFilter.EnumOneClickContractStateForFilter
import pt.sibs.android.mbway.mobileui.oneclick.contractList.OneClickContractListActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

/**
 *  OneClickContractFilter Router
 */
class OneClickContractFilterConfigRouter : BaseRouter(), OneClickContractFilterConfigContract.Router {

    /**
     * Go to FilterResult
     */
    override fun goToFilterResult(idc: String?, contractState: EnumOneClickContractStateForFilter, resultLauncher: ActivityResultLauncher<Intent>) {
        // activity comes from BaseRouter and must already be set, as the scene does, before this
        // runs.
        val intent = Intent(activity, OneClickContractListActivity::class.java)
                .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc)
                .putExtra(NavigationBundleKeys.ONE_CLICK_CONTRACT_STATE.bundleKey, contractState)
                .putExtra(NavigationBundleKeys.ONE_CLICK_FILTER.bundleKey, true)

        resultLauncher.launch(intent)
    }
}
