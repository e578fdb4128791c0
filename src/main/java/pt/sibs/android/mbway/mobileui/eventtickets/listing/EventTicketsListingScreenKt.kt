/*
 * A preview only: it builds the listing screen from mock view model and mock params plus a default
 * EventTicketsListingParam, then draws its compose content inside the app theme.
 */
package pt.sibs.android.mbway.mobileui.eventtickets.listing

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import pt.sibs.android.mbway.core.compose.MbWayTheme
import pt.sibs.android.mbway.presentation.compose.getMainComposeParamMock
import pt.sibs.android.mbway.presentation.compose.getMainComposeViewModelMock
import pt.sibs.android.mbway.presentation.eventtickets.listing.EventTicketsListingParam

@Preview
@Composable
private fun Preview() {
    MbWayTheme {
        EventTicketsListingScreen(
            getMainComposeViewModelMock(),
            getMainComposeParamMock(),
            EventTicketsListingParam(),
        ).EventTicketsListingComposeScreen()
    }
}
