package pt.sibs.android.mbway.mobileui.eventtickets

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationComposeScreens
import pt.sibs.android.mbway.mobileui.compose.MainComposeActivity
import pt.sibs.android.mbway.mobileui.components.pinRequest.CustomPinRow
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
    }

    /** The listing as MoreMenuRouter.goToEventTickets opens it, with the PIN typed on the keypad. */
    private fun openListing(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = MainComposeActivity.getIntent(app, NavigationComposeScreens.EVENT_TICKETS_LISTING,
            EventTicketsListingParam(), EnumTutorials.EVENT_TICKETS)
        assertEquals(MainComposeActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(MainComposeActivity::class.java, intent).setup().get()
        frames()
        typePin(activity, MBWayAppSDK.backend.pin)
        return activity
    }

    private fun frames() {
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    private fun typePin(activity: Activity, pin: String) {
        views(activity.window.decorView).filterIsInstance<CustomPinRow>().first { it.isShown }.text?.append(pin)
        frames()
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return views(activity.window.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(activity: Activity, text: String) {
        val node = nodes(activity).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        var clickable: SemanticsNode? = node
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
        frames()
    }

    @Test
    fun listingShowsTheActiveTicketsOfTheHolder() {
        val screen = openListing()
        val shown = texts(screen)
        assertTrue(shown.toString(), shown.contains("Festival de Verão"))
        assertFalse(shown.contains("Concerto de Ano Novo"))
    }
}
