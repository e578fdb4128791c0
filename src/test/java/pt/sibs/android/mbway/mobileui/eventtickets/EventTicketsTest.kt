/*
 * Drives the event tickets screens of MainComposeActivity through ComposeScreen. Each test opens
 * the listing, typing the PIN when the keypad shows, then taps texts and icons, types codes or
 * shows one to the camera. It then checks what the screen shows and what the backend's tickets
 * hold. Steps that start a PIN request call pin() or the wrong-then-right PIN helper after the
 * tap, and each ComposeScreen action lets the frames pass before the next. Some tests fix the
 * screen size or night mode and use native graphics, which measuring texts and reading pixels
 * need.
 */
package pt.sibs.android.mbway.mobileui.eventtickets

import android.Manifest
import androidx.core.view.drawToBitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.shared.DateUtils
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

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the backend MBWayAppSDK holds at that moment.
     */
    private val backend get() = MBWayAppSDK.backend

    @Before
    fun activatedUser() {
        SDKUtils.saveInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.Activated.ordinal)
        // Marks the event tickets tutorial as shown, the same tutorial the listing's intent names.
        SDKUtils.saveBoolean(EnumSDKParameters.KEY_APP_EVENT_TICKETS_TUTORIAL_WAS_SHOWN, true)
    }

    /** The listing as MoreMenuRouter.goToEventTickets opens it, with the PIN typed on the keypad. */
    private fun openListing(pin: String = backend.pin): ComposeScreen {
        val intent = MainComposeActivity.getIntent(app,
            NavigationComposeScreens.EVENT_TICKETS_LISTING, EventTicketsListingParam(), EnumTutorials.EVENT_TICKETS)
        assertEquals(MainComposeActivity::class.java.name, intent.component?.className)
        return ComposeScreen(intent).apply { if (pinShown()) typePin(pin) }
    }

    /**
     * Resolves a string resource to its text and taps through ComposeScreen's click by text.
     */
    private fun ComposeScreen.click(id: Int) = click(app.getString(id))

    /** Types the PIN when the screen asks for it (one kept from an earlier request answers without it). */
    private fun ComposeScreen.pin() { if (pinShown()) typePin(backend.pin) }

    @Test
    fun listingShowsTheActiveTicketsOfTheHolder() {
        val screen = openListing()
        val shown = screen.texts()
        assertTrue("$shown finishing=${screen.activity.isFinishing} ${screen.dump()}", shown.contains("Festival de Verão"))
        // The listing shows active tickets only, so this one is expected to be absent until a
        // filter asks for it.
        assertFalse(shown.contains("Concerto de Ano Novo"))
        // The row names its ticket by the code's last digits
        assertTrue(shown.toString(), shown.any { it.endsWith("*0001") })
    }

    @Test
    fun theFilterListsTheTicketsOfTheStatusChosen() {
        val screen = openListing()
        screen.clickIcon(FILTER_BUTTON)
        screen.click(R.string.oneClickFilterExpiredPlural)
        screen.click(R.string.FilterTitle)

        val shown = screen.texts()
        assertTrue(shown.toString(), shown.contains("Concerto de Ano Novo"))
        assertFalse(shown.contains("Festival de Verão"))
        // The filter shows as a label that clears it
        assertTrue(shown.contains(app.getString(R.string.oneClickFilterExpiredPlural)))
    }

    /** The label of the filter chosen shows its close button: the cross stands out on the label. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFilterLabelShowsItsCloseButton() {
        val screen = openListing()
        screen.clickIcon(FILTER_BUTTON)
        screen.click(R.string.oneClickFilterExpiredPlural)
        screen.click(R.string.FilterTitle)

        // Finds the first node whose content description contains "Close" and takes its bounds in
        // the window.
        val cross = screen.boundsOf("Close")
        // Drawing the decor to a bitmap needs the native graphics mode this test sets.
        val shot = screen.activity.window.decorView.drawToBitmap()
        // Collects the distinct colours of every pixel inside the cross's bounds; a single colour
        // would mean nothing is drawn over the label there.
        val colours = (cross.left.toInt() until cross.right.toInt()).flatMap { x ->
            (cross.top.toInt() until cross.bottom.toInt()).map { y -> shot.getPixel(x, y) }
        }.toSet()
        assertTrue("$cross", colours.size > 1)
    }

    @Test
    fun aTicketTypedByItsCodeIsAddedWithoutAWearable() {
        val screen = openListing()
        screen.click(R.string.ticketsEventsAssociateTicketTitle)
        screen.click(R.string.ticketsEventsAddTicketNumberTitle)
        // type() sets the text of the first text field on screen.
        screen.type("TCK0002000001")
        screen.click(R.string.continuar)
        screen.click(R.string.ticketsEventsContinueWithoutAssociating)
        // The wrong PIN comes first, so the request is expected to ask again before the right PIN
        // adds the ticket.
        UserSteps.enterWrongPinThenRight(screen.activity)

        val ticket = backend.eventTicket("TCK0002000001")!!
        assertTrue(screen.texts().toString(), ticket.added)
        assertNull(ticket.wearableToken)
    }

    @Test
    fun aTicketsCodeHeldToTheCameraIsReadAndAdded() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val screen = openListing()
        screen.click(R.string.ticketsEventsAssociateTicketTitle)
        // The code reaches the screen through the camera helper; frames() then lets the screen
        // react before the next tap.
        UserSteps.showToCamera(screen.activity, "TCK0002000001")
        screen.frames()
        screen.click(R.string.ticketsEventsContinueWithoutAssociating)
        screen.pin()

        assertTrue(screen.texts().toString(), backend.eventTicket("TCK0002000001")!!.added)
    }

    @Test
    fun aTicketIsAssociatedToTheWearableChosen() {
        val screen = openListing()
        screen.click("Festival de Verão")
        screen.click(R.string.ticketsManagementAssociateToWearableActionButton)
        // Chooses the wearable by its shown name; the test expects the token WRB000000002 to be
        // stored on the ticket.
        screen.click("Anel")
        screen.pin()

        assertEquals(screen.texts().toString(), "WRB000000002", backend.eventTicket("TCK0001000001")!!.wearableToken)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTicketShowsItsCodeAndIsDeletedAfterTheConfirmation() {
        val screen = openListing()
        screen.click("Festival de Verão")
        screen.click(R.string.ticketsManagementShowTicketCodesActionButton)
        assertTrue(screen.texts().contains("TCK0001000001"))
        // The code printed under the barcode shows whole.
        assertFalse(screen.cut("TCK0001000001"))

        // A second listing is opened for the removal, and the later steps and checks use it rather
        // than the first screen.
        val details = openListing()
        details.click("Festival de Verão")
        details.click(R.string.ticketsManagementRemoveTicketActionButton)
        // The confirmation is a dialog outside Compose, tapped by its button's text; frames() then
        // lets the removal start.
        UserSteps.tapInDialog(app.getString(R.string.removeAction))
        details.frames()
        details.pin()

        // The backend keeps the ticket but marks it as no longer added.
        assertFalse(backend.eventTicket("TCK0001000001")!!.added)
        assertFalse(details.texts().toString(), details.texts().contains("Festival de Verão"))
    }

    /** The details as the listing opens them, on the default (narrow) phone; the native graphics measure the texts. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTicketsDetailsShowItsEventNameDateAndHourWhole() {
        val screen = openListing()
        screen.click("Festival de Verão")
        val begin = backend.eventTicket("TCK0001000001")!!.beginDate.toString()
        // The date and hour are formatted from the ticket's begin date, as the screen is expected
        // to show them.
        val shown = listOf("Festival de Verão", DateUtils.getFormattedFullDate(begin, app), DateUtils.getFormattedHour(begin))
        shown.forEach { assertTrue(screen.texts().toString(), screen.texts().contains(it)) }
        // Each value has the row's width that its title leaves: none shows cut.
        assertEquals(emptyList<String>(), shown.filter { screen.cut(it) })
    }

    @Test
    fun theWearableOfATicketIsTakenAway() {
        // The ticket starts associated to the wearable, so its details show that wearable.
        backend.eventTicket("TCK0001000001")!!.wearableToken = "WRB000000002"
        val screen = openListing()
        screen.click("Festival de Verão")
        screen.click("Anel")
        screen.pin()
        screen.click(R.string.ticketsManagementDisassociateTicketActionButton)
        UserSteps.tapInDialog(app.getString(R.string.ticketsManagementDisassociateAction))
        screen.frames()
        // A further PIN request may follow the dialog's confirmation; pin() types the PIN only if
        // the keypad shows.
        screen.pin()

        assertNull(screen.texts().toString(), backend.eventTicket("TCK0001000001")!!.wearableToken)
    }

    /** At night the info beside the ticket's wearable shows its word light on the dialog's dark button. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-night")
    fun atNightTheWearablesInfoReadsOnItsButton() {
        backend.eventTicket("TCK0001000001")!!.wearableToken = "WRB000000002"
        val screen = openListing()
        screen.click("Festival de Verão")
        screen.clickIcon(INFO_BUTTON)
        // The check is made on the dialog button named btnLeft.
        assertTrue(UserSteps.dialogButtonReads("btnLeft"))
    }

    @Test
    fun aWrongPinLoadsNoTickets() {
        // The listing is opened with "000000" typed in place of the backend's PIN.
        val screen = openListing(pin = "000000")
        assertFalse(screen.texts().contains("Festival de Verão"))
    }

    /**
     * Both indexes are 2 because on each screen the toolbar's back and FAQ icons come first among
     * the tappable nodes with no text.
     */
    private companion object {
        /** Toolbar back, toolbar FAQ, then the listing's filter button. */
        const val FILTER_BUTTON = 2

        /** Toolbar back, toolbar FAQ, then the info beside the ticket's wearable. */
        const val INFO_BUTTON = 2
    }
}
