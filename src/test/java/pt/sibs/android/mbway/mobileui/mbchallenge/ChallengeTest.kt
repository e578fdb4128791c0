/*
 * Exercises the challenge feature under Robolectric through UserSteps and the in-process
 * MBWayAppSDK.backend. The @Before puts an online, activated user in place, syncs the server's
 * parameters and copies the holder's names and e-mail into the local parameters fn, ln and em.
 * Each test then drives the screens, often opening MainActivity on a chosen bottom tab through
 * mainOn. Enrolment is kept in two places: the backend's igfa parameter and its local copy, and
 * the local copy only changes when requestServiceParameters runs or a test writes it. For that
 * reason the tests call that sync right after enrolling through the SDK.
 */
package pt.sibs.android.mbway.mobileui.mbchallenge

import android.content.Intent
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
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.next
import pt.sibs.android.mbway.UserSteps.open
import pt.sibs.android.mbway.UserSteps.openMain
import pt.sibs.android.mbway.UserSteps.tap
import pt.sibs.android.mbway.UserSteps.tapInDialog
import pt.sibs.android.mbway.UserSteps.tapText
import pt.sibs.android.mbway.UserSteps.textsOf
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.mbchallenge.enrolment.MBChallengeEnrolmentActivity
import pt.sibs.android.mbway.mobileui.shared.BottomNavigation
import pt.sibs.android.mbway.mobileui.shared.NoInternetActivity
import pt.sibs.android.mbway.mobileui.webView.WebViewActivity
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** The challenge: enrolling from its tab, playing its web area, leaving it from the More menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp") // a screen tall enough for the whole More menu
class ChallengeTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun activatedUser() {
        UserSteps.activatedUser()
        UserSteps.online()
        // The server's settings as the last start fetched them, and the holder's profile.
        MBWayAppSDK.requestServiceParameters(null) { _, _ -> }
        val holder = MBWayAppSDK.backend.holder
        // The name is split at its first space, so "A B C" gives fn "A" and ln "B C". A name with
        // no space puts the whole name in both, because both substring calls return the full
        // string when the delimiter is missing.
        SDKUtils.updateServiceParameter("fn", holder.name.substringBefore(' '))
        SDKUtils.updateServiceParameter("ln", holder.name.substringAfter(' '))
        // The setup fails here if the backend holder has no e-mail.
        SDKUtils.updateServiceParameter("em", holder.email!!)
    }

    /**
     * Opens the home with only the selected bottom item and no splash extras.
     */
    private fun mainOn(item: BottomNavigation.EnumBottomItems) =
        openMain(Intent(app, MainActivity::class.java).putExtra(NavigationBundleKeys.MAIN_BOTTOM_ITEM_SELECTED.bundleKey, item))

    /** The challenge tab of a holder not yet in asks to enrol; once in, it shows the web area. */
    @Test
    fun enrolFromTheChallengeTabThenPlayInItsWebArea() {
        val main = mainOn(BottomNavigation.EnumBottomItems.HOME)
        // nextStartedActivity pops one intent per call, so this loop empties the queue and the
        // next(main) below sees only the tab's intent.
        while (shadowOf(main).nextStartedActivity != null) Unit // what the home opened on its own (news)
        tap(main, R.id.navChallenge)
        val enrolIntent = next(main)
        assertEquals(MBChallengeEnrolmentActivity::class.java.name, enrolIntent.component!!.className)

        val enrol = open(enrolIntent)
        assertTrue(textsOf(enrol).toString(), textsOf(enrol).containsAll(listOf("Ana", "Sousa")))
        UserSteps.tapLink(enrol, UserSteps.id("tvMBChallengeTerms"))
        assertEquals(WebViewActivity::class.java.name, next(enrol).component!!.className)
        tap(enrol, UserSteps.id("btnMBChallengeEnrol"))
        // The backend records the enrolment as soon as the button is tapped, before the screen
        // returns to home.
        assertEquals("1", MBWayAppSDK.backend.serviceParameters["igfa"])

        // Enrolment finishes by sending back a MainActivity intent with CHALLENGE selected, and
        // opening that intent shows the web area.
        val back = next(enrol)
        assertEquals(BottomNavigation.EnumBottomItems.CHALLENGE,
            back.getSerializableExtra(NavigationBundleKeys.MAIN_BOTTOM_ITEM_SELECTED.bundleKey))
        val challenge = openMain(back)
        val url = shadowOf(challenge.findViewById<WebView>(R.id.wvMBChallenge)).lastLoadedUrl
        assertTrue(url, url.startsWith(MBWayAppSDK.backend.serviceParameters["wcu"] + "?token="))
        // The token after "token=" must be one the backend issued as a challenge session.
        assertTrue(MBWayAppSDK.backend.challengeSessions.containsKey(url.substringAfter("token=")))
    }

    /** More, the challenge group, leave it and confirm: the service counts the holder out and the menu offers enrolment. */
    @Test
    fun leaveTheChallengeFromTheMoreMenu() {
        // Enrols through the SDK without the UI. The sync that follows is needed, or the local
        // igfa would still read as not enrolled.
        MBWayAppSDK.enrolMBChallenge("Ana", "Sousa", "ana.sousa@mail.example", 1) { _, _, _ -> }
        MBWayAppSDK.requestServiceParameters(null) { _, _ -> }

        val more = mainOn(BottomNavigation.EnumBottomItems.MORE)
        // Opens the challenge group in More, then its opt-out entry, then confirms it in the
        // dialog.
        tapText(more, more.getString(R.string.challengeEnrolmentTitleV2))
        tapText(more, more.getString(R.string.challengeOptOutTitleV2))
        tapInDialog(more.getString(R.string.challengeOptOutBtnSubmitV2))

        assertEquals("0", MBWayAppSDK.backend.serviceParameters["igfa"])
        // The default "" keeps a missing local entry from passing as "0".
        assertEquals("0", SDKUtils.getServiceParameter("igfa", ""))
        assertFalse(textsOf(more).contains(more.getString(R.string.challengeOptOutTitleV2)))
    }

    /** With no internet, the challenge tab of an enrolled holder asks once to turn it on. */
    @Test
    fun withNoInternetTheChallengeTabShowsOneNoInternetScreen() {
        MBWayAppSDK.enrolMBChallenge("Ana", "Sousa", "ana.sousa@mail.example", 1) { _, _, _ -> }
        MBWayAppSDK.requestServiceParameters(null) { _, _ -> }
        UserSteps.idle()
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)
        // Gives every network an empty NetworkCapabilities, so none of them reports internet
        // access.
        connectivity.allNetworks.forEach { shadowOf(connectivity).setNetworkCapabilities(it, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()) }

        val main = mainOn(BottomNavigation.EnumBottomItems.CHALLENGE)
        // generateSequence stops at the first null, so this drains every intent the home started.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        // Counting checks that the no-internet screen was opened exactly once, not only that it
        // was opened.
        assertEquals(started.toString(), 1, started.count { it == NoInternetActivity::class.java.name })
    }

    /** Rules: enrolment needs both names; a login the service refuses (unknown player) ends on the error screen. */
    @Test
    fun enrolmentNeedsBothNamesAndARefusedLoginShowsTheError() {
        // An empty last name leaves the enrol button disabled until one is typed.
        SDKUtils.updateServiceParameter("ln", "")
        val enrol = open(Intent(app, MBChallengeEnrolmentActivity::class.java))
        val enrolButton = enrol.findViewById<android.view.View>(UserSteps.id("btnMBChallengeEnrol"))
        assertFalse(enrolButton.isEnabled)
        UserSteps.type(enrol, UserSteps.id("etMBChallengeLastName"), "Sousa")
        assertTrue(enrolButton.isEnabled)

        // The local state now says enrolled, with a gamification id that no enrolment in this test
        // produced, and nothing syncs it with the backend.
        SDKUtils.updateServiceParameter("igfa", "1")
        SDKUtils.saveString(EnumSDKParameters.KEY_APP_CHALLENGE_GAMIFICATION_ID, "GMF000000000")
        val main = mainOn(BottomNavigation.EnumBottomItems.CHALLENGE)
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        // When no error screen was started, the failure lists the components started and the
        // fragments attached.
        val error = started.firstOrNull { it.component?.className == ErrorActivity::class.java.name }
            ?: throw AssertionError("started ${started.map { it.component }}, fragments ${main.supportFragmentManager.fragments}")
        assertEquals(main.getString(R.string.sdkGenericErrorTitle), error.getStringExtra(NavigationBundleKeys.ERROR_MESSAGE_TITLE.bundleKey))
    }
}
