/*
 * Exposes four biometric operations (reading user attributes, identify, register and validate),
 * each taking an Activity, a token string and a listener, and passes the work to
 * ScopeExecutor.runAsync through executeAsync. Every operation runs the same sequence. It reads
 * the current UI controller, clears the cancelled flag on its shared processor object and wraps
 * the caller's listener in a result handler. It then chooses one of three branches: an empty token
 * is reported as INVALID_TOKEN, any connectivity other than UNREACHABLE sends the token to
 * NativeExecutor, and otherwise CONNECTIVITY_ERROR is reported. The cancelled flags live on shared
 * objects, not on this facade.
 */
package com.elreno.biometrics.sdk.services

import android.app.Activity
import com.elreno.biometrics.sdk.services.interfaces.GetUserAttributesListener
import com.elreno.biometrics.sdk.services.interfaces.IdentifyListener
import com.elreno.biometrics.sdk.services.interfaces.RegistrationListener
import com.elreno.biometrics.sdk.services.interfaces.ServicesInterface
import com.elreno.biometrics.sdk.services.interfaces.ValidationListener
import com.elreno.biometrics.sdk.services.internal.provider.UiControllerHolder
import com.elreno.biometrics.sdk.services.internal.services.core.common.NativeExecutor
import com.elreno.biometrics.sdk.services.internal.services.core.services.attributes.NativeReadAttributesExecutor
import com.elreno.biometrics.sdk.services.internal.services.core.services.identify.NativeExecutorCallbackListener
import com.elreno.biometrics.sdk.services.internal.services.core.services.registration.CoreRegistrationRequest
import com.elreno.biometrics.sdk.services.internal.services.core.services.validation.NativeValidationExecutor
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.SdkErrorCode
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.attributes.ReadAttributesManager
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.attributes.ReadAttributesProcessor
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.attributes.ReadAttributesResultHandler
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.identify.IdentifyErrorProcessor
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.identify.IdentifyManager
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.identify.IdentifyResultHandler
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.registration.RegistrationCallbacks
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.registration.RegistrationManager
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.registration.RegistrationResultHandler
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.validation.ValidationDispatcher
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.validation.ValidationManager
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.validation.ValidationResultHandler
import com.elreno.biometrics.xUtils.helpers.LogHelper
import pt.sibs.xplatform.framework.executor.ScopeExecutor
import pt.sibs.xplatform.sdk.domain.model.natives.ConnectivityType
import pt.sibs.xplatform.sdk.providers.http.connectivity.ConnectivityProvider

/**
 * Holds no state of its own, so concurrent calls of the same operation share only the cancelled
 * flag of that operation's processor object.
 */
object BiometricServicesFacade : ServicesInterface {

    override fun getUserAttributes(
        view: Activity,
        jwt: String,
        getUserAttributesListener: GetUserAttributesListener
    ) {
        // The string passed to executeAsync is used only in the completion log line and has no
        // effect on dispatch.
        executeAsync("getUserAttributes") { readAttributes(view, jwt, getUserAttributesListener) }
    }

    override fun identify(
        view: Activity,
        jwt: String,
        identifyListener: IdentifyListener
    ) {
        executeAsync("identify") { runIdentify(view, jwt, identifyListener) }
    }


    override fun register(
        view: Activity,
        jwt: String,
        registrationListener: RegistrationListener
    ) {
        // The log label "registerBiometric" differs from the method name. A search of the logs for
        // "register" alone still matches it, but a search for "runRegistration" does not.
        executeAsync("registerBiometric") { runRegistration(view, jwt, registrationListener) }
    }

    override fun validate(
        view: Activity,
        jwt: String,
        validationListener: ValidationListener
    ) {
        executeAsync("validateBiometric") { runValidation(view, jwt, validationListener) }
    }

    /**
     * Every branch hands its outcome to the same ReadAttributesResultHandler: directly through
     * processError on the two error paths, or indirectly through ReadAttributesManager on the
     * native path.
     */
    private fun readAttributes(
        view: Activity,
        token: String,
        getUserAttributesListener: GetUserAttributesListener
    ) {
        // current ui controller
        val uiController = UiControllerHolder.uiController

        LogHelper.log("ReadAttributesManager", "readAttributes(...)")

        // Cleared before any branch is chosen, so the error paths and the native path all start
        // with the flag false, whatever a previous read left behind.
        ReadAttributesProcessor.cancelled = false

        val readAttributesResultHandler =
            ReadAttributesResultHandler(getUserAttributesListener)

        // Only the empty string is rejected here. A whitespace-only token such as " " has length
        // 1, so it passes on to the connectivity check and reaches the native call.
        if (token.isEmpty()) {
            ReadAttributesProcessor.processError(
                ErrorMapper.genericProcessorError(SdkErrorCode.INVALID_TOKEN),
                uiController,
                readAttributesResultHandler
            )
        } else if (ConnectivityProvider.checkConnectivity() != ConnectivityType.UNREACHABLE) {
            // Only UNREACHABLE blocks the native call, so every other ConnectivityType value is
            // treated as usable.
            val readAttributesListener =
                ReadAttributesManager(readAttributesResultHandler, view)

            LogHelper.log("NativeReadIdentificationAttributesManager", "readAttributes(...)")

            // The listener chain is nested: the caller's listener sits inside the result handler,
            // the handler inside ReadAttributesManager, and that manager inside
            // NativeReadAttributesExecutor, which is what NativeExecutor receives.
            NativeExecutor.readIdentificationAttributes(
                token, NativeReadAttributesExecutor(
                    readAttributesListener
                )
            )
        } else {
            ReadAttributesProcessor.processError(
                ErrorMapper.genericProcessorError(SdkErrorCode.CONNECTIVITY_ERROR),
                uiController,
                readAttributesResultHandler
            )
        }
    }

