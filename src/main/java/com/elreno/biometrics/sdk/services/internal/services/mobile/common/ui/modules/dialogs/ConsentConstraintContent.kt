@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.RoundedButton
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.CustomAlert
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.VerticalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextStyled
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpHeight
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpWidth
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors

/**
 * Composable content of the consent dialog's constraint layout.
 *
 * On each composition, [Content] sets the recompose trigger, resets the constraint
 * layout scope, creates constraint references for the 3 sections (WebView, loading
 * spinner, footer), constrains and composes each section, and runs [landscapeToggle]
 * when the scope's helpers have changed.
 *
 * @param recomposeTrigger State set to [Unit] on each composition of the content.
 * @param scope The [ConstraintLayoutScope] providing `constrainAs`, `createRefs`, `reset`,
 *   and `helpersHashCode`.
 * @param landscapeToggle Callback run as a [SideEffect] when the scope's helpers hash code changes.
 * @param url The URL to load in the embedded WebView.
 * @param loading State for the WebView; the spinner is shown while it is false.
 * @param showToast Whether the data policy alert is currently displayed.
 * @param textSizeSp The scaled font size for text elements.
 * @param buttonTextSizeSp The scaled font size for button text elements.
 * @param checked State tracking whether the user has checked the consent policy.
 * @param enabled State controlling whether the consent checkbox and button are enabled.
 * @param showContinue Whether the footer shows "Continue" or the consent form.
 * @param onConfirm Callback passed to the consent button's action.
 * @param onContinue Callback invoked when the user taps "Continue".
 */
