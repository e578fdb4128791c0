/*
 * Opens ErrorActivity with the intent BaseRouter builds for a refused generic response and checks
 * its texts and buttons. Closing with GO_TO_MAIN starts MainActivity with clear-top, while DEFAULT
 * only finishes the error screen.
 */
package pt.sibs.android.mbway.mobileui.error

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.click
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

@RunWith(RobolectricTestRunner::class)
class ErrorTest {

    @Before
    fun activatedUser() {
        // Each test starts with the app state stored as the ordinal of Activated.
        SDKUtils.saveInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.Activated.ordinal)
    }

    /** The error screen as BaseRouter.goToGenericError opens it for a refused operation. */
    private fun errorIntent(action: EnumCloseAction): Intent {
        val response = BaseSDKResponse().apply {
            statusCode = StatusCode.GENERIC
            title = "Operation refused"
            statusMessage = "The operation could not be done"
        }
        // The router is given a bare activity that is built but never set up; the test uses only
        // the intent the router returns.
        val router = BaseRouter().apply { activity = Robolectric.buildActivity(Activity::class.java).get() }
        return router.getIntentForGenericError(response, action)
    }

    @Test
    fun errorShowsItsTextsAndItsButtonClosesToMain() {
        // setup() runs the lifecycle through resume, so the views are filled from the intent.
        val error = Robolectric.buildActivity(ErrorActivity::class.java, errorIntent(EnumCloseAction.GO_TO_MAIN)).setup().get()
        assertEquals("Operation refused", error.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("The operation could not be done", error.findViewById<TextView>(R.id.tvDescription).text.toString())
        // With no button text set on the response, the primary button is expected to show the
        // default action string.
        assertEquals(error.getString(R.string.errorScreenDefaultAction), error.findViewById<TextView>(R.ViewIds.btn_primary).text.toString())
        // The second button has an action only for a missing e-mail and too many verification attempts
        assertFalse(error.findViewById<View>(UserSteps.id("btnBack")).isShown)

        click(error.findViewById(R.ViewIds.btn_primary))
        // Idling the main looper runs what the click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(error).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Tests only the clear-top bit within the flags, whatever other flags are set.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun defaultCloseActionGoesBackToTheScreenBelow() {
        val error = Robolectric.buildActivity(ErrorActivity::class.java, errorIntent(EnumCloseAction.DEFAULT)).setup().get()
        click(error.findViewById(R.ViewIds.btn_primary))
        shadowOf(Looper.getMainLooper()).idle()
        // DEFAULT finishes the screen and starts nothing, so going back shows the screen below.
        assertTrue(error.isFinishing)
        assertEquals(null, shadowOf(error).nextStartedActivity)
    }
}
