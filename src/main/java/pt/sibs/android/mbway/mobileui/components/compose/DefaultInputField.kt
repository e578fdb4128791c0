/*
 * Draws a full-width Material 3 text field in the caller's chosen keyboard type. Its container
 * matches the theme background, and the cursor and focused underline use app colour resources.
 */
package pt.sibs.android.mbway.mobileui.components.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.KeyboardType
import pt.sibs.android.mbway.R

@Composable
fun DefaultInputField(
    textHolder: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    text: String = "",
    onValueChange: (String) -> Unit,
){
    // The focused and unfocused containers use the same colour, so the fill never changes on
    // focus.
    val background = MaterialTheme.colorScheme.background
    // This is a controlled field: it shows textHolder and only reports edits, so the caller must
    // pass the new string back as textHolder or typing has no visible effect.
    TextField(
        value = textHolder,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = keyboardType
        ),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = background,
            unfocusedContainerColor = background,
            cursorColor = colorResource(id = R.color.cursor_inputfield),
            focusedIndicatorColor = colorResource(id = R.color.underline_inputfield_focus)
        )
    )
}
