/*
 * Completes a PIN request: it saves the PIN when asked and forwards the result to the request's
 * own callback. It then clears the activity's pending request.
 */
package pt.sibs.android.mbway.presentation.shared

import pt.sibs.android.mbway.core.shared.PinCallback
import pt.sibs.android.mbway.core.shared.PinRequest
import pt.sibs.android.mbway.core.shared.Util

class LockStateCallback(
    private val request: PinRequest,
    private val activity: BaseActivity,
    private val closePin: Boolean
) : PinCallback {

    override fun onComplete(pin: String, status: Boolean, cancelled: Boolean) {
        if(request.savePin && pin.isNotEmpty()) {
            Util.savePin(pin)
        }


        this.request.callback.onComplete(pin, status, cancelled)
        this.activity.setPinRequest(null)
        // The lock state is refreshed when closing is requested or no PIN was entered.
        if(closePin || pin.isBlank()) {
            this.activity.updateLockState()
        }
    }
}
