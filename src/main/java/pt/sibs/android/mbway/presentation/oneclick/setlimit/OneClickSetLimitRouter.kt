/*
 * Closes the limit screen and hands the new limit back to the activity that opened it.
 */
package pt.sibs.android.mbway.presentation.oneclick.setlimit

import android.app.Activity
import android.content.Intent

import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class OneClickSetLimitRouter : BaseRouter(), OneClickSetLimitContract.Router {

    override fun returnLimit(newLimit: Int) {
        // The result has to be set before finish so the caller receives RESULT_OK and the limit
        // under the ONE_CLICK_LIMIT_WITHOUT_PIN bundle key.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(NavigationBundleKeys.ONE_CLICK_LIMIT_WITHOUT_PIN.bundleKey, newLimit))
        activity.finish()
    }
}
