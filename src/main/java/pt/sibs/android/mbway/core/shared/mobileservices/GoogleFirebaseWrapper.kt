/*
 * Implements MobileServiceContract on top of Google Play services and Firebase. Crash logs and
 * analytics go through two private adapters, push tokens come from Firebase Messaging, and SMS
 * retrieval and in-app updates use the Play libraries. A push token request races the Firebase
 * task against a ten-second main-thread timer, and a shared flag decides which side reports. The
 * in-app update path keeps state between calls: checkForInAppUpdate stores the update it finds,
 * and installInAppUpdate does nothing until such a check has succeeded. isAvailable tells whether
 * this implementation can be used on the device.
 */
package pt.sibs.android.mbway.core.shared.mobileservices

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.core.content.pm.PackageInfoCompat

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging

import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.mobileservices.messaging.EnumTokenPushType
import pt.sibs.android.mbway.mobileui.shared.Logger

/**
 * Wrapper class that hosts the implementations of the Mobile Platform Services interfaces for the GMS version of the app
 */
class GoogleFirebaseWrapper : MobileServiceContract {

    /** Property that determines whether the current Firebase token retrieval process has timed out or not. Reset at the start of every `getPushToken` */
    private var hasTokenRetrievalTimedOut = false

    /** Time interval that will wait before considering the token retrieval from FirebaseMessaging a timeout */
    private val TOKEN_RETRIEVAL_TIMEOUT = 10000L

    /** Reference to the main thread handler to manage the Firebase Task and the timeout mechanism */
    private val tokenTimeoutHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Gives the store's in-app update manager; a test hands in the library's FakeAppUpdateManager here */
    var appUpdateManager: (Context) -> AppUpdateManager = AppUpdateManagerFactory::create

    /** The update that the last check found available, which installInAppUpdate starts */
    private var availableUpdate: AppUpdateInfo? = null
    override val type: EnumMobileServiceType = EnumMobileServiceType.GMS
    override val packageName: String = "com.google.android.gms"
    override val pushTokenType: EnumTokenPushType = EnumTokenPushType.FIREBASE
    override val savePushTokenTag: EnumSDKParameters = EnumSDKParameters.FCM_TOKEN
    override val osFamily: OsFamily = OsFamily.GMS

    /**
     * Attaches the device serial under the custom key "DEVICE_ID", so crash reports carry it next
     * to the user id.
     */
    override fun setupCrashPlatform(userId: String, deviceSerial:String) {
        FirebaseCrashlytics.getInstance().apply {
            setUserId(userId)
            setCustomKey("DEVICE_ID", deviceSerial)
        }
    }

