/*
 * Tests the first start after an older installation that was activated with a lock code, whose
 * data sits in the older app's preferences file. Setup registers the old IDA for the holder's
 * alias on the backend and writes the old values; openSplash repeats the steps the splash takes
 * after its check, so the lock code dialog appears. The right code moves the alias to a new IDA,
 * stores the lock code and leads to the main screen. A wrong one leaves the backend and the old
 * data as they were and leads to number validation.
 */
package pt.sibs.android.mbway.mobileui.splash

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.provider.Settings
import android.view.View
import android.widget.EditText

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.shared.AppUpgradeUtils
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServicesControl
import pt.sibs.android.mbway.databinding.ActivitySplashBinding
import pt.sibs.android.mbway.mobileui.activation.numbervalidation.NumberValidationActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.presentation.splash.SplashScene
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * The first start on a device where the older version of the app was activated with a lock code. The splash
 * (behind its check) asks for that lock code; with it, the service moves to this installation and the app is activated.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpgradeTest {

    private companion object {
        const val OLD_IDA = "IDA-LEGACY-0001"
        const val OLD_LOCK_CODE = "2468"
    }

    private val app = RuntimeEnvironment.getApplication()
    private val alias get() = MBWayAppSDK.backend.holder.alias

    @Before
    fun olderVersionActivatedWithLockCode() {
        // The backend sees the alias as registered to the older installation's IDA.
        MBWayAppSDK.backend.devices[alias] = OLD_IDA
        // commit writes at once, so the values are there when the splash reads them.
        app.getSharedPreferences(AppUpgradeUtils.OLD_APP_FILE, Context.MODE_PRIVATE).edit()
            .putString("ida", OLD_IDA).putString("aliasName", alias).putString("pushToken", "push-token-of-the-older-version")
            .putString("lockCode", OLD_LOCK_CODE).putString("ids", "IDS-LEGACY-0001").commit()
        // Granted up front so the splash asks for none of them after activation.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // Animator scale 0 makes the splash animations end at once.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // A device with Huawei's mobile services (the push token comes from their stand-in)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
        MobileServicesControl.setupDefaultMobileService(app, true)
    }

    /**
     * SplashActivity from the launcher. Its onCreate stops at its check; this does what that onCreate does after it for
     * a device that is not activated: the screen, the scene, the stored state, the older version's activation (which
     * asks its lock code, then upgrades) and the middle animation step (which waits for the upgrade).
     */
    private fun openSplash(): SplashActivity {
        // The splash stopped at its check; the steps below stand in for the rest of its onCreate.
        val controller = UserSteps.splashBehindCheck()
        val splash = controller.get()
        val upgradeUtils = AppUpgradeUtils()
        // The upgrade runs only when the device needs activation, the older app was activated and
        // both its alias and push token are non-empty.
        if (splash.presenter.appState == EnumLocalAppStates.NeedingActivation && upgradeUtils.wasOldAppActivated() &&
            !upgradeUtils.oldAliasName.isNullOrEmpty() && !upgradeUtils.oldPushToken.isNullOrEmpty()) {
            // The older version's push token is kept as this installation's token.
            SDKUtils.saveString(EnumSDKParameters.FCM_TOKEN, upgradeUtils.oldPushToken!!)
            splash.presenter.appState = EnumLocalAppStates.UpgradingApp
        }
        // The dialog is asked for only when upgrading and the older app had a lock code.
        if (splash.presenter.appState == EnumLocalAppStates.UpgradingApp && upgradeUtils.oldAppHasLockCode()) {
            val upgrade: (String) -> Unit = { UserSteps.callOn(splash, "requestAppUpgrade", String::class.java to it) }
            // requestOldLockCode is private, so it is called reflectively with a callback that
            // passes the entered code on to requestAppUpgrade, also private.
            UserSteps.callOn(splash, "requestOldLockCode", Function1::class.java to upgrade)
        }
        splash.configMiddleAnimation()
        // The splash is shown only after these steps, so the dialog and the waiting animation are
        // both in place.
        return UserSteps.show(controller)
    }

    private fun enterOldLockCode(splash: SplashActivity, lockCode: String) {
        // Found by its "lock_code" tag; the cast fails the test if another fragment has that tag.
        val dialog = splash.supportFragmentManager.findFragmentByTag("lock_code") as OldAppLockCodeFragment
        dialog.requireView().findViewById<EditText>(R.id.etLockCode).setText(lockCode)
        // A four-digit code must be enough for Enter to be on.
        assertTrue(dialog.requireView().findViewById<View>(R.id.btnEnter).isEnabled)
        UserSteps.click(dialog.requireView().findViewById(R.id.btnEnter))
    }

    @Test
    fun theOldLockCodeMovesTheServiceToThisInstallation() {
        val splash = openSplash()
        UserSteps.lockOpensWhole((splash.supportFragmentManager.findFragmentByTag("lock_code") as OldAppLockCodeFragment).requireView())
        enterOldLockCode(splash, OLD_LOCK_CODE)

        // awaitNext gives null when nothing starts; the error then names the splash's state.
        val next = UserSteps.awaitNext(splash) ?: throw AssertionError("the splash stays: state=${splash.presenter.appState}")
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // -1 as the default, so a missing state fails too.
        assertEquals(EnumLocalAppStates.Activated.ordinal, SDKUtils.getInt(EnumSDKParameters.KEY_APP_STATE, -1))
        assertNotEquals(OLD_IDA, MBWayAppSDK.ida)
        // The alias now points at this installation's new IDA.
        assertEquals(MBWayAppSDK.ida, MBWayAppSDK.backend.devices[alias])
        assertEquals(OLD_LOCK_CODE, SDKUtils.getString(EnumSDKParameters.LOCK_CODE, ""))
        // The older app's activation mark is cleared, so a later start does not upgrade again.
        assertFalse(AppUpgradeUtils().wasOldAppActivated())
    }

    @Test
    fun aWrongOldLockCodeLeadsToActivation() {
        val splash = openSplash()
        enterOldLockCode(splash, "1357")

        val next = UserSteps.awaitNext(splash) ?: throw AssertionError("the splash stays: state=${splash.presenter.appState}")
        assertEquals(NumberValidationActivity::class.java.name, next.component!!.className)
        // A wrong code leaves the old registration and the older app's data untouched.
        assertEquals(OLD_IDA, MBWayAppSDK.backend.devices[alias])
        assertTrue(AppUpgradeUtils().wasOldAppActivated())
    }
}
