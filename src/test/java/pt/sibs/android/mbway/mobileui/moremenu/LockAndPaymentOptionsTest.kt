/*
 * Drives the lock-code settings and the contactless payment options through their screens, as a
 * user would, and checks what each step stores in the SDK parameters read by SDKUtils and in
 * MBWayAppSDK's contactless flags and HCE state. Screens are chained with open(next(...)): the
 * intent one activity started is read back and launched, so the steps must follow the app's own
 * order of navigation. The lock test also writes MemoryData's lockCode between its phases, so that
 * the settings screen reopens as in a session where the code was already given.
 */
package pt.sibs.android.mbway.mobileui.moremenu

import android.content.Intent
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.click
import pt.sibs.android.mbway.UserSteps.id
import pt.sibs.android.mbway.UserSteps.next
import pt.sibs.android.mbway.UserSteps.open
import pt.sibs.android.mbway.UserSteps.tap
import pt.sibs.android.mbway.UserSteps.textsOf
import pt.sibs.android.mbway.UserSteps.type
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.moremenu.locksettings.LockCodeSettingsActivity
import pt.sibs.android.mbway.mobileui.moremenu.paymentoptions.setoptions.PaymentOptionsSetActivity
import pt.sibs.android.mbway.repositories.memorydata.MemoryData
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.services.model.MBWayHCEStateEnum

/** The app's lock code and the contactless payment options, from the More menu's screens. */
@RunWith(RobolectricTestRunner::class)
class LockAndPaymentOptionsTest {

    /**
     * A getter rather than a stored value, so each use reads the application Robolectric holds at
     * that moment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** A fresh install (no contactless options left by an earlier test in this process), then activated. */
    @Before
    fun activatedUser() {
        // Clearing comes first so that what the activation stores is what the test starts from.
        MBWayAppSDK.clearData()
        UserSteps.activatedUser()
    }

    /**
     * Gives an empty string when no code is stored, which is what the final check of the lock test
     * expects once the lock is turned off.
     */
    private fun lockCode() = SDKUtils.getString(EnumSDKParameters.LOCK_CODE, "")

    @Test
    fun theLockCodeIsSetChangedAndTurnedOff() {
        val settings = open(Intent(app, LockCodeSettingsActivity::class.java))
        // Turning the switch on starts the screen for a new code, which the next line opens from
        // the intent the settings screen started.
        click(settings.findViewById(id("sw_bloqueio_app")))
        val newCode = open(next(settings))
        val save = newCode.findViewById<View>(id("btlockSettingsMBWayNewChangeButton"))
        // Save is off until both fields hold the same code: a tap on the empty screen stores nothing
        assertFalse(save.isEnabled)
        UserSteps.touch(save)
        // With false as the default, this passes whether the key is absent or stored as false.
        assertFalse(SDKUtils.getBoolean(EnumSDKParameters.KEY_APP_LOCK_CODE_ACTIVE, false))
        type(newCode, id("sclockSettingsMBWayNewInsertCurrentPin"), "2468")
        // The second field differs from the first, 2468 against 1357, so Save must stay off.
        type(newCode, id("sclockSettingsMBWayNewInsertNewPin"), "1357")
        assertFalse(save.isEnabled)
        // Retyping only the second field makes both hold 2468, which enables Save.
        type(newCode, id("sclockSettingsMBWayNewInsertNewPin"), "2468")
        UserSteps.touch(save)
        assertEquals("2468", lockCode())
        assertTrue(SDKUtils.getBoolean(EnumSDKParameters.KEY_APP_LOCK_CODE_ACTIVE, false))
        // This session already gave the code
        MemoryData.getInstance().lockCode = "unlocked"

        val again = open(Intent(app, LockCodeSettingsActivity::class.java))
        assertEquals(emptyList<String>(), UserSteps.wordless(again))
        tap(again, id("btn_locksettings"))
        val change = open(next(again))
        // 1111 is not the stored 2468, while the new code and its repetition match, so only the
        // current code is wrong.
        type(change, id("sclockSettingsMBWayInsertCurrentPin"), "1111")
        type(change, id("sclockSettingsMBWayInsertNewPin"), "1357")
        type(change, id("sclockSettingsMBWayRepeatNewPin"), "1357")
        tap(change, id("btlockSettingsMBWayChangeButton"))
        // A wrong current code changes nothing
        assertEquals("2468", lockCode())
        assertTrue(textsOf(change).toString(), textsOf(change).contains(change.getString(R.string.changeLockCodeIncorrectCodeError)))
        // Only the current code is retyped; the new code and its repetition still hold 1357 from
        // above.
        type(change, id("sclockSettingsMBWayInsertCurrentPin"), "2468")
        tap(change, id("btlockSettingsMBWayChangeButton"))
        assertEquals("1357", lockCode())

        // The lock is on now, so touching the switch asks for the code instead of starting the
        // new-code screen.
        val off = open(Intent(app, LockCodeSettingsActivity::class.java))
        click(off.findViewById(id("sw_bloqueio_app")))
        val pad = off.findViewById<View>(R.id.lockPinFrame)
        // Turning it off asks the code under its title, with the forgot link's word
        assertEquals(listOf(off.getString(R.string.changeLockCodeInsertCodeLabel), UserSteps.string("lockCodeForgot"), off.getString(R.string.continuar)),
            textsOf(pad))
        assertFalse(pad.findViewById<View>(R.id.btnEnter).isEnabled)
        // 1357 is the code since the change above, so this is the right one.
        pad.findViewById<EditText>(R.id.etLockCode).setText("1357")
        click(pad.findViewById(R.id.btnEnter))
        assertEquals("", lockCode())
        // With true as the default, this passes only if the flag was stored as false, not merely
        // removed.
        assertFalse(SDKUtils.getBoolean(EnumSDKParameters.KEY_APP_LOCK_CODE_ACTIVE, true))
    }

