/*
 * Runs a Telvatra liveness session inside a full-screen dialog fragment and relays what the SDK
 * captures to a TelvatraUploadProvider. The session either registers a face or authenticates
 * against an existing template. start stores the mode, identifiers and provider, then shows the
 * dialog. onCreateView registers an activity-result launcher and launches the matching Telvatra
 * flow, unless the fragment was restored from saved state. During the flow the SDK hands bytes to
 * processCallbackHandler or verifyCallbackHandler, and the verify continuation is held until the
 * provider answers through result, onError or onRetry. Launchers, provider, recreation hook and
 * pending continuation live in the companion object, so every instance shares them.
 */
package pt.sibs.xplatform.sdk.providers.liveness.telvatra

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import id.telvatra.sdk.Telvatra
import id.telvatra.sdk.data.enum_.AuthenticationSource
import pt.sibs.xplatform.framework.executor.ScopeExecutor
import pt.sibs.xplatform.framework.helper.DefaultError
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.framework.utils.helpers.ByteHelper
import pt.sibs.xplatform.sdk.modules.liveness.interfaces.LivenessUploadCallback
import pt.sibs.xplatform.sdk.modules.liveness.telvatra.TelvatraCredentials
import pt.sibs.xplatform.sdk.modules.liveness.telvatra.TelvatraRegistrationResultData
import pt.sibs.xplatform.sdk.modules.liveness.telvatra.TelvatraResultData
import pt.sibs.xplatform.sdk.modules.liveness.telvatra.TelvatraUploadProvider
import pt.sibs.xplatform.sdk.modules.liveness.telvatra.TelvatraValidationResultData
import pt.sibs.xplatform.sdk.providers.liveness.telvatra.helper.toConfidenceLevel

/**
 * StaticFieldLeak is the Android lint check on static references; the companion object below keeps
 * launchers and callbacks in static fields.
 */
@Suppress("StaticFieldLeak")
class TelvatraSDKImpl : DialogFragment(), LivenessUploadCallback {
    /**
     * Set by start; true launches registerFlow, false launches authenticationFlow, so a dialog
     * shown without start registers.
     */
    private var isRegister: Boolean = true
    /**
     * Passed unchanged to authenticationFlow and cleared in onDestroy; it may stay null.
     */
    private var templateId: String? = null
    private var galleryId: String? = null

    /**
     * Invoked with false from onDestroy when it has been set.
     */
    private var mOnInitialized: ((Boolean) -> Unit)? = null

