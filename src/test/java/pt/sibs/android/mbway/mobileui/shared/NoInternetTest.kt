/*
 * Checks that the no-internet screen stays open while no network exists and finishes with
 * RESULT_OK once a connected network with internet is there. The screen is built from the intent
 * BaseRouter starts on a plain host activity, with that host set as its caller. Each retry click
 * is followed by idling the main looper, so the click's work runs before the checks.
 */
package pt.sibs.android.mbway.mobileui.shared

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps.click
import pt.sibs.android.mbway.presentation.shared.BaseRouter

@RunWith(RobolectricTestRunner::class)
class NoInternetTest {

    @Test
    fun noInternetStaysOnRetryUntilTheConnectionIsBack() {
        // Opened for a result, as BaseRouter.showPopUpNoInternetWithResult does
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // BaseRouter starts its screens from the activity it is given, so the host's next started
        // intent is the no-internet one.
        BaseRouter().apply { activity = caller }.showPopUpNoInternet()
        val intent = shadowOf(caller).nextStartedActivity
        val controller = Robolectric.buildActivity(NoInternetActivity::class.java, intent)
        // Set before setup so the screen has a caller to give its result to.
        shadowOf(controller.get()).setCallingActivity(ComponentName(caller, caller.javaClass))

        val connectivity = caller.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Cleared before the screen is created, so it sees no connection from the start.
        shadowOf(connectivity).clearAllNetworks()
        val screen = controller.setup().get()
        // The screen shows its message as a dialog, the latest one shown.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(screen.getString(R.string.sdkNoInternetErrorTitle), dialog.findViewById<TextView>(R.id.tvTitle).text.toString())

        val retry = dialog.findViewById<TextView>(R.id.btnRight)
        click(retry)
        shadowOf(Looper.getMainLooper()).idle()
        // With no network, retry keeps both the screen and its dialog open.
        assertFalse(screen.isFinishing)
        assertTrue(dialog.isShowing)

        val network = ShadowNetwork.newInstance(1)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Both the network info and the capabilities are set, so the network reads as connected
        // and as having internet.
        shadowOf(connectivity).addNetwork(network,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        click(retry)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        // Finishing after a successful retry gives the caller RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
