/*
 * Shows a consent screen whose layout follows the device orientation, switching as the
 * configuration changes. Each orientation composable keeps its own remembered flags and text
 * sizes. It wraps the content in a scaffold with a navigation bar and hands the flags, URL and
 * callbacks to ConsentConstraintContent inside a ConstraintLayout. Back presses and the navigation
 * bar both end in onBackClick.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.elreno.biometrics.sdk.services.internal.services.mobile.common.components.BiometricScaffold
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.NavigationBar
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.asSp
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpWidth

/**
 * Reading LocalConfiguration makes this recompose when the configuration changes, so the chosen
 * layout follows rotation.
 */
@Composable
internal fun UserConsentView(
    mUrl: String,
    onContinue: () -> Unit,
    onBackClick: () -> Unit
) {
    val orientation = LocalConfiguration.current.orientation

    // Each layout also registers a BackHandler. Every handler calls onBackClick, so a back press
    // has the same result whichever handler receives it.
    BackHandler {
        onBackClick()
    }
    // The flags are remembered inside each branch, so switching orientation drops the old branch's
    // state and the new layout starts with every flag false again.
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        UserConsentViewLandscape(mUrl, onContinue, onBackClick)
    } else {
        UserConsentViewPortrait(mUrl, onContinue, onBackClick)
    }
}

/**
 * User consent view in landscape orientation.
 */
@Composable
private fun UserConsentViewLandscape(
    url: String,
    onContinue: () -> Unit,
    onBackClick: () -> Unit) {
    // All five flags start false and reach ConsentConstraintContent as MutableState objects, so
    // any changes made there outlive recomposition of this layout.
    val isExpanded = remember { mutableStateOf(false) }
    val hasAcceptedPolicy = remember { mutableStateOf(false) }
    val hasReadAndAcceptedPolicy = remember { mutableStateOf(false) }
    val showTextLayout = remember { mutableStateOf(false) }
    val isWebViewAtBottom = remember { mutableStateOf(false) }

    val verticalContentPadding = dpWidth(16).dp
    // Landscape uses 14 and 24 for the small and large text, smaller than portrait's 16 and 32.
    val smallTextSize = asSp(14)
    val largeTextSize = asSp(24)

    BackHandler {
        onBackClick()
    }

    // The padding supplied by the scaffold is applied before the 16-unit content padding, so both
    // insets add up.
    BiometricScaffold(
        topBar = {
            NavigationBar(onBackClick = onBackClick)
        }
    ) { innerPaddings ->
        ConstraintLayout(
            Modifier
                .fillMaxSize()
                .padding(innerPaddings)
                .padding(verticalContentPadding)
        ) {
            // The content constrains the policy page, its loading indicator and the consent footer
            // within this layout's scope.
            ConsentConstraintContent(
                remember { mutableStateOf(Unit) }, this, {}, url,
                hasAcceptedPolicy, hasReadAndAcceptedPolicy, smallTextSize, largeTextSize,
                showTextLayout, isWebViewAtBottom, isExpanded, onContinue, onBackClick
            ).Content()
        }
    }
}

/**
 * User consent view in portrait orientation.
 */
@Composable
private fun UserConsentViewPortrait(
    url: String,
    onContinue: () -> Unit,
    onBackClick: () -> Unit) {
    val isExpanded = remember { mutableStateOf(false) }
    val hasAcceptedPolicy = remember { mutableStateOf(false) }
    val hasReadAndAcceptedPolicy = remember { mutableStateOf(false) }
    val showTextLayout = remember { mutableStateOf(false) }
    val isWebViewAtBottom = remember { mutableStateOf(false) }

    val smallTextSize = asSp(16)
    val largeTextSize = asSp(32)

    BackHandler {
        onBackClick()
    }

    // Here the paddings come before fillMaxSize, which fills the space left after padding, so the
    // laid-out area matches the landscape order.
    BiometricScaffold(
        topBar = {
            NavigationBar(onBackClick = onBackClick)
        }
    ) { innerPaddingValues ->
        ConstraintLayout(
            Modifier
                .padding(innerPaddingValues)
                .padding(dpWidth(16).dp)
                .fillMaxSize()
        ) {
            // Same content as the landscape layout; only the text sizes differ.
            ConsentConstraintContent(
                remember { mutableStateOf(Unit) }, this, {}, url,
                hasAcceptedPolicy, hasReadAndAcceptedPolicy, smallTextSize, largeTextSize,
                showTextLayout, isWebViewAtBottom, isExpanded, onContinue, onBackClick
            ).Content()
        }
    }
}

@Composable
@Preview
private fun UserConsentViewPreview() {
    // Composes the orientation switch with no-op callbacks for preview tooling only.
    UserConsentView(mUrl = "", onContinue = {}, onBackClick = {})
}
