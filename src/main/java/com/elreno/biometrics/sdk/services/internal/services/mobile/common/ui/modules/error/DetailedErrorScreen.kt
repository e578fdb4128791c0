/*
 * Renders a full-screen error message with an icon, a title, a description, an optional underlined
 * link and up to two rounded buttons. It picks a landscape or portrait layout from the current
 * configuration orientation. DetailedErrorScreen installs a back handler and passes every argument
 * unchanged into one of two private layouts inside BiometricScaffold's content, together with the
 * scaffold's inner padding. Both layouts take sizes, font sizes and spacing from
 * getUIConfiguration, and each shows an optional element only when that element's string resource
 * is non-null. Button and link taps go through small private helpers that invoke the matching
 * callback only if one was supplied.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.error

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.provider.LanguageProvider
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.components.BiometricScaffold
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.ImageComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.RoundedButton
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.RoundedStrokedButton
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextComponent
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextStyled
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.VerticalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.getUIConfiguration
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.boldTextStyle

/**
 * With only the defaults, the screen shows the generic title, the generic description and the
 * error icon. There is no link and no buttons, because textRes, primaryButtonRes and
 * secondaryButtonRes default to null. A button or link is shown whenever its resource is given,
 * even if its callback is null; tapping it then does nothing. description1Arg is handed to
 * TextStyled together with descriptionRes, so it fills the description's format argument.
 */
@Composable
fun DetailedErrorScreen(
    onPrimaryClick: (() -> Unit)? = null,
    onSecondaryClick: (() -> Unit)? = null,
    onTextClick: (() -> Unit)? = null,
    @StringRes titleRes: Int = R.string.generic_error_title,
    @StringRes descriptionRes: Int = R.string.generic_error_description,
    description1Arg: Any? = null,
    @StringRes textRes: Int? = null,
    @StringRes primaryButtonRes: Int? = null,
    @StringRes secondaryButtonRes: Int? = null,
    @DrawableRes iconRes: Int = R.drawable.biometric_ic_user_error,
    iconTint: Color = ThemeColors.ErrorIconColor()
) {
    // Swallows back presses while this screen is shown
    BackHandler { onBackPressed() }
    // The orientation is read from LocalConfiguration.current, so a configuration change such as a
    // rotation recomposes this screen and can swap the layout.
    val configuration = LocalConfiguration.current
    val screenOrientation = configuration.orientation

    BiometricScaffold(
        content = { innerPadding ->
            val screenModifier = Modifier.padding(innerPadding)
            when (screenOrientation) {
                // Only ORIENTATION_LANDSCAPE selects the landscape layout; portrait, square and
                // undefined orientations all fall through to the portrait branch.
                ORIENTATION_LANDSCAPE -> {
                    DetailedErrorLandscape(
                        onPrimaryClick = onPrimaryClick,
                        onSecondaryClick = onSecondaryClick,
                        onTextClick = onTextClick,
                        titleRes = titleRes,
                        descriptionRes = descriptionRes,
                        description1Arg = description1Arg,
                        textRes = textRes,
                        primaryButtonRes = primaryButtonRes,
                        secondaryButtonRes = secondaryButtonRes,
                        iconRes = iconRes,
                        iconTint = iconTint,
                        modifier = screenModifier,
                    )
                }
                else -> {
                    DetailedErrorPortrait(
                        onPrimaryClick = onPrimaryClick,
                        onSecondaryClick = onSecondaryClick,
                        onTextClick = onTextClick,
                        titleRes = titleRes,
                        descriptionRes = descriptionRes,
                        description1Arg = description1Arg,
                        textRes = textRes,
                        primaryButtonRes = primaryButtonRes,
                        secondaryButtonRes = secondaryButtonRes,
                        iconRes = iconRes,
                        iconTint = iconTint,
                        modifier = screenModifier,
                    )
                }
            }
        }
    )
}

/**
 * The Column fills the whole padded area, so the weighted spacers share whatever height is left
 * after the fixed elements. Weights are relative, so a lone 0.5 spacer still takes all of the
 * leftover height. For example, with 400dp left over and a link present, each of the two spacers
 * gets 200dp. Without the link, the single spacer takes all 400dp and pushes the buttons to the
 * bottom.
 */
