package pt.sibs.android.mbway.mobileui.authentication

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.click
import pt.sibs.android.mbway.UserSteps.idle
import pt.sibs.android.mbway.UserSteps.lastCodeSentTo
import pt.sibs.android.mbway.UserSteps.textsOf
import pt.sibs.android.mbway.UserSteps.typeCode
import pt.sibs.android.mbway.UserSteps.id
import pt.sibs.android.mbway.core.interactors.lockcode.LockCodeInteractor
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.authentication.emailconfirmation.EmailConfirmationActivity
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.splash.SplashActivity
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.memorydata.MemoryData
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * An e-mail confirmed with the code sent to it, asked from the profile screen, and the lock code
 * asked again when the app comes back to the foreground, for an activated user of the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class EmailAndLockCodeTest {

    private val app = RuntimeEnvironment.getApplication()
    private val email = "ana.nova@mail.example"

    @Before
    fun activatedUser() {
        MBWayAppSDK.ida = "IDA0000000001"
        MBWayAppSDK.backend.devices[MBWayAppSDK.backend.holder.alias] = "IDA0000000001"
        MBWayAppSDK.saveAppParameterInt(EnumSDKParameters.KEY_APP_STATE.key, EnumLocalAppStates.Activated.ordinal)
    }

    /** Types on the PIN keypad the screen shows over its content. */
    private fun typePin(activity: Activity, pin: String) {
        val pad = activity.findViewById<View>(R.id.lockPinFrame)
        assertEquals(View.VISIBLE, pad.visibility)
        pin.forEach { click(pad.findViewById(id("btnKey$it"))) }
    }

    /** The screen as the profile router opens it for a new e-mail: no code yet, so the screen asks for one. */
    private fun openConfirmation() = pt.sibs.android.mbway.start.ProgramStart.open(
        Intent(app, EmailConfirmationActivity::class.java)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.EDIT_PROFILE)
            .putExtra(NavigationBundleKeys.EMAIL.bundleKey, email)) as EmailConfirmationActivity

    @Test
    fun theCodeSentToTheNewEmailConfirmsIt() {
        val screen = openConfirmation()
        typePin(screen, MBWayAppSDK.backend.pin)
        assertTrue(pt.sibs.android.mbway.start.ProgramStart.textsOf(screen).contains(email))
        // No code typed yet: Continue is off
        assertFalse(screen.findViewById<View>(R.id.btn).isEnabled)

        typeCode(screen, lastCodeSentTo(email))
        assertTrue(screen.findViewById<View>(R.id.btn).isEnabled)
        // The PIN typed for the code is kept for this request
        click(screen.findViewById<View>(R.id.btn))

        assertEquals(email, MBWayAppSDK.backend.holder.email)
        assertNotEquals(ErrorActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    /** Away and back, the screen is covered by the lock code; a wrong code spends a try, the right one unlocks. */
    @Test
    fun backInTheForegroundTheLockCodeIsAskedAgain() {
        LockCodeInteractor().setNewLockCode("2468", true)
        MemoryData.getInstance().lockCode = "unlocked"
        // A fresh process: no screen of the earlier tests counts as shown
        BaseActivity.activitiesOnCount = 0
        val controller = Robolectric.buildActivity(EmailConfirmationActivity::class.java, Intent(app, EmailConfirmationActivity::class.java)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.EDIT_PROFILE)
            .putExtra(NavigationBundleKeys.EMAIL.bundleKey, email)
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, "OPC")).setup()
        val screen = controller.get()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.lockPinFrame).visibility)

        controller.pause().stop()
        controller.start().resume()
        idle()
        val lock = screen.findViewById<View>(R.id.lockPinFrame)
        assertEquals(View.VISIBLE, lock.visibility)
        UserSteps.lockOpensWhole(lock)

        lock.findViewById<EditText>(R.id.etLockCode).setText("1357")
        // Enter comes on at the fourth digit; a wrong code clears the field and turns it off again
        assertTrue(lock.findViewById<View>(R.id.btnEnter).isEnabled)
        click(lock.findViewById(R.id.btnEnter))
        assertTrue(lock.findViewById<TextView>(R.id.tvLockCodeTitle).text.isNotEmpty())
        assertFalse(lock.findViewById<View>(R.id.btnEnter).isEnabled)
        assertEquals(2, MBWayAppSDK.getAppParameterInt(EnumSDKParameters.LOCK_CODE_COUNT.key, 3))

        lock.findViewById<EditText>(R.id.etLockCode).setText("2468")
        click(lock.findViewById(R.id.btnEnter))
        assertEquals(View.GONE, lock.visibility)
        assertEquals(3, MBWayAppSDK.getAppParameterInt(EnumSDKParameters.LOCK_CODE_COUNT.key, 0))
    }
}
