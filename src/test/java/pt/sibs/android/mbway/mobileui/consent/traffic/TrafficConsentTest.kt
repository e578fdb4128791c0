/*
 * Opens the traffic-consent screen of MainComposeActivity for an activated user, flips the
 * marketing consent and saves. It then checks the consents the backend received, the marketing
 * flag kept in the app's settings and that the screen closed, tapping rows by their shown text
 * through ComposeScreen.
 */
package pt.sibs.android.mbway.mobileui.consent.traffic

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import pt.sibs.android.mbway.presentation.consent.traffic.ManageTrafficConsentParam
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** The data-traffic consents, as the More menu opens them, down to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TrafficConsentTest {

    @Before
    fun activatedUser() {
        // Each test starts with the app state stored as the ordinal of Activated.
        SDKUtils.saveInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.Activated.ordinal)
    }

    @Test
    fun turningMarketingOnIsSavedAndSent() {
        val app = RuntimeEnvironment.getApplication()
        val screen = ComposeScreen(MainComposeActivity.getIntent(app, NavigationComposeScreens.MANAGE_TRAFFIC_CONSENT,
            ManageTrafficConsentParam(true, true)))
        // Taps the row labelled with the marketing title: ComposeScreen picks the tappable node
        // nearest that text, so the row's switch is what changes.
        screen.click(app.getString(R.string.manageConsentMarketingTitle))
        screen.click(app.getString(R.string.guardar))

        // Only marketing was turned on, so the test expects the functional consent to reach the
        // backend as false.
        assertEquals(true, MBWayAppSDK.backend.trafficConsents["marketing"])
        assertEquals(false, MBWayAppSDK.backend.trafficConsents["functional"])
        assertTrue(SDKUtils.getBoolean(EnumSDKParameters.MARKETING_CONSENT, false))
        assertTrue(screen.activity.isFinishing)
    }
}