class ConsentConstraintContent(
    private val recomposeTrigger   : MutableState<Unit>,
    private val scope              : ConstraintLayoutScope,
    private val landscapeToggle    : () -> Unit,
    private val url                : String,
    private val loading            : MutableState<Boolean>,
    private val showToast          : MutableState<Boolean>,
    private val textSizeSp         : Int,
    private val buttonTextSizeSp   : Int,
    private val checked            : MutableState<Boolean>,
    private val enabled            : MutableState<Boolean>,
    private val showContinue       : MutableState<Boolean>,
    private val onConfirm          : () -> Unit,
    private val onContinue         : () -> Unit,
) {

    /**
     * Call order matters: the trigger write and hash capture come before reset(), and refs are
     * created before any constrainAs uses them.
     */
    @Composable
    fun Content() {
        // Writing Unit again notifies readers only if this state treats equal writes as changes
        // (for example neverEqualPolicy); under structural equality this write has no effect.
        recomposeTrigger.value = Unit

        // Captured before reset() so the check at the end can tell whether this composition
        // changed the scope's helpers.
        val helpers = scope.helpersHashCode
        // Clears what the previous composition registered, so constraints from earlier passes do
        // not pile up on top of this one.
        scope.reset()

        // The WebView is constrained against pullToRefresh before the footer is composed, which
        // works only because all three refs exist up front.
        val (webviewContainer, loadingContainer, pullToRefresh) = scope.createRefs()

        // WebView section, constrained against the footer reference
        val webviewSpacing = Dp(dpWidth(10).toFloat())
        val webviewModifier = with(scope) {
            // Keyed on the ref and the spacing so the constraint block is rebuilt when either
            // changes, for example if dpWidth(10) yields a new value; otherwise a stale spacing
            // would be kept.
            Modifier.constrainAs(webviewContainer, remember(pullToRefresh, webviewSpacing) { BelowAnchorConstraint(pullToRefresh, webviewSpacing.value) })
        }
        // Remembered without keys, so the factory keeps the state objects from the first
        // composition. New state instances passed in later never reach the WebView.
        val factory = remember { WebViewFactory(checked, enabled, loading, showContinue) }
        // A new action is created only when url changes, so unrelated recompositions do not hand
        // AndroidView a new update block and reload the page.
        val loadUrlAction = remember(url) { LoadUrlAction(url) }
        AndroidView(factory = factory, modifier = webviewModifier, update = loadUrlAction)

        // Progress spinner, shown while loading.value is false
        if (!loading.value) {
            // Composed after the WebView and constrained to fill the parent, so the spinner draws
            // on top of the WebView until loading becomes true.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = with(scope) {
                    Modifier.constrainAs(loadingContainer, remember { FillParentConstraint })
                }
            ) {
                // Width and height are scaled separately by dpWidth and dpHeight, so the spinner
                // is square only when both give the same value.
                CircularProgressIndicator(
                    modifier = Modifier.size(Dp(dpWidth(86).toFloat()), Dp(dpHeight(86).toFloat())),
                    color = ThemeColors.IconsColor(),
                    strokeWidth = Dp(dpWidth(3).toFloat())
                )
            }
        }

        // Footer section: checkbox toggle + consent button (or "Continue" when showContinue is set)
        Column(
            with(scope) {
                // The footer sits at the bottom, and the WebView is placed above it through the
                // pullToRefresh ref.
                Modifier.constrainAs(pullToRefresh, remember { BottomAlignedConstraint })
            },
            horizontalAlignment = Alignment.CenterHorizontally) {
            // Consent form: checkbox toggle + confirm button
            if (!showContinue.value) {
                // The [Row] that wraps the [Checkbox] and [TextStyled] elements
                // and makes them clickable to toggle the state "checked".
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .clickable(
                            onClick = remember { ToggleCheckedAction(enabled, checked) }
                        )
                        .fillMaxWidth()
                ) {
                    // Checkbox element indicating acceptance of the policy.
                    Checkbox(
                        checked = checked.value,
                        onCheckedChange = remember { SetStateAction(checked) },
                        enabled = enabled.value,
                        colors = CheckboxColors(
                            Color.White,
                            Color.Transparent,
                            ThemeColors.IconsColor(),
                            ThemeColors.Background(),
                            ThemeColors.IconsColor().copy(alpha = .5f),
                            Color.Unspecified,
                            Color.Unspecified,
                            ThemeColors.IconsColor(),
                            Color.Black,
                            ThemeColors.IconsColor().copy(alpha = .5f),
                            Color.Black.copy(alpha = .5f),
                            Color.Unspecified
                        )
                    )

                    // The label drops to half alpha when the checkbox is disabled, matching the
                    // half-alpha disabled colors given to the Checkbox.
                    TextStyled(
                        textId = R.string.data_policy_toogle_title,
                        color = if (enabled.value) ThemeColors.TextColor() else ThemeColors.TextColor().copy(alpha = .5f)
                    )
                }

                VerticalSpace(10)

                // Rounded button that confirms the data policy.
                RoundedButton(
                    onClick = remember(onConfirm) { ConfirmOrFlagAction(checked, onConfirm, showToast) },
                    textRes = R.string.data_policy_button_title,
                    enabled = enabled.value,
                    fontSize = textSizeSp.sp,
                    lineHeight = buttonTextSizeSp.sp,
                    modifier = Modifier.fillMaxWidth(.7f)
                )
            }
            // "Continue" button to proceed
            else {
                // Always enabled and full width, unlike the consent button, which follows
                // enabled.value and takes 70% of the width.
                RoundedButton(
                    onClick = onContinue,
                    textRes = R.string.continue_text,
                    enabled = true,
                    fontSize = textSizeSp.sp,
                    lineHeight = buttonTextSizeSp.sp,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        // Data policy alert; both buttons use the same action on showToast.
        if (showToast.value){
            // One instance serves both alert buttons. It leaves composition when showToast becomes
            // false and is created again the next time the alert appears.
            val resetToast = remember { ResetFlagAction(showToast) }
            CustomAlert(
                null,
                textRes = R.string.data_policy_toast_text,
                buttonTextRes = R.string.continue_text,
                textSize = textSizeSp.sp,
                lineHeight = buttonTextSizeSp.sp,
                buttonClick = resetToast,
                onDismissRequest = resetToast
            )
        }

        // Notify the layout when the constraint helpers have changed.
        if (scope.helpersHashCode != helpers) {
            // SideEffect runs only after this composition is applied, so landscapeToggle fires
            // once per composition in which the helpers hash changed, never mid-composition.
            SideEffect(landscapeToggle)
        }

    }
}
