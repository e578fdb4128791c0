/*
 * Drives the PIN setup screen: it collects OnStarted effects to store the start parameters, then
 * hands the current state and a PinSetupActions listener to PinSetupUIManagementResourceState.
 * Each listener method either publishes a new PinSetupEffect through updateState or calls the
 * host's PinSetupCallback. For example, after Start(4, 6, true, false, cb), onDefinePinCode gives
 * DefinePinCode(4, 6) and onPinDefined("1234") gives AskPinUtilization("1234") instead of saving.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.setup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.broker.UiBroker
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.setup.PinSetupCallback.PinConfirmListener
import com.elreno.biometrics.sdk.utils.BiometricAction
import kotlinx.coroutines.flow.collectLatest

/**
 * As a singleton, the stored callback and bounds are shared across compositions and replaced by
 * each later OnStarted.
 */
internal object PinSetupVM : PinSetupViewModel() {

    /**
     * Set only by OnStarted; onClose or a save before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callbackListener: PinSetupCallback
    /**
     * Defaults to 0 until OnStarted; the bounds are only forwarded to DefinePinCode and
     * ConfirmPinCode and are never checked here.
     */
    private var minPinDigits = 0
    private var maxPinDigits = 0
    private var isRequiredAskUtilization: Boolean = false
    /**
     * Used only on the direct save in onPinDefined; onPinSaveRequested passes its own parameter of
     * the same name.
     */
    private var defaultPinUtilization: Boolean = false

    /**
     * Until states emits, the screen is shown Idle; the null key starts one collector for the life
     * of this composition.
     */
    @Composable
    internal fun ViewManager() {
        /** Context */
        val mContext = LocalContext.current

        /** State */
        val mState = states.collectAsState(initial = PinSetupViewState(PinSetupEffect.Idle))

        /** Effects */
        LaunchedEffect(null) {
            effectFlow.collectLatest { action ->
                when (action) {
                    is PinSetupAction.OnStarted -> {
                        // All settings are stored before Initialized is published, so listener
                        // calls made after that state see them.
                        callbackListener = action.callback
                        minPinDigits = action.minPinDigits
                        maxPinDigits = action.maxPinDigits
                        isRequiredAskUtilization = action.isRequiredAskUtilization
                        defaultPinUtilization = action.defaultPinUtilization
                        updateState(
                            PinSetupViewState(
                                PinSetupEffect.Initialized
                            )
                        )
                    }
                }
            }
        }

        /** Main Screen */
        PinSetupUIManagementResourceState(
            resourceState = mState.value.mState,
            vmListener = object : PinSetupActions{
                override fun onClose() {
                    callbackListener.onClose()
                }

                override fun onPinConfirmed(pin: String) {
                    updateState(
                        PinSetupViewState(
                            PinSetupEffect.SuccessConfirmed(pin)
                        )
                    )
                }

                // The parameter shadows the field, so the value from the screen, not the Start
                // default, reaches savePin.
                override fun onPinSaveRequested(pin: String, defaultPinUtilization: Boolean) {
                    // Idle is published before savePin, so the previous step is gone before the
                    // host answers through the listener.
                    updateState(
                       PinSetupViewState(
                           PinSetupEffect.Idle
                       )
                    )
                    callbackListener.savePin(
                        pin = pin,
                        defaultPinUtilization = defaultPinUtilization,
                        listener = object : PinConfirmListener {
                            // When required, onCompleted is kept in SuccessUtilizationDefined for
                            // the screen to run; otherwise it runs at once with no state change.
                            override fun confirmUtilization(utilizationRequired: Boolean, onCompleted: () -> Unit) {
                                if (utilizationRequired) {
                                    updateState(
                                        PinSetupViewState(
                                            PinSetupEffect.SuccessUtilizationDefined(
                                                onProceed = onCompleted
                                            )
                                        )
                                    )
                                } else {
                                    onCompleted()
                                }

                            }
                        }
                    )
                }

                override fun onDefinePinCode() {
                    updateState(
                        PinSetupViewState(
                            PinSetupEffect.DefinePinCode(
                                minPinDigit = minPinDigits,
                                maxPinDigit = maxPinDigits
                            )
                        )
                    )
                }

                override fun onPinDefined(pin: String) {
                    // With asking enabled, the flow stops at AskPinUtilization without saving;
                    // otherwise the PIN is saved now with the Start default.
                    if (isRequiredAskUtilization) {
                        updateState(
                            PinSetupViewState(
                                PinSetupEffect.AskPinUtilization(pinDefined = pin)
                            )
                        )
                    } else {
                        callbackListener.savePin(
                            pin = pin,
                            defaultPinUtilization = defaultPinUtilization,
                            listener = object : PinConfirmListener {
                                // Ignores utilizationRequired and runs onCompleted at once, so
                                // this path never shows SuccessUtilizationDefined.
                                override fun confirmUtilization(
                                    utilizationRequired: Boolean,
                                    onCompleted: () -> Unit
                                ) {
                                    onCompleted()
                                }
                            }
                        )
                    }
                }

                // Produces the same state as onDefinePinCode.
                override fun onDefinePinCodeReversed() {
                    updateState(
                        PinSetupViewState(
                            PinSetupEffect.DefinePinCode(
                                minPinDigit = minPinDigits,
                                maxPinDigit = maxPinDigits
                            )
                        )
                    )
                }

                // The first PIN travels in the state together with the bounds for the confirm
                // step.
                override fun onConfirmPinCode(pin: String) {
                    updateState(
                        PinSetupViewState(
                            PinSetupEffect.ConfirmPinCode(
                                minPinDigit = minPinDigits,
                                maxPinDigit = maxPinDigits,
                                pinDefined = pin
                            )
                        )
                    )
                }

                override fun onSetBiometricPin() {
                    val uiBroker: UiBroker = UiBroker

                    // Opens a help dialog for BiometricAction.BIO_PIN_SET, using the Context
                    // captured during composition.
                    uiBroker.showWebHelpDialog(
                        context = mContext,
                        url = BiometricAction.BIO_PIN_SET.value()
                    )
                }
            }
        )
    }
}
