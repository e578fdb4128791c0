/*
 * Initializes the biometric SDK and lets the host app configure it. Each public initialize variant
 * maps to an Environment name and passes it to initialize. initialize points ServerConfig at the
 * test host for DEV, sets up the XPlatform layer once per process, applies the language and hands
 * the callback to SdkInitializer. Exceptions thrown in those steps reach the callback's onError.
 * Configuration writes to shared global holders (ThemeColors, UICustomProvider, BiometricAction
 * URLs and LanguageProvider), so its values apply process-wide and later calls replace earlier
 * ones.
 */
package com.elreno.biometrics

import android.app.Application

import com.elreno.biometrics.sdk.ServicesHolder
import com.elreno.biometrics.sdk.domain.internal.domain.enumerator.Environment
import com.elreno.biometrics.sdk.services.interfaces.ServicesInterface
import com.elreno.biometrics.sdk.services.internal.provider.ApplicationHolder
import com.elreno.biometrics.sdk.services.internal.provider.LanguageProvider
import com.elreno.biometrics.sdk.services.internal.provider.UICustomProvider
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors
import com.elreno.biometrics.sdk.utils.BiometricAction
import com.elreno.biometrics.sdk.utils.SdkInitializer
import com.elreno.biometrics.sdk.utils.ServerConfig
import com.elreno.biometrics.xUtils.helpers.LogHelper

import java.lang.ref.WeakReference

import pt.sibs.XPlatformSetup

/**
 * Singleton holding process-wide state; initialized decides whether the one-time XPlatform setup
 * still has to run.
 */
object mIDBiometricSDK {

    const val TAG = "mIDBiometricSDK"

    /**
     * Callers subclass this to receive the outcome. initialize calls onError itself for exceptions
     * thrown during its steps, while onCompletion is left to SdkInitializer, which receives the
     * same instance.
     */
    abstract class InitializeCallback {
        abstract fun onCompletion()
        abstract fun onError(ex: Throwable)
    }

    /**
     * Read from ServicesHolder once, when this object is first initialized.
     */
    val services: ServicesInterface = ServicesHolder.sdkServices

    // region Initialization
    private fun initialize(context: Application, appVersion: String, language: String, environment: String, initializeCallback: InitializeCallback) {
        // Any Exception from the steps below, including a bad environment name, stops the
        // remaining steps and goes to onError; it is not rethrown to the caller.
        try {
            // valueOf throws IllegalArgumentException for a name that matches no Environment
            // constant, so the catch below reports it through onError.
            val env = Environment.valueOf(environment)
            if (env == Environment.DEV) {
                // The DEV environment talks to the test server host
                ServerConfig.prefix = "test.vendor.example"
            }

            // Runs before the language and SdkInitializer steps, so those steps start only after
            // the application reference and XPlatform versions are set.
            setupXPlatform(context, appVersion)
            Configuration.setLanguage(language)
            SdkInitializer.initialize(appVersion, env, initializeCallback)
        } catch (ex: Exception) {
            initializeCallback.onError(ex)
        }
    }

    private fun setupXPlatform(context: Application, appVersion: String) {
        // Refreshed on every call; the weak reference means the holder does not by itself keep the
        // Application reachable.
        ApplicationHolder.application = WeakReference(context)
        // XPlatformSetup.setup runs at most once through this flag, while the version setters
        // below run on each initialize call; because initialized is a public var, resetting it to
        // false lets setup run again.
        if (!initialized) {
            XPlatformSetup.setup(context, false)
            initialized = true
        }

        with(XPlatformSetup) {
            this.setAppVersion(appVersion)
            // Same literal as version() returns, so both must change together.
            this.setSDKVersion("2.5.4")
        }

        // The build type text is fixed and is logged on every setup call.
        LogHelper.info(TAG, "#####  Build Type: Release.")
    }
    // endregion

    // region Public API
    var initialized: Boolean = false

    /**
     * Live mode maps to "PRD" and test mode to "QLY"; initializeInTestModeEx accepts any
     * Environment constant name, e.g. "DEV".
     */
    fun initializeInLiveMode(context: Application, appVersion: String, language: String, initializeCallback: InitializeCallback) {
        initialize(context, appVersion, language, "PRD", initializeCallback)
    }

    fun initializeInTestMode(context: Application, appVersion: String, language: String, initializeCallback: InitializeCallback) {
        initialize(context, appVersion, language, "QLY", initializeCallback)
    }

    /**
     * The name must match an Environment constant exactly, case included, such as "DEV"; any other
     * string ends in onError.
     */
    fun initializeInTestModeEx(context: Application, appVersion: String, language: String, environment: String, initializeCallback: InitializeCallback) {
        initialize(context, appVersion, language, environment, initializeCallback)
    }

    fun version(): String {
        return "2.5.4"
    }
    // endregion

    object Configuration {

