/*
 * Shows a PIN entry screen inside a scaffold whose top bar has a title, a back action and a help
 * action. The system back press goes to the same callback as the bar's back action. The current
 * orientation picks either a landscape or a portrait PIN layout, and both get the scaffold's inner
 * padding and the same PinData.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.pin

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.components.BiometricScaffold
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.NavigationBar

@Composable
fun PinScreen(onBackClick: () -> Unit, onHelpClick: () -> Unit, title: Int, pinData: PinData) {
    // Read from the composition, so the layout choice below follows the orientation at each
    // recomposition.
    val orientation = LocalConfiguration.current.orientation

    // Route the system back press to onBackClick.
    BackHandler(true, onBack = remember(onBackClick) { { onBackClick() } })

    BiometricScaffold(topBar = { NavigationBar(title, onBackClick, onHelpClick) }) { innerPadding ->
        val modifier = Modifier.padding(innerPadding)

        // Any orientation other than landscape, including an undefined one, falls through to the
        // portrait layout.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            PinCodeLandscapeView(modifier, pinData)
        } else {
            PinCodePortraitView(modifier, pinData)
        }
    }
}
