/*
 * Runs the Telvatra liveness flow from one shared object. Both init and start hand SDK setup to
 * initSdk on the UI thread, where a Controller latch serialises setup and isInitialised skips
 * repeat runs. start rejects a second capture while the busy flag is set and wraps the caller's
 * upload provider so that most outcomes clear that flag. It launches TelvatraSDKImpl only once
 * setup reports success. defineParameters should run first, because the language and UI values are
 * read inside initSdk.
 */
package pt.sibs.xplatform.sdk.providers.liveness.telvatra

import android.app.Activity
import id.telvatra.sdk.Telvatra
import java.util.Locale
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import pt.sibs.xplatform.framework.executor.ScopeExecutor
import pt.sibs.xplatform.framework.helper.DefaultError
import pt.sibs.xplatform.framework.provider.ContextProvider
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.liveness.interfaces.LivenessCredentialsProvider
import pt.sibs.xplatform.sdk.modules.liveness.interfaces.LivenessInitCallback
import pt.sibs.xplatform.sdk.modules.liveness.interfaces.LivenessUploadCallback
import pt.sibs.xplatform.sdk.modules.liveness.interfaces.LivenessUploadProvider
import pt.sibs.xplatform.sdk.modules.liveness.interfaces.SessionTokenCallback
import pt.sibs.xplatform.sdk.modules.liveness.telvatra.TelvatraCredentials
import pt.sibs.xplatform.sdk.modules.liveness.telvatra.TelvatraResultData
import pt.sibs.xplatform.sdk.modules.liveness.telvatra.TelvatraUploadProvider

object TelvatraProvider: TelvatraLivenessProvider {

    private const val TAG = "TelvatraProvider"

    /**
     * defaultProvider and livenessProvider both resolve to this same object.
     */
    val defaultProvider: TelvatraLivenessProvider = TelvatraProvider

    /**
     * Set by init; in this object it only decides whether getSessionToken logs a warning.
     */
    var useMock = false

    private val controller = Controller()

    private var credentialsProvider: LivenessCredentialsProvider? = null
    /**
     * Set by defineParameters, which defaults it to "en", and passed through toLocale when the SDK
     * is initialised.
     */
    private var language: String = ""
    /**
     * Once true, later initSdk runs skip Telvatra.initSDK and only re-read
     * Telvatra.isInitialized(); an exception during init resets it to false.
     */
    private var sdkReady = false
    var uiCustom: TelvatraUICustom? = null
    val livenessProvider: TelvatraLivenessProvider
        get() = defaultProvider

    /**
     * Called by the upload interceptor and by the completion lambda given to TelvatraSDKImpl, so
     * that a new start is accepted afterwards.
     */
    fun clearProcessing() {
        controller.processed()
    }

    private fun initOnUi(callback: LivenessInitCallback?) {
        ScopeExecutor.runOnUI {
            initSdk(callback)
        }
    }

    /**
     * Holds the Controller latch for the whole run. Every return path either unlocks directly or
     * calls controller.initialised, which unlocks, so a caller waiting in lock() is released.
     */
    fun initSdk(callback: LivenessInitCallback?) {

        controller.lock()

        when {
            controller.isInitialised -> {
                Logger.logd(TAG, "Already initialised!!")
                controller.unlock()
                callback?.onInitialised(true)
                return
            }
            else -> controller.initialising()
        }

        // Credentials are refreshed on every run that gets past the already-initialised check,
        // before the customer id is read.
        credentialsProvider?.setCredentials()

        if (!sdkReady) {
            try {
                val sdkCustomerId = TelvatraCredentials.getCustomerId()
                Logger.logd(TAG, "TelvatraSDK.initialize(customerId = $sdkCustomerId)")
                Logger.loge(TAG, "Telvatra init with language $language")

                Telvatra.initSDK(
                    ctx = ContextProvider.mContext!!,
                    customerID =  sdkCustomerId,
                    environment = "",
                    topLogo = uiCustom?.bottomLogo,
                    frameColor = uiCustom?.frameCircleColor,
                    languageTag = toLocale(language)
                )

                // Blocks the calling thread, which is the UI thread when reached through initOnUi,
                // for 500 ms before readiness is read.
                runBlocking {
                    delay(500)
                }

            } catch (exception: Exception) {
                Logger.loge(TAG, exception.message.toString(), exception)
                sdkReady = false
                controller.initialised(false)
                callback?.onInitialised(false)
                return
            }
        }
        // Readiness comes from the SDK itself, so it also covers runs where initSDK was skipped
        // because sdkReady was already true.
        sdkReady = Telvatra.isInitialized()
        controller.initialised(sdkReady)
        callback?.onInitialised(sdkReady)
    }

