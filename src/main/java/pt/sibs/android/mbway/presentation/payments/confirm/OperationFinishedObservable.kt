/*
 * Process-wide java.util.Observable that hands a push notification payload, which may be null, to
 * every registered observer.
 */
package pt.sibs.android.mbway.presentation.payments.confirm

import android.os.Bundle

import java.util.Observable

object OperationFinishedObservable : Observable() {

    fun notifyPushNotification(notificationPayload: Bundle?) {
        setChanged()
        notifyObservers(notificationPayload)
    }
}
