/*
 * Keeps process-wide SDK state in one object. initSDK stores branding and locale, then blocks
 * while initSdk runs. registerFlow and authenticationFlow adapt the host's callbacks and pass
 * them, with the configs and ids, to a launcher whose invoke starts the flow. Every caller shares
 * these fields.
 */
package id.telvatra.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import id.telvatra.sdk.data.enum_.AuthenticationSource
import id.telvatra.sdk.data.enum_.ConfidenceLevel
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import java.util.Locale

/**
 * Entry of the face liveness SDK: initSDK once, then registerFlow or authenticationFlow start the
 * capture activity for a result. The flags below are set from the Configs of the running flow.
 */
object Telvatra {

    //region Types
    class Configs(
        val activeLivenessCheck: Boolean = false,
        detectMultipleFaces: Boolean = false,
        val faceQualityCheck: Boolean = false,
        val livenessConfidenceLevel: ConfidenceLevel = ConfidenceLevel.High,
        val videoInjectionCheck: Boolean = false,
        val recordProcess: Boolean = false,
        val showPageResult: Boolean = false,
    ) {
        /**
         * detectMultipleFaces is a constructor parameter, not a property, so it is readable only
         * under this name.
         */
        val allowMultipleFaces: Boolean = detectMultipleFaces
    }

    enum class ErrorResultType {
        DEVICE_IS_EMULATOR,
        DEVICE_IS_ROOTED,
        ERROR_ON_CALLING_API,
        FACE_MATCH_FAILED,
        LICENSE_FAILED,
        LIVENESS_FAILURE,
        LOW_CAMERA_RESOLUTION,
        MISSING_CAMERA_PERMISSION,
        MISSING_RECORD_AUDIO_MANIFEST_PERMISSION,
        MISSING_RECORD_AUDIO_PERMISSION,
        NO_INTERNET_CONNECTION,
        NO_TEMPLATE,
        REACHED_MAXIMUM_TRIES,
        VOICE_LIVENESS_FAILED
    }

    enum class DocTypeKYC { ID_CARD, PASSPORT }
    //endregion

    //region State
    var customerId: String = ""
    /**
     * Starts empty. It is registerFlow's default userId and the user id that authenticationFlow
     * passes on.
     */
    var deviceId: String = ""
    var localeLanguage: Locale? = null
    var logoClient: Drawable? = null
    var colorClient: Color? = null
    var spareHolder: SpareHolder? = null
    var decentralizedConnect: SdkConfig? = null
    var nowValued: Boolean = false

    var activeLivenessCheck: Boolean = false
    var videoInjectionCheck: Boolean = false
    var allowMultipleFacesCapture: Boolean = false
    var faceQualityCheck: Boolean = false
    var showResultFragment: Boolean = false

    /**
     * The default does nothing, so a call made before a handler is assigned has no effect.
     */
    var processCallbackHandler: (ByteArray, String, (ByteArray) -> Unit) -> Unit = { _, _, _ -> }
    /**
     * Nullable, unlike the process and audio handlers, so callers must check it before invoking.
     */
    var verifyCallbackHandler: ((ByteArray, String, (ByteArray) -> Unit) -> Unit)? = null
    var audioCallbackHandler: (MultipartBody, (ByteArray) -> Unit) -> Unit = { _, _ -> }
    //endregion

    //region Init
    /**
     * Runs initSdk for the customer; isInitialized tells whether it completed.
     */
    fun initSDK(
        ctx: Context,
        customerID: String,
        environment: String,
        topLogo: Drawable?,
        frameColor: Color?,
        languageTag: Locale?
    ) {
        customerId = customerID
        logoClient = topLogo
        colorClient = frameColor
        localeLanguage = languageTag
        // environment is used only in this log line; initSdk does not receive it.
        Log.d("Telvatra", "initSDK(customer = $customerID, environment = '$environment')")
        // runBlocking holds the calling thread until initSdk returns.
        runBlocking {
            // The customer id is passed for two parameters, and the two remaining arguments are
            // null.
            initSdk(ctx.applicationContext as Application, customerID, customerID, null, null)
        }
    }

    fun isInitialized(): Boolean = Config.state == InitStatus.COMPLETED

    /**
     * The decentralized flows need initSdk to have been given their key.
     */
    fun checkInitDecentralized() {
        // Throws IllegalStateException when decentralizedConnect was never set.
        if (decentralizedConnect == null) throw IllegalStateException("Decentralized methods are not initialised.")
    }

    fun sendAuthenticationMetadata(json: String) {
        // The metadata is only logged.
        Log.d("Telvatra", "authentication metadata: $json")
    }
    //endregion

    //region Flows
    fun registerFlow(
        activity: Activity,
        source: AuthenticationSource,
        resultLauncher: ActivityResultLauncher<Intent>,
        processCallback: (ByteArray, String, (ByteArray?) -> Unit) -> Unit,
        configs: Configs = Configs(),
        userId: String = deviceId,
    ) {
        // The host replies with a nullable ByteArray, and null becomes an empty array, so the
        // launcher's callback never receives null; a host reply of null arrives as ByteArray(0).
        RegisterFlowLaunch(
            { data, tag, done -> processCallback(data, tag) { done(it ?: ByteArray(0)) } },
            configs, source, activity, userId, resultLauncher
        ).invoke()
    }

    fun authenticationFlow(
        activity: Activity,
        resultLauncher: ActivityResultLauncher<Intent>,
        processCallback: (ByteArray, String, (ByteArray?) -> Unit) -> Unit,
        verifyCallback: (ByteArray, String, (ByteArray?) -> Unit) -> Unit,
        templateId: String?,
        galleryId: String?,
        configs: Configs = Configs(),
    ) {
        // A null templateId becomes "", and a null galleryId falls back to customerId; deviceId is
        // passed as the user.
        AuthenticationFlowLaunch(
            { data, tag, done -> processCallback(data, tag) { done(it ?: ByteArray(0)) } },
            { data, tag, done -> verifyCallback(data, tag) { done(it ?: ByteArray(0)) } },
            configs, activity, templateId ?: "", deviceId, galleryId ?: customerId, resultLauncher
        ).invoke()
    }
    //endregion
}
