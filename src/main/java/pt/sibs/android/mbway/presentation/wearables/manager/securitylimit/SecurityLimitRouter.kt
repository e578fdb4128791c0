/*
 * Ends the security-limit screen with RESULT_OK, so the activity that started it can tell the
 * reset succeeded.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.securitylimit

import android.app.Activity

import pt.sibs.android.mbway.presentation.shared.BaseRouter

class SecurityLimitRouter : BaseRouter(), SecurityLimitResetContract.Router {

    override fun goBackWithSuccess() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
