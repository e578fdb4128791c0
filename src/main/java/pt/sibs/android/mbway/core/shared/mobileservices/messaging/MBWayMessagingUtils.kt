/*
 * Handles push payloads received by a Service. onMessageReceived logs the bundle keys, then routes
 * on the "key" extra. E-goi payloads get their actions rewritten to deeplink and are handed to
 * EgoiPushLibrary, but only when the app is activated and the library is initialised. Other
 * payloads go to generateNotification, are reported to OperationFinishedObservable and are
 * broadcast in-package through sendMessage. generateNotification needs the Service to toggle its
 * foreground state; activation and library state are read from SDK app parameters.
 */
package pt.sibs.android.mbway.core.shared.mobileservices.messaging

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat

import com.egoiapp.egoipushlibrary.EgoiPushLibrary

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Random

import org.json.JSONObject

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.MBWAYChallengeUtils
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumPushType
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.mobileui.splash.SplashActivity
import pt.sibs.android.mbway.presentation.payments.confirm.OperationFinishedObservable
import pt.sibs.android.mbway.repositories.memorydata.MemoryData

import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * context must be a Service because generateNotification calls startForeground and stopForeground
 * on it. tag prefixes the log lines.
 */
class MBWayMessagingUtils(val context: Service, val tag: String) {

    companion object {
        /**
         * Serves both as the notification channel id created on O and above and as the builder's
         * channel.
         */
        const val CHANNEL_ID = "2000"
        const val CHANNEL_NAME = "MB WAY"
        /**
         * Value of the payload "key" extra that routes a message to the E-goi branch.
         */
        const val EGOI_PUSH_ID = "E-GOI_PUSH"
        /**
         * Intent used to display a message in the screen.
         */
        const val DISPLAY_MESSAGE_ACTION = "pt.sibs.android.mbway.DISPLAY_MESSAGE"
        /**
         * Extras keys of the DISPLAY_MESSAGE_ACTION broadcast; receivers must read them under
         * these names.
         */
        const val EXTRA_MESSAGE = "message"
        const val EXTRA_MESSAGE_TYPE = "messageType"
    }

    /**
     * Sent as the broadcast's type extra. onMessageReceived itself only sends NORMAL_MESSAGE.
     */
    enum class MessageTypeValues {
        REGISTERED,
        UNREGISTER,
        DELETED_MESSAGES,
        ERROR,
        RECOVERABLE_ERROR,
        NORMAL_MESSAGE
    }

    /**
     * Null or empty extras make the whole call a no-op: no notification and no broadcast.
     */
    fun onMessageReceived(intent: Intent) {
        // Get extras from message payload
        intent.extras?.let { extras ->

            if (!extras.isEmpty) {
                // Log every key of the push payload
                extras.keySet().forEach { key ->
                    Logger.d(tag, "Push Bundle Key: $key")
                }

                // A missing "key" gives null, which differs from EGOI_PUSH_ID, so such payloads
                // take the normal notification path.
                val key = extras.getString("key")

                if (key == EGOI_PUSH_ID) {
                    // The geofence check only chooses the log text; both kinds are processed the
                    // same way.
                    if(isRelatedToGeofence(extras)) {
                        Logger.d("EGOI_NOTIFICATION",
                            "GEOFENCE NOTIFICATION - MBWayFirebaseMessagingService.onMessageReceived()")
                    } else {
                        Logger.d("EGOI_NOTIFICATION",
                            "NORMAL NOTIFICATION - MBWayFirebaseMessagingService.onMessageReceived()")
                    }
                    // If either check fails, the E-goi payload is dropped without a notification
                    // or a broadcast.
                    if(isAppActivated() && hasEgoiPushLibraryBeenInitialized()){
                        // Must run before processMessage so the library sees the rewritten actions
                        // extra on the same intent.
                        forceEgoiActionTypeAsDeeplink(intent)
                        //call egoi integration with intent object
                        try {
                            val application = context.applicationContext
                            EgoiPushLibrary.getInstance(application)
                                .firebase.processMessage(intent)
                            //call messageReceived to update push counter
                            EgoiPushLibrary.getInstance(application)
                                .firebase.messageReceived()
                        } catch (e: Exception) {
                            // Any library failure is only logged, so the service keeps running.
                            Logger.exception(e)
                        }
                    }
                } else {
                    // Each field is read as a string. Absent fields are null and are checked
                    // inside generateNotification.
                    val title = extras.getString("title")
                    val body = extras.getString("body")
                    val operationCode = extras.getString("operationCode")
                    val pushTypeCode = extras.getString("pushTypeCode")
                    val generatedCode = extras.getString("generatedCode")
                    val merchantName = extras.getString("merchantName")
                    val wearableToken = extras.getString("wearableToken")
                    // Only UnsupportedEncodingException from URLDecoder is caught here. When it
                    // is, notifyPushNotification is skipped, but the broadcast below is still
                    // sent.
                    try {
                        // Build and display notification.
                        generateNotification(
                            title,
                            body,
                            operationCode,
                            pushTypeCode,
                            generatedCode,
                            merchantName,
                            wearableToken
                        )
                        // Runs even when generateNotification returned early without posting
                        // anything.
                        OperationFinishedObservable.notifyPushNotification(extras)
                    } catch (e: UnsupportedEncodingException) {
                        Logger.exception(e)
                    }
                    // Send the MessageTypeValues messages to update screen.
                    val applicationContext: Context = context.applicationContext
                    // Sent for every non-E-goi payload; the body may be null.
                    sendMessage(
                        applicationContext,
                        body,
                        MessageTypeValues.NORMAL_MESSAGE
                    )
                }
            }
        }
    }

