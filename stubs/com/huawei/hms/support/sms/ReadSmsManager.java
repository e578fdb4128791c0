// Stand-in for Huawei HMS SMS retriever (com.huawei.hms:hwid, ReadSmsManager): after start, the
// next SMS the device receives is handed to the app as the "SMS_RETRIEVED" broadcast (status 0 and
// the message text); with no SMS within five minutes the broadcast carries status 15 (timeout).
package com.huawei.hms.support.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import androidx.core.content.ContextCompat;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.support.api.client.Status;

public class ReadSmsManager {

    private static final String ACTION_SMS_RETRIEVED = "com.huawei.hms.auth.api.phone.SMS_RETRIEVED";
    private static final String EXTRA_STATUS = "com.huawei.hms.auth.api.phone.EXTRA_STATUS";
    private static final String EXTRA_SMS_MESSAGE = "com.huawei.hms.auth.api.phone.EXTRA_SMS_MESSAGE";
    private static final int STATUS_SUCCESS = 0;
    private static final int STATUS_TIMEOUT = 15;
    private static final long TIMEOUT_MS = 5 * 60 * 1000L;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Retriever current;

    public static Task<Void> start(Activity activity) {
        Context context = activity.getApplicationContext();
        synchronized (ReadSmsManager.class) {
            if (current != null) {
                current.finish();
            }
            current = new Retriever(context);
            // This listens to the system's SMS_RECEIVED broadcast, so it takes every incoming SMS
            // and works only with the SMS receive permission; HMS hands on only a message that
            // carries the app's hash value.
            ContextCompat.registerReceiver(context, current,
                    new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION), ContextCompat.RECEIVER_EXPORTED);
            handler.postDelayed(current, TIMEOUT_MS);
        }
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // The task always succeeds here; the HMS one can fail.
        source.setResult(null);
        return source.getTask();
    }

    private static class Retriever extends BroadcastReceiver implements Runnable {

        private final Context context;

        Retriever(Context context) {
            this.context = context;
        }

        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            if (messages == null || messages.length == 0) {
                return;
            }
            StringBuilder body = new StringBuilder();
            for (SmsMessage message : messages) {
                if (message != null && message.getMessageBody() != null) {
                    body.append(message.getMessageBody());
                }
            }
            finish();
            deliver(new Intent(ACTION_SMS_RETRIEVED)
                    .putExtra(EXTRA_STATUS, new Status(STATUS_SUCCESS))
                    .putExtra(EXTRA_SMS_MESSAGE, body.toString()));
        }

        /** The timeout. */
        @Override
        public void run() {
            finish();
            deliver(new Intent(ACTION_SMS_RETRIEVED).putExtra(EXTRA_STATUS, new Status(STATUS_TIMEOUT)));
        }

        void finish() {
            synchronized (ReadSmsManager.class) {
                handler.removeCallbacks(this);
                if (current == this) {
                    current = null;
                }
            }
            try {
                context.unregisterReceiver(this);
            } catch (IllegalArgumentException alreadyUnregistered) {
                // finish may run twice (a new start while this one is still waiting)
            }
        }

        private void deliver(Intent intent) {
            context.sendBroadcast(intent.setPackage(context.getPackageName()));
        }
    }
}