    override fun defineParameters(custom: TelvatraUICustom, language: String?) {
        this.language = language ?: "en"
        // Stores a new TelvatraUICustom holding the same colour and drawable references, not the
        // caller's instance.
        this.uiCustom = TelvatraUICustom(custom.frameCircleColor, custom.bottomLogo)
    }

    override fun getSessionToken(session: SessionTokenCallback) {
        if (useMock) Logger.logw(TAG, "getSessionToken SDK not implemented to Telvatra or other provider, use Facetec to mock version.")
    }

    override fun hasCredentials(): Boolean {
        return TelvatraCredentials.hasCredentials()
    }

    override fun init(credentialsProvider: LivenessCredentialsProvider?, useMock: Boolean) {
        this.useMock = useMock
        this.credentialsProvider = credentialsProvider
        initOnUi(null)
    }

    private fun toLocale(language: String): Locale {
        return Locale(language)
    }

    override fun start(activity: Activity, sessionToken: String, isRegistration: Boolean, galleryId: String?, templateId: String?, uploadProvider: LivenessUploadProvider) {
        // A start made while busy reports isAlreadyRunning through the caller's provider and
        // leaves the running flow untouched.
        if (controller.isProcessing) {
            val code = DefaultError.Liveness.isAlreadyRunning()
            return uploadProvider.error(code.code, code.description)
        }
        // Marked busy before setup begins, so a later start is rejected even while the SDK is
        // still initialising.
        controller.processing()
        with (uploadProvider) {
            // Clears the busy flag on every outcome except uploadToProcess. The forwarding casts
            // require uploadProvider to be a TelvatraUploadProvider, else ClassCastException.
            val uploadProviderInterceptor = object : TelvatraUploadProvider {

                override fun error(code: String, reason: String) {
                    clearProcessing()
                    uploadProvider.error(code, reason)
                }

                override fun cancelled() {
                    Logger.loge(TAG, "TelvatraUploadProvider.cancelled()")
                    clearProcessing()
                    uploadProvider.cancelled()
                }

                override fun retryOnFailure() {
                    clearProcessing()
                    (uploadProvider as TelvatraUploadProvider).retryOnFailure()
                }

                override fun upload(livenessData: TelvatraResultData, uploadCallback: LivenessUploadCallback) {
                    clearProcessing()
                    (uploadProvider as TelvatraUploadProvider).upload(livenessData, uploadCallback)
                }

                override fun uploadToProcess(tag: String, processData: String, onCompleted: (String) -> Unit) {
                    (uploadProvider as TelvatraUploadProvider).uploadToProcess(tag, processData, onCompleted)
                }
            }
            // Init Process
            initOnUi(object : LivenessInitCallback {
                override fun onInitialised(succeeded: Boolean) {
                    // Mirrors the result into the Controller; initSdk has already done so, and
                    // counting down an already released latch has no effect.
                    controller.initialised(succeeded)
                    if (succeeded) {
                        with(TelvatraSDKImpl()) {
                            controller.processing()
                            start(activity, isRegistration, galleryId, templateId, { clearProcessing() }, uploadProviderInterceptor)
                        }
                    } else {
                        // Failure goes through the interceptor, so the busy flag is cleared before
                        // the caller receives initializeError.
                        uploadProviderInterceptor.error(DefaultError.Liveness.initializeError.code, DefaultError.Liveness.initializeError.description)
                        controller.initialised(false)
                    }
                }
            })
        }
    }

    /**
     * Tracks readiness and the busy flag and provides a latch-based lock. For example, the first
     * lock finds no latch and proceeds, then unlock drops its count to zero, so the next lock's
     * await returns at once and installs a fresh latch.
     */
    class Controller {
        private var ready       : Boolean = false
        private var busy        : Boolean = false
        private var lockLatch: CountDownLatch? = null

        val isInitialised: Boolean
            get() {return ready}

        val isProcessing: Boolean
            get() {return busy}

        fun initialised(status: Boolean) {
            Logger.logd(TAG, "initialised($status)")
            ready = status
            unlock()
        }

        fun initialising() {
            Logger.logd(TAG, "initialising()")
            // Leaves the latch alone, so the lock taken in lock() stays held until initialised or
            // unlock runs.
            ready = false
        }

        fun lock() {
            Logger.logd(TAG, "Acquiring lock...")
            lockLatch?.await()
            lockLatch = CountDownLatch(1)
            Logger.logd(TAG, "lock acquired")
        }

        fun processed() {
            busy = false
        }

        fun processing() {
            busy = true
        }

        fun unlock() {
            Logger.logd(TAG, "unlock...")
            lockLatch?.countDown()
            Logger.logd(TAG, "unlocked")
        }
    }
}