    /**
     * setPackage limits delivery to receivers in this app. The enum goes in as a Serializable
     * extra.
     */
    fun sendMessage(context: Context, message: String?, messagetype: MessageTypeValues){
        val intent = Intent(DISPLAY_MESSAGE_ACTION)
        intent.setPackage(context.packageName)
        intent.putExtra(EXTRA_MESSAGE, message)
        intent.putExtra(EXTRA_MESSAGE_TYPE, messagetype)
        context.sendBroadcast(intent)
    }


    /**
     * A missing parameter defaults to false, so the library counts as not initialised.
     */
    private fun hasEgoiPushLibraryBeenInitialized(): Boolean {
        return MBWayAppSDK.getAppParameterBoolean(
            EnumSDKParameters.EGOI_LIBRARY_INITIALIZED.key,
            false
        )
    }

    /**
     * All four strings must be non-empty. For example, latitude "38.7" with an empty radius gives
     * false.
     */
    private fun isRelatedToGeofence(extras: Bundle?): Boolean {
        val latitude = extras?.getString("latitude")
        val longitude = extras?.getString("longitude")
        val radius = extras?.getString("radius")
        val duration = extras?.getString("duration")
        return !latitude.isNullOrEmpty() && !longitude.isNullOrEmpty() && !radius.isNullOrEmpty() && !duration.isNullOrEmpty()
    }

    /**
     * Method that forces in the notification intent the "type" value to "deeplink".
     * Intended to be used with {@link EgoiPushLibrary#processMessage(Intent)} method.
     *
     * @param intent the notification intent, expected to carry an "actions" extra holding a JSON string
     */
    private fun forceEgoiActionTypeAsDeeplink(intent: Intent) {
        var actionsExtra: JSONObject

        try {
            // Without an "actions" extra the intent is left unchanged.
            if (!intent.hasExtra("actions")) {
                return
            }

            // A null extra becomes "", which JSONObject rejects. A non-object JSON value is
            // rejected too; both end in the catch below.
            actionsExtra = JSONObject(intent.getStringExtra("actions")?:"") // Store the actions in the Intent to a JSONObject.
            actionsExtra.put("type", "deeplink") // Force the 'type' value to be 'deeplink'

            // The extra is replaced with the serialized object holding the forced "type".
            intent.removeExtra("actions") // Delete the "actions" extra
            intent.putExtra("actions", actionsExtra.toString()) // Put it back with the changed 'type' value.
        } catch (t: Throwable) {
            Logger.d(tag,"EGOI - Exception in attempting to change action type in notification payload - $t")
        }
    }

    private fun generateNotification(
        title: String?,
        message: String?,
        operationCode: String?,
        pushTypeCode: String?,
        generatedCode: String?,
        merchantName: String?,
        wearableToken: String?
    ) {
        val notificationBuilder = NotificationCompat.Builder(
            context,
            CHANNEL_ID
        )

        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating the channel on every call is harmless: re-creating an existing id does not
        // reset the user's channel settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            manager.createNotificationChannel(notificationChannel)
        }

