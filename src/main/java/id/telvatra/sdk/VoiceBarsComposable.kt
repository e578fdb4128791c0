/*
 * Passes the bar width, spacing and levels unchanged to ComposeSection.
 */
package id.telvatra.sdk

import androidx.compose.runtime.Composable

@Composable
internal fun VoiceBarsComposable(brushWidth: Float, spacing: Float, voiceList: List<Float>) {
    ComposeSection(brushWidth, spacing, voiceList)
}