@Composable
private fun DetailedErrorPortrait(
    onPrimaryClick: (() -> Unit)?,
    onSecondaryClick: (() -> Unit)?,
    onTextClick: (() -> Unit)?,
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    description1Arg: Any?,
    @StringRes textRes: Int?,
    @StringRes primaryButtonRes: Int?,
    @StringRes secondaryButtonRes: Int?,
    @DrawableRes iconRes: Int,
    iconTint: Color,
    modifier: Modifier = Modifier
) {
    val uiConfiguration = getUIConfiguration()
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(uiConfiguration.paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The top gap is the fixed value 56 rather than a uiConfiguration value, so it stays the
        // same across configurations.
        VerticalSpace(56)
        ImageComponent(
            resId = iconRes,
            modifier = Modifier.size(uiConfiguration.mainImageSize.dp),
            color = iconTint
        )
        VerticalSpace(uiConfiguration.betweenTexts.dp)
        TextComponent(
            titleRes,
            textAlign = TextAlign.Center,
            style = boldTextStyle(fontSize = uiConfiguration.titleFontSize.sp, lineHeight = uiConfiguration.titleLineHeight.sp)
        )
        VerticalSpace(uiConfiguration.betweenTexts.dp)
        // The description is built from descriptionRes and description1Arg; a null argument is
        // passed through as is.
        TextStyled(descriptionRes, arg = description1Arg, fontSize = uiConfiguration.normalFontSize.sp, lineHeight = uiConfiguration.normalLineHeight.sp, textAlign = TextAlign.Center)
        if (textRes != null) {
            // This spacer exists only together with the link, which is what makes the leftover
            // height split evenly above and below the link.
            Spacer(modifier = Modifier.weight(0.5f))
            TextButton(
                onClick = { invokeTextPortrait(onTextClick) },
                colors = ButtonDefaults.textButtonColors(contentColor = ThemeColors.HyperlinkTextColor()),
            ) {
                // The link label is resolved through LanguageProvider with the current context on
                // every composition, rather than being cached.
                Text(
                    text = LanguageProvider.getLocalizedString(LocalContext.current, textRes),
                    fontSize = uiConfiguration.normalFontSize.sp,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center,
                )
            }
        }

        Spacer(modifier = Modifier.weight(0.5f))
        if (primaryButtonRes != null) {
            // The primary button has a fixed height and width from uiConfiguration, so a long
            // label must fit within that box.
            RoundedButton(onClick = { invokePrimaryPortrait(onPrimaryClick) }, textRes = primaryButtonRes, fontSize = uiConfiguration.normalFontSize.sp, lineHeight = uiConfiguration.normalLineHeight.sp, modifier = Modifier
                .height(uiConfiguration.roundedButtonHeight.dp)
                .width(uiConfiguration.roundedButtonWidth.dp))
        }

        if (secondaryButtonRes != null) {
            // The gap is added only when a secondary button exists, so a lone primary button has
            // no trailing space below it.
            VerticalSpace(uiConfiguration.betweenElements.dp)
            RoundedStrokedButton(onClick = { invokeSecondaryPortrait(onSecondaryClick) }, textRes = secondaryButtonRes, fontSize = uiConfiguration.normalFontSize.sp, lineHeight = uiConfiguration.normalLineHeight.sp, modifier = Modifier
                .height(uiConfiguration.roundedButtonHeight.dp)
                .width(uiConfiguration.roundedButtonWidth.dp))
        }
    }
}

/**
 * The landscape layout has the same element order as the portrait one, with three differences. The
 * Column does not call fillMaxSize. The link colour is a fixed Color.Blue instead of the theme's
 * hyperlink colour. The link text has no center alignment.
 */