    override fun setCustomKey(key: String, value: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    override fun getCrashPlatformInstance(): CrashLogContract =
        FirebaseCrashlyticsWrapper()

    override fun getAnalyticsInstance(context: Context): AnalyticsLogContract =
        FirebaseAnalyticsWrapper(context)

    /**
     * Delivers the token, or null when the task fails or is still unfinished after
     * TOKEN_RETRIEVAL_TIMEOUT. The completion listener and the timer are set up to exclude each
     * other.
     */
    override fun getPushToken(context:Context?, callback: (String?) -> Unit) {
        // The flag is shared across calls, so a true left by an earlier timeout would otherwise
        // make this call's listener drop its result.
        hasTokenRetrievalTimedOut = false
        val firebaseTask = FirebaseMessaging.getInstance().token
        firebaseTask.addOnCompleteListener {
            if(!hasTokenRetrievalTimedOut) { //Only execute if timeout did not happen
                // Cancels the pending timeout once a result is delivered; passing null removes
                // every callback and message queued on this handler.
                tokenTimeoutHandler.removeCallbacksAndMessages(null)
                callback(
                    if (it.isSuccessful) {
                        it.result
                    } else {
                        null
                    }
                )
            }
        }



        tokenTimeoutHandler.postDelayed(object : Runnable{
            override fun run() {
                // The timer only reports while the task is still running; a completed task has
                // already been handled by the listener.
                if(!firebaseTask.isComplete) {
                    // Raised before the callback so that a late completion listener skips and the
                    // caller gets no second result.
                    hasTokenRetrievalTimedOut = true
                    callback(null)
                    Logger.e(TAG, "Firebase token retrieval timed out!")
                }
            }
        }, TOKEN_RETRIEVAL_TIMEOUT)
    }
    override fun setupPushNotificationPlatform(context: Context?) {
        //Nothing is needed for GMS so far
    }

    /**
     * Reports true when Firebase deletes the token, and false, with a logged warning, when the
     * deletion fails.
     */
    override fun deletePushToken(context: Context?, callback: (Boolean) -> Unit) {
        FirebaseMessaging.getInstance().deleteToken().addOnSuccessListener {
            Logger.d(TAG, "Push token deleted successfully")
            callback(true)
        }.addOnFailureListener {
            Logger.w(TAG, "Push oken was not deleted. Error occurred - $it")
            callback(false)
        }
    }

    /**
     * Forwards only the outcome of starting the retriever to the given callbacks; the messages it
     * receives are not handled in this method.
     */
    override fun startSMSRetriever(context: Activity, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {

        with(SmsRetriever.getClient(context).startSmsRetriever()) {
            addOnSuccessListener {
                onSuccess()
            }
            addOnFailureListener {
                onError(it)
            }
        }
    }

    /**
     * The body is empty, so nothing is stopped or released here.
     */
    override fun finishSMSRetriever(context: Context) {
    }

    override fun checkForInAppUpdate(context: Activity, onUpdateAvailable: () -> Unit) {
        // Stores and reports only an update that is available and allowed as an immediate update;
        // otherwise, or when the info request fails, onUpdateAvailable is not called.
        appUpdateManager(context).appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                availableUpdate = info
                onUpdateAvailable()
            }
        }
    }

    override fun installInAppUpdate(context: Activity) {
        // A no-op until checkForInAppUpdate has stored an update. A manager is obtained again
        // through appUpdateManager to start the immediate flow.
        availableUpdate?.let {
            appUpdateManager(context).startUpdateFlow(it, context, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
        }
    }

    override fun isAvailable(context: Context): Boolean {
        return try {
            // getPackageInfo throws when the package is not installed, and the catch turns that
            // into false.
            val gmsVersionCode = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo("com.google.android.gms", 0))
            // Both must hold: the installed Play services version code is at least 10291030, and
            // GoogleApiAvailability reports SUCCESS.
            gmsVersionCode >= 10291030 && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        private const val TAG = "GoogleFirebaseWrapper"
    }

    /** Wrapper class that implements the various logs produced by the Firebase Crashlytics */
    private class FirebaseCrashlyticsWrapper : CrashLogContract {
        private val instance: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
        override fun log(level: Int, tag: String, message: String) {
            // Turns the Android log priority into a one-letter prefix, and any other level, such
            // as Log.ASSERT, falls back to "D". For example, log(Log.WARN, "Net", "slow") writes
            // "W/Net: slow".
            val levelString = when (level) {
                Log.VERBOSE -> "V"
                Log.DEBUG -> "D"
                Log.INFO -> "I"
                Log.WARN -> "W"
                Log.ERROR -> "E"
                else -> "D"
            }
            instance.log("$levelString/$tag: $message")
        }

        override fun recordException(t: Throwable) {
            instance.recordException(t)
        }
    }

    /** Wrapper class that implements the various analytics produced by the Firebase Analytics */
    private class FirebaseAnalyticsWrapper(context: Context) : AnalyticsLogContract {
        private val firebaseAnalytics:FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        override fun logEvent(event: String, bundle: Bundle) {
            firebaseAnalytics.logEvent(event, bundle)
        }

        override fun setConsent(functional: Boolean, marketing: Boolean) {
            // Collection stays on when either consent is given and is turned off only when both
            // are false.
            firebaseAnalytics.setAnalyticsCollectionEnabled(functional || marketing)
        }
    }
}
