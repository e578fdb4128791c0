/*
 * Relays SMS Retriever broadcasts to SmsReceiveObservable. A success status passes on the message
 * text, and a timeout status signals a timeout. A broadcast with another action, no status or any
 * other status code is ignored.
 */
package pt.sibs.android.mbway.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.presentation.authentication.autosmsauth.SmsReceiveObservable

class GoogleSmsBroadcastReceiver : BroadcastReceiver() {



    override fun onReceive(context: Context?, intent: Intent?) {
        if(SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action){
            val extras = intent.extras
            // With no extras or no status, statusCode is null, so it matches no branch and nothing
            // is notified.
            val status: Status? = extras?.get(SmsRetriever.EXTRA_STATUS) as Status?
            val statusCode = status?.statusCode
            when(statusCode){
                CommonStatusCodes.SUCCESS ->{

                    // A missing message text is forwarded as an empty string, so observers are
                    // still notified on success.
                    val message: String? = extras
                        ?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String?

                    SmsReceiveObservable.notifyMessage(message ?: "")

                    Logger.i("GOOGLE SMS RETRIEVER", "message received", false)

                }
                CommonStatusCodes.TIMEOUT -> SmsReceiveObservable.notifyTimeOut()


            }
        }
    }
}