        /**
         * Writes the custom colors into the global ThemeColors values. Background and
         * StrokedButtonBackgroundColor are always cleared to null, and several slots (filled and
         * stroked buttons, stroked text, icons) all take primaryDefaultElementColor.
         */
        fun defineUI(custom: UICustom) {
            ThemeColors.apply {
                Background.value = null
                NavbarButtonColor.value = custom.primaryNavigationElementColor
                TextColor.value = custom.primaryDefaultTextColor
                BoxBackgroundColor.value = custom.primaryTextboxBackgroundColor
                BoxTextColor.value = custom.primaryTextboxTextColor
                ErrorIconColor.value = custom.statusErrorDefaultElementColor
                FilledButtonColor.value = custom.primaryDefaultElementColor
                FilledButtonTextColor.value = custom.primaryAccentElementTextColor
                StrokedButtonBackgroundColor.value = null
                StrokedButtonColor.value = custom.primaryDefaultElementColor
                StrokedButtonTextColor.value = custom.primaryDefaultElementColor
                PressedButtonTextColor.value = custom.primaryPressedElementTextColor
                PressedButtonContainerColor.value = custom.primaryPressedElementColor
                IconsColor.value = custom.primaryDefaultElementColor
                HyperlinkTextColor.value = custom.primaryWeblinkTextColor
            }

            // Falls back in order: the custom color, then the current LivenessProgressColor (which
            // the block above does not set), then a fixed hex. For example, with both of the first
            // two null, the liveness UI gets #2F82DA.
            val livenessProgressColor = custom.primaryDefaultElementColor
                ?: ThemeColors.LivenessProgressColor.value ?: "#2F82DA"

            UICustomProvider.configureLivenessUi(livenessProgressColor)
        }


        /**
         * Copies each UrlsData field onto its BiometricAction constant. The URL is stored on the
         * enum constant, so it is shared process-wide and replaced by the next call.
         */
        fun defineUrls(urlsData: UrlsData) {
            BiometricAction.TERMS_CONDITIONS_AND_GDPR.url = urlsData.termsConditionsGDPR

            BiometricAction.GENERAL_NFC_ACTIVATION.url = urlsData.generalNfcActivation
            BiometricAction.GENERAL_CAMERA_ACCESS.url = urlsData.generalCameraAccess

            BiometricAction.CC_CMD_SELECTION_INSTRUCTIONS.url = urlsData.ccCmdSelectionInstructions
            BiometricAction.CC_CMD_READ_WAIT_RESULT.url = urlsData.ccCmdReadWaitResult
            BiometricAction.CC_NFC_SELECTION_INSTRUCTIONS.url = urlsData.ccNfcSelectionInstructions

            BiometricAction.CC_NFC_STEP_OCR_INSTRUCTIONS.url = urlsData.ccNfcStepOcrInstructions
            BiometricAction.CC_NFC_STEP_NFC_INSTRUCTIONS.url = urlsData.ccNfcStepNfcInstructions
            BiometricAction.CC_NFC_STEP_NFC_CODE_CAN_INSTRUCTIONS.url = urlsData.ccNfcStepNfcCodeCanInstructions

            BiometricAction.CC_OCR_SELECTION_INSTRUCTIONS.url = urlsData.ccOcrSelectionInstruction
            BiometricAction.CC_CHIP_PIN_ADDRESS_VALIDATE_RECOVER.url = urlsData.ccChipPinAddressValidateRecover
            BiometricAction.CC_CHIP_PIN_ADDRESS_VALIDATE.url = urlsData.ccChipPinAddressValidate
            BiometricAction.CC_CHIP_PIN_ADDRESS_VALIDATE_ERROR.url = urlsData.ccChipPinAddressValidateError

            BiometricAction.PASS_NFC_SELECTION_INSTRUCTIONS.url = urlsData.ppNfcSelectionInstructions
            BiometricAction.PASS_NFC_STEP_OCR_INSTRUCTIONS.url = urlsData.ppNfcStepOcrInstructions
            BiometricAction.PASS_NFC_STEP_NFC_INSTRUCTIONS.url = urlsData.ppNfcStepNfcInstructions

            BiometricAction.TR_NFC_SELECTION_INSTRUCTIONS.url = urlsData.trNfcSelectionInstructions
            BiometricAction.TR_NFC_STEP_OCR_INSTRUCTIONS.url = urlsData.trNfcStepOcrInstructions
            BiometricAction.TR_NFC_STEP_NFC_INSTRUCTIONS.url = urlsData.trNfcStepNfcInstructions

            BiometricAction.BIO_LIVENESS_START.url = urlsData.bioLivenessStart
            BiometricAction.BIO_PIN_SET.url = urlsData.bioPinSet
            BiometricAction.BIO_PIN_VALIDATE.url = urlsData.bioPinValidate
            BiometricAction.BIO_PIN_VALIDATE_RECOVER.url = urlsData.bioPinValidateRecover
        }

        /**
         * Also called by initialize, so a language set before initialization is replaced by the
         * one passed there.
         */
        fun setLanguage(language: String) {
            LanguageProvider.setLanguage(language)
        }
    }
}
