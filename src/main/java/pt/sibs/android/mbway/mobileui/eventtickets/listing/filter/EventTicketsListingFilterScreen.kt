package pt.sibs.android.mbway.mobileui.eventtickets.listing.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import pt.sibs.android.mbway.core.compose.MbWayTheme
import pt.sibs.android.mbway.presentation.compose.getMainComposeParamMock
import pt.sibs.android.mbway.presentation.compose.getMainComposeViewModelMock

/**
 * Preview only. It wraps the screen in MbWayTheme with mock main view model and param so theme
 * values resolve.
 */
@Preview
@Composable
fun Preview() {
    MbWayTheme {
        EventTicketsListingFilterScreen(
            mainViewModel = getMainComposeViewModelMock(),
            mainParam = getMainComposeParamMock()
        ).EventTicketsListingFilterComposeScreen()
    }
}
