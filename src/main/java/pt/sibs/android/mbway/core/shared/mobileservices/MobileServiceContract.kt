package pt.sibs.android.mbway.core.shared.mobileservices

import android.app.Activity
import android.content.Context
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.mobileservices.messaging.EnumTokenPushType

/**
 * One implementation per mobile-services platform, told apart by `type`.
 */
interface MobileServiceContract {

    /**
     * Identifier of the MobileService Type.
     * */
    val type: EnumMobileServiceType

    /**
     * Used to know how to save the push token for an user.
     * */
    val savePushTokenTag: EnumSDKParameters

    val osFamily: OsFamily

    val pushTokenType: EnumTokenPushType

    val packageName : String

    /**
     * Given a context, returns a boolean if this mobile service is available or not.
     * */
    fun isAvailable(context: Context) : Boolean

    /**
     * Starts the SMS retriever.
     * */
    fun startSMSRetriever(context: Activity, onSuccess: () -> Unit, onError: (Throwable) -> Unit)

    /**
     * Counterpart to startSMSRetriever; it takes a plain Context rather than an Activity.
     */
    fun finishSMSRetriever(context: Context)

    /**
     * Get the Crash Platform instance for this particular mobile service.
     * */
    fun getCrashPlatformInstance(): CrashLogContract

    /**
     * Get the Analytics instance for this particular mobile service.
     * */
    fun getAnalyticsInstance(context: Context): AnalyticsLogContract

    fun setupPushNotificationPlatform(context: Context?)

    fun installInAppUpdate(context: Activity)

    fun checkForInAppUpdate(context: Activity, onUpdateAvailable:  () -> Unit)

    /**
     * The token arrives asynchronously through callback rather than as a return value.
     */
    fun getPushToken(context: Context?, callback: (token: String?) -> Unit)

    /**
     * The outcome is reported only through callback.
     */
    fun deletePushToken(context: Context?, callback: (success: Boolean) -> Unit)

    /**
     * Takes the user and device identifiers that crash reports are tagged with.
     */
    fun setupCrashPlatform(userId: String, deviceSerial: String)

    fun setCustomKey(key: String, value: String)
}
