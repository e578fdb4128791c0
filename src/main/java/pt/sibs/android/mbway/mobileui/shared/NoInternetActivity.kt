/*
 * Shows the no-internet dialog and closes itself from the dialog's callbacks. If it was started
 * for a result, the first callback reports RESULT_CANCELED, and the second reports RESULT_OK once
 * it finds a connection.
 */
package pt.sibs.android.mbway.mobileui.shared

import android.app.Activity
import android.os.Bundle
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.ConnectionDetector
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs

class NoInternetActivity : Activity() {

    companion object {
        const val REQUEST_CODE_SETTINGS = 100
    }

    private var shouldReturnResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dialog)

        // callingActivity is set only when the activity is launched with startActivityForResult,
        // so a plain launch sets no result.
        shouldReturnResult = callingActivity != null

        val dialogData = EnumDialogs.NoInternet
        dialogData.show(this, { _ ->
            if (shouldReturnResult) {
                setResult(RESULT_CANCELED)
            }
            finish()
            true
        }, { _ ->
            if (ConnectionDetector.isConnectedToInternet(this)) {
                if (shouldReturnResult) {
                    setResult(RESULT_OK)
                }
                finish()
                true
            } else {
                // While still offline, the activity is not finished and the dialog stays.
                false
            }
        })
    }

}
