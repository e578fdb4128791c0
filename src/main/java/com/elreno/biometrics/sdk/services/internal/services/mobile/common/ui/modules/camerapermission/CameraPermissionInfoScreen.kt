/*
 * Shows a Compose screen that explains why camera permission is needed, with a button that opens
 * this app's page in the system settings and calls onClick once the user comes back.
 * CameraPermissionInfoScreen reads the orientation, registers one activity-result launcher and
 * then composes the landscape or the portrait layout. Each layout sizes its column from
 * getUIConfiguration and passes the shared launcher to its button. Pressing the button builds the
 * settings intent and launches it. On return, the result goes through onLandscapeResult or
 * onPortraitResult, which both ignore the ActivityResult and call onClick.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.camerapermission

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.components.BiometricScaffold
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.broker.UiBroker
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.ImageComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.NavigationBar
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.RoundedButton
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.VerticalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.addHeight
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpHeight
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.getUIConfiguration
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.boldTextStyle
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.commonTextStyle
import com.elreno.biometrics.sdk.utils.BiometricAction
import kotlin.math.roundToInt

/**
 * Screen that informs the user that camera permission is needed and offers to open the app settings.
 *
 * @param messageId string resource of the explanatory message.
 * @param onClick called when the user returns from the settings screen.
 * @param onBack called by the navigation bar and the system back action; may be null.
 */
@Composable
fun CameraPermissionInfoScreen(
    messageId: Int,
    onClick: () -> Unit,
    onBack: (() -> Unit)?
) {
    // orientation
    val currentOrientation = LocalConfiguration.current.orientation
    // Only ORIENTATION_LANDSCAPE selects the landscape layout, and any other value falls to
    // portrait. The value is read again on each composition, because LocalConfiguration changes
    // when the device rotates.
    val landscapeMode = currentOrientation == Configuration.ORIENTATION_LANDSCAPE
    val context = LocalContext.current

    // BackHandler is enabled by default, so it takes the system back press even when onBack is
    // null. In that case, back does nothing on this screen.
    BackHandler { onBack?.invoke() }

    // One launcher serves both layouts. It is registered here, above the orientation branch, so
    // the key it saves is restored when the activity is recreated in the other orientation, and
    // the return from settings still reaches onClick.
    val openSettingsHandler =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code and data are never checked. onClick therefore runs whether or not
            // the user changed the permission in settings, and both branches do the same thing.
            if (landscapeMode) onLandscapeResult(onClick, it) else onPortraitResult(onClick, it)
        }

    // The help action opens a web help dialog at the URL held by
    // BiometricAction.GENERAL_CAMERA_ACCESS. The content slot applies the scaffold's inner padding
    // before the layout adds its own padding.
    BiometricScaffold(
        topBar = {
            NavigationBar(
                onBackClick = onBack,
                onHelpClick = {
                    UiBroker.showWebHelpDialog(
                        context = context,
                        url = BiometricAction.GENERAL_CAMERA_ACCESS.value()
                    )
                }
            )
        }
    ) { innerPadding ->
        val modifier = Modifier.padding(innerPadding)
        // The layout used follows the orientation at the time of composition; both launch
        // settings through the same launcher.
        if (landscapeMode) {
            CameraPermissionLandscape(modifier, messageId, openSettingsHandler)
        } else {
            CameraPermissionPortrait(modifier, messageId, openSettingsHandler)
        }
    }
}

/**
 * Main screen layout for landscape mode
 * @param openSettingsHandler the screen's launcher of the settings intent.
 */
