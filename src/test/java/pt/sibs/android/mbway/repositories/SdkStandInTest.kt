/*
 * Robolectric tests that start MBWayAppSDK on a bare Application and check that the app's own
 * helpers and the SDK see the same data. A service parameter written through SDKUtils is read back
 * through the SDK, even after the SDK is started again. The cards held by MBWayAppSDK.backend
 * arrive, in the same order, in CardsWrapperUtil. initSdk runs before every test, so each test
 * body begins with the SDK started once.
 */
package pt.sibs.android.mbway.repositories

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.mIDBiometrics.model.BiometricsUIColor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkStandInTest {

    private lateinit var app: Application

    @Before
    fun initSdk() {
        app = RuntimeEnvironment.getApplication()
        startSdk()
    }

    private fun startSdk() {
        val colors = BiometricsUIColor("#000000", "#1E5AA8", "#FFFFFF", "#D6001C", "", "#1E5AA8",
            "#F2F2F2", "#000000", "#D6001C", "#123F78", "#FFFFFF", "#1E5AA8")
        // Called from initSdk and again inside a test, so the test expects init to run twice on
        // the same Application without failing.
        MBWayAppSDK.init(app, "2.30.2", "DES", colors, "GMS")
    }

    @Test
    fun serviceParameterSavedThroughSDKUtilsIsReadBackThroughTheSDK() {
        SDKUtils.updateServiceParameter("tpo", "3")

        assertEquals("3", MBWayAppSDK.getServiceParameterString("tpo", "0"))
        // kept in the app's SharedPreferences, so a new start of the SDK still has it
        startSdk()
        assertEquals("3", MBWayAppSDK.getServiceParameterString("tpo", "0"))
    }

    @Test
    fun cardsHeldByTheStandInReachCardsWrapperUtilAsCards() {
        // status starts empty, so the success assertion fails if the callback never ran.
        var status = ""
        MBWayAppSDK.requestCards { statusCode, _ -> status = statusCode }
        // The test idles before reading status and before filling CardsWrapperUtil's offline cards
        // from the SDK.
        UserSteps.idle()
        CardsWrapperUtil.updateOfflineCards {}

        assertEquals(MBWayAppSDK.STATUS_SUCCESS, status)
        // Card ids are compared as ordered lists, so the wrapper must keep the SDK's order and
        // neither drop nor add a card.
        assertEquals(MBWayAppSDK.backend.cards.map { it.idc }, CardsWrapperUtil.getAllCards().map { it.idc })
        // The !! makes a missing default transfer card fail here rather than in the field checks
        // below.
        val transferCard = CardsWrapperUtil.getCardDefaultForTransfer()!!
        assertEquals("Conta à Ordem", transferCard.name)
        assertEquals(100_000, transferCard.cardInhibitionParameters?.maxP2PLimit)
        assertEquals("PT50 **** **** **** **** *001 **", transferCard.accountData?.maskedIban)
    }
}
