/*
 * Holds one shared composable lambda that draws the minimize-button drawable as an icon sized to
 * its content, with no content description, so accessibility services treat it as decoration.
 */
package pt.sibs.android.mbway.mobileui.eventtickets.ticketcodes

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import pt.sibs.android.mbway.R

internal object ComposableSingletonsShowTicketCodeScreenKt {

    // Minimize button icon
    val lambda1: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.button_minimize_enabled),
                contentDescription = null,
                modifier = Modifier.wrapContentSize()
            )
        }
}
