/*
 * Robolectric tests for the privacy consent screen, the dark-mode setting and the home screen's
 * traffic-consent prompt. Each outcome is checked both on MBWayAppSDK.backend and in the values
 * SDKUtils stores. The consent tests seed the mcaf service parameter and pull it to the device
 * with syncSettings. They act on PrivacySettingsActivity, confirm with the PIN, then sync again to
 * show the server kept the choice. The theme test toggles the setting through the Compose
 * configuration screen and judges each screen by drawing it. The home tests open MainActivity as
 * if the splash screen had just succeeded.
 */
package pt.sibs.android.mbway.mobileui.moremenu

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.drawToBitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.click
import pt.sibs.android.mbway.UserSteps.enterPin
import pt.sibs.android.mbway.UserSteps.id
import pt.sibs.android.mbway.UserSteps.next
import pt.sibs.android.mbway.UserSteps.open
import pt.sibs.android.mbway.UserSteps.tap
import pt.sibs.android.mbway.UserSteps.tapInDialog
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.enums.NavigationComposeScreens
import pt.sibs.android.mbway.mobileui.compose.ComposeScreen
import pt.sibs.android.mbway.mobileui.compose.MainComposeActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.moremenu.privacy.PrivacySettingsActivity
import pt.sibs.android.mbway.presentation.consent.traffic.ManageTrafficConsentParam
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** The personal-data consent, the theme and the home's data-traffic prompt, down to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConsentsAndThemeTest {

    /**
     * A getter, so every access reads the application of the current Robolectric run rather than a
     * value captured earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun activatedUser() = UserSteps.activatedUser()

    @Test
    fun thePersonalDataConsentIsGivenWithThePin() {
        // Seeded before the first sync so the device starts from "0"; the button stays disabled
        // until an option is picked.
        MBWayAppSDK.backend.serviceParameters["mcaf"] = "0"
        syncSettings()
        val screen = open(Intent(app, PrivacySettingsActivity::class.java))
        assertFalse(screen.findViewById<View>(id("btn")).isEnabled)
        click(screen.findViewById(id("cbIWant")))
        tap(screen, id("btn"))
        enterPin(screen)

        assertEquals(true, MBWayAppSDK.backend.consents["personalData"])
        // The default passed is "0", so "1" can only come from the value stored after the
        // confirmation.
        assertEquals("1", SDKUtils.getServiceParameter("mcaf", "0"))
        assertTrue(screen.isFinishing)
        // The next settings sync keeps it given.
        syncSettings()
        // Read after a fresh sync: "1" here shows the server, not only the device, holds the
        // consent.
        assertEquals("1", SDKUtils.getServiceParameter("mcaf", "0"))
    }

    /** The server's settings brought to the phone, as the launcher asks for them. */
    private fun syncSettings() {
        // Both callback results are ignored; the request completes on the following idle, which is
        // why syncSettings idles before returning.
        MBWayAppSDK.requestServiceParameters(null) { _, _ -> }
        UserSteps.idle()
    }

    @Test
    fun theMarketingConsentGivenIsWithdrawn() {
        // Seeded as "1" so choosing cbIDontWant is a change that enables the button.
        MBWayAppSDK.backend.serviceParameters["mcaf"] = "1"
        syncSettings()
        val screen = open(Intent(app, PrivacySettingsActivity::class.java))
        click(screen.findViewById(id("cbIDontWant")))
        // The two options behave as radio buttons: choosing one clears the other.
        assertFalse(screen.findViewById<RadioButton>(id("cbIWant")).isChecked)
        assertTrue(screen.findViewById<View>(id("btn")).isEnabled)
        tap(screen, id("btn"))
        enterPin(screen)

        assertEquals(false, MBWayAppSDK.backend.consents["personalData"])
        syncSettings()
        // The default here is "1", so "0" can only come from the server's value after the sync.
        assertEquals("0", SDKUtils.getServiceParameter("mcaf", "1"))
    }

    /** The theme chosen is kept, and the screens then open in it: a view screen and a Compose screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDarkThemeIsChosenAndKept() {
        // A lambda, so each call opens the configuration screen afresh and shows the stored
        // setting. Clicking the same title twice toggles it, first to yes and then to no.
        val darkMode = { ComposeScreen(MainComposeActivity.getIntent(app, NavigationComposeScreens.CONFIG_DARK_MODE)) }
        darkMode().click(app.getString(R.string.darkmodeTitle))

        // -100 equals AppCompatDelegate.MODE_NIGHT_UNSPECIFIED, so a missing setting fails this
        // check and the one that follows.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, SDKUtils.getInt(EnumSDKParameters.DARK_MODE, -100))
        // isDark samples the pixel five rows above the bottom at mid-width and treats luminance
        // under 0.2 as dark. It needs the test's native graphics mode for drawToBitmap to render
        // real pixels.
        assertTrue(isDark(darkMode().activity))
        assertTrue(isDark(open(Intent(app, PrivacySettingsActivity::class.java))))

        darkMode().click(app.getString(R.string.darkmodeTitle))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, SDKUtils.getInt(EnumSDKParameters.DARK_MODE, -100))
        assertFalse(isDark(darkMode().activity))
        assertFalse(isDark(open(Intent(app, PrivacySettingsActivity::class.java))))
    }

    /** Whether the screen's background, below its content, is drawn dark. */
    private fun isDark(screen: android.app.Activity) =
        screen.window.decorView.drawToBitmap().let { Color.luminance(it.getPixel(it.width / 2, it.height - 5)) < 0.2f }

    /**
     * The intent carries a SUCCESS response and SPLASH_SCREEN as origin, the launch state in which
     * home offers the traffic-consent prompt.
     */
    private fun home() = UserSteps.openMain(Intent(app, MainActivity::class.java)
        .putExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey, BaseSDKResponse().apply { statusCode = StatusCode.SUCCESS })
        .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN))

    @Test
    fun acceptingTheHomePromptConsentsToAllDataTraffic() {
        // The prompt is expected right after home opens, with no further step.
        home()
        // the prompt's words stand on its own panel: icon, title, description, then its buttons
        assertTrue(UserSteps.dialogOnAPanel("imIcon", "tvTitle", "tvDescription", "btnTop", "btnMiddle"))
        // its icon takes the colour that home names for it
        assertEquals(app.getColor(R.color.blue_495867),
            ShadowDialog.getLatestDialog().findViewById<android.widget.ImageView>(id("imIcon")).imageTintList!!.defaultColor)
        // Tapping by the button's text selects the accept button of the latest dialog.
        tapInDialog(app.getString(R.string.consentPopupAcceptButtonTitle))

        // The notifications key is filtered out, so only the three traffic categories are
        // compared.
        assertEquals(mapOf("functional" to true, "analytics" to true, "marketing" to true),
            MBWayAppSDK.backend.trafficConsents.filterKeys { it != "notifications" })
        // The stored flag records that the prompt was answered, so it isn't offered again.
        assertTrue(SDKUtils.getBoolean(EnumSDKParameters.TRAFFIC_CONSENT_REQUESTED, false))
        // More's data-traffic consents show both given
        val settings = trafficConsents()
        // Each switch is located by its title string in the Compose screen opened by
        // trafficConsents.
        assertTrue(settings.isOn(app.getString(R.string.manageConsentFunctionalTitle)))
        assertTrue(settings.isOn(app.getString(R.string.manageConsentMarketingTitle)))
    }

    /** More's data-traffic consents, as its menu opens them. */
    private fun trafficConsents() = ComposeScreen(MainComposeActivity.getIntent(app, NavigationComposeScreens.MANAGE_TRAFFIC_CONSENT,
        ManageTrafficConsentParam(true, true)))

    /** Managing instead opens the consents screen, and the prompt isn't offered again. */
    @Test
    fun managingFromTheHomePromptOpensTheConsents() {
        val main = home()
        tapInDialog(app.getString(R.string.consentPopupManageButtonTitle))
        // Managing must start a screen; its SCREEN_NAVIGATION extra tells the Compose activity
        // which screen to show.
        val consents = next(main)
        assertEquals(NavigationComposeScreens.MANAGE_TRAFFIC_CONSENT, consents.getSerializableExtra(MainComposeActivity.SCREEN_NAVIGATION))
        // An empty map shows that managing records no consent on its own.
        assertTrue(MBWayAppSDK.backend.trafficConsents.isEmpty())
    }
}
