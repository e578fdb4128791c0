package pt.sibs.android.mbway.messaging

import android.content.Intent
import android.os.Bundle
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import org.json.JSONException
import org.json.JSONObject
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.mobileservices.messaging.MBWayMessagingUtils
import pt.sibs.android.mbway.mobileui.shared.Logger

/**
 * Messaging Service for HMS
 */
class MBWayHuaweiMessagingService : HmsMessageService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.i(TAG, "Received $remoteMessage", true)

        // Prepare Huawei Message To be handled by MBWayMessagingServiceUtils
        Logger.d(TAG, "From: ${remoteMessage.from}")
        // The data payload arrives as a JSON string. It is flattened into Intent extras so the
        // shared handler reads it like any other push.
        val bundle = jsonToBundle(remoteMessage.data)

        // Messages whose data is not valid JSON are dropped and never reach the handler.
        if (bundle != null) {
            val pushNotificationHandler = MBWayMessagingUtils(this, TAG)
            val intent = Intent().putExtras(bundle)
            pushNotificationHandler.onMessageReceived(intent)
        }
    }

    override fun onNewToken(refreshedToken: String?, bundle: Bundle?) {
        val token = "Refreshed token: $refreshedToken"
        // update to the sharedPreferences
        if (refreshedToken.isNullOrBlank().not()) {
            SDKUtils.saveString(EnumSDKParameters.MOST_RECENT_HCM_TOKEN, refreshedToken!!)
        }
    }

    /**
     * Copies every top-level value of the JSON message data into a [Bundle] as a string.
     * Returns null when the data is not valid JSON.
     */
    private fun jsonToBundle(jsonString: String): Bundle? {
        val json: JSONObject
        val bundle = Bundle()
        try {
            json = JSONObject(jsonString)
        } catch (e: JSONException) {
            return null
        }
        val iterator = json.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            try {
                // Every value is stored with putString, so readers must parse numbers or booleans
                // back themselves.
                bundle.putString(key, json.getString(key))
            } catch (e: JSONException) {
                // Values that cannot be read as a string are skipped
            }
        }
        return bundle
    }

    companion object {
        const val TAG = "MBWayHuaweiMsgService"
    }
}
