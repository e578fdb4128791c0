/*
 * Object-backed view model that drives the PIN validation screen. ViewManager collects states and
 * effects and renders them through PinValidationUIManagementResourceState. An OnStarted effect
 * must arrive before any user action, because it stores the callback that back presses and
 * submissions go to. It also sets the retry flag and switches to PIN entry with the given digit
 * bounds. ConfirmationCallback turns the host's answer into either an error screen or a direct
 * call to onCompleted.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.pinCode.validation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.broker.UiBroker
import com.elreno.biometrics.xUtils.helpers.LogHelper
import kotlinx.coroutines.flow.collectLatest

internal object PinValidationVM : PinCodeValidationViewModel() {

    /**
     * Set only by OnStarted; a back press or submission before that throws
     * UninitializedPropertyAccessException. Held in an object, it keeps the last callback until
     * the next OnStarted.
     */
    private lateinit var callbackListener: PinValidationCallback

    @Composable
    internal fun ViewManager() {
        // Until states emits, IdleState applies, which shows the loading screen.
        val state = this.states.collectAsState(
            initial = State(
                PinCodeValidationState.IdleState
            )
        )
        val isRetry = remember {
            mutableStateOf(false)
        }
        val context = LocalContext.current
        // A constant key starts the collector once when ViewManager enters composition and cancels
        // it when ViewManager leaves.
        LaunchedEffect(null) {
            this@PinValidationVM.effectFlow.collectLatest {
                when (it) {
                    is PinCodeValidationEffect.OnStarted -> {
                        LogHelper.log("PinValidationVM", "PinValidationViewContract START(...)")

                        this@PinValidationVM.callbackListener = it.callback
                        // The effect tells the screen whether to start in the failed-attempt
                        // display.
                        isRetry.value = it.isRetry
                        updateState(
                            State(
                                PinCodeValidationState.ValidatePinCode(
                                    maxPinDigit = it.maxPinDigits,
                                    minPinDigit = it.minPinDigits
                                )
                            )
                        )
                    }
                }
            }
        }

        // Screen for state rendering
        PinValidationUIManagementResourceState(state.value.mState, isRetry, ViewActions(context))
    }

    internal class ViewActions(private val context: Context) : ValidationActions {
        override fun onBackClick() {
            this@PinValidationVM.callbackListener.onBack()
        }

        override fun openUrl(url: String) {
            UiBroker.showWebHelpDialog(context, url)
        }

        override fun onPinSubmitted(pin: String) {
            this@PinValidationVM.callbackListener.validatePin(
                pin = pin,
                onConfirmation = ConfirmationCallback()
            )
        }

        internal class ConfirmationCallback : PinValidationCallback.Confirmation {
            override fun onResult(
                isValid: Boolean,
                isSubmitted: Boolean,
                onCompleted: () -> Unit
            ) {
                // Only a submitted, invalid PIN shows the error screen, deferring onCompleted to
                // its button; isSubmitted=false, or isValid=true, calls onCompleted at once.
                if (isSubmitted && !isValid) {
                    updateState(
                        State(
                            PinCodeValidationState.Error(
                                onComplete = onCompleted
                            )
                        )
                    )
                } else {
                    onCompleted()
                }
            }
        }
    }
}
