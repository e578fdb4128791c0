/*
 * Sets the TuftsBlue colour and an sp size taken from an Int, 14 by default.
 */
package pt.sibs.android.mbway.mobileui.components.compose

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import pt.sibs.android.mbway.core.compose.TuftsBlue

/**
 * Underlined link text that calls onClick when tapped.
 */
@Composable
fun LinkedText(
    text: String,
    fontSize: Int = 14,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The whole text is one tap target; no single word can be linked on its own.
    Text(
        text = text,
        modifier = modifier.clickable(onClick = onClick),
        color = TuftsBlue,
        fontSize = fontSize.sp,
        textDecoration = TextDecoration.Underline,
    )
}
