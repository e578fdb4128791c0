/*
 * Implements the mobile-services contract on Huawei's HMS and AppGallery Connect libraries,
 * covering availability checks, analytics and crash-log adapters, push tokens and SMS retrieval.
 * Push-token calls run on a background thread via doAsync, cache the token in SDK storage under
 * MOST_RECENT_HCM_TOKEN, and post their callbacks to the main thread through the shared handler.
 * Both token calls read the app id from the AGConnect configuration. SMS retrieval registers the
 * lazily created receiver before starting ReadSmsManager, and finishSMSRetriever undoes that
 * registration.
 */
package pt.sibs.android.mbway.core.shared.mobileservices

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.huawei.agconnect.AGConnectOptionsBuilder
import com.huawei.agconnect.crash.AGConnectCrash
import com.huawei.hms.analytics.HiAnalytics
import com.huawei.hms.analytics.HiAnalyticsInstance
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.huawei.hms.push.HmsMessaging
import com.huawei.hms.support.sms.ReadSmsManager
import org.jetbrains.anko.doAsync
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.mobileservices.sms.HuaweiSmsBroadcastReceiver
import pt.sibs.android.mbway.mobileui.shared.Logger

class HuaweiAGConnectWrapper : MobileServiceContract {

    override val type: EnumMobileServiceType = EnumMobileServiceType.HMS
    private val huaweiSmsBroadcastReceiver: HuaweiSmsBroadcastReceiver by lazy {
        HuaweiSmsBroadcastReceiver()
    }
    /**
     * Main-looper handler shared by the token methods, so callers get their results on the main
     * thread rather than on the doAsync worker.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override fun isAvailable(context: Context): Boolean {
        val availability = HuaweiApiAvailability.getInstance()
        val resultCode: Int = availability.isHuaweiMobileServicesAvailable(context)
        // Any result other than SUCCESS, such as services missing or needing an update, counts as
        // unavailable.
        return (resultCode == ConnectionResult.SUCCESS)
    }

    override fun getAnalyticsInstance(context: Context): AnalyticsLogContract {
        return HuaweiAnalyticsWrapper(context)
    }

    override fun setupCrashPlatform(userId: String, deviceSerial: String) {
        val agCrash = AGConnectCrash.getInstance()
        agCrash.setUserId(userId)
        agCrash.setCustomKey("DEVICE_ID", deviceSerial)
    }

    override fun setupPushNotificationPlatform(context: Context?) {
        context?.let {
            HmsMessaging.getInstance(it).isAutoInitEnabled = true
        }
    }

    override fun getCrashPlatformInstance(): CrashLogContract {
        return AGConnectCrashWrapper()
    }

    override fun getPushToken(context: Context?, callback: (String?) -> Unit) {
        doAsync {
            // A cached non-blank token is returned without contacting HMS; only a missing or blank
            // cache triggers a fetch.
            var token: String? =
                SDKUtils.getString(EnumSDKParameters.MOST_RECENT_HCM_TOKEN, "")
            if (token.isNullOrBlank()) {
                // Without a context no token can be requested, so the callback gets null and
                // return@doAsync leaves only the background block.
                if (context == null) {
                    handler.post { callback(null) }
                    return@doAsync
                }
                token = try {
                    val appId = getHuaweiAppId(context)
                    val instanceID = HmsInstanceId.getInstance(context)
                    instanceID.getToken(appId, TOKEN_SCOPE)
                } catch (e: ApiException) {
                    Logger.e(TAG, "getPushToken - $e")
                    null
                }
                // Only a non-blank token is cached; a blank result still reaches the callback but
                // is not stored.
                if (!token.isNullOrBlank()) {
                    SDKUtils.saveString(EnumSDKParameters.MOST_RECENT_HCM_TOKEN, token)
                }
            }

            handler.post { callback(token) }
        }
    }

    override fun deletePushToken(context: Context?, callback: (Boolean) -> Unit) {
        // A null context is answered at once with false on the caller's thread, unlike the posted
        // results below.
        if (context == null) {
            callback.invoke(false)
            return
        }
        doAsync {
            val success = try {
                HmsInstanceId.getInstance(context).deleteToken(
                    getHuaweiAppId(context), TOKEN_SCOPE
                )
                true
            } catch (e: ApiException) {
                Logger.e(TAG, "deletePushToken - $e")
                false
            }
            // Emptying the cache makes the next getPushToken fetch a fresh token instead of
            // returning the deleted one.
            if (success) {
                SDKUtils.saveString(
                    EnumSDKParameters.MOST_RECENT_HCM_TOKEN, ""
                )
            }
            handler.post {
                callback.invoke(success)
            }
        }
    }

    /**
     * Requires the AGConnect configuration to contain client/app_id; otherwise the !! throws
     * NullPointerException, which is not an ApiException.
     */
    internal fun getHuaweiAppId(context: Context) =
        AGConnectOptionsBuilder().build(context).getString("client/app_id")!!