        // These five fields are mandatory; merchantName and wearableToken may be null. If any
        // mandatory field is missing, nothing is shown and, on O and above, the foreground state
        // is dropped.
        if (title == null
            || message == null
            || operationCode == null
            || pushTypeCode == null
            || generatedCode == null
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.stopForeground(
                    true
                )
            }
            return
        }

        // Pressing on the notification should bring the user back to the activity
        val iNotification = Intent(context, SplashActivity::class.java)
        // A random request code gives each PendingIntent its own slot, so FLAG_UPDATE_CURRENT does
        // not overwrite the extras of an earlier notification's intent.
        val requestID = Random().nextInt()

        //Add type PushType and Code to the Intent

        if (pushTypeCode.toIntOrNull() != null) {
            // An unrecognised number gives null; the type-specific steps are then skipped, but the
            // generic extras below are still added.
            val pushType = EnumPushType.getPushTypeEnum(pushTypeCode.toInt())
            if (pushType != null) {
                // A challenge push is discarded with no notification when challenges cannot be
                // used.
                if (pushType == EnumPushType.MBWAY_CHALLENGE_INFORM &&
                    !MBWAYChallengeUtils.canUseChallenge()
                ) {
                    return
                } else if(pushType == EnumPushType.CODAUT_MODIFICATION_CONFIRMATION){
                    // Clears the in-memory pin when this push type arrives.
                    MemoryData.getInstance().pin = null
                }
                // EGOI pushes always carry the operation code, even when generatedCode would
                // suppress it below.
                if(pushType == EnumPushType.EGOI){
                    iNotification.putExtra(NavigationBundleKeys.PUSH_OP_CODE.bundleKey, operationCode)
                }
            }
            iNotification.putExtra(NavigationBundleKeys.PUSH_TYPE_CODE.bundleKey, pushTypeCode.toInt())
            // toBoolean is true only for "true", ignoring case. So "TRUE" suppresses the op code,
            // while "false", "1" or "yes" add it.
            if (!generatedCode.toBoolean()) {
                iNotification.putExtra(NavigationBundleKeys.PUSH_OP_CODE.bundleKey, operationCode)
            }
            iNotification.putExtra(NavigationBundleKeys.PUSH_MERCHANT_NAME.bundleKey, merchantName)
            iNotification.putExtra(NavigationBundleKeys.PUSH_WEARABLES_TOKEN.bundleKey, wearableToken)
        }

        // NEW_TASK is needed to start an activity from a service context.
        iNotification.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

        // The branch adds FLAG_IMMUTABLE on M and above, where that flag exists.
        val pIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getActivity(
                    context,
                    requestID,
                    iNotification,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(context, requestID, iNotification, PendingIntent.FLAG_UPDATE_CURRENT)
            }
        notificationBuilder.setSmallIcon(R.drawable.icon_app)
        // Title and text arrive URL-encoded; for example, "a+b%21" displays as "a b!".
        notificationBuilder.setContentTitle(
            URLDecoder.decode(title, "UTF-8")
        )
        notificationBuilder.setContentText(
            URLDecoder.decode(message, "UTF-8")
        )
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL)
        notificationBuilder.setAutoCancel(true)
        // Only the group summary alerts, so grouped children stay silent.
        notificationBuilder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
        notificationBuilder.setContentIntent(pIntent)
        notificationBuilder.setStyle(
            NotificationCompat.BigTextStyle().bigText(
                URLDecoder.decode(
                    message,
                    "UTF-8"
                )
            )
        )
        // Below O, the notification is posted through startForeground with id 101 and high
        // priority. This happens whether or not the app is activated.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationBuilder.priority =
                NotificationCompat.PRIORITY_HIGH
            context.startForeground(
                101,
                notificationBuilder.build()
            )
        }
        if (isAppActivated()) {
            val notification: Notification = notificationBuilder.build()
            // operationCode is the notify tag with id 0, so a later push with the same
            // operationCode replaces the earlier notification.
            manager.notify(operationCode, 0, notification)
        }
        // On O and above the service leaves the foreground state, and any notification shown by
        // startForeground is removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.stopForeground(
                true
            )
        }
    }

    /**
     * The app counts as activated only when the stored state equals the Activated ordinal; a
     * missing value defaults to NeedingActivation.
     */
    private fun isAppActivated(): Boolean {
        return MBWayAppSDK.getAppParameterInt(
            EnumSDKParameters.KEY_APP_STATE.key,
            EnumLocalAppStates.NeedingActivation.ordinal
        ) ==
                EnumLocalAppStates.Activated.ordinal
    }
}
