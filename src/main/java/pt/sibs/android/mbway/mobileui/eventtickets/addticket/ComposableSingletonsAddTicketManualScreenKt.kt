package pt.sibs.android.mbway.mobileui.eventtickets.addticket

import androidx.compose.runtime.Composable

/**
 * Singleton class with only one instance of composables
 * This avoid to recreate each time a lambda is called
 */
object ComposableSingletonsAddTicketManualScreenKt {
    /**
     * Held once as a value; the empty lambda passed to AddTicketManualScreen makes its action do
     * nothing here.
     */
    val lambda1: @Composable () -> Unit = {
        AddTicketManualScreen({})
    }
}
