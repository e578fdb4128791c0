/*
 * Captures the text, font size and click callback of one LinkedText call and emits it when invoked
 * inside a composition.
 */
package pt.sibs.android.mbway.mobileui.components.compose

import androidx.compose.runtime.Composable

class LinkedTextContent(
    private val text: String,
    private val fontSize: Int,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LinkedText(
            text = text,
            fontSize = fontSize,
            onClick = onClick,
        )
    }
}
