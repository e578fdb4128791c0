/*
 * Router that reopens MainActivity with SINGLE_TOP and CLEAR_TOP, so an existing instance is
 * reused and the activities above it are closed; activity must be set first or the !! throws.
 */
package pt.sibs.android.mbway.presentation.verified.success

import android.content.Intent

import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class VerifiedSuccessRouter: BaseRouter(), VerifiedSuccessContract.Router {


    override fun returnToMain() {
        Intent(activity!!, MainActivity::class.java).let {
            it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity?.startActivity(it)
        }
    }

}
