/*
 * Turns the Play services SMS Retriever broadcast into calls on SmsReceiveObservable: a success
 * status hands over the message text, a timeout status signals a timeout, and any other status or
 * action is ignored.
 */
package pt.sibs.android.mbway.core.shared.mobileservices.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.presentation.authentication.autosmsauth.SmsReceiveObservable

public class GoogleSmsBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent.extras
            // Missing extras or a missing status give null here, which matches no branch below, so
            // the broadcast is dropped silently.
            val smsRetrieverStatus: Status? = extras?.get(SmsRetriever.EXTRA_STATUS) as Status?
            when (smsRetrieverStatus?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get SMS message contents
                    val message = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String?
                    SmsReceiveObservable.notifyMessage(message.orEmpty())
                    // Only the fact of receipt is logged, not the message text.
                    Logger.i("GOOGLE SMS RETRIEVER", "message received", sendLogToCrashlytics = false)
                }
                CommonStatusCodes.TIMEOUT -> {
                    // Waiting for SMS timed out
                    SmsReceiveObservable.notifyTimeOut()
                }
            }
            
        }


    }
}
