/*
 * Singleton view model for the options-source screen. It starts in the idle loading state, waits
 * for the start effect, stores that effect's listener, and then switches to the menu, or to an
 * error state if no sources came. Every user action on the rendered screen is routed to the stored
 * listener, and a chosen source is passed on together with the hosting Activity. As an object, its
 * listener and state outlive any one composition.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.optionsSource

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState

import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource

import kotlinx.coroutines.flow.collectLatest

internal object OptionsSourcesVM: OptionsSourceViewModel() {

    /**
     * Only the start effect sets this. The menu and error states, whose actions read it, are
     * entered only after it is assigned, and the idle state exposes no actions.
     */
    private lateinit var callbackListener: OptionsSourceListener

    @Composable
    internal fun viewManager(view: Activity) {

        val states = states.collectAsState(initial = OptionsSourceState(OptionsSourceViewState.OptionsSourceIdleState))

        // A constant key launches the collector once per composition and cancels it on exit.
        // collectLatest abandons an unfinished handler when a newer effect arrives.
        LaunchedEffect(null) {
            effectFlow.collectLatest {
                when (it) {
                    is OptionsSourceEffect.OptionsSourceOnStartedEffect -> {

                        callbackListener = it.callback

                        // An empty source list leads to the error screen with a fixed message and
                        // code instead of an empty menu.
                        if (it.sources.isNotEmpty()) {
                            updateState(
                                OptionsSourceState(
                                    OptionsSourceViewState.OptionsSourceShowMenuState(
                                        options = it.sources
                                    )
                                )
                            )

                        } else {

                            updateState(
                                OptionsSourceState(
                                    OptionsSourceViewState.OptionsSourceErrorState(
                                        message = "Could not load the sources ID.",
                                        code = 2
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }

        OptionsSourceUIManagementResourceState(
            resourceState = states.value.mState,
            vmListener = object: NfcActionHandler {

                override fun onBack() {
                    callbackListener.onDismiss()
                }

                override fun onMessage(msg: String) {
                    callbackListener.onError(msg)
                }

                override fun onSourceSelected(idSource: IdentificationSource) {
                    callbackListener.startSourceSelection(view, idSource)
                }
            }
        )
    }
}