    /**
     * Guards the terminal paths: cancel blocks check it first, so once one path has reported to
     * the provider, later ones skip their body. Reset by start.
     */
    private var isCancelled = false
    /**
     * True while a process hand-off is active; a failure result code then leads to a retry instead
     * of an error.
     */
    private var isProcessingMode = false
    private var wasRecreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logd(TAG, "onCreate(${savedInstanceState == null}) ... ")
        super.onCreate(savedInstanceState)
        setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen)

        // A non-null bundle means the system restored this fragment, so onCreateView will not
        // start a second flow and the shared onRecreated hook is called instead.
        wasRecreated = savedInstanceState != null

        if (wasRecreated) {
            onRecreated?.let { it() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.logd(TAG, "onCreateView")

        if (!wasRecreated) {
            if (isRegister) {
                Logger.logi(TAG, "## Registration Mode ##")

                // The AndroidX API only accepts registerForActivityResult before the fragment is
                // started, so the launcher is created here and stored before register checks it.
                registerResultProcess = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    registerResultHandler(it)
                }

                register()
            } else {
                Logger.logi(TAG, "## Validation Mode ##")

                validateResultProcess = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    validateResultHandler(it)
                }

                validation(galleryId, templateId)
            }
        }

        // No custom layout is inflated; the default DialogFragment view is returned.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Maps the confidence settings from TelvatraCredentials onto Telvatra.Configs, converting the
     * level with toConfidenceLevel; without settings the SDK's default Configs are used.
     */
    private fun getTelvatraConfigs(): Telvatra.Configs {
        val confidence = TelvatraCredentials.getConfidenceConfig()
        Logger.logw(TAG, "Confidence: $confidence")
        return if (confidence != null) {
            Telvatra.Configs(
                activeLivenessCheck = confidence.activeLivenessCheck,
                detectMultipleFaces = confidence.allowMultipleFaces,
                faceQualityCheck = confidence.faceQualityCheck,
                livenessConfidenceLevel = confidence.livenessConfidenceLevel.toConfidenceLevel(),
            )
        } else {
            Telvatra.Configs()
        }
    }

    private fun register() {
        Logger.logd(TAG, "## Registering with Telvatra ##")

        // Without a launcher the flow has no way to return a result, so the session ends with a
        // provider error instead of starting.
        if (registerResultProcess == null) {
            cancel {
                if (!isCancelled) {
                    Logger.logw(TAG, "resultProcess is null. Please, contact support.")
                    uploadProvider?.error(DefaultError.Liveness.customCode.code, "Processor is null. Please, contact support.")

                    close()
                }
            }
            return
        }

        try {
            // Registration passes only the process callback; no verify callback is given.
            Telvatra.registerFlow(
                requireActivity(),
                AuthenticationSource.CAMERA,
                registerResultProcess!!,
                processCallbackHandler,
                configs = getTelvatraConfigs()
            )
        } catch (e: Exception) {
            // Exceptions thrown while starting the flow are reported with their message, or a
            // fallback text when the message is null.
            cancel {
                if (!isCancelled) {
                    Logger.loge(TAG, "#3", e)
                    uploadProvider?.error(DefaultError.Liveness.customCode.code, e.message ?: "Liveness (External) SDK failed to start.")

                    close()
                }
            }
        }
    }

    /**
     * Receives bytes, a tag and a continuation from the SDK. The bytes are decoded as UTF-8 text
     * and sent to uploadToProcess. The provider's string answer is turned into bytes with
     * ByteHelper.toBytes and passed back to the continuation, or null when it is empty. For
     * example, an empty answer logs a warning and calls handlerPayload(null).
     */
    private var processCallbackHandler: ((data: ByteArray, tag: String, (handlerPayload: ByteArray?) -> Unit) -> Unit) =
        { payload, tag, handlerPayload ->
            Logger.logd(TAG, "processCallbackHandler -> ${payload.size} bytes")
            isProcessingMode = true

            try {
                val response = payload.decodeToString()

                Logger.logd(TAG, "Processing processCallback data...")

                uploadProvider?.uploadToProcess(tag, response) { returnedPayload ->
                    Logger.logd(TAG, "Processing processCallback response...")
                    val returnBytes: ByteArray? = if (returnedPayload.isEmpty()) null else ByteHelper.toBytes(returnedPayload)
                    if (returnedPayload.isEmpty()) {
                        Logger.logw(TAG, "Result face is empty.")
                    }

                    handlerPayload(returnBytes)
                }
            } catch (e: java.lang.Exception) {
                cancel {
                    if (!isCancelled) {
                        Logger.loge(TAG, "#1", e)

                        close()
                    }
                }

                // Reached only on an exception; after a normal hand-off processing mode stays on,
                // so a later failure result is retried.
                isProcessingMode = false
            }
        }

    /**
     * Unlike processCallbackHandler it does not answer the SDK itself: it parks the continuation
     * in the companion's handlerPayload and uploads the decoded data with this fragment as
     * callback, and the answer comes later through result, onError or onRetry.
     */
    private var verifyCallbackHandler: ((data: ByteArray, tag: String, (handlerPayload: ByteArray?) -> Unit) -> Unit) =
        { payload, facialId, handlerPayload ->
            Logger.logd(TAG, "verifyCallbackHandler -> ${payload.size} bytes")
            isProcessingMode = false

            try {
                val response = payload.decodeToString()

                Logger.logd(TAG, "Processing verifyCallback data...")

                val livenessData = TelvatraResultData(
                    validationResultData = TelvatraValidationResultData(
                        tag = facialId,
                        data = response
                    )
                )

                // Stored before upload so that a callback arriving from inside upload already
                // finds it set.
                Companion.handlerPayload = handlerPayload

                uploadProvider?.upload(livenessData, this)
            } catch (e: java.lang.Exception) {
                cancel {
                    if (!isCancelled) {
                        Logger.loge(TAG, "#2", e)

                        close()
                    }
                }
            }
        }

    /**
     * Outcome of the registration flow's activity. Success uploads the template, cancel reports
     * cancellation, and failure either retries or errors depending on processing mode.
     */
    private fun registerResultHandler(result: ActivityResult) {
        Logger.logd(TAG, "registerResultHandler :: ${result.resultCode}.")

        val data = result.data
        Logger.logd(TAG, "resultData -> $data")

        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // The successful registration is uploaded off the UI thread through
                // ScopeExecutor.runAsync.
                ScopeExecutor.runAsync {
                    Logger.logd(TAG, "Registration Successful")
                    isProcessingMode = false

                    data?.getStringExtra("tag")
                    val template = data?.getStringExtra("template") ?: ""
                    // Missing extras become empty strings rather than null, so the upload always
                    // carries both fields.
                    val id = data?.getStringExtra("userId") ?: ""

                    Logger.logd(TAG, "### resultHandler :: Telvatra -> $id")

                    val livenessData = TelvatraResultData(
                        registrationResultData = TelvatraRegistrationResultData(
                            templateId = id,
                            biometricTemplate = template
                        )
                    )

                    // The provider's reply arrives through result, onError or onRetry, which close
                    // the dialog.
                    uploadProvider?.upload(livenessData, this)
                }
            }
            Activity.RESULT_CANCELED -> {
                cancel {
                    if (!isCancelled) {
                        Logger.logw(TAG, "Process cancelled by user.")
                        uploadProvider?.cancelled()

                        close()
                    }
                }
            }
            // Result code 2 is handled as a failure. Outside processing mode it ends the session
            // with an error.
            2 -> {
                // Failed
                val message = data?.getStringExtra("message") ?: "Liveness (External) SDK result failed."
                // A failure during an active process hand-off counts as retryable: onRetry
                // releases any pending continuation with null and closes the dialog, then asks the
                // provider to retry.
                if (isProcessingMode) {
                    onRetry {
                        Logger.logw(TAG, "Registration onRetry by failure. $message")
                        uploadProvider?.retryOnFailure()
                    }
                } else {
                    cancel {
                        if (!isCancelled) {
                            Logger.logw(TAG, "Registration failed. $message")
                            uploadProvider?.error(DefaultError.Liveness.customCode.code, message)

                            close()
                        }
                    }
                }
            }
            else -> Logger.logw(TAG, "Result status ignored with value ${result.resultCode}")
        }
    }

    /**
     * Mirrors register for authentication: it passes both callbacks plus the stored gallery and
     * template identifiers, which may be null.
     */
    private fun validation(galleryId: String?, templateId: String?) {
        Logger.logd(TAG, "## Validating with Telvatra ##")

        if (validateResultProcess == null) {
            cancel {
                if (!isCancelled) {
                    Logger.logw(TAG, "resultProcess is null. Please, contact support.")
                    uploadProvider?.error(DefaultError.Liveness.customCode.code, "Processor is null. Please, contact support.")

                    close()
                }
            }

            return
        }

        Logger.logd(TAG, "validation(galleryId = '$galleryId', templateId = '$templateId')")

        try {
            Telvatra.authenticationFlow(
                requireActivity(),
                resultLauncher = validateResultProcess!!,
                processCallback = processCallbackHandler,
                verifyCallback = verifyCallbackHandler,
                templateId = templateId,
                galleryId = galleryId,
                configs = getTelvatraConfigs()
            )
        } catch (e: java.lang.Exception) {
            cancel {
                if (!isCancelled) {
                    Logger.loge(TAG, "#4", e)
                    uploadProvider?.error(DefaultError.Liveness.customCode.code, e.message ?: "Liveness (External) SDK failed to start.")

                    close()
                }
            }
        }
    }

    /**
     * RESULT_OK uploads nothing here; validation data reaches the provider only through
     * verifyCallbackHandler. Cancel and failure codes are handled as in registration.
     */
    private fun validateResultHandler(result: ActivityResult) {
        Logger.logd(TAG, "validateResultHandler :: ${result.resultCode}.")

        val data = result.data

        when (result.resultCode) {
            Activity.RESULT_OK -> {
                isProcessingMode = false

                Logger.logi(TAG, "Authenticate successful.")
            }
            Activity.RESULT_CANCELED -> {
                cancel {
                    if (!isCancelled) {
                        Logger.logw(TAG, "Process cancelled by user.")
                        uploadProvider?.cancelled()

                        close()
                    }
                }
            }
            2 -> {
                // Failed
                val message = data?.getStringExtra("message") ?: "Liveness (External) SDK result failed."
                if (isProcessingMode) {
                    onRetry {
                        Logger.logw(TAG, "Validation onRetry by failure. $message")
                        uploadProvider?.retryOnFailure()
                    }
                } else {
                    cancel {
                        if (!isCancelled) {
                            Logger.logw(TAG, "Validation failed. $message")
                            uploadProvider?.error(DefaultError.Liveness.customCode.code, message)

                            close()
                        }
                    }
                }
            }
            else -> Logger.logw(TAG, "Result status ignored with value ${result.resultCode}")
        }
    }

    /**
     * Clears the identifiers and the shared launchers, so the next instance must register new
     * launchers in its own onCreateView; handlerPayload, uploadProvider and onRecreated stay set.
     */
    override fun onDestroy() {
        galleryId = null
        templateId = null

        mOnInitialized?.let { it(false) }

        registerResultProcess = null
        validateResultProcess = null

        super.onDestroy()
    }

    /**
     * Runs the block first and only then sets isCancelled, so the block's own check sees the state
     * from before this call. For example, two failures in a row report one error, because the
     * second block finds isCancelled true.
     */
    override fun cancel(onCompleteDone: () -> Unit) {
        Logger.logd(TAG, "cancel()")
        onCompleteDone()

        isCancelled = true
    }

    /**
     * Releases the pending SDK continuation with null and sets isCancelled before running the
     * block, the reverse of cancel's order.
     */
    override fun onError(onCompleteDone: () -> Unit) {
        Logger.logd(TAG, "onError() ...")

        handlerPayload?.let { it(null) }
        handlerPayload = null

        isCancelled = true
        onCompleteDone()
    }

    /**
     * Releases the continuation with null and schedules the close before running the block;
     * isCancelled is not changed.
     */
    override fun onRetry(onCompleteDone: () -> Unit) {
        Logger.logw(TAG, "Liveness was cancelled due a retry.")

        handlerPayload?.let { it(null) }
        handlerPayload = null

        close()
        onCompleteDone()
    }

    /**
     * Dismissal is posted to the UI thread and skipped when the fragment is not attached. Once the
     * fragment manager has saved state or is destroyed, dismissAllowingStateLoss is used, because
     * a plain dismiss would throw IllegalStateException after state is saved.
     */
    override fun close() {
        Logger.logd(TAG, "close() ...")
        ScopeExecutor.runOnUI {
            if (!isAdded) return@runOnUI

            if (parentFragmentManager.isStateSaved || parentFragmentManager.isDestroyed) {
                Logger.logd(TAG, "closing dialog dismissAllowingStateLoss()")
                dismissAllowingStateLoss()
            } else {
                Logger.logd(TAG, "closing dialog dismiss()")
                dismiss()
            }
        }
    }

    /**
     * Progress is only logged.
     */
    override fun uploadProgress(progress: Float) {
        Logger.logd(TAG, "uploadProgress($progress)")
    }

    /**
     * On success the provider's string is turned into bytes and handed to the pending continuation
     * on the UI thread, then the dialog closes. On failure with a null or empty result the
     * continuation gets null and the session ends with an error. A failure with a non-empty result
     * does nothing here.
     */
    override fun result(success: Boolean, result: String?, onCompleteDone: () -> Unit) {
        Logger.logw(TAG, "result() $result with success $success")

        if (success) {
            ScopeExecutor.runOnUI {
                handlerPayload?.let { it(ByteHelper.toBytes(result!!)) }
                handlerPayload = null
                onCompleteDone()

                Logger.logd(TAG, "result with success.. close()...")
                close()
            }
        } else {
            if (result.isNullOrEmpty()) {
                handlerPayload?.let { it(null) }
                handlerPayload = null

                cancel {
                    if (!isCancelled) {
                        Logger.logw(TAG, "result is null or empty with success false.")

                        uploadProvider?.error(DefaultError.Liveness.customCode.code, "result is null or empty with success false.")

                        close()
                    }
                }
            }
        }
    }

    /**
     * Entry point. A host that is not a FragmentActivity is rejected with only a log line, so the
     * provider hears nothing. Otherwise the method resets isCancelled, stores provider and hook in
     * the companion, records mode and identifiers, and shows the dialog on the UI thread;
     * onCreateView then starts the flow.
     */
    fun start(
        activity: Activity,
        isRegistration: Boolean,
        galleryId: String?,
        templateId: String?,
        onRecreated: () -> Unit,
        uploadProvider: TelvatraUploadProvider
    ) {
        Logger.logd(TAG, "start() ...")
        if (activity !is FragmentActivity) {
            Logger.logd(TAG, "Activity must be a FragmentActivity")
            return
        }

        isCancelled = false

        Companion.uploadProvider = uploadProvider
        Companion.onRecreated = onRecreated

        this.isRegister = isRegistration
        this.templateId = templateId
        this.galleryId = galleryId

        ScopeExecutor.runOnUI {
            show(activity.supportFragmentManager, TAG)
        }
    }

    /**
     * Shared by every instance, so a recreated fragment still reaches the same provider and
     * recreation hook.
     */
    companion object {
        private const val TAG: String = "TelvatraSDKImpl"

        private var onRecreated: (() -> Unit)? = null

        /**
         * Continuation parked by verifyCallbackHandler. Each path that answers it sets it back to
         * null, so one stored continuation is invoked at most once.
         */
        private var handlerPayload: ((payload: ByteArray?) -> Unit)? = null

        private var registerResultProcess: ActivityResultLauncher<Intent>? = null
        private var validateResultProcess: ActivityResultLauncher<Intent>? = null

        // Callback
        private var uploadProvider: TelvatraUploadProvider? = null
    }
}
