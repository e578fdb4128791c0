package pt.sibs.android.mbway.core.shared.mobileservices.messaging

import android.content.Intent
import android.os.Bundle

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

import org.json.JSONException
import org.json.JSONObject

import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.mobileui.shared.Logger

public class MBWayHuaweiMessagingService : HmsMessageService() {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Huawei Push Kit.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.i(TAG, "Received $remoteMessage", sendLogToCrashlytics = true)
        Logger.d(TAG, "From: ${remoteMessage.from}")
        // The data payload is a JSON string. It is flattened into string extras so it can take the
        // same Intent-based path as FCM messages.
        val content = remoteMessage.data
        val bundle = jsonToBundle(content)
        // A payload that is not a JSON object gives null, and the message is then dropped without
        // reaching the handler.
        bundle?.let {
            MBWayMessagingUtils(this, TAG)
                .onMessageReceived(Intent().putExtras(bundle))
        }
    }

    /**
     * Called when the push token is updated; a non-blank token is stored as the most recent HCM token.
     */
    override fun onNewToken(token: String?, bundle: Bundle?) {
        // A null or blank token is ignored, so any previously stored token stays in place.
        if (!token.isNullOrBlank()) {
            SDKUtils.saveString(EnumSDKParameters.MOST_RECENT_HCM_TOKEN, token)
        }
    }

    /**
     * Each top-level key becomes a string extra. Non-string values come through their getString
     * text, so {"a":1} gives a="1". Keys whose value getString cannot read are left out.
     */
    private fun jsonToBundle(jsonString: String): Bundle? {
        val bundle = Bundle()
        val jsonObject = try {
            JSONObject(jsonString)
        } catch(error: JSONException) {
            return null
        }
        val iter: Iterator<*> = jsonObject.keys()
        while (iter.hasNext()) {
            val key = iter.next() as String
            try {
                val value = jsonObject.getString(key)
                bundle.putString(key, value)
            } catch (error: JSONException) {
                // Values that cannot be read as strings are skipped
            }
        }
        return bundle
    }
    
    companion object {
        
        // MARK: STATIC CONSTANTS
        const val TAG = "MBWayHuaweiMsgService"
        
    }
}
