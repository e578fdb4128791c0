package pt.sibs.android.mbway.core.shared

import android.app.Dialog

/**
 * Callback for clicks on a dialog
 *
 */
fun interface DialogCallback {
    /**
     * Common function that needs to be implemented for the callBack to work
     *
     * @param dialog the current dialog in which the onClick function is being used
     * @return the boolean result of handling the click
     */
    fun onClick(dialog: Dialog): Boolean
}
