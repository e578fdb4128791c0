package pt.sibs.android.mbway.mobileui.components.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import pt.sibs.android.mbway.core.compose.TuftsBlue

/**
 * Shows fullText with only the first occurrence of linkedText styled as an underlined link, and
 * calls onLinkClick for taps on that part.
 */
@Composable
fun PartialLinkedText(
    modifier: Modifier = Modifier,
    fullText: String,
    linkedText: String,
    color: Color = TuftsBlue,
    textAlign: TextAlign = TextAlign.Unspecified,
    onLinkClick: () -> Unit
) {
    // 1. Calculate the start and end indices of the linked text within the full text.
    val startIndex = fullText.indexOf(linkedText)
    // linkedText must occur in fullText. indexOf returns -1 otherwise, and substring(0, -1)
    // throws. For "Read the terms" and "terms", startIndex is 9 and endIndex is 14.
    val endIndex = startIndex + linkedText.length

    // State to track visual pressed feedback
    var pressed by remember { mutableStateOf(false) }

    // State to hold the TextLayoutResult once it's laid out
    var textLayoutResult: TextLayoutResult? by remember { mutableStateOf(null) }

    // 2. Build the AnnotatedString.
    val annotatedString = buildAnnotatedString {
        // Append the normal text before the link start index.
        append(fullText.substring(0, startIndex))

        // 3. Apply the link styling to the linked text.
        withStyle(
            style = SpanStyle(
                color = color,
                // Add subtle highlight on press
                background = if (pressed) color.copy(alpha = 0.25f) else Color.Unspecified,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(fullText.substring(startIndex, endIndex))
        }

        // Append the normal text after the link end index.
        append(fullText.substring(endIndex))
    }

    // 4. Render the Text composable.
    Text(
        text = annotatedString,
        textAlign = textAlign,
        modifier = modifier
            // 5. Use pointerInput to manually detect taps and map them to the linked text span
            .pointerInput(Unit) {
                // textLayoutResult is read when each event fires. Presses and taps before the
                // first onTextLayout call are ignored.
                detectTapGestures(
                    onPress = { offset ->
                        // Find the character position in the text at the pressed screen offset
                        val layoutResult = textLayoutResult
                        if (layoutResult != null) {
                            // The offset is a character position in the laid-out string. The
                            // prefix and span keep the original indices, so it compares directly
                            // with startIndex and endIndex.
                            val textOffset = layoutResult.getOffsetForPosition(offset)

                            // Check if the pressed character position is within our linked span
                            if (textOffset in startIndex until endIndex) {
                                // The finally clears the highlight even when awaitRelease throws
                                // because the press was cancelled.
                                try {
                                    // Changing pressed recomposes annotatedString, which adds the
                                    // translucent background to the span.
                                    pressed = true // Show visual feedback
                                    awaitRelease()
                                } finally {
                                    pressed = false // Remove visual feedback
                                }
                            }
                        }
                    },
                    onTap = { offset ->
                        // Handle the actual tap event (executes the click)
                        val layoutResult = textLayoutResult
                        if (layoutResult != null) {
                            val textOffset = layoutResult.getOffsetForPosition(offset)

                            // If tap occurred within the correct span bounds, trigger the click
                            if (textOffset in startIndex until endIndex) {
                                // onTap fires only after a completed tap, not on a cancelled press
                                // or a long press.
                                onLinkClick()
                            }
                        }
                    }
                )
            },
        // Capture the layout result to find the character offset accurately
        onTextLayout = { textLayoutResult = it },
        style = MaterialTheme.typography.bodySmall
    )
}
