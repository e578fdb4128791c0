/*
 * A process-wide Observable that relays SMS bodies, or a timeout as a null argument, to its
 * observers.
 */
package pt.sibs.android.mbway.presentation.authentication.autosmsauth

import java.util.Observable

object SmsReceiveObservable: Observable() {
    fun notifyMessage(message: String) {
        // Without setChanged, notifyObservers sends nothing.
        setChanged()
        notifyObservers(message)
    }

    fun notifyTimeOut() {
        setChanged()
        notifyObservers()
    }
}
