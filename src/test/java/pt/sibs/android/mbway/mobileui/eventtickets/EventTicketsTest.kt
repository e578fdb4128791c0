package pt.sibs.android.mbway.mobileui.eventtickets

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationComposeScreens
import pt.sibs.android.mbway.mobileui.compose.ComposeScreen
import pt.sibs.android.mbway.mobileui.compose.MainComposeActivity
import pt.sibs.android.mbway.mobileui.tutorial.EnumTutorials
import pt.sibs.android.mbway.presentation.eventtickets.listing.EventTicketsListingParam
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** The event tickets (Compose, in MainComposeActivity) as the More menu opens them, down to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EventTicketsTest {

    @Before
    fun activatedUser() {
        SDKUtils.saveInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.Activated.ordinal)
        SDKUtils.saveBoolean(EnumSDKParameters.KEY_APP_EVENT_TICKETS_TUTORIAL_WAS_SHOWN, true)
        // The keypad takes six digits (CustomPinRow); the holder's PIN is one of six.
        seededPin = MBWayAppSDK.backend.pin
        MBWayAppSDK.backend.pin = PIN
    }

    @After
    fun restorePin() {
        MBWayAppSDK.backend.pin = seededPin
    }

    private var seededPin = ""
    private val app = RuntimeEnvironment.getApplication()

    /** The listing as MoreMenuRouter.goToEventTickets opens it, with the PIN typed on the keypad. */
    private fun openListing(pin: String = PIN): ComposeScreen {
        val intent = MainComposeActivity.getIntent(app,
            NavigationComposeScreens.EVENT_TICKETS_LISTING, EventTicketsListingParam(), EnumTutorials.EVENT_TICKETS)
        assertEquals(MainComposeActivity::class.java.name, intent.component?.className)
        return ComposeScreen(intent).apply { if (pinShown()) typePin(pin) }
    }

    @Test
    fun listingShowsTheActiveTicketsOfTheHolder() {
        val screen = openListing()
        val shown = screen.texts()
        assertTrue("$shown finishing=${screen.activity.isFinishing} ${screen.dump()}", shown.contains("Festival de Verão"))
        assertFalse(shown.contains("Concerto de Ano Novo"))
    }

    private companion object {
        const val PIN = "123456"
    }
}
