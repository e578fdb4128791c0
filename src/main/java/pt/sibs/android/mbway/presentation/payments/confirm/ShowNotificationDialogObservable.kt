/*
 * Process-wide java.util.Observable that tells every registered observer to show a dialog, passing
 * no argument.
 */
package pt.sibs.android.mbway.presentation.payments.confirm

import java.util.Observable

object ShowNotificationDialogObservable : Observable() {

    fun triggerDialog() {
        setChanged()
        notifyObservers()
    }
}