    private fun runIdentify(view: Activity, token: String, identifyListener: IdentifyListener) {
        // current ui controller
        val uiController = UiControllerHolder.uiController

        LogHelper.log("IdentifyManager", "identify(...)")

        // Same ordering as in readAttributes: reset the flag, wrap the listener, then check the
        // token, then connectivity.
        IdentifyErrorProcessor.cancelled = false

        // Built before the token check because the error branches need it as well as the native
        // branch.
        val identifyResultHandler = IdentifyResultHandler(identifyListener)

        if (token.isEmpty()) {
            IdentifyErrorProcessor.processOnError(
                ErrorMapper.genericProcessorError(SdkErrorCode.INVALID_TOKEN),
                uiController,
                identifyResultHandler
            )
        } else if (ConnectivityProvider.checkConnectivity() != ConnectivityType.UNREACHABLE) {
            // This local val shadows the identifyListener parameter. From here on, the name refers
            // to the IdentifyManager wrapper, not to the caller's listener.
            val identifyListener =
                IdentifyManager(
                    identifyResultHandler,
                    view
                )

            LogHelper.log("NativeIdentifyManager", "identify(...)")

            // NativeExecutorCallbackListener wraps the IdentifyManager, which in turn holds
            // identifyResultHandler, so the native result travels back through both layers.
            NativeExecutor.identify(
                token, NativeExecutorCallbackListener(identifyListener)
            )
        } else {
            IdentifyErrorProcessor.processOnError(
                ErrorMapper.genericProcessorError(SdkErrorCode.CONNECTIVITY_ERROR),
                uiController,
                identifyResultHandler
            )
        }
    }

    /**
     * The parameter is called reference rather than jwt, but it is checked and forwarded exactly
     * like the tokens in the other operations. An empty value still maps to INVALID_TOKEN.
     */
    private fun runRegistration(
        view: Activity,
        reference: String,
        registrationListener: RegistrationListener
    ) {
        // current ui controller
        val uiController = UiControllerHolder.uiController

        LogHelper.log("RegistrationManager", "register(...)")

        // Reset before branching, matching the other operations, so a cancellation left from an
        // earlier registration does not carry over into this one.
        RegistrationCallbacks.cancelled = false

        val registrationResultHandler = RegistrationResultHandler(registrationListener)

        if (reference.isEmpty()) {
            RegistrationCallbacks.processOnError(
                ErrorMapper.genericProcessorError(SdkErrorCode.INVALID_TOKEN),
                uiController,
                registrationResultHandler
            )
        } else if (ConnectivityProvider.checkConnectivity() != ConnectivityType.UNREACHABLE) {
            // Shadows the registrationListener parameter with the RegistrationManager wrapper.
            // After this line, the name no longer refers to the caller's listener.
            val registrationListener =
                RegistrationManager(
                    registrationResultHandler,
                    view
                )

            LogHelper.log("NativeRegistrationManager", "register(...)")

            // CoreRegistrationRequest is the object NativeExecutor.register receives; it holds the
            // manager, which holds the result handler.
            NativeExecutor.register(
                reference, CoreRegistrationRequest(registrationListener)
            )
        } else {
            RegistrationCallbacks.processOnError(
                ErrorMapper.genericProcessorError(SdkErrorCode.CONNECTIVITY_ERROR),
                uiController,
                registrationResultHandler
            )
        }
    }

    private fun runValidation(
        view: Activity,
        jwt: String,
        validationListener: ValidationListener
    ) {
        // current ui controller
        val uiController = UiControllerHolder.uiController

        LogHelper.log("ValidationManager", "validate(...)")

        // Cleared on the shared ValidationDispatcher before any branch is chosen, so a
        // cancellation set during a previous validation does not carry over.
        ValidationDispatcher.cancelled = false

        val validationResultHandler = ValidationResultHandler(validationListener)

        if (jwt.isEmpty()) {
            ValidationDispatcher.processOnError(
                ErrorMapper.genericProcessorError(SdkErrorCode.INVALID_TOKEN),
                uiController,
                validationResultHandler
            )
        } else if (ConnectivityProvider.checkConnectivity() != ConnectivityType.UNREACHABLE) {
            // Shadows the validationListener parameter with the ValidationManager wrapper, so the
            // native call below gets the wrapper rather than the caller's listener.
            val validationListener =
                ValidationManager(
                    validationResultHandler,
                    view
                )

            LogHelper.log("NativeValidationManager", "validate(...)")

            NativeExecutor.validate(
                jwt, NativeValidationExecutor(validationListener)
            )
        } else {
            ValidationDispatcher.processOnError(
                ErrorMapper.genericProcessorError(SdkErrorCode.CONNECTIVITY_ERROR),
                uiController,
                validationResultHandler
            )
        }
    }


    /**
     * Runs the action inside ScopeExecutor.runAsync and returns without waiting for it.
     */
    private fun executeAsync(serviceName: String, action: () -> Unit) {
        ScopeExecutor.runAsync {
            action()
            // Logged only after action() returns normally. If the action throws, this line is
            // skipped, so a missing "executed" entry points to an exception in that service.
            LogHelper.log("BiometricServices", "Service $serviceName executed!")
        }
    }

}
