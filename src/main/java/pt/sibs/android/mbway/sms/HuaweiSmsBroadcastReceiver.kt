package pt.sibs.android.mbway.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.huawei.hms.support.api.client.Status
import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.presentation.authentication.autosmsauth.SmsReceiveObservable

/**
 * A BroadcastReceiver that receives the SMS verification message delivered by the Huawei
 * SMS retriever and forwards it to [SmsReceiveObservable].
 */
class HuaweiSmsBroadcastReceiver : BroadcastReceiver() {

    /**
     * Once false, every later broadcast reaching this instance is ignored, and nothing in this
     * class sets it back to true.
     */
    var canNotifyObservable: Boolean = true

    /**
     * Handles the SMS retrieved broadcast; only the first broadcast is forwarded.
     *
     * @param context receiver context
     * @param intent broadcast carrying the retriever status and SMS content
     */
    override fun onReceive(context: Context, intent: Intent) {
        if ("com.huawei.hms.auth.api.phone.SMS_RETRIEVED" == intent.action) {
            if (!canNotifyObservable) {
                return
            }
            // Cleared before the status is read, so a broadcast with a missing or unknown status
            // still uses up the single notification.
            canNotifyObservable = false
            val status: Status? =
                intent.getParcelableExtra<Parcelable>("com.huawei.hms.auth.api.phone.EXTRA_STATUS") as? Status
            // A null status or any code other than 0 or 15 notifies nobody.
            when(status?.statusCode){
                0 -> {
                    // Pass the received message on to the observers.
                    val message = intent.getStringExtra("com.huawei.hms.auth.api.phone.EXTRA_SMS_MESSAGE") ?: ""
                    SmsReceiveObservable.notifyMessage(message)
                    Logger.i("HUAWEI SMS RETRIEVER", "message received", false)
                }
                15 -> {

                    // Time out: no SMS message was received.
                    SmsReceiveObservable.notifyTimeOut()
                }
            }
        }
    }
}