@Composable
private fun CameraPermissionLandscape(
    modifier: Modifier,
    messageId: Int,
    openSettingsHandler: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    // The context is captured so the button can read this app's package name when it builds the
    // settings intent.
    val context = LocalContext.current

    // Every size below is a plain number from the shared UI configuration. It is turned into dp or
    // sp only where it is used, so the two layouts differ only in how they place and combine these
    // values.
    val uiConfig = getUIConfiguration()
    val paddingValues = uiConfig.paddingValues
    val normalTextSize = uiConfig.normalFontSize
    val normalTextHeight = uiConfig.normalLineHeight
    val titleTextSize = uiConfig.titleFontSize
    val headerTextHeight = uiConfig.titleLineHeight
    val buttonHeight = uiConfig.roundedButtonHeight
    val buttonWidth = uiConfig.roundedButtonWidth
    val cameraIconSize = uiConfig.mainImageSize
    val elrenoImageHeight = uiConfig.elrenoImageHeight
    val betweenTitlesSpacing = uiConfig.betweenTexts
    val aboveTitleSpacing = uiConfig.betweenMainImage
    // Both gaps grow from betweenElements. Here they are derived through addHeight, while the
    // portrait layout adds a rounded dpHeight inline, so a change to one layout's spacing is not
    // mirrored in the other.
    val smallSpacer = addHeight(uiConfig.betweenElements, 6)
    val bigSpacer = addHeight(uiConfig.betweenElements, 16)

    // Horizontal centering applies to every child, including the fixed-width button, so the button
    // sits in the middle of the padded width.
    Column(
        modifier = modifier.padding(paddingValues = paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpace(bigSpacer.dp)

        ImageComponent(
            resId = R.drawable.biometric_ic_camera,
            modifier = Modifier.size(cameraIconSize.dp)
        )
        VerticalSpace(aboveTitleSpacing.dp)
        TextComponent(
            text = R.string.request_camera_permission_title,
            style = boldTextStyle(
                fontSize = titleTextSize.sp,
                lineHeight = headerTextHeight.sp
            )
        )

        VerticalSpace(betweenTitlesSpacing.dp)

        TextComponent(
            text = messageId,
            style = commonTextStyle(fontSize = normalTextSize.sp, lineHeight = normalTextHeight.sp)
        )
        // Spacer to expand
        Spacer(Modifier.weight(1f))
        // The weighted Spacer above takes whatever height is left, which pushes the logo and the
        // button to the bottom. If the texts fill the column, the spacer gets no height. In
        // landscape the logo spans the full width.
        ImageComponent(
            resId = R.drawable.ic_powered_multicertid,
            modifier = Modifier
                .fillMaxWidth()
                .height(elrenoImageHeight.dp)
        )

        // The click lambda below is remembered with context and launcher as keys, so the button
        // gets the same lambda across recompositions until one of those changes.
        VerticalSpace(smallSpacer.dp)

        // Button that opens settings to enable camera
        RoundedButton(
            onClick = remember(context, openSettingsHandler) {
                { openAppSettingsLandscape(context = context, openSettingsHandler) }
            },
            textRes = R.string.request_camera_permission_btn,
            fontSize = normalTextSize.sp,
            lineHeight = normalTextHeight.sp,
            modifier = Modifier
                .width(buttonWidth.dp)
                .height(buttonHeight.dp)
        )

    }
}
/**
 * Main screen layout for portrait mode
 * @param openSettingsHandler the screen's launcher of the settings intent.
 */
@Composable
private fun CameraPermissionPortrait(
    modifier: Modifier,
    messageId: Int,
    openSettingsHandler: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    val context = LocalContext.current

    // These values are read the same way as in the landscape layout. Only the spacer arithmetic
    // and the logo width differ.
    val uiConfig = getUIConfiguration()
    val paddingValues = uiConfig.paddingValues
    val normalTextSize = uiConfig.normalFontSize
    val normalTextHeight = uiConfig.normalLineHeight
    val titleTextSize = uiConfig.titleFontSize
    val headerTextHeight = uiConfig.titleLineHeight
    val buttonHeight = uiConfig.roundedButtonHeight
    val buttonWidth = uiConfig.roundedButtonWidth
    val cameraIconSize = uiConfig.mainImageSize
    val elrenoImageHeight = uiConfig.elrenoImageHeight
    val betweenTitlesSpacing = uiConfig.betweenTexts
    val aboveTitleSpacing = uiConfig.betweenMainImage
    val betweenElements = uiConfig.betweenElements

    // If betweenElements is 10 and dpHeight(6) returns 6.4, then smallSpacer is 10 + 6 = 16. A
    // value of exactly x.5 rounds up, so dpHeight(16) returning 16.5 gives bigSpacer 10 + 17 = 27.
    val smallSpacer = betweenElements + dpHeight(6).roundToInt()
    val bigSpacer = betweenElements + dpHeight(16).roundToInt()

    Column(
        modifier = modifier.padding(paddingValues = paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpace(bigSpacer.dp)

        ImageComponent(
            resId = R.drawable.biometric_ic_camera,
            modifier = Modifier.size(cameraIconSize.dp)
        )
        VerticalSpace(aboveTitleSpacing.dp)

        TextComponent(
            text = R.string.request_camera_permission_title,
            style = boldTextStyle(
                fontSize = titleTextSize.sp,
                lineHeight = headerTextHeight.sp
            )
        )
        VerticalSpace(betweenTitlesSpacing.dp)

        TextComponent(
            text = messageId,
            style = commonTextStyle(fontSize = normalTextSize.sp, lineHeight = normalTextHeight.sp)
        )
        // Spacer to expand
        Spacer(Modifier.weight(1f))
        // In portrait the logo is held to the button's width rather than the full column, so the
        // logo and the button line up.
        ImageComponent(
            resId = R.drawable.ic_powered_multicertid,
            modifier = Modifier
                .width(buttonWidth.dp)
                .height(elrenoImageHeight.dp)
        )
        // Like the landscape button, the click lambda is keyed on context and launcher. It calls
        // the portrait copy of the settings opener, which builds the same intent.
        VerticalSpace(smallSpacer.dp)

        // Button that opens settings to enable camera
        RoundedButton(
            onClick = remember(context, openSettingsHandler) {
                { openAppSettingsPortrait(context = context, openSettingsHandler) }
            },
            textRes = R.string.request_camera_permission_btn,
            fontSize = normalTextSize.sp,
            lineHeight = normalTextHeight.sp,
            modifier = Modifier
                .width(buttonWidth.dp)
                .height(buttonHeight.dp)
        )

    }
}
/**
 * Function that opens the settings.
 *
 * @param context the context of the application.
 * @param launcher the launcher of the settings intent.
 */
private fun openAppSettingsLandscape(
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    // The launcher is used instead of startActivity so that returning from settings delivers a
    // result to the callback registered in CameraPermissionInfoScreen, and that result then
    // reaches onClick.
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
        // The "package" scheme with this app's package name points the details action at this
        // app's own settings page, where the camera permission can be changed.
        val uri = Uri.fromParts("package", context.packageName, null)
        it.data = uri
        launcher.launch(it)
    }
}

/**
 * The preview name says landscape, but the layout shown follows the orientation of each preview
 * configuration, including the sizes added by PreviewScreenSizes. Both callbacks are empty.
 */
@Preview("Preview: CameraPermissionInfoScreen landscape")
@PreviewScreenSizes
@Composable
fun CameraPermissionInfoPreview() {

    CameraPermissionInfoScreen(
        R.string.request_camera_liveness_permission_description,
        onClick = {},
        onBack = {}
    )
}

/**
 * The ActivityResult is not read, so the outcome in settings has no effect beyond calling onClick.
 */
private fun onLandscapeResult(onClick: () -> Unit, result: ActivityResult) {
    onClick()
}

/**
 * This matches onLandscapeResult exactly. Any change to how the return from settings is handled
 * must be made in both functions.
 */
private fun onPortraitResult(onClick: () -> Unit, result: ActivityResult) {
    onClick()
}
/**
 * Function that opens the settings.
 *
 * @param context the context of the application.
 * @param launcher the launcher of the settings intent.
 */
private fun openAppSettingsPortrait(
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    // This body is the same as openAppSettingsLandscape, so a change to the intent or its data has
    // to be repeated there.
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
        val uri = Uri.fromParts("package", context.packageName, null)
        it.data = uri
        launcher.launch(it)
    }
}
