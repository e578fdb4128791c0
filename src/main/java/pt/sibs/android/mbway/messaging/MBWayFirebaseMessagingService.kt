package pt.sibs.android.mbway.messaging

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import pt.sibs.android.mbway.core.shared.mobileservices.messaging.MBWayMessagingUtils
import pt.sibs.android.mbway.mobileui.shared.Logger

/**
 * MBWay FCM message service for push notifications.
 */
class MBWayFirebaseMessagingService: FirebaseMessagingService() {

    /**
     * Tag passed to every log call here and to MBWayMessagingUtils.
     */
    companion object {
        const val TAG = "MBWayFirebaseMsgService"
    }
    /**
     * Called when message is received. The message is converted to an intent and handed to [MBWayMessagingUtils].
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        Logger.i(TAG, "Received $remoteMessage", true)
        Logger.d(TAG, "From: ${remoteMessage.from}")

        // The message's data becomes an Intent, so the handler works the same for any intent
        // source.
        val intent = remoteMessage.toIntent()
        // A new helper is built for each message, so no state is kept between messages.
        val messageUtils = MBWayMessagingUtils(this, TAG)
        messageUtils.onMessageReceived(intent)
    }

    /**
     * Called if the FCM registration token is updated.
     *
     * @param token The new token.
     */
    override fun onNewToken(token: String) {
        // The token is only logged and goes nowhere else.
        Logger.d(TAG, "Refreshed token")
    }

}
