/*
 * Implements MobileServiceContract for devices with Huawei Mobile Services, mapping crash
 * reporting, analytics, push tokens and SMS retrieval onto the AGConnect and HMS SDKs. Push token
 * calls run on a background thread through doAsync and deliver their results through a main-looper
 * Handler. The latest token is cached under MOST_RECENT_HCM_TOKEN: getPushToken reads it first,
 * MBWayHuaweiMessagingService also writes it, and deletePushToken clears it. SMS retrieval
 * registers one shared broadcast receiver in startSMSRetriever and unregisters it in
 * finishSMSRetriever, which must follow each start. The in-app update methods do nothing here.
 */
package pt.sibs.android.mbway.mobileservices

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.huawei.agconnect.AGConnectOptionsBuilder
import com.huawei.agconnect.crash.AGConnectCrash
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.analytics.HiAnalytics
import com.huawei.hms.analytics.HiAnalyticsInstance
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.common.ApiException
import com.huawei.hms.push.HmsMessaging
import com.huawei.hms.support.sms.ReadSmsManager
import java.util.Date
import org.jetbrains.anko.doAsync
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.mobileservices.AnalyticsLogContract
import pt.sibs.android.mbway.core.shared.mobileservices.CrashLogContract
import pt.sibs.android.mbway.core.shared.mobileservices.EnumMobileServiceType
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServiceContract
import pt.sibs.android.mbway.core.shared.mobileservices.OsFamily
import pt.sibs.android.mbway.core.shared.mobileservices.messaging.EnumTokenPushType
import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.core.shared.mobileservices.sms.HuaweiSmsBroadcastReceiver
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class HuaweiAGConnectWrapper : MobileServiceContract {
    override val type: EnumMobileServiceType = EnumMobileServiceType.HMS
    override val packageName: String = "com.huawei.hwid"
    override val pushTokenType: EnumTokenPushType = EnumTokenPushType.HCM
    override val savePushTokenTag: EnumSDKParameters = EnumSDKParameters.HCM_TOKEN

    /**
     * One receiver instance is shared, so finishSMSRetriever unregisters the same object that
     * startSMSRetriever registered.
     */
    private val huaweiSmsBroadcastReceiver: HuaweiSmsBroadcastReceiver by lazy {
        HuaweiSmsBroadcastReceiver()
    }

    /**
     * Handler used to call result in the main thread
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun isAvailable(context: Context): Boolean {
        // Only ConnectionResult.SUCCESS counts as available; every other status reports the
        // service as unavailable.
        return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == com.huawei.hms.api.ConnectionResult.SUCCESS
    }

    override fun getAnalyticsInstance(context: Context): AnalyticsLogContract {
        return HuaweiAnalyticsWrapper(context)
    }

    override fun setupCrashPlatform(userId: String, deviceSerial: String) {
        val instance = AGConnectCrash.getInstance()
        instance.setUserId(userId)
        instance.setCustomKey("DEVICE_ID", deviceSerial)
        // The stored app state is an ordinal into EnumLocalAppStates and must lie within the
        // entries range. When nothing is stored, it defaults to NeedingActivation.
        instance.setCustomKey(
            "APP_STATE",
            EnumLocalAppStates.entries[SDKUtils.getInt(
                EnumSDKParameters.KEY_APP_STATE,
                EnumLocalAppStates.NeedingActivation.ordinal
            )].name
        )
        instance.setCustomKey(
            "CARD_COUNT",
            SDKUtils.getInt(EnumSDKParameters.LAST_CARD_COUNT, 0).toString()
        )
        instance.setCustomKey("SDK_VERSION", MBWayAppSDK.getVersionSDK() ?: "")
        // When no sync time is stored, the default 0 formats as the Unix epoch (time 0).
        instance.setCustomKey(
            "LAST_SYNC_CARD",
            Date(SDKUtils.getLong(EnumSDKParameters.LAST_SYNC_DATE, 0)).toString()
        )
    }

    override fun setCustomKey(key: String, value: String) {
        AGConnectCrash.getInstance().setCustomKey(key, value)
    }

    override fun setupPushNotificationPlatform(context: Context?) {
        // With a null context, auto-init is left as it was.
        context?.let {
            HmsMessaging.getInstance(context).isAutoInitEnabled = true
        }
    }

    override fun getCrashPlatformInstance(): CrashLogContract {
        return AGConnectCrashWrapper()
    }

    override fun getPushToken(context: Context?, callback: (String?) -> Unit) {
        doAsync {
            // A cached token is returned without contacting HMS; only a null or blank cached value
            // leads to a fetch.
            var token: String? = SDKUtils.getString(EnumSDKParameters.MOST_RECENT_HCM_TOKEN, "")
            if (token.isNullOrBlank()) {
                if (context == null) {
                    // Without a context no fetch is possible, so the callback receives null, still
                    // on the main thread.
                    handler.post {
                        callback(null)
                    }
                    return@doAsync
                }
                try {
                    // getToken blocks the calling thread, which is why it is called only inside
                    // doAsync.
                    token = HmsInstanceId.getInstance(context)
                        .getToken(getHuaweiAppId(context), TOKEN_SCOPE)
                } catch (e: ApiException) {
                    Logger.e(TAG, "getPushToken - $e")
                    // An ApiException makes the callback receive null.
                    token = null
                }
                // A blank result is still passed to the callback but is not cached, so the next
                // call tries HMS again.
                if (!token.isNullOrBlank()) {
                    SDKUtils.saveString(EnumSDKParameters.MOST_RECENT_HCM_TOKEN, token)
                }
            }
            handler.post {
                callback(token)
            }
        }
    }

    override fun deletePushToken(context: Context?, callback: (Boolean) -> Unit) {
        if (context == null) {
            // With no context, the callback runs at once on the caller's thread instead of being
            // posted to the main thread.
            callback(false)
            return
        }
        doAsync {
            var status = false
            try {
                HmsInstanceId.getInstance(context).deleteToken(getHuaweiAppId(context), TOKEN_SCOPE)
                status = true
            } catch (e: ApiException) {
                Logger.e(TAG, "deletePushToken - $e")
            }
            // The cache is cleared before the result is posted, so the callback never sees the
            // deleted token.
            if (status) {
                SDKUtils.saveString(EnumSDKParameters.MOST_RECENT_HCM_TOKEN, "")
            }
            handler.post {
                callback(status)
            }
        }
    }

    private fun getHuaweiAppId(context: Context): String {
        // Reads the app id from the AGConnect configuration on every call. Both token methods pass
        // it together with TOKEN_SCOPE.
        return AGConnectOptionsBuilder().build(context)
            .getString("client/app_id")
    }

    override fun startSMSRetriever(
        context: Activity,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The receiver is registered before ReadSmsManager starts, so a broadcast that arrives
        // right after the start already finds it listening.
        explicitlyStartSmsBroadcastReceiver(context)
        val task = ReadSmsManager.start(context)
        // ReadSmsManager.start may return null; report it as an error
        if (task == null) {
            // Unregisters the receiver registered above before reporting the error.
            finishSMSRetriever(context)
            onError(NullPointerException("SMS Retriever Huawei - Task created by Huawei's ReadSmsManager is null."))
        } else {
            task.addOnSuccessListener {
                onSuccess()
            }
            // A null failure cause is replaced with a generic RuntimeException. Here onError runs
            // before the receiver is unregistered, the reverse of the order in the null-task
            // branch.
            task.addOnFailureListener { e ->
                val exception =
                    e
                        ?: RuntimeException("SMS Retriever Huawei - unable to start due to unknown reason")
                onError(exception)
                finishSMSRetriever(context)
            }
        }
    }

    /**
     * To explicitly start BroadcastReceiver for HMS SMS retrieve status.
     */
    private fun explicitlyStartSmsBroadcastReceiver(context: Context) {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.huawei.hms.auth.api.phone.SMS_RETRIEVED")
        // canNotifyObservable gates the receiver's notifications: the start sets it to true and
        // finishSMSRetriever sets it to false.
        huaweiSmsBroadcastReceiver.canNotifyObservable = true
        context.registerReceiver(huaweiSmsBroadcastReceiver, intentFilter)
    }

    override fun finishSMSRetriever(context: Context) {
        try {
            huaweiSmsBroadcastReceiver.canNotifyObservable = false
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example when finish is called twice. The catch prints that exception
            // and swallows it.
            context.unregisterReceiver(huaweiSmsBroadcastReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override val osFamily: OsFamily = OsFamily.HMS

    /** Crash reporting wrapper class for AGConnect Crash service */
    class AGConnectCrashWrapper : CrashLogContract {
        private val instance = AGConnectCrash.getInstance()

        override fun log(level: Int, tag: String, message: String) {
            // Levels other than DEBUG, INFO, WARN and ERROR, such as Log.VERBOSE (2) or Log.ASSERT
            // (7), are logged as DEBUG.
            val lvl =
                if (listOf(
                        Log.DEBUG,
                        Log.INFO,
                        Log.WARN,
                        Log.ERROR
                    ).any { level == it }
                ) level else Log.DEBUG
            instance.log(lvl, "$tag: $message")
        }

        override fun recordException(t: Throwable) {
            instance.recordException(t)
        }
    }

    /** Analytics wrapper class for Analytics service */
    class HuaweiAnalyticsWrapper(context: Context) : AnalyticsLogContract {
        private val huaweiAnalytics: HiAnalyticsInstance

        init {
            huaweiAnalytics = HiAnalytics.getInstance(context)
            // Collection is turned on as soon as the wrapper is created, before any consent is
            // applied; setConsent can turn it off later.
            huaweiAnalytics.setAnalyticsEnabled(true)
        }

        override fun logEvent(event: String, bundle: Bundle) {
            huaweiAnalytics.onEvent(event, bundle)
        }

        // Analytics stay enabled while functional or marketing consent is given.
        override fun setConsent(
            functional: Boolean,
            marketing: Boolean
        ) {
            // For example, functional=false with marketing=true keeps analytics on; only when both
            // are false is it turned off.
            huaweiAnalytics.setAnalyticsEnabled(functional || marketing)
        }
    }

    override fun checkForInAppUpdate(
        context: Activity,
        onUpdateAvailable: () -> Unit
    ) {
        // Not supported in HMS
    }

    override fun installInAppUpdate(context: Activity) {
        // Not supported in HMS
    }

    companion object {
        const val TAG = "HuaweiAGConnectWrapper"
        /**
         * Scope that both getToken and deleteToken use when they call HmsInstanceId.
         */
        const val TOKEN_SCOPE = "HCM"
    }
}
