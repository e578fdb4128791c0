/*
 * Shows a single-line BasicTextField with a divider under it and screens each edit before it
 * reaches the caller. The caller keeps the text: a rejected edit never calls onTextChange, so the
 * field keeps showing the old value.
 */
package pt.sibs.android.mbway.mobileui.components

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import pt.sibs.android.mbway.core.compose.kellyGreen

/**
 * One-line text field over an underline. A change that is too long or has characters outside
 * params.inputRegex is dropped.
 */
@Composable
fun MbWayTextField(
    text: String,
    params: MbWayTextFieldParams,
    onTextChange: (String) -> Unit,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier applies only to this Column, and the field builds its own.
    Column(modifier = modifier.fillMaxWidth()) {
        // An edit goes through only if it has at most params.maxInputCharacters characters and,
        // when inputRegex is set, matches it as a whole. An empty text skips the regex, so
        // clearing is never blocked by it. Example, with a limit of 4 and a digits-only regex:
        // "12a" and "12345" are dropped, and "" is passed on.
        BasicTextField(
            value = text,
            onValueChange = { newText ->
                val fits = newText.length <= params.maxInputCharacters
                val allowed = params.inputRegex?.matches(newText) ?: true
                if (fits && (allowed || newText.isEmpty())) onTextChange(newText)
            },
            singleLine = true,
            textStyle = textStyle.merge(TextStyle(textAlign = params.textAlign, color = MaterialTheme.colorScheme.onBackground)),
            cursorBrush = SolidColor(kellyGreen),
            modifier = params.focusRequester?.let { Modifier.fillMaxWidth().focusRequester(it) } ?: Modifier.fillMaxWidth()
        )
        // The divider always uses the theme's tertiary color.
        HorizontalDivider(color = MaterialTheme.colorScheme.tertiary)
    }
}
