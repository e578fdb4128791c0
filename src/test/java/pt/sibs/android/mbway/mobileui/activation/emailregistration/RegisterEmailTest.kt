/*
 * Drives the e-mail registration screen of an activated device under Robolectric. Setup registers
 * the current device with the backend. A helper rebuilds the screen from the intent the splash
 * route gives for that state. Each test types into the two e-mail fields, then checks the
 * backend's outbox and, on success, the next screen started.
 */
package pt.sibs.android.mbway.mobileui.activation.emailregistration

import android.content.Intent
import android.view.View

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityRegisterEmailBinding
import pt.sibs.android.mbway.mobileui.authentication.emailconfirmation.EmailConfirmationActivity
import pt.sibs.android.mbway.mobileui.splash.SplashActivity
import pt.sibs.android.mbway.presentation.activation.emailregistration.RegisterEmailScene
import pt.sibs.android.mbway.presentation.splash.SplashScene
import pt.sibs.android.mbway.start.ProgramStart
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * After activation without an e-mail (state ActivatedOptionalEmail) the splash opens the e-mail step; the
 * e-mail typed twice and the PIN send it a confirmation code.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterEmailTest {

    /**
     * Typed into both fields, and looked up in the outbox by the assertions.
     */
    private val email = "ana.registo@mail.example"

    @Before
    fun activatedWithoutEmail() {
        UserSteps.activatedUser()
        // Puts the current device id in the backend's device map under the holder's alias; the !!
        // fails setup at once if no device id was set by the activation step.
        MBWayAppSDK.backend.devices[MBWayAppSDK.backend.holder.alias] = MBWayAppSDK.ida!!
    }

    /**
     * The screen SplashRouter opens for the state. Its onCreate stops at its integrity step; this does what that
     * onCreate does after it, through the same code.
     */
    private fun openRegisterEmail(): RegisterEmailActivity {
        // The !! makes the test fail here if the route gives no intent for ActivatedOptionalEmail.
        val intent: Intent = ProgramStart.routeBehindLauncher(SplashActivity::class.java, SplashScene::class.java,
            EnumLocalAppStates.ActivatedOptionalEmail)!!
        // The controller's activity is created but not yet shown, so the steps below can still set
        // up its views before it appears.
        val controller = UserSteps.behindCheck(RegisterEmailActivity::class.java, intent)
        val screen = controller.get()
        screen.setContentView(R.layout.activity_register_email)
        // The binding is bound to the inflated root before any step below touches binding.etEmail
        // or binding.etEmailConfirmation.
        screen.binding = ActivityRegisterEmailBinding.bind(screen.findViewById(R.id.activityRegisterEmailAcivityRoot))
        // Stays null when the route put no PIN extra in the intent.
        screen.pin = intent.extras?.getString(NavigationBundleKeys.PIN.bundleKey, null)
        RegisterEmailScene(screen)
        screen.showMainToolbar(R.string.activationEmailTitleV2)
        screen.binding.etEmail.optionalInfoText = screen.getString(R.string.activationEmailFieldInfoMessage)
        screen.binding.etEmail.setInfoText(screen.getString(R.string.activationEmailFieldInfoMessage))
        screen.binding.etEmailConfirmation.mainEmailField = false
        // Called by name, so renaming the activity's setListeners breaks this helper rather than
        // failing to compile.
        UserSteps.callOn(screen, "setListeners")
        return UserSteps.show(controller)
    }

    @Test
    fun theEmailTypedTwiceAndThePinGetAConfirmationCode() {
        val screen = openRegisterEmail()
        UserSteps.type(screen, UserSteps.id("etEmail"), email)
        UserSteps.type(screen, UserSteps.id("etEmailConfirmation"), email)
        UserSteps.tap(screen, R.id.btn)
        UserSteps.enterPin(screen)

        // Outbox entries are pairs whose first value is the recipient; a match means a
        // confirmation code was queued for this address.
        assertTrue(MBWayAppSDK.backend.outbox.any { it.first == email })
        val next = UserSteps.next(screen)
        assertEquals(EmailConfirmationActivity::class.java.name, next.component!!.className)
        assertEquals(email, next.getStringExtra(NavigationBundleKeys.EMAIL.bundleKey))
    }

    /** A confirmation that differs from the e-mail keeps the button off; nothing is sent. */
    @Test
    fun aConfirmationThatDiffersFromTheEmailIsNotSent() {
        val screen = openRegisterEmail()
        UserSteps.type(screen, UserSteps.id("etEmail"), email)
        UserSteps.type(screen, UserSteps.id("etEmailConfirmation"), "ana.outro@mail.example")

        assertFalse(screen.findViewById<View>(R.id.btn).isEnabled)
        // Checked after typing only, since the disabled button gives no way to submit.
        assertTrue(MBWayAppSDK.backend.outbox.none { it.first == email })
    }
}
