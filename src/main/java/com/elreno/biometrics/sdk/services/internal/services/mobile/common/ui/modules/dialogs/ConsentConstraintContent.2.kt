/*
 * Emits the children of a ConstraintLayout for a consent screen. It shows a WebView for policyUrl,
 * with a progress indicator over it while isLoaded is false. Below it, a bottom column holds
 * either a checkbox row with an accept button or, once consentDone is true, a single continue
 * button, and an alert appears while showToast is true. The MutableState fields drive the UI and
 * are also handed to the remembered callbacks built here; their values are read during
 * composition, so a later write to any of them schedules a new pass. Each pass resets the scope,
 * creates fresh references and constrains each child with constrainAs. It ends by comparing the
 * scope's helpersHashCode with its value from before the reset to decide whether consentEffect
 * runs as a SideEffect.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.dialogs

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.cmd.RememberHelper
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.activenfc.ComposeNodeEmitter
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.activenfc.ComposeNodeSetter
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.activenfc.CompositeKeyUpdater
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.CustomAlert
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.RoundedButton
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.TextStyled
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.VerticalSpace
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpWidth
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.components.utils.dpHeight
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.modules.theme.ThemeColors

/**
 * Implements the composable lambda signature (Composer, Int) -> Unit, so an instance can be passed
 * where ConstraintLayout expects its content; every dependency arrives through the constructor and
 * is read again on each invoke.
 */