    override fun startSMSRetriever(
        context: Activity,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The receiver is registered and allowed to notify before the retriever starts; each
        // failure path below undoes this through finishSMSRetriever.
        explicitlyStartSmsBroadcastReceiver(context)
        val task = ReadSmsManager.start(context)
        if (task == null) {
            finishSMSRetriever(context)
            onError(NullPointerException("SMS Retriever Huawei - Task created by Huawei's ReadSmsManager is null."))
            return
        }
        task.addOnSuccessListener {
            onSuccess()
        }.addOnFailureListener {
            // The failure listener may supply null, which is replaced by a RuntimeException. After
            // success the receiver stays registered until the caller invokes finishSMSRetriever.
            onError(it ?: RuntimeException("SMS Retriever Huawei - unable to start due to unknown reason"))
            finishSMSRetriever(context)
        }
    }

    private fun explicitlyStartSmsBroadcastReceiver(context: Context) {
        val filter = IntentFilter()
        filter.addAction("com.huawei.hms.auth.api.phone.SMS_RETRIEVED")
        huaweiSmsBroadcastReceiver.setCanNotifyObservable(true)
        context.registerReceiver(huaweiSmsBroadcastReceiver, filter)
    }

    override fun finishSMSRetriever(context: Context) {
        // unregisterReceiver throws if the receiver is not registered, for example on a second
        // call; the catch makes repeated calls harmless.
        try {
            huaweiSmsBroadcastReceiver.setCanNotifyObservable(false)
            context.unregisterReceiver(huaweiSmsBroadcastReceiver)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private class HuaweiAnalyticsWrapper(context: Context) : AnalyticsLogContract {

        private val huaweiAnalytics: HiAnalyticsInstance = HiAnalytics.getInstance(context)

        init {
            // Collection is enabled on every construction, and getAnalyticsInstance builds a new
            // wrapper on each call.
            huaweiAnalytics.setAnalyticsEnabled(true)
        }

        override fun logEvent(event: String, bundle: Bundle) {
            huaweiAnalytics.onEvent(event, bundle)
        }
    }

    private class AGConnectCrashWrapper : CrashLogContract {

        private val instance = AGConnectCrash.getInstance()

        override fun log(level: Int, tag: String, message: String) {
            // Levels outside DEBUG, INFO, WARN and ERROR are mapped to DEBUG; for example,
            // Log.VERBOSE (2) becomes Log.DEBUG (3).
            val agcLevel = if (listOf(
                    Log.DEBUG,
                    Log.INFO,
                    Log.WARN,
                    Log.ERROR
                ).contains(level)
            ) level else Log.DEBUG

            // The tag is folded into the text, so tag "Auth" with message "ok" is logged as "Auth:
            // ok".
            instance.log(agcLevel, "$tag: $message")
        }

        override fun recordException(t: Throwable) {
            instance.recordException(t)
        }
    }

    companion object {
        private const val TAG = "HuaweiAGConnectWrapper"
        /**
         * Scope passed to both getToken and deleteToken, so a delete targets the token that the
         * fetch created.
         */
        private const val TOKEN_SCOPE = "HCM"
    }

}
