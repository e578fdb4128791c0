/*
 * Turns the contract list's actions into Android navigation, using the activity held by
 * BaseRouter. Details open through the caller's result launcher. The filter and web view screens
 * start without a result, and cancelling the filter finishes the list with RESULT_OK. Each intent
 * carries its data as extras under NavigationBundleKeys.
 */
package pt.sibs.android.mbway.presentation.oneclick.contractList

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.oneclick.contractFilter.EnumOneClickContractStateForFilter
import pt.sibs.android.mbway.mobileui.oneclick.contractFilter.OneClickContractFilterConfigActivity
import pt.sibs.android.mbway.mobileui.oneclick.details.OneClickContractDetailsActivity
import pt.sibs.android.mbway.mobileui.viewmodels.oneclick.OneClickContractViewModel
import pt.sibs.android.mbway.mobileui.webView.WebViewActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

/**
 *  OneClick Router
 */
class OneClickContractListRouter : BaseRouter(), OneClickContractListContract.Router {

    /**
     * Go to the contract details, on the settings tab
     */
    override fun goToDetails(contract: OneClickContractViewModel, cardIdc: String, resultLauncher: ActivityResultLauncher<Intent>) {
        val intent = Intent(activity, OneClickContractDetailsActivity::class.java)
        intent.putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIdc)
        intent.putExtra(NavigationBundleKeys.ONE_CLICK_CONTRACT_DATA.bundleKey, contract)
        intent.putExtra(NavigationBundleKeys.ONE_CLICK_DETAILS_TAB.bundleKey, OneClickContractDetailsActivity.OneClickContractDetailsTabs.SETTINGS)
        resultLauncher.launch(intent)
    }

    /**
     * Go to FilterConfig
     */
    override fun goToFilter(idc: String?, contractState: EnumOneClickContractStateForFilter) {
        // Started without a result launcher, unlike goToDetails. The filter screen later opens a
        // new filtered list through its own launcher.
        val intent = Intent(activity, OneClickContractFilterConfigActivity::class.java)
                .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc)
                .putExtra(NavigationBundleKeys.ONE_CLICK_CONTRACT_STATE.bundleKey, contractState)

        activity.startActivity(intent)
    }

    override fun goToWebView(url: String?) {
        // The toolbar title is a fixed string resource, and url is passed through even when it is
        // null.
        val intent = Intent(activity, WebViewActivity::class.java).putExtra(NavigationBundleKeys.WEBVIEW_URL.bundleKey, url)
                .putExtra(NavigationBundleKeys.TOOLBAR_TITLE.bundleKey, activity.getString(R.string.oneClickContractWhereToUseLink))

        activity.startActivity(intent)
    }

    /**
     * Cancel the filter applied and finish with RESULT_OK
     */
    override fun cancelFilter() {
        // The result is set before finish so that the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
