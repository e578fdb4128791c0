/*
 * Sends a finished ATM unlock to UseATMSuccessActivity and finishes the current activity, so back
 * navigation does not return to the scanner.
 */
package pt.sibs.android.mbway.presentation.withdrawalatm

import android.content.Intent
import pt.sibs.android.mbway.mobileui.useAtm.camera.UseATMSuccessActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class WithdrawalAndATMRouter: BaseRouter(), WithdrawalAndATMContract.Router {
    override fun goToUnlockATMSuccess() {
        activity.startActivity(Intent(activity, UseATMSuccessActivity::class.java))
        activity.finish()
    }
}
