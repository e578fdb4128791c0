/*
 * Changes the MB WAY PIN on ChangePinMBWayActivity and checks MBWayAppSDK.backend.pin, first after
 * a wrong current PIN and then after the right one. It relies on activatedUser having set the
 * backend's PIN to UserSteps.PIN before the screen opens.
 */
package pt.sibs.android.mbway.mobileui.moremenu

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
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.PIN
import pt.sibs.android.mbway.UserSteps.id
import pt.sibs.android.mbway.UserSteps.open
import pt.sibs.android.mbway.UserSteps.tap
import pt.sibs.android.mbway.UserSteps.textsOf
import pt.sibs.android.mbway.UserSteps.type
import pt.sibs.android.mbway.mobileui.moremenu.changepinmbway.ChangePinMBWayActivity
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** The security settings the More menu opens, driven through their screens down to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SecuritySettingsTest {

    @Before
    fun activatedUser() = UserSteps.activatedUser()

    @Test
    fun changingThePinChecksTheOldPinFirst() {
        // Captured before any change, to show that the refused attempt left the PIN as it was.
        val seededPin = PIN
        val screen = open(Intent(RuntimeEnvironment.getApplication(), ChangePinMBWayActivity::class.java))
        assertEquals(emptyList<String>(), UserSteps.wordless(screen))
        type(screen, id("scChangePinMBWayInsertCurrentPin"), "999999")
        type(screen, id("scChangePinMBWayInsertNewPin"), "135790")
        type(screen, id("scChangePinMBWayRepeatNewPin"), "135790")
        // The button is on once all three fields are filled, so a wrong current PIN is caught only
        // after the tap.
        assertTrue(screen.findViewById<android.view.View>(id("btChangePinMBWayChangeButton")).isEnabled)
        tap(screen, id("btChangePinMBWayChangeButton"))

        assertTrue(textsOf(screen).toString(), textsOf(screen).contains(screen.getString(R.string.changePinIncorrectPin)))
        assertEquals(seededPin, MBWayAppSDK.backend.pin)

        // The current-PIN field is emptied, then given the right PIN; the new and repeated fields
        // keep 135790.
        type(screen, id("scChangePinMBWayInsertCurrentPin"), "")
        type(screen, id("scChangePinMBWayInsertCurrentPin"), PIN)
        tap(screen, id("btChangePinMBWayChangeButton"))

        assertEquals("135790", MBWayAppSDK.backend.pin)
        // A successful change ends the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }
}
