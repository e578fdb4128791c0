package pt.sibs.android.mbway.core.shared.mobileservices.messaging

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import pt.sibs.android.mbway.mobileui.shared.Logger

internal class MBWayFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.i(TAG, "Received $remoteMessage", sendLogToCrashlytics = true)
        Logger.d(TAG, "From: ${remoteMessage.from}")

        // Converting the message to an Intent lets FCM messages go through the same
        // MBWayMessagingUtils handler that the Huawei service feeds with its own Intent.
        val intent = remoteMessage.toIntent()
        MBWayMessagingUtils(this, TAG)
                .onMessageReceived(intent)
    }

    /**
     * Called if the FCM registration token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the FCM registration
     * token is initially generated so this is where you would retrieve the token.
     */
    override fun onNewToken(token: String) {
        // The token is only logged here. Unlike the Huawei service, nothing is saved.
        Logger.d(TAG, "Refreshed token: $token")
    }
    
    companion object {
        
        // MARK: STATIC CONSTANTS
        private const val TAG = "MBWayFirebaseMsgService"
        
    }
}
