package pt.sibs.android.mbway.mobileui.mainscreen

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.news.NewsInteractor
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.mobileservices.GoogleFirebaseWrapper
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServicesControl
import pt.sibs.android.mbway.mobileui.activitieslist.ActivitiesTabsFragment
import pt.sibs.android.mbway.mobileui.activitieslist.activitiespending.PendingActivitiesActivity
import pt.sibs.android.mbway.mobileui.mainscreen.cardpager.CardPagerFragment
import pt.sibs.android.mbway.mobileui.mbchallenge.enrolment.MBChallengeEnrolmentActivity
import pt.sibs.android.mbway.mobileui.mbchallenge.login.MBChallengeFragment
import pt.sibs.android.mbway.mobileui.news.NewsActivity
import pt.sibs.android.mbway.mobileui.shared.BottomNavigation
import pt.sibs.android.mbway.mobileui.splash.SplashActivity
import pt.sibs.android.mbway.mobileui.tutorial.EnumTutorials
import pt.sibs.android.mbway.presentation.shared.pendingoperations.PendingOperation
import pt.sibs.android.mbway.presentation.shared.pendingoperations.PendingOperationUtils
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.server.Backend

/** The home screen's tabs, news, pending operations, update prompt, SMS invitation and reminders, behind its check. */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val backend get() = MBWayAppSDK.backend

    /** The intent SplashRouter.goToMainScreen builds, with the answer the launcher got. */
    private fun splashIntent(status: StatusCode = StatusCode.SUCCESS) = Intent(app, MainActivity::class.java)
        .putExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey, BaseSDKResponse().apply { statusCode = status })
        .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN)

    /** An activated user who has seen this version's news and answered the data-traffic question. */
    private fun returningUser() {
        UserSteps.activatedUser()
        NewsInteractor().setNewsSeen()
        SDKUtils.saveBoolean(EnumSDKParameters.TRAFFIC_CONSENT_REQUESTED, true)
    }

    /** The service parameters the launcher fetches from the server. */
    private fun syncServiceParameters() = MBWayAppSDK.requestServiceParameters(null) { _, _ -> }

    private fun shownTab(main: MainActivity) = main.supportFragmentManager.fragments.single { it.isVisible }

    //region the home dashboard
    @Test
    fun theServersSwitchesTurnOnTheMoneyOneClickAndWearableTilesWhichOpenTheirJobs() {
        returningUser()
        val main = UserSteps.openMain(splashIntent())
        mapOf("transfer" to EnumTutorials.SEND_MONEY, "requestMoney" to EnumTutorials.RECEIVE_MONEY, "billSplit" to EnumTutorials.BILL_SPLIT,
            "oneClick" to EnumTutorials.ONE_CLICK, "wearables" to EnumTutorials.WEARABLES).forEach { (tile, tutorial) ->
            UserSteps.tap(main, UserSteps.id("lyt_dashboardCard_$tile"))
            assertEquals(tile, tutorial.feature, shadowOf(main).nextStartedActivity?.getSerializableExtra(NavigationBundleKeys.FEATURE.bundleKey))
        }
    }
    //endregion

    //region the tabs
    @Test
    fun theBottomTabsSwitchBetweenHomeActivitiesMoreAndChallenge() {
        returningUser()
        val main = UserSteps.openMain(splashIntent())
        assertTrue(shownTab(main) is CardPagerFragment)

        UserSteps.tap(main, R.id.navActivity)
        assertTrue(shownTab(main) is ActivitiesTabsFragment)

        UserSteps.tap(main, R.id.navMore)
        assertTrue(shownTab(main) is MoreFragment)
        assertTrue(UserSteps.wordless(main).toString(), "floatingHelp" !in UserSteps.wordless(main))
        assertTrue(UserSteps.textsOf(main).contains(app.getString(R.string.moreMenuCards)))
        // Its top shows the holder's name and number, as the launcher's sync brought them.
        assertTrue(UserSteps.textsOf(main).toString(), UserSteps.textsOf(main).containsAll(listOf("Ana Sousa", "+351 912 000 001")))

        // Not in the challenge yet: its tab offers the enrolment.
        UserSteps.tap(main, R.id.navChallenge)
        assertEquals(MBChallengeEnrolmentActivity::class.java.name, UserSteps.next(main).component?.className)

        UserSteps.tap(main, R.id.navHome)
        assertTrue(shownTab(main) is CardPagerFragment)
    }

    @Test
    fun onceEnrolledTheChallengeTabShowsTheChallenge() {
        returningUser()
        val main = UserSteps.openMain(splashIntent())
        UserSteps.tap(main, R.id.navChallenge)
        val enrolment = UserSteps.open(UserSteps.next(main))

        UserSteps.tap(enrolment, R.ViewIds.btnMBChallengeEnrol)
        assertEquals(BottomNavigation.EnumBottomItems.CHALLENGE,
            UserSteps.next(enrolment).getSerializableExtra(NavigationBundleKeys.MAIN_BOTTOM_ITEM_SELECTED.bundleKey))

        // At the next start the launcher fetches the service's parameters, the challenge tab's enrolment among them.
        syncServiceParameters()
        val challenge = UserSteps.openMain(splashIntent())
        UserSteps.tap(challenge, R.id.navChallenge)
        assertTrue(shownTab(challenge) is MBChallengeFragment)
    }
    //endregion

    //region news and promotional carousels
    @Test
    fun theNewsOfAVersionShowOnceAndCloseOnTheLastPage() {
        UserSteps.activatedUser()
        SDKUtils.saveBoolean(EnumSDKParameters.TRAFFIC_CONSENT_REQUESTED, true)
        // The verified-identity news is on while the service offers it, as the server's settings say.

        val main = UserSteps.openMain(splashIntent())
        val newsIntent = UserSteps.next(main)
        assertEquals(NewsActivity::class.java.name, newsIntent.component?.className)

        val news = UserSteps.open(newsIntent)
        val texts = UserSteps.textsOf(news)
        assertTrue(texts.contains(app.getString(R.string.verifiedNewsTitle)))
        UserSteps.tapText(news, app.getString(R.string.compreendi))
        assertTrue(news.isFinishing)

        // Seen: the next opening of home goes to no news.
        val again = UserSteps.openMain(splashIntent())
        assertNull(shadowOf(again).nextStartedActivity)
    }

    @Test
    fun thePromotionOnHomeOpensItsLinkAndOnceClosedStaysClosed() {
        returningUser()
        val main = UserSteps.openMain(splashIntent())
        val page = main.findViewById<WebView>(R.ViewIds.toastWebView)
        assertTrue(shadowOf(page).lastLoadedUrl.startsWith("https://endpoint.example/static_html/snackbarinicio.html"))

        // The user taps the page's link to add a card: the launcher opens with that action.
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, linkTo("https://dynamic-link.example/ADDCARD"))
        UserSteps.idle()
        val link = UserSteps.next(main)
        assertEquals(SplashActivity::class.java.name, link.component?.className)
        assertEquals("ADDCARD", link.action)

        UserSteps.tap(main, R.ViewIds.toastCloseButton)
        // Opened again from within the app (not the launcher), home loads it no more.
        val again = UserSteps.openMain(Intent(app, MainActivity::class.java))
        assertNull(shadowOf(again.findViewById<WebView>(R.ViewIds.toastWebView)).lastLoadedUrl)
    }

    /** What a WebView hands its client when the user follows a link of its page. */
    private fun linkTo(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
    //endregion

    //region pending operations
    @Test
    fun theSnackbarOfPendingOperationsOpensTheirList() {
        returningUser()
        // A second request waits for the holder's answer; the server counts them in its parameter tpo.
        backend.pendingRequests += Backend.Operation(backend.nextCode(), Backend.REQUEST_MONEY, null, 1_500, Backend.EUR,
            "351#912000003", "Bilhetes", "PND", System.currentTimeMillis() / 1000 - 60)
        backend.serviceParameters["tpo"] = backend.activities().count { it.statusCode == "PND" && !backend.isOwner(it) }.toString()
        syncServiceParameters()

        val main = UserSteps.openMain(splashIntent())
        UserSteps.tapText(main, app.getString(R.string.pendingOperationToAuthorizeSnackBarActionButton))
        val listIntent = UserSteps.next(main)
        assertEquals(PendingActivitiesActivity::class.java.name, listIntent.component?.className)

        val list = UserSteps.open(listIntent)
        UserSteps.enterWrongPinThenRight(list)
        // One row (with its amount) for each operation waiting, counted on the whole list whatever the hour.
        val amounts = UserSteps.rows(list.findViewById(R.id.rvActivities)).count { row -> UserSteps.textsOf(row).any { it.startsWith("- ") && it.endsWith("€") } }
        assertEquals(backend.serviceParameters["tpo"]!!.toInt(), amounts)
    }

    @Test
    fun aSinglePendingOperationShowsNoSnackbar() {
        returningUser()
        val waiting = backend.activities().filter { it.statusCode == "PND" && !backend.isOwner(it) }.drop(1)
        backend.pendingRequests.removeAll(waiting)
        backend.operations.removeAll(waiting)
        backend.serviceParameters["tpo"] = backend.activities().count { it.statusCode == "PND" && !backend.isOwner(it) }.toString()
        syncServiceParameters()
        assertEquals("1", backend.serviceParameters["tpo"])

        val main = UserSteps.openMain(splashIntent())

        assertFalse(UserSteps.textsOf(main).contains(app.getString(R.string.pendingOperationToAuthorizeSnackBarActionButton)))
    }
    //endregion

    //region updating the app
    @Test
    fun anUnsupportedVersionAsksToInstallTheNewOneFromTheStore() {
        returningUser()

        val main = UserSteps.openMain(splashIntent(StatusCode.APP_VERSION_UNSUPORTED))
        UserSteps.tapText(main, app.getString(R.string.snackbarBtnInstallText))

        val store = UserSteps.next(main)
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=pt.sibs.android.mbway&hl=pt_PT", store.dataString)
    }

    /** On a phone with Google's services the store's update is offered, and its button starts the update. */
    @Test
    fun theStoresUpdateIsOfferedAndItsButtonStartsIt() {
        returningUser()
        val store = FakeAppUpdateManager(app).apply { setUpdateAvailable(2) }
        val google = MobileServicesControl.defaultMobileService as GoogleFirebaseWrapper
        google.appUpdateManager = { store }
        try {
            val main = UserSteps.openMain(splashIntent())
            UserSteps.tapText(main, app.getString(R.string.inAppUpdateInstallButton))
            assertTrue(store.isImmediateFlowVisible)
        } finally {
            google.appUpdateManager = AppUpdateManagerFactory::create
        }
    }
    //endregion

    //region inviting contacts by SMS
    @Test
    fun contactsNotOnTheServiceAreInvitedBySmsWithTheServiceTemplate() {
        returningUser()
        backend.serviceParameters["bsmbwst"] = "Junta-te a mim: https://convite.example"
        syncServiceParameters()
        // What a bill split leaves for home when some of its contacts are not on the service.
        PendingOperationUtils.addOperation(PendingOperation.PopUpSMSPendingOperation(PendingOperation.Target.MAIN_ACTIVITY,
            listOf(Contact("Eva Costa", "351#912000008"), Contact("Filipe Nunes", "351#912000009"))))

        val main = UserSteps.openMain(splashIntent())
        UserSteps.tapInDialog(app.getString(R.string.contactsNoMBWayPopupConfirmOption))

        val sms = UserSteps.next(main)
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        val recipients = Uri.decode(sms.dataString!!)
        assertTrue(recipients.startsWith("smsto:") && recipients.contains("912000008") && recipients.contains(";") && recipients.contains("912000009"))
        assertEquals("Junta-te a mim: https://convite.example", sms.getStringExtra(Intent.EXTRA_TEXT))
        // Shown once: the pending invitation is used up.
        assertTrue(PendingOperationUtils.getPendingOperations(PendingOperation.Target.MAIN_ACTIVITY)!!.isEmpty())
    }
    //endregion

    //region the add-data reminder and the data-traffic consent
    @Test
    fun homeAsksOnceForDataTrafficConsentThenRemindsToAddData() {
        // The holder has given the service no NIF and no e-mail.
        backend.holder.nif = null
        backend.holder.email = null
        UserSteps.activatedUser()
        NewsInteractor().setNewsSeen()

        val main = UserSteps.openMain(splashIntent())
        UserSteps.tapInDialog(app.getString(R.string.consentPopupAcceptButtonTitle))
        assertEquals(mapOf("functional" to true, "analytics" to true, "marketing" to true), backend.trafficConsents.filterKeys { it != "notifications" })

        // The next opening no longer asks for consent: the holder's NIF and e-mail are unknown, so it reminds to add them.
        ShadowDialog.reset()
        UserSteps.openMain(splashIntent())
        assertTrue(UserSteps.dialogOnAPanel("imIcon", "tvTitle", "btnTop", "btnMiddle", "btnBottom"))
        UserSteps.tapInDialog(app.getString(R.string.shoppingPreferencesReminderPopupButtonRemind))
        val next = SDKUtils.getLong(EnumSDKParameters.POPUP_ADD_DATA_SHOW_NEXT, 0L)
        assertTrue(next > System.currentTimeMillis() + 14 * 86_400_000L)

        // Reminded later: the third opening shows no dialog.
        ShadowDialog.reset()
        UserSteps.openMain(splashIntent())
        assertNull(ShadowDialog.getLatestDialog())
    }
    //endregion
}
