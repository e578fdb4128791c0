/*
 * Renders the options-source screen for the current view state: a loading screen while idle, the
 * source menu, or an error screen. User actions leave only through the NfcActionHandler passed in.
 * Source choices travel to the screen as names and are turned back into IdentificationSource
 * values on click.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.optionsSource

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.IdentificationSource
import com.elreno.biometrics.sdk.services.internal.provider.LanguageProvider
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.error.ErrorScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.loading.LoadingScreen
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.optionsource.OptionSourceScreen

import pt.sibs.xplatform.framework.utils.Logger

@Composable
internal fun OptionsSourceUIManagementResourceState(
    resourceState: OptionsSourceViewState,
    vmListener: NfcActionHandler
) {

    when (resourceState) {

        is OptionsSourceViewState.OptionsSourceShowMenuState -> {

            // The menu screen only handles names, so the click handler converts the chosen name
            // back with IdentificationSource.fromValue.
            val sources = resourceState.options.map { it.name }
            // Callbacks are remembered per listener instance, so passing a different listener
            // object produces new lambdas.
            val onSource = remember(vmListener) { { source: String ->
                vmListener.onSourceSelected(source = IdentificationSource.fromValue(source))
            }}
            val onBack = remember(vmListener) { { vmListener.onBack() } }

            OptionSourceScreen(
                optionSources = sources,
                onIdClick = onSource,
                onBack = onBack
            )
        }



        is OptionsSourceViewState.OptionsSourceIdleState -> {
            LoadingScreen()
        }


        is OptionsSourceViewState.OptionsSourceErrorState -> {

            val context = LocalContext.current

            // This log runs every time this branch recomposes, not once per error.
            Logger.loge("OptionsSourceUIManagementResourceState", "Error with ${resourceState.message} ${resourceState.code}")

            val retry = remember(vmListener, resourceState, context) {
                {
                    // The message is resolved at click time: a null message falls back to the
                    // localized generic description before it is reported.
                    val errorMessage = resourceState.message ?: LanguageProvider.getLocalizedString(context, R.string.generic_error_description)
                    vmListener.onMessage(msg = errorMessage)
                }
            }

            ErrorScreen(
                imageRes = R.drawable.biometric_ic_user_card_error,
                onClick = retry
            )
        }
    }
}