@Composable
private fun DetailedErrorLandscape(
    onPrimaryClick: (() -> Unit)?,
    onSecondaryClick: (() -> Unit)?,
    onTextClick: (() -> Unit)?,
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    description1Arg: Any?,
    @StringRes textRes: Int?,
    @StringRes primaryButtonRes: Int?,
    @StringRes secondaryButtonRes: Int?,
    @DrawableRes iconRes: Int,
    iconTint: Color,
    modifier: Modifier = Modifier
) {
    val uiConfiguration = getUIConfiguration()
    Column(
        modifier = modifier
            .padding(uiConfiguration.paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpace(56)
        ImageComponent(
            resId = iconRes,
            modifier = Modifier.size(uiConfiguration.mainImageSize.dp),
            color = iconTint
        )
        VerticalSpace(uiConfiguration.betweenTexts.dp)
        TextComponent(
            titleRes,
            textAlign = TextAlign.Center,
            style = boldTextStyle(fontSize = uiConfiguration.titleFontSize.sp, lineHeight = uiConfiguration.titleLineHeight.sp)
        )
        VerticalSpace(uiConfiguration.betweenTexts.dp)
        TextStyled(descriptionRes, arg = description1Arg, fontSize = uiConfiguration.normalFontSize.sp, lineHeight = uiConfiguration.normalLineHeight.sp, textAlign = TextAlign.Center)
        // As in portrait, the link and its preceding spacer appear only when textRes is non-null.
        if (textRes != null) {
            Spacer(modifier = Modifier.weight(0.5f))
            TextButton(
                onClick = { invokeTextLandscape(onTextClick) },
                colors = ButtonDefaults.textButtonColors(contentColor = Color.Blue),
            ) {
                // Unlike the portrait version, no textAlign is set here, so a label that wraps
                // onto several lines keeps the Text default alignment.
                Text(
                    text = LanguageProvider.getLocalizedString(LocalContext.current, textRes),
                    fontSize = uiConfiguration.normalFontSize.sp,
                    textDecoration = TextDecoration.Underline,
                )
            }
        }
        Spacer(modifier = Modifier.weight(0.5f))
        if (primaryButtonRes != null) {
            RoundedButton(onClick = { invokePrimaryLandscape(onPrimaryClick) }, textRes = primaryButtonRes, fontSize = uiConfiguration.normalFontSize.sp, lineHeight = uiConfiguration.normalLineHeight.sp, modifier = Modifier
                .height(uiConfiguration.roundedButtonHeight.dp)
                .width(uiConfiguration.roundedButtonWidth.dp))
        }
        // The secondary button is stroked rather than filled and sits below the primary button,
        // separated by betweenElements.
        if (secondaryButtonRes != null) {
            VerticalSpace(uiConfiguration.betweenElements.dp)
            RoundedStrokedButton(onClick = { invokeSecondaryLandscape(onSecondaryClick) }, textRes = secondaryButtonRes, fontSize = uiConfiguration.normalFontSize.sp, lineHeight = uiConfiguration.normalLineHeight.sp, modifier = Modifier
                .height(uiConfiguration.roundedButtonHeight.dp)
                .width(uiConfiguration.roundedButtonWidth.dp))
        }
    }
}

/**
 * This function has an empty body, so a back press caught by BackHandler results in no action. The
 * user can leave this screen only through the supplied callbacks.
 */
private fun onBackPressed() {}

/**
 * All six invoke helpers share the same shape: they safe-call the callback, so a null callback
 * turns the tap into a no-op instead of throwing.
 */
private fun invokePrimaryLandscape(onPrimaryClick: (() -> Unit)?) {
    onPrimaryClick?.invoke()
}

private fun invokeSecondaryLandscape(onSecondaryClick: (() -> Unit)?) {
    onSecondaryClick?.invoke()
}

private fun invokeTextLandscape(onTextClick: (() -> Unit)?) {
    onTextClick?.invoke()
}

/**
 * The portrait helpers are identical to the landscape ones; each layout wires its buttons and link
 * to its own set.
 */
private fun invokePrimaryPortrait(onPrimaryClick: (() -> Unit)?) {
    onPrimaryClick?.invoke()
}

private fun invokeSecondaryPortrait(onSecondaryClick: (() -> Unit)?) {
    onSecondaryClick?.invoke()
}

private fun invokeTextPortrait(onTextClick: (() -> Unit)?) {
    onTextClick?.invoke()
}

/**
 * The preview shows the retry title and description with the default icon and tint. No
 * primaryButtonRes is passed, so the primary button is not drawn even though a callback is given.
 */
@Preview
@Composable
fun DetailedErrorScreenPreview() {
    DetailedErrorScreen(
        titleRes = R.string.liveness_retry_title,
        descriptionRes = R.string.liveness_retry_description,
        onPrimaryClick = { onPreviewRetry() },
    )
}

/**
 * This no-op callback exists only so the preview has a lambda to pass as onPrimaryClick.
 */
private fun onPreviewRetry() {}
