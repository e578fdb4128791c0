package pt.sibs.android.mbway.mobileui.components

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.style.TextAlign

/**
 * How an [MbWayTextField] takes its input: alignment, the longest text, the characters let in
 * (when inputRegex is given) and the focus requester to attach.
 */
data class MbWayTextFieldParams(
    val textAlign: TextAlign = TextAlign.Start,
    val maxInputCharacters: Int = Int.MAX_VALUE,
    val inputRegex: Regex? = null,
    val focusRequester: FocusRequester? = null,
)