class ConsentConstraintContent(
    private val refreshTrigger: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val consentEffect: ToggleConsentAction,
    private val policyUrl: String,
    private val isLoaded: MutableState<Boolean>,
    private val showToast: MutableState<Boolean>,
    private val fontSizeSp: Int,
    private val lineHeightSp: Int,
    private val checked: MutableState<Boolean>,
    private val checkEnabled: MutableState<Boolean>,
    private val consentDone: MutableState<Boolean>,
    private val onAccept: () -> Unit,
    private val onContinue: () -> Unit
) : (Composer, Int) -> Unit {
    /**
     * changed carries the caller's change flags; invoke either skips the whole body or emits every
     * child in a fixed order of groups, and each start call below must be matched by its end call
     * in reverse order.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            // Skipping leaves the previously emitted children in place; no state is read or
            // written on this path.
            composer.skipToGroupEnd()
        } else {
            // Tracing runs only while a trace is recording, and this start is paired with
            // traceEventEnd at the close of the body.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1908965773,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:473)"
                )
            }
            // refreshTrigger is written on every pass that is not skipped, before the scope is
            // reset.
            refreshTrigger.value = Unit
            // The hash is captured before reset so it can be compared once all children have
            // declared their constraints; a different value at that point is what schedules
            // consentEffect.
            val state = scope.helpersHashCode
            // reset discards the references and helpers of the previous pass, so createRefs below
            // starts from a fresh scope.
            scope.reset()
            composer.startReplaceGroup(-1019197431)
            val constrainedLayoutReferences = scope.createRefs()
            // ref0 constrains the WebView, ref1 the loading column and ref2 the bottom column;
            // ref0's block is built from ref2, so the WebView's constraints depend on the bottom
            // column's reference.
            val (ref0, ref1, ref2) = constrainedLayoutReferences
            val margin = Dp(dpWidth(10, composer, 6))
            val companion = Modifier.Companion
            composer.startReplaceGroup(-1633490746)
            // The constraint lambda for ref0 is cached in the slot table and rebuilt when ref2 or
            // margin differs from the last pass or nothing is cached yet; otherwise the same
            // instance is handed to constrainAs.
            val refChanged = composer.changed(ref2)
            val marginChanged = composer.changed(margin)
            val invalid = refChanged || marginChanged
            var rememberedValue = composer.rememberedValue()
            if (invalid || rememberedValue == Composer.Empty) {
                rememberedValue = ConstrainAboveReference(ref2, margin)
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceGroup()
            // constrainAs returns the modifier that ties the WebView to ref0 and its constraint
            // block.
            val constrainedComposableArgs =
                scope.constrainAs(companion, ref0, rememberedValue as (ConstrainScope.() -> Unit))
            composer.startReplaceGroup(-1224400529)
            var rememberedValue1 = composer.rememberedValue()
            // Remembered with no key: the factory is built once at this position and keeps the
            // four state objects it received then, even if later passes hold other instances.
            if (rememberedValue1 == Composer.Empty) {
                rememberedValue1 = WebViewFactory(checked, checkEnabled, isLoaded, consentDone)
                composer.updateRememberedValue(rememberedValue1)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(5004770)
            // LoadUrlAction is rebuilt when policyUrl changes, so AndroidView gets a new update
            // lambda for the new address; with an unchanged URL the cached instance is reused.
            val urlChanged = composer.changed(policyUrl)
            var rememberedValue2 = composer.rememberedValue()
            if (urlChanged || rememberedValue2 == Composer.Empty) {
                rememberedValue2 = LoadUrlAction(policyUrl)
                composer.updateRememberedValue(rememberedValue2)
            }
            composer.endReplaceGroup()
            // The factory lambda creates the WebView from a Context, the update lambda is then
            // applied to that WebView, and the constrained modifier places it at ref0.
            AndroidView(
                rememberedValue1 as (Context) -> WebView,
                constrainedComposableArgs,
                rememberedValue2 as (WebView) -> Unit,
                composer,
                6,
                0
            )
            composer.startReplaceGroup(-1556818063)
            // The loading column exists only while isLoaded is false; once it turns true, the next
            // pass emits nothing for ref1 and the column leaves the layout.
            if (!isLoaded.value) {
                composer.startReplaceGroup(1849434622)
                var rememberedValue3 = composer.rememberedValue()
                if (rememberedValue3 == Composer.Empty) {
                    // FillParentConstraints is a single value rather than one built per pass, so
                    // remembering it once keeps the same constraint block for ref1.
                    rememberedValue3 = FillParentConstraints
                    composer.updateRememberedValue(rememberedValue3)
                }
                composer.endReplaceGroup()
                val constrainedComposableArgs1 =
                    scope.constrainAs(companion, ref1, rememberedValue3 as (ConstrainScope.() -> Unit))
                // Loading indicator column, centered in both directions
                composer.startReplaceableGroup(-483455358)
                // This measure policy is what the node created below uses to lay out its only
                // child, the progress indicator.
                val policy = columnMeasurePolicy(Arrangement.Center, Alignment.CenterHorizontally, composer, 54)
                composer.startReplaceableGroup(-1323940314)
                val currentCompositeKeyHash = composer.compoundKeyHash
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                val constructor = ComposeUiNode.Constructor
                val materializer = modifierMaterializerOf(constrainedComposableArgs1)
                // invalidApplier throws, so a composer whose applier is not an Applier never
                // reaches node creation.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // On first insertion a new layout node is created; on later passes the existing
                // node is reused and only updated.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setCompositeKeyHash = ComposeNodeSetter.setPolicyAndLocals(
                    ComposeUiNode.Companion,
                    composer,
                    policy,
                    composer,
                    currentCompositionLocalMap
                )
                // The compound key hash is written to the node on insertion or when it differs
                // from the remembered one, using the setter returned just above.
                if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                    CompositeKeyUpdater.updateKeyHash(
                        currentCompositeKeyHash,
                        composer,
                        currentCompositeKeyHash,
                        setCompositeKeyHash
                    )
                }
                // materializer, built from the ref1 modifier, is handed over here before the
                // node's child is emitted.
                ComposeNodeEmitter.materialize(
                    0,
                    materializer,
                    SkippableUpdater<ComposeUiNode>(composer),
                    composer,
                    2058660585
                )
                // The indicator is 86 by 86 through dpWidth and dpHeight, with a stroke width from
                // dpWidth(3), tinted with the theme's icon color.
                CircularProgressIndicator(
                    companion.size(
                        Dp(dpWidth(86, composer, 6)),
                        Dp(dpHeight(86, composer, 6))
                    ),
                    ThemeColors.IconsColor(),
                    Dp(dpWidth(3, composer, 6)),
                    0L,
                    0,
                    composer,
                    0,
                    24
                )
                // These four end calls close, in reverse, the groups and node opened for the
                // loading column; dropping or reordering one unbalances the composer.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            // The bottom column's constraint block is remembered once and reused on every later
            // pass.
            var rememberedValue4 = RememberHelper.rememberedValueInGroup(composer, 1849434622)
            if (rememberedValue4 == Composer.Empty) {
                rememberedValue4 = BottomAlignConstraints
                composer.updateRememberedValue(rememberedValue4)
            }
            composer.endReplaceGroup()
            val constrainedComposableArgs2 =
                scope.constrainAs(companion, ref2, rememberedValue4 as (ConstrainScope.() -> Unit))
            // Bottom column holding the consent controls
            composer.startReplaceableGroup(-483455358)
            // Arrangement.Top with Alignment.Start stacks the checkbox row, spacer and button
            // downward from the top, aligned to the start edge.
            val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val currentCompositeKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val materializer = modifierMaterializerOf(constrainedComposableArgs2)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setCompositeKeyHash = ComposeNodeSetter.setPolicyAndLocals(
                ComposeUiNode.Companion,
                composer,
                policy,
                composer,
                currentCompositionLocalMap
            )
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                CompositeKeyUpdater.updateKeyHash(
                    currentCompositeKeyHash,
                    composer,
                    currentCompositeKeyHash,
                    setCompositeKeyHash
                )
            }
            ComposeNodeEmitter.materialize(
                0,
                materializer,
                SkippableUpdater<ComposeUiNode>(composer),
                composer,
                2058660585
            )
            // consentDone switches the column between the consent controls and a single continue
            // button; the two branches open groups with different keys, so their slots stay apart.
            if (!consentDone.value) {
                composer.startReplaceGroup(-2023616118)
                composer.startReplaceGroup(-1633490746)
                var rememberedValue5 = composer.rememberedValue()
                if (rememberedValue5 == Composer.Empty) {
                    // The toggle lambda is remembered once with checkEnabled and checked and
                    // becomes the click handler of the full-width row, so a tap on the label text
                    // reaches it as well.
                    rememberedValue5 = ToggleIfEnabled(checkEnabled, checked)
                    composer.updateRememberedValue(rememberedValue5)
                }
                composer.endReplaceGroup()
                val modifier1 = companion.clickable(onClick = rememberedValue5 as () -> Unit).fillMaxWidth()
                // Checkbox row, centered horizontally and vertically
                composer.startReplaceableGroup(693286680)
                val policy1 = rowMeasurePolicy(Arrangement.Center, Alignment.CenterVertically, composer, 54)
                composer.startReplaceableGroup(-1323940314)
                val currentCompositeKeyHash1 = composer.compoundKeyHash
                val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
                val constructor1 = ComposeUiNode.Constructor
                val materializer1 = modifierMaterializerOf(modifier1)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor1)
                } else {
                    composer.useNode()
                }
                val setCompositeKeyHash1 = ComposeNodeSetter.setPolicyAndLocals(
                    ComposeUiNode.Companion,
                    composer,
                    policy1,
                    composer,
                    currentCompositionLocalMap1
                )
                if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash1) {
                    CompositeKeyUpdater.updateKeyHash(
                        currentCompositeKeyHash1,
                        composer,
                        currentCompositeKeyHash1,
                        setCompositeKeyHash1
                    )
                }
                ComposeNodeEmitter.materialize(
                    0,
                    materializer1,
                    SkippableUpdater<ComposeUiNode>(composer),
                    composer,
                    2058660585
                )
                // Reading checked and checkEnabled here subscribes this pass to both, so a later
                // write to either re-runs it and updates the checkbox.
                val state = checked.value
                val state1 = checkEnabled.value
                // The colors go in CheckboxColors' constructor order; the half-alpha entries land
                // in its disabled slots, which apply while checkEnabled is false.
                val checkboxColors = CheckboxColors(
                    Color.White,
                    Color.Transparent,
                    ThemeColors.IconsColor(),
                    ThemeColors.Background(),
                    ThemeColors.IconsColor().copy(alpha = 0.5f),
                    Color.Unspecified,
                    Color.Unspecified,
                    ThemeColors.IconsColor(),
                    Color.Black,
                    ThemeColors.IconsColor().copy(alpha = 0.5f),
                    Color.Black.copy(alpha = 0.5f),
                    Color.Unspecified
                )
                composer.startReplaceGroup(5004770)
                var rememberedValue6 = composer.rememberedValue()
                if (rememberedValue6 == Composer.Empty) {
                    // CheckedChangeAction is remembered once around checked and becomes the
                    // checkbox's change handler.
                    rememberedValue6 = CheckedChangeAction(checked)
                    composer.updateRememberedValue(rememberedValue6)
                }
                composer.endReplaceGroup()
                val function1 = rememberedValue6 as (Boolean) -> Unit
                // The checkbox shows checked.value and is enabled by checkEnabled.value, both read
                // just above.
                Checkbox(
                    state,
                    function1,
                    null,
                    state1,
                    checkboxColors,
                    null,
                    composer,
                    48,
                    36
                )
                // The label uses the full text color while checkEnabled is true and the same color
                // at half alpha otherwise, matching the dimmed checkbox.
                TextStyled(
                    R.string.data_policy_toogle_title,
                    null,
                    null,
                    0L,
                    0L,
                    0,
                    if (checkEnabled.value) ThemeColors.TextColor() else ThemeColors.TextColor()
                        .copy(alpha = 0.5f),
                    composer,
                    0,
                    62
                )
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                VerticalSpace(10, composer, 6)
                val d = companion.fillMaxWidth()
                val data_policy_button_title = R.string.data_policy_button_title
                val state2 = checkEnabled.value
                val textUnit = fontSizeSp.sp
                val textUnit1 = lineHeightSp.sp
                composer.startReplaceGroup(-1746271574)
                // The accept handler is rebuilt when onAccept changes; besides onAccept, it holds
                // checked and showToast.
                val objChanged = composer.changed(onAccept)
                var rememberedValue7 = composer.rememberedValue()
                if (objChanged || rememberedValue7 == Composer.Empty) {
                    rememberedValue7 = InvokeOrEnable(checked, onAccept, showToast)
                    composer.updateRememberedValue(rememberedValue7)
                }
                composer.endReplaceGroup()
                // The accept button is enabled by checkEnabled.value, the same flag that enables
                // the checkbox, and its text uses fontSizeSp and lineHeightSp.
                RoundedButton(
                    rememberedValue7 as () -> Unit,
                    data_policy_button_title,
                    textUnit,
                    textUnit1,
                    d,
                    state2,
                    0L,
                    composer,
                    24576,
                    64
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-2020672172)
                val d1 = companion.fillMaxWidth()
                val continue_text = R.string.continue_text
                val textUnit2 = fontSizeSp.sp
                val textUnit3 = lineHeightSp.sp
                val function = onContinue
                // In the finished state the continue button is always enabled and calls onContinue
                // directly, with no remembered wrapper.
                RoundedButton(
                    function,
                    continue_text,
                    textUnit2,
                    textUnit3,
                    d1,
                    true,
                    0L,
                    composer,
                    221184,
                    64
                )
                composer.endReplaceGroup()
            }
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.startReplaceGroup(-1556670636)
            // The alert shows while showToast is true; one remembered ResetFlagAction wrapping
            // showToast is passed in both callback slots.
            if (showToast.value) {
                composer.startReplaceGroup(5004770)
                var rememberedValue5 = composer.rememberedValue()
                if (rememberedValue5 == Composer.Empty) {
                    rememberedValue5 = ResetFlagAction(showToast)
                    composer.updateRememberedValue(rememberedValue5)
                }
                composer.endReplaceGroup()
                val data_policy_toast_text = R.string.data_policy_toast_text
                val continue_text1 = R.string.continue_text
                val textUnit4 = fontSizeSp.sp
                val textUnit5 = lineHeightSp.sp
                val function2 = rememberedValue5 as () -> Unit
                CustomAlert(
                    data_policy_toast_text,
                    null,
                    continue_text1,
                    textUnit4,
                    textUnit5,
                    function2,
                    function2,
                    composer,
                    1769520,
                    0
                )
            }
            composer.endReplaceGroup()
            // Closes the group opened right after reset, which wraps every child declared in this
            // pass.
            composer.endReplaceGroup()
            // consentEffect is scheduled as a SideEffect only when the helpers hash changed during
            // this pass, so it runs after the composition is applied and never on passes that left
            // the hash unchanged.
            if (scope.helpersHashCode != state) {
                SideEffect(consentEffect, composer, 0)
            }
            // Closes the trace section opened at the start of the body.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
