/*
 * Shows a success image with a bold title, then calls onProceed once a delay has passed.
 * GenericSuccessScreen blocks back navigation, reads the orientation and places the landscape or
 * portrait layout inside BiometricScaffold, passing the scaffold's inner padding as the modifier.
 * Each layout builds the same column and starts a main-thread timer that leaves composition
 * cancelled, so switching layouts restarts the wait from zero.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.genericsuccess

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.components.BiometricScaffold
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.ImageComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.VerticalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.getUIConfiguration
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.boldTextStyle

/**
 * Its body is currently identical to GenericSuccessPortrait, so a change to either layout has to
 * be copied to the other to keep them alike.
 */
@Composable
internal fun GenericSuccessLandscape(
    onProceed: () -> Unit,
    imageRes: Int,
    textRes: Int,
    delaySeconds: Float,
    modifier: Modifier = Modifier,
) {
    val uiConfiguration = getUIConfiguration()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(paddingValues = uiConfiguration.paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This top gap is a fixed 88, while every other size here comes from uiConfiguration.
        VerticalSpace(88)

        ImageComponent(
            imageRes,
            Modifier
                .size(uiConfiguration.mainImageSize.dp)
        )

        VerticalSpace(uiConfiguration.betweenMainImage.dp)

        TextComponent(
            textRes, style = boldTextStyle(
                fontSize = uiConfiguration.titleFontSize.sp,
                lineHeight = uiConfiguration.titleLineHeight.sp
            )
        )

        // The weighted spacer takes the column's leftover height, which keeps the image and text
        // pinned near the top.
        Spacer(Modifier.weight(1f))
    }
    // Keyed on Unit, the timer starts once per entry into composition; a recomposition with a new
    // onProceed or delaySeconds neither restarts it nor updates the lambda the runnable captured.
    DisposableEffect(Unit) {
        // The callback runs on the main thread, after the effect has returned, and is removed when
        // this layout leaves composition.
        val handler = Handler(Looper.getMainLooper())
        val proceed = Runnable { onProceed() }
        // Seconds become milliseconds and toLong truncates: 0.5f gives 500 ms and 1.2345f gives
        // 1234 ms.
        handler.postDelayed(proceed, (delaySeconds * 1000).toLong())
        // Only this runnable instance is removed, so the callback never fires after the layout is
        // gone.
        onDispose { handler.removeCallbacks(proceed) }
    }
}

@Composable
internal fun GenericSuccessPortrait(
    onProceed: () -> Unit,
    imageRes: Int,
    textRes: Int,
    delaySeconds: Float,
    modifier: Modifier = Modifier
) {
    val uiConfiguration = getUIConfiguration()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(paddingValues = uiConfiguration.paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpace(88)

        ImageComponent(
            imageRes,
            Modifier
                .size(uiConfiguration.mainImageSize.dp)
        )

        VerticalSpace(uiConfiguration.betweenMainImage.dp)

        TextComponent(
            textRes, style = boldTextStyle(
                fontSize = uiConfiguration.titleFontSize.sp,
                lineHeight = uiConfiguration.titleLineHeight.sp
            )
        )

        Spacer(Modifier.weight(1f))
    }

    // Same timer as the landscape layout: one start per composition entry, cancelled on dispose.
    DisposableEffect(Unit) {
        val handler = Handler(Looper.getMainLooper())
        val proceed = Runnable { onProceed() }
        handler.postDelayed(proceed, (delaySeconds * 1000).toLong())
        onDispose { handler.removeCallbacks(proceed) }
    }
}

@Preview(showBackground = true)
@Composable
internal fun GenericSuccessPreview() {
    // With an empty onProceed, the half-second timer fires but nothing visible happens.
    GenericSuccessScreen(
        imageRes = R.drawable.biometric_ic_check_circle,
        textRes = R.string.success_pin_confirmed,
        delaySeconds = 0.5f,
        onProceed = {})
}

/**
 * Entry point for the success step; the caller picks the image and text resources, the delay, and
 * what onProceed does next.
 */
@Composable
internal fun GenericSuccessScreen(
    imageRes: Int,
    textRes: Int,
    delaySeconds: Float,
    onProceed: () -> Unit
) {
    // Back navigation is swallowed while the success screen is shown
    BackHandler(onBack = { })
    // Reading LocalConfiguration makes this recompose on configuration changes; any orientation
    // other than landscape, including undefined, falls to the portrait branch.
    val orientation = LocalConfiguration.current.orientation
    BiometricScaffold { innerPaddingValues: PaddingValues ->
        val modifier = Modifier.padding(innerPaddingValues)
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            GenericSuccessLandscape(
                onProceed = onProceed,
                textRes = textRes,
                imageRes = imageRes,
                delaySeconds = delaySeconds,
                modifier = modifier
            )
        } else {
            GenericSuccessPortrait(
                onProceed = onProceed,
                textRes = textRes,
                imageRes = imageRes,
                delaySeconds = delaySeconds,
                modifier = modifier
            )
        }
    }
}
