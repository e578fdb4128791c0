/*
 * Ends the NIF selection activity by passing the chosen account back to whoever started it.
 */
package pt.sibs.android.mbway.presentation.nifselection

import android.app.Activity
import android.content.Intent
import pt.sibs.android.mbway.core.entities.LoyaltyProgrammeAccountData
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class NifSelectionRouter : BaseRouter(), NifSelectionContract.Router {

    override fun goBack(selected: LoyaltyProgrammeAccountData?) {
        // The account is stored under the LOYALTY_PROGRAMME_DATA key. setResult must come before
        // finish so that the caller receives RESULT_OK with this intent.
        val returnIntent = Intent()
            .putExtra(NavigationBundleKeys.LOYALTY_PROGRAMME_DATA.bundleKey, selected)
        activity.setResult(Activity.RESULT_OK, returnIntent)
        activity.finish()
    }
}
