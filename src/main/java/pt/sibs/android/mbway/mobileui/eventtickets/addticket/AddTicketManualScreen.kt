/*
 * Compose screen that collects a ticket number typed by hand and passes it to a callback. The
 * typed text lives in remembered local state, and the input field writes each new value into it.
 * The bottom button is enabled only once that text is not blank, and it hands the current value to
 * onManualConfirm. A preview shows the screen inside MbWayTheme with a callback that does nothing.
 */
package pt.sibs.android.mbway.mobileui.eventtickets.addticket

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.compose.MbWayTheme
import pt.sibs.android.mbway.mobileui.components.compose.DefaultInputField
import pt.sibs.android.mbway.mobileui.components.compose.buttons.DefaultButton

@Composable
fun AddTicketManualScreen(
    onManualConfirm: (String) -> Unit,
) {
    // Kept with remember so the typed value survives recomposition; it starts empty, which keeps
    // the button disabled at first.
    var ticket by remember { mutableStateOf("") }

    ConstraintLayout(
        Modifier
            .fillMaxSize()
            .padding(dimensionResource(id = R.dimen.generic_margin_20)),
    ) {
        // Only the button gets a ref; the Column has no constraints, so it sits at the layout's
        // top-start.
        val (nextButton) = createRefs()

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = stringResource(R.string.ticketsEventsAddTicketNumberHintText))
            // The trailing lambda replaces ticket with each value the field reports, which
            // recomposes the screen and re-checks the button's enabled state.
            DefaultInputField(
                ticket,
                keyboardType = KeyboardType.Number,
            ) { ticket = it }
        }

        DefaultButton(
            Modifier
                .fillMaxWidth(0.8f)
                .constrainAs(nextButton) {
                    // Linking both start and end centres the button horizontally at the bottom, at
                    // 80% of the width.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            buttonText = stringResource(id = R.string.continuar),
            enabled = ticket.isNotBlank(),
            onClick = {
                onManualConfirm(ticket)
            },
        )
    }
}

@Preview
@Composable
fun AddTicketManualScreenPreview() {
    MbWayTheme {
        // The empty lambda ignores confirmations in the preview.
        AddTicketManualScreen({})
    }
}
