/*
 * Edits the profile on EditProfileActivity and checks the result on MBWayAppSDK.backend (its
 * holder, devices, cards and services) and in the service parameters read through SDKUtils. Each
 * save is confirmed with enterPin before anything is asserted. The e-mail test follows the
 * confirmation screen the profile starts, then asks for the service parameters again to see the
 * confirmed state. Cancelling the service is followed from the dialog, through the PIN and the
 * success screen, to the splash screen.
 */
package pt.sibs.android.mbway.mobileui.moremenu

import android.app.Activity
import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.enterPin
import pt.sibs.android.mbway.UserSteps.id
import pt.sibs.android.mbway.UserSteps.next
import pt.sibs.android.mbway.UserSteps.open
import pt.sibs.android.mbway.UserSteps.tap
import pt.sibs.android.mbway.UserSteps.tapInDialog
import pt.sibs.android.mbway.UserSteps.textsOf
import pt.sibs.android.mbway.UserSteps.type
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.mobileui.authentication.emailconfirmation.EmailConfirmationActivity
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.moremenu.editprofile.EditProfileActivity
import pt.sibs.android.mbway.mobileui.moremenu.editprofile.success.EditProfileSuccessActivity
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** The profile the More menu's header opens, its data saved and the service cancelled, down to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the backend MBWayAppSDK holds at that moment.
     */
    private val backend get() = MBWayAppSDK.backend

    @Before
    fun activatedUser() = UserSteps.activatedUser()

    private fun openProfile() = open(Intent(app, EditProfileActivity::class.java))

    @Test
    fun anEditedNameIsSaved() {
        val screen = openProfile()
        // Nothing changed yet, nothing to save
        assertFalse(screen.findViewById<View>(id("btnSaveProfileData")).isEnabled)
        type(screen, id("ifFirstName"), "Ana")
        type(screen, id("ifLastName"), "Sousa Lima")
        // Eight digits typed as day, month and year; the saved "brthd" reads "15/03/1990", with
        // slashes added.
        type(screen, id("ifBirthDate"), "15031990")
        assertTrue(screen.findViewById<View>(id("btnSaveProfileData")).isEnabled)
        tap(screen, id("btnSaveProfileData"))
        enterPin(screen)

        // First and last names, typed apart, end up joined by a space on the holder, while "fn"
        // keeps only the first name.
        assertEquals("Ana Sousa Lima", backend.holder.name)
        assertEquals("Ana", SDKUtils.getServiceParameter("fn", ""))
        assertEquals("15/03/1990", SDKUtils.getServiceParameter("brthd", ""))
        // Saving ends the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

    /** A changed e-mail waits for the code sent to it; a wrong code is refused, the right one confirms it. */
    @Test
    fun aChangedEmailIsConfirmedWithTheCodeSentToIt() {
        val email = "ana.perfil@mail.example"
        // Maps the holder's alias to this app's ida in the backend's devices; ida!! throws if the
        // activation left none.
        backend.devices[backend.holder.alias] = MBWayAppSDK.ida!!
        // Kept so the test can show that a refused code leaves the old e-mail in place.
        val oldEmail = backend.holder.email
        val screen = openProfile()
        type(screen, id("ifEmail"), email)
        tap(screen, id("btnSaveProfileData"))
        enterPin(screen)
        // Right after saving, "ems" reads "2"; once the code is confirmed it must read "1".
        assertEquals("2", SDKUtils.getServiceParameter("ems", ""))

        val code = open(next(screen)) as EmailConfirmationActivity
        assertTrue(textsOf(code).contains(email))
        // Read before anything is submitted, so the wrong code can be chosen to differ from it.
        val sent = UserSteps.lastCodeSentTo(email)
        // Types the digits, taps the screen's button and gives the PIN only if the screen asks for
        // it.
        fun submitCode(digits: String) {
            UserSteps.typeCode(code, digits)
            tap(code, R.id.btn)
            UserSteps.enterPinIfAsked(code)
        }
        // Always a wrong code: if the sent code is 0000000 the test submits 1111111, otherwise
        // 0000000.
        submitCode(if (sent == "0000000") "1111111" else "0000000")
        // A refused code starts the error screen with the generic SDK message.
        val refused = open(next(code))
        assertTrue(refused is ErrorActivity)
        assertTrue(textsOf(refused).contains(refused.getString(R.string.sdkGenericErrorMessage)))
        assertEquals(oldEmail, backend.holder.email)

        submitCode(sent)
        assertEquals(email, backend.holder.email)
        assertNotEquals(ErrorActivity::class.java.name, next(code).component?.className)
        // Asks for the service parameters again with a callback that ignores its result, and idle
        // lets that request finish before "em" and "ems" are read.
        MBWayAppSDK.requestServiceParameters(null) { _, _ -> }
        UserSteps.idle()
        assertEquals(email, SDKUtils.getServiceParameter("em", ""))
        assertEquals("1", SDKUtils.getServiceParameter("ems", ""))
    }

    /** Both names are needed, and a birth date can't be in the future. */
    @Test
    fun aProfileWithoutLastNameOrWithAFutureBirthDateIsNotSaved() {
        val screen = openProfile()
        val save = screen.findViewById<View>(id("btnSaveProfileData"))
        type(screen, id("ifFirstName"), "Ana")
        // An empty last name keeps Save off even with a first name typed.
        type(screen, id("ifLastName"), "")
        assertFalse(save.isEnabled)

        type(screen, id("ifLastName"), "Sousa")
        // In the same day, month, year order as above this is 1 January 2999, a date in the
        // future.
        type(screen, id("ifBirthDate"), "01012999")
        assertFalse(save.isEnabled)
        assertTrue(textsOf(screen).contains(screen.getString(R.string.editProfileBirthDateErrorInvalid)))
    }

    @Test
    fun cancellingTheServiceForgetsTheAccountAndGoesBackToTheStart() {
        val screen = openProfile()
        tap(screen, id("removeMBWAY"))
        // The dialog is confirmed by the text of its action button, then the PIN is given.
        tapInDialog(screen.getString(R.string.cancelServiceDialogActionBtn))
        enterPin(screen)

        // The holder's alias no longer has a service, the backend has no cards and the app has no
        // ida.
        assertNull(backend.serviceByAlias(backend.holder.alias))
        assertTrue(backend.cards.isEmpty())
        assertNull(MBWayAppSDK.ida)
        // Returning the default -1 means the app state key is no longer stored.
        assertEquals(-1, SDKUtils.getInt(EnumSDKParameters.KEY_APP_STATE, -1))
        val success = open(next(screen))
        assertTrue(success is EditProfileSuccessActivity)
        // The title the server sends for the completed request, or the screen's own
        assertTrue(success.findViewById<android.widget.TextView>(id("tvEmailConfirmationSuccessTitle")).text.isNotBlank())
        tap(success, id("bt_close"))
        // component!! fails the test if the close button starts no explicit activity.
        assertTrue(next(success).component!!.className.endsWith("SplashActivity"))
    }
}