    @Test
    fun payingWithoutPinAndWithTheLockedPhoneAreSet() {
        // The FEATURE extra tells the screen it was opened for the payment options.
        val screen = open(Intent(app, PaymentOptionsSetActivity::class.java)
            .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.PAYMENT_OPTIONS))
        assertEquals(emptyList<String>(), UserSteps.wordless(screen))
        click(screen.findViewById(id("sw_pin")))
        // Paying without the PIN is only set with the right PIN.
        UserSteps.enterWrongPinThenRight(screen) { assertTrue(MBWayAppSDK.mbContactlessAlwaysRequirePin) }
        assertFalse(MBWayAppSDK.mbContactlessAlwaysRequirePin)

        click(screen.findViewById(id("sw_blocked_phone")))
        // The locked-screen switch sets its own flag and leaves the PIN flag as the PIN switch
        // left it.
        assertTrue(MBWayAppSDK.mbContactlessLockedScreenPayments)
        assertFalse(MBWayAppSDK.mbContactlessAlwaysRequirePin)
    }

    /** Contactless is turned on by the home screen, which keeps the options chosen here. */
    @Test
    fun theHomeTurnsContactlessOnWithTheOptionsChosen() {
        val screen = open(Intent(app, PaymentOptionsSetActivity::class.java)
            .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.PAYMENT_OPTIONS))
        click(screen.findViewById(id("sw_blocked_phone")))
        // Choosing an option alone does not provision contactless.
        assertEquals(MBWayHCEStateEnum.NOT_PROVISIONED, MBWayAppSDK.hceState)

        // The home screen is opened as if it came from the splash screen with a successful
        // response.
        UserSteps.openMain(Intent(app, MainActivity::class.java)
            .putExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey, BaseSDKResponse().apply { statusCode = StatusCode.SUCCESS })
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN))

        assertEquals(MBWayHCEStateEnum.PROVISIONED, MBWayAppSDK.hceState)
        assertTrue(MBWayAppSDK.mbContactlessLockedScreenPayments)
        // The PIN switch was never touched in this test, so the flag must keep the value it had.
        assertTrue(MBWayAppSDK.mbContactlessAlwaysRequirePin)
    }
}
