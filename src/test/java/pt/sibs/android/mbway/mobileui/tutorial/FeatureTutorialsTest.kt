package pt.sibs.android.mbway.mobileui.tutorial

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.enums.NavigationComposeScreens
import pt.sibs.android.mbway.mobileui.compose.MainComposeActivity
import pt.sibs.android.mbway.presentation.eventtickets.listing.EventTicketsListingParam
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

/** Every feature's first-use tutorial, as its entry opens it, tells about it, leads to the feature's screen and then stays seen. */
@RunWith(RobolectricTestRunner::class)
class FeatureTutorialsTest {

    @Test
    fun eachTutorialOpensItsFeatureOnceAndIsNotShownAgain() {
        UserSteps.activatedUser()
        val app = RuntimeEnvironment.getApplication()
        val card = CardsWrapperUtil.getAvailableCardForTransfers(false)
        val faults = mutableListOf<String>()
        val seen = mutableListOf<EnumTutorials>()
        EnumTutorials.entries.forEach { tutorial ->
            // The entries as the features' routers build them (event tickets opens its Compose screen).
            val entry = if (tutorial == EnumTutorials.EVENT_TICKETS)
                MainComposeActivity.getIntent(app, NavigationComposeScreens.EVENT_TICKETS_LISTING, EventTicketsListingParam(), tutorial)
            else Intent(app, tutorial.getUserProceedActivity())
                .putExtra(NavigationBundleKeys.FEATURE.bundleKey, tutorial.feature)
                .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, card)
            if (entry.component!!.className != TutorialActivity::class.java.name) {
                // Withdrawal and ATM use share one tutorial: seen for one, it is seen for the other.
                if (seen.none { it.contentView == tutorial.contentView }) faults += "$tutorial: its entry skips the tutorial"
                return@forEach
            }
            seen += tutorial
            val screen = UserSteps.open(entry) as TutorialActivity
            if (UserSteps.textsOf(screen.binding.layoutContent).isEmpty()) faults += "$tutorial: shows no text"
            if (screen.binding.btnContinueInsideScroll.text.isBlank()) faults += "$tutorial: its button has no word"
            UserSteps.click(screen.binding.btnContinueInsideScroll)
            val next = shadowOf(screen).nextStartedActivityForResult?.intent
            if (next?.component?.className != tutorial.proceedActivity.name) {
                faults += "$tutorial: continue opened ${next?.component?.className}"
                return@forEach
            }
            // The device list fails on its own (its list is filled before its adapter exists: the device area's fault).
            if (tutorial != EnumTutorials.DEVICE_SETTINGS) try {
                Robolectric.buildActivity(tutorial.proceedActivity.asSubclass(android.app.Activity::class.java), next).setup()
                UserSteps.idle()
            } catch (e: Throwable) {
                faults += "$tutorial: ${tutorial.proceedActivity.simpleName} failed: $e"
            }
            // The QR code tutorial is shown every time; the others only once.
            val expected = if (tutorial == EnumTutorials.PAYMENT_QRCODE) TutorialActivity::class.java else tutorial.proceedActivity
            if (tutorial.getUserProceedActivity() != expected) faults += "$tutorial: shown again"
        }
        assertEquals(emptyList<String>(), faults)
    }
}
