/*
 * Does the same job for the Huawei SMS retrieval broadcast, matched by literal action and extra
 * keys, but forwards at most one result per receiver instance: the first matching broadcast clears
 * canNotifyObservable and every later one returns early.
 */
package pt.sibs.android.mbway.core.shared.mobileservices.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable

import com.huawei.hms.support.api.client.Status

import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.presentation.authentication.autosmsauth.SmsReceiveObservable

/**
 * HuaweiSmsBroadcastReceiver is a custom broadcast receiver that listens for HUAWEI SMS retrieved intent.
 */
public class HuaweiSmsBroadcastReceiver : BroadcastReceiver() {
   
    /**
     * Nothing in this class sets it back to true, so another notification needs a caller to reset
     * it or a fresh receiver.
     */
    var canNotifyObservable: Boolean = true

    override fun onReceive(context: Context, intent: Intent) {

        if ("com.huawei.hms.auth.api.phone.SMS_RETRIEVED" == intent.action) {

            // Only notify the observable once
            if (!canNotifyObservable) return
            // Cleared before the status is checked, so even a broadcast with an unknown status
            // uses up the single notification.
            canNotifyObservable = false

            val extras = intent.getParcelableExtra<Parcelable>("com.huawei.hms.auth.api.phone.EXTRA_STATUS")
            val smsRetrieverStatus: Status? = extras as? Status
            when (smsRetrieverStatus?.statusCode) {
                // Success
                0 -> {
                    // Get SMS message content
                    val message = intent.getStringExtra("com.huawei.hms.auth.api.phone.EXTRA_SMS_MESSAGE").orEmpty()
                    SmsReceiveObservable.notifyMessage(message)
                    Logger.i("HUAWEI SMS RETRIEVER", "message received", sendLogToCrashlytics = false)
                }
                // Timeout
                15 -> {
                    // Waiting for SMS timed out
                    SmsReceiveObservable.notifyTimeOut()
                }
            }
            
        }


    }
}
