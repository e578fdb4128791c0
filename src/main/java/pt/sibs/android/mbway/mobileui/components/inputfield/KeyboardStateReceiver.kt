/*
 * Lets a result callback move an input field into view by scheduling its scroll on the field's
 * handler.
 */
package pt.sibs.android.mbway.mobileui.components.inputfield

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

class KeyboardStateReceiver(
    private val inputField: InputField,
    handler: Handler
) : ResultReceiver(handler) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        super.onReceiveResult(resultCode, resultData)
        // Every result code is handled alike, and the 100 ms delay defers the scroll to a later
        // message.
        inputField.handler.postDelayed({ inputField.scrollToView() }, 100)
    }
}
