/*
 * Declares top-level constants for animation length, zoom range, rotation range and fill
 * proportions, plus a design-time preview that renders the ticket code screen inside the app
 * theme.
 */
package pt.sibs.android.mbway.mobileui.eventtickets.ticketcodes

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import pt.sibs.android.mbway.core.compose.MbWayTheme
import pt.sibs.android.mbway.presentation.compose.getMainComposeParamMock
import pt.sibs.android.mbway.presentation.compose.getMainComposeViewModelMock
import pt.sibs.android.mbway.presentation.eventtickets.ticketcodes.ShowTicketCodeParam

const val animationDuration: Int = 500

const val ZOOM_START: Float = 1.0f

const val ZOOM_END: Float = 1.5f

const val ROTATION_START: Float = 0.0f

const val ROTATION_END: Float = 90.0f

const val FILL_MIN_SPACE: Float = 1.0f

const val FILL_MAX_SPACE: Float = 9.0f

@Composable
@Preview
fun ShowTicketCodeComposePreview() {
    MbWayTheme {
        // The preview builds the screen from mocked view model and parameters and an empty
        // ShowTicketCodeParam, so it needs no real data.
        ShowTicketCodeScreen(
            getMainComposeViewModelMock(),
            getMainComposeParamMock(),
            ShowTicketCodeParam("", "")
        ).ShowTicketCodeComposeScreen()
    }
}
