package pt.sibs.android.mbway.mobileui.oneclick

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pt.sibs.android.mbway.UserSteps.id
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.enterPin
import pt.sibs.android.mbway.UserSteps.next
import pt.sibs.android.mbway.UserSteps.open
import pt.sibs.android.mbway.UserSteps.tap
import pt.sibs.android.mbway.UserSteps.tapText
import pt.sibs.android.mbway.UserSteps.textsOf
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.components.amount.AmountComponent
import pt.sibs.android.mbway.mobileui.oneclick.activation.OneClickActivationActivity
import pt.sibs.android.mbway.mobileui.oneclick.activation.OneClickActivationFinishedActivity
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** A merchant's request for a one-click contract, answered from its screen down to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class OneClickActivationTest {

    @Before
    fun activatedUser() = UserSteps.activatedUser()

    /** The screen the push of the pending request opens. */
    private fun requestScreen(): Activity = open(
        Intent(RuntimeEnvironment.getApplication(), OneClickActivationActivity::class.java)
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, MBWayAppSDK.backend.oneClickRequests.keys.first())
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN)
    )

    /** Opens the side screen the tap started, lets the step act on it and hands its answer back. */
    private fun sideScreen(screen: Activity, step: (Activity) -> Unit) {
        val intent = next(screen)
        val side = open(intent)
        step(side)
        shadowOf(screen).receiveResult(intent, shadowOf(side).resultCode, shadowOf(side).resultIntent)
        UserSteps.idle()
    }

    @Test
    fun approvingOnAnotherCardWithAHigherLimitMakesTheContractActive() {
        val screen = requestScreen()
        assertTrue(textsOf(screen).toString(), textsOf(screen).contains("Streaming Plus"))

        tap(screen, id("cardSelectorRow"))
        sideScreen(screen) { chooser ->
            tapText(chooser, "Cartão Poupança")
            tap(chooser, id("btnChooseCard"))
        }
        tap(screen, id("limitWithoutPinRow"))
        sideScreen(screen) { limit ->
            // Clears the limit the screen shows and types the new one.
            limit.findViewById<AmountComponent>(id("etAmount")).apply { clearField(); value = 1_500 }
            tap(limit, id("btnSave"))
        }
        tap(screen, id("solidButtons_positiveButton"))
        enterPin(screen)

        val contract = MBWayAppSDK.backend.oneClickContracts.singleOrNull { it.contract.merchantName == "Streaming Plus" }
            ?: throw AssertionError("not approved; the screen shows ${textsOf(screen)}, next ${next(screen).extras?.let { e -> e.keySet().map { it to e.get(it) } }}")
        assertEquals("00000000000000000002", contract.idc)
        assertEquals(1_500, contract.contract.limitAmount)
        assertTrue(MBWayAppSDK.backend.oneClickRequests.isEmpty())
        assertEquals(OneClickActivationFinishedActivity::class.java.name, next(screen).component?.className)
    }
}
