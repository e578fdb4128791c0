/*
 * Robolectric tests for the More menu's information pages, the store rating link and the developer
 * options. more() opens MainActivity on the More tab. Each test taps menu entries by their text
 * and inspects the intent the tap starts. Web pages go through pageOf, which opens WebViewActivity
 * and reads the URL the WebView shadow last loaded and the toolbar title. Setup requests the
 * service parameters, because some page addresses are compared with the backend's parameters.
 * waitFor drives asynchronous work by idling and sleeping in turns.
 */
package pt.sibs.android.mbway.mobileui.moremenu

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.click
import pt.sibs.android.mbway.UserSteps.next
import pt.sibs.android.mbway.UserSteps.open
import pt.sibs.android.mbway.UserSteps.openMain
import pt.sibs.android.mbway.UserSteps.tapText
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServicesControl
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.moremenu.developer.DeveloperOptionsActivity
import pt.sibs.android.mbway.mobileui.shared.BottomNavigation
import pt.sibs.android.mbway.mobileui.webView.WebViewActivity
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** The More menu's information pages, the store rating and the developer options. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp") // a screen tall enough for the whole More menu
class InformationAndDeveloperTest {

    /**
     * Captured once per test instance, when the class is constructed.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun activatedUser() {
        UserSteps.activatedUser()
        // Results are ignored; the parameters reach the device on the next idle, before the pages
        // that depend on them open.
        MBWayAppSDK.requestServiceParameters(null) { _, _ -> }
    }

    private fun more() = openMain(Intent(app, MainActivity::class.java)
        .putExtra(NavigationBundleKeys.MAIN_BOTTOM_ITEM_SELECTED.bundleKey, BottomNavigation.EnumBottomItems.MORE))

    /** The page a web screen opened with the intent loads, and the title it shows. */
    private fun pageOf(intent: Intent): Pair<String, String> {
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        val screen = open(intent)
        val url = shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // Continue confirms only a page opened from a shortcut
        assertFalse(screen.findViewById<android.view.View>(UserSteps.id("btnContinue")).isShown)
        // Returns the loaded URL paired with the screen text equal to the TOOLBAR_TITLE extra;
        // first throws if no text matches.
        return url to UserSteps.textsOf(screen).first { it == intent.getStringExtra(NavigationBundleKeys.TOOLBAR_TITLE.bundleKey) }
    }

    /** FAQs, merchants, banks, terms, privacy, the challenge rules and the help chatbot each open their page. */
    @Test
    fun informationPagesOpenTheirAddresses() {
        val main = more()
        val settings = MBWayAppSDK.backend.serviceParameters
        // A local helper that hides the imported open: it taps each string in path in order, such
        // as a group and then its entry, and reads the started page.
        fun open(vararg path: Int): Pair<String, String> {
            path.forEach { tapText(main, main.getString(it)) }
            return pageOf(next(main))
        }
        // The backend's parameter map and the menu title must both match what the web screen
        // shows.
        assertEquals(settings["wfu"] to main.getString(R.string.moreMenuFaqs), open(R.string.moreMenuFaqs))
        assertEquals(settings["wemu"] to main.getString(R.string.moreMenuMerchantsWithMbway), open(R.string.moreMenuMerchantsWithMbway))
        assertEquals(settings["webu"] to main.getString(R.string.moreMenuAdherentBanks), open(R.string.moreMenuAdherentBanks))
        // Only a path fragment is checked here, not the whole address.
        assertTrue(open(R.string.moreMenuTermsAndConditions).first.contains("termos-condicoes"))
        assertTrue(open(R.string.consentComunicationsTitle, R.string.moreMenuPrivacyPolicyV2).first.contains("privacidade"))
        assertTrue(open(R.string.challengeEnrolmentTitleV2, R.string.moreMenuChallengeRegulation).first.contains("challenge"))

        // The help button is found by id rather than by text.
        click(main.findViewById(UserSteps.id("floatingHelp")))
        assertTrue(pageOf(next(main)).first.contains("chatbot"))
    }

    /** Rating the app opens the store's page of the app. */
    @Test
    fun rateTheAppOpensTheStorePage() {
        val main = more()
        tapText(main, main.getString(R.string.moreMenuRateApp))
        val store = next(main)
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market", store.data!!.scheme)
        assertEquals("details", store.data!!.host)
    }

    /** Invalidating the push token deletes the device's token; the screen says so. */
    @Test
    fun developerOptionsInvalidateThePushToken() {
        // Registers a package with this name, so the package manager reports it installed before
        // setupDefaultMobileService runs.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
        MobileServicesControl.setupDefaultMobileService(app, true)
        // The token arrives through a callback; waitFor idles until it is set or 50 rounds pass.
        val token = MobileServicesControl.defaultMobileService.let { service ->
            var token: String? = null
            service.getPushToken(app) { token = it }
            waitFor { token != null }
            token
        }
        assertTrue(!token.isNullOrEmpty())

        val screen = open(Intent(app, DeveloperOptionsActivity::class.java))
        tapText(screen, screen.getString(R.string.developerModeExpireHuaweiTokenOption))
        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(screen.getString(R.string.developerModeExpireHuaweiTokenOptionSuccessText), ShadowToast.getTextOfLatestToast())
        // After invalidation, no entry in the shared preferences file named hms_instance_id may
        // still hold the old token.
        assertFalse(app.getSharedPreferences("hms_instance_id", 0).all.containsValue(token))
    }

    /**
     * Up to 50 rounds of idle, check and a 50 ms sleep, about 2.5 s in all. On timeout it returns
     * quietly, leaving the next assertion to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(50) {
            UserSteps.idle()
            if (done()) return
            Thread.sleep(50)
        }
    }
}
