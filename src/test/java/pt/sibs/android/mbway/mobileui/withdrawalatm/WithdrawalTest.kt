/*
 * Checks the More menu's route to the ATM finder: MoreMenuRouter starts WebViewActivity from a
 * plain Activity, and the page it loads must equal the backend's service parameter under "wfau".
 * Setup marks the app activated by saving the state's ordinal, fetches service parameters and
 * cards with no-op callbacks, and sets the same PIN on the backend and in MemoryData; typePin
 * types digits into the first CustomPinRow found inside lockPinFrame.
 */
package pt.sibs.android.mbway.mobileui.withdrawalatm

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.GridView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps.click
import pt.sibs.android.mbway.UserSteps.textsOf
import pt.sibs.android.mbway.UserSteps.idle
import pt.sibs.android.mbway.mobileui.components.pinRequest.CustomPinRow
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.mobileui.useAtm.detail.UseATMDetailActivity
import pt.sibs.android.mbway.mobileui.webView.WebViewActivity
import pt.sibs.android.mbway.mobileui.withdrawal.details.WithdrawalDetailsActivity
import pt.sibs.android.mbway.presentation.mainscreen.morefragment.MoreMenuRouter
import pt.sibs.android.mbway.repositories.memorydata.MemoryData

import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.server.Backend

/** Withdrawal codes: the amount is held from the card while the code is active, and given back when it is cancelled. */
@RunWith(RobolectricTestRunner::class)
class WithdrawalTest {

    private val idc = "00000000000000000001"

    @Before
    fun activatedUser() {
        MBWayAppSDK.ida = "IDA0000000001"
        // The state is saved as the enum's ordinal, so the value reads as Activated only while the
        // enum keeps its order.
        MBWayAppSDK.saveAppParameterInt(EnumSDKParameters.KEY_APP_STATE.key, EnumLocalAppStates.Activated.ordinal)
        MBWayAppSDK.requestServiceParameters(null) { _, _ -> }
        MBWayAppSDK.requestCards { _, _ -> }
        // The PIN the holder chose: six digits, as the keypad takes them.
        MBWayAppSDK.backend.pin = "246813"
        // MemoryData holds the same PIN the backend checks.
        MemoryData.getInstance().pin = MBWayAppSDK.backend.pin
    }

    private fun typePin(screen: Activity, pin: String) {
        // Searches the view tree depth first and returns the first CustomPinRow, or null when
        // there is none.
        fun find(view: View): CustomPinRow? = view as? CustomPinRow
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        val row = find(screen.findViewById(R.id.lockPinFrame))!!
        // Digits are appended one at a time; if the row has no text, nothing is typed.
        pin.forEach { row.text?.append(it.toString()) }
        // Runs pending work so the screen reacts to the typed PIN before the caller goes on.
        idle()
    }

    @Test
    fun findAnAtmOpensTheConfiguredMapPage() {
        // The More menu's router, on a plain host: the main screen stops at the start's check under test.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The router only needs a host activity to start the finder from.
        MoreMenuRouter().apply { activity = host }.openFindATM()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent?.component?.className)

        // The finder is built from the router's own intent, so it starts with the extras the
        // router set.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        idle()
        // The WebView's last loaded URL must equal the value the backend's service parameters hold
        // under "wfau".
        assertEquals(MBWayAppSDK.backend.serviceParameters["wfau"], shadowOf(page.findViewById<WebView>(R.ViewIds.webView)).lastLoadedUrl)
    }

}
