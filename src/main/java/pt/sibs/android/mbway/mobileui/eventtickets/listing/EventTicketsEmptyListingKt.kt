/*
 * Draws the empty state for an event ticket list: a column, centred horizontally and stacked from
 * the top, holding an icon, a message chosen by the ticket status and, for some statuses, a second
 * prompt line. When no status is passed, it uses ACTIVE. All spacing and text sizes come from
 * dimension resources.
 */
package pt.sibs.android.mbway.mobileui.eventtickets.listing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.compose.MbWayTheme
import pt.sibs.android.mbway.core.shared.enums.EnumEventTicketStatus
import pt.sibs.android.mbway.core.shared.utils.fontSizeResource

/**
 * [Composable] that holds the empty state ui for the event tickets listing
 */
@Composable
fun EventTicketsEmptyListing(status: EnumEventTicketStatus = EnumEventTicketStatus.ACTIVE) {
    // The large top padding pushes the empty-state content down from the top of the screen instead
    // of centring it vertically.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.generic_margin_80)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description tells accessibility services to skip the icon, so the message
        // text below carries the meaning.
        Image(
            painter = painterResource(id = R.drawable.icon_find_tickets),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.generic_margin_30)))
        // The message comes from the status's own emptyTextId, so each status supplies its own
        // wording. The explicit fontSize replaces the size from the titleMedium style while
        // keeping its other attributes.
        Text(
            text = stringResource(id = status.emptyTextId),
            fontSize = fontSizeResource(R.dimen.generic_text_size_medium),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.generic_margin_20)))
        // Only ALL and ACTIVE add the prompt line. For example, EXPIRED shows just the icon and
        // its message, and the spacer above still leaves its gap.
        if (listOf(EnumEventTicketStatus.ALL, EnumEventTicketStatus.ACTIVE).contains(status)) {
            Text(
                text = stringResource(id = R.string.ticketsEventsAssociateTickets),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}

/**
 * Uses the default ACTIVE status, so the preview shows both text lines.
 */
@Preview
@Composable
private fun Preview() {
    MbWayTheme {
        EventTicketsEmptyListing()
    }
}
