/*
 * Robolectric tests for the More menu's daily limit and security settings, checked against
 * MBWayAppSDK.backend and values stored by SDKUtils. openSetLimit walks the path the menu takes:
 * it opens the limits tutorial, continues to the limits list and picks the app's limit. The limit
 * tests set the value on the amount component and confirm with the PIN. The security test opens
 * MainActivity on the More tab and expands the security group. The biometric tests make the
 * biometric manager report no capability; one then calls the screen's interactor directly with a
 * wrong PIN and then the right one.
 */
package pt.sibs.android.mbway.mobileui.moremenu

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.click
import pt.sibs.android.mbway.UserSteps.enterPin
import pt.sibs.android.mbway.UserSteps.id
import pt.sibs.android.mbway.UserSteps.next
import pt.sibs.android.mbway.UserSteps.open
import pt.sibs.android.mbway.UserSteps.tap
import pt.sibs.android.mbway.UserSteps.tapText
import pt.sibs.android.mbway.UserSteps.textsOf
import pt.sibs.android.mbway.UserSteps.type
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.presentermodels.biometric.BiometricSettingsRequestPresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.moremenu.biometric.BiometricSettingsActivity
import pt.sibs.android.mbway.mobileui.moremenu.changepinmbway.ChangePinMBWayActivity
import pt.sibs.android.mbway.mobileui.moremenu.changepurchaselimits.setlimit.SetLimitActivity
import pt.sibs.android.mbway.mobileui.shared.BottomNavigation
import pt.sibs.android.mbway.mobileui.tutorial.EnumTutorials
import pt.sibs.android.mbway.mobileui.tutorial.TutorialActivity
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** The app's daily limit and the security group of the More menu, from the More menu. */
@RunWith(RobolectricTestRunner::class)
class LimitsAndSecurityMenuTest {

    /**
     * A getter, so each access reads the current run's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun activatedUser() = UserSteps.activatedUser()

    /** The More menu's option: its tutorial first, then the limits, then the app's limit. */
    private fun openSetLimit(): SetLimitActivity {
        // The tutorial is opened through the activity EnumTutorials.CHANGE_LIMITS gives, with the
        // CHANGE_LIMIT feature, and its continue button leads to the limits list.
        val tutorial = open(Intent(app, EnumTutorials.CHANGE_LIMITS.getUserProceedActivity())
            .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.CHANGE_LIMIT)) as TutorialActivity
        click(tutorial.binding.btnContinueInsideScroll)
        val list = open(next(tutorial))
        // layoutAllCards is the entry for the limit that covers the whole app rather than a single
        // card.
        tap(list, id("layoutAllCards"))
        return open(next(list)) as SetLimitActivity
    }

    @Test
    fun theAppDailyLimitIsChanged() {
        val screen = openSetLimit()
        // The field is cleared through typing first; the amount is then set directly on the
        // component's value.
        type(screen, id("et_value_insert"), "")
        screen.binding.etValueInsert.value = 75_000
        UserSteps.idle()
        // The button enables only once the component holds a valid amount.
        assertTrue(screen.findViewById<View>(id("bt_alterar_limites")).isEnabled)
        tap(screen, id("bt_alterar_limites"))
        enterPin(screen)

        // The backend stores the new limit as the string "75000" under dlm.
        assertEquals("75000", MBWayAppSDK.backend.serviceParameters["dlm"])
    }

    /** A limit under the service's minimum keeps the button off and says what the minimum is. */
    @Test
    fun aLimitUnderTheMinimumIsRefused() {
        val screen = openSetLimit()
        type(screen, id("et_value_insert"), "")
        // 100 is below the service's minimum, so the button stays disabled and the error text is
        // filled in.
        screen.binding.etValueInsert.value = 100
        UserSteps.idle()
        assertFalse(screen.findViewById<View>(id("bt_alterar_limites")).isEnabled)
        assertTrue(screen.findViewById<android.widget.TextView>(id("tvError")).text.isNotEmpty())
    }

    @Test
    fun theSecurityGroupLeadsToTheSecuritySettings() {
        val main = UserSteps.openMain(Intent(app, MainActivity::class.java)
            .putExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey, BaseSDKResponse().apply { statusCode = StatusCode.SUCCESS })
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN)
            .putExtra(NavigationBundleKeys.MAIN_BOTTOM_ITEM_SELECTED.bundleKey, BottomNavigation.EnumBottomItems.MORE))
        // The safe call skips layout if rvMore isn't found; the hand layout at 1000 by 5000 binds
        // every row so tapText can reach the security group.
        main.findViewById<RecyclerView>(id("rvMore"))?.apply { measure(0, 0); layout(0, 0, 1000, 5000) }
        UserSteps.idle()
        tapText(main, app.getString(R.string.sharedCardTutorialSecurityTitle))
        // Laid out again after the tap, because expanding the group adds rows that must be bound
        // before their texts are read.
        main.findViewById<RecyclerView>(id("rvMore"))?.apply { measure(0, 0); layout(0, 0, 1000, 5000) }
        UserSteps.idle()
        val shown = textsOf(main)
        // All four security options must appear; the list of shown texts is the failure message.
        listOf(R.string.changePinTitle, R.string.createLockCodeTitle, R.string.moreMenuBiometric, R.string.moreMenuSafetyPaymentOptions)
            .forEach { assertTrue(shown.toString(), shown.contains(app.getString(it))) }
        tapText(main, app.getString(R.string.changePinTitle))
        assertEquals(ChangePinMBWayActivity::class.java.name, next(main).component?.className)
    }

    /** The biometric switch on a phone without biometrics: the switch can't be turned on, and nothing is stored. */
    @Test
    fun withoutBiometricsTheSwitchIsOff() {
        // The shadow reports that biometrics can't authenticate, so the screen starts with the
        // switch disabled.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        val screen = open(Intent(app, BiometricSettingsActivity::class.java))
        val switch = screen.findViewById<android.widget.CompoundButton>(id("swBiometric"))
        assertEquals(emptyList<String>(), UserSteps.wordless(screen))
        assertFalse(switch.isEnabled)
        assertFalse(switch.isChecked)
        // The stored biometric flag stays false when read with a false default, so nothing was
        // saved.
        assertFalse(SDKUtils.getBoolean(EnumSDKParameters.KEY_APP_BIOMETRIC_PIN_MBWAY_ACTIVE, false))
    }

    /**
     * The biometric switch turned on with a wrong PIN, through the interactor the screen's scene wires (the screen's own path stops at the
     * hidden look-ups of the biometric features and of the biometric PIN store): refused, and the server keeps no PIN;
     * the right PIN is kept.
     */
    @Test
    fun biometricsAreTurnedOnOnlyWithTheRightPin() {
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        // The interactor is taken from the screen's presenter and driven directly; statuses
        // collects each call's status code in order.
        val interactor = (open(Intent(app, BiometricSettingsActivity::class.java)) as BiometricSettingsActivity).presenter.interactor
        val statuses = mutableListOf<StatusCode>()
        // Returns whatever the callback set before getBiometricPin returns, and null if the
        // callback hasn't run by then.
        fun keptPin(): String? {
            var kept: String? = null
            MBWayAppSDK.getBiometricPin { _, pin -> kept = pin }
            return kept
        }

        // A wrong PIN with biometrics turned on; the idle lets the request finish before the kept
        // PIN is read.
        interactor.saveUseBiometric(BiometricSettingsRequestPresenterModel(true, false, UserSteps.WRONG_PIN)) { statuses += it.statusCode }
        UserSteps.idle()
        assertEquals(null, keptPin())
        interactor.saveUseBiometric(BiometricSettingsRequestPresenterModel(true, false, UserSteps.PIN)) { statuses += it.statusCode }
        UserSteps.idle()
        assertEquals(UserSteps.PIN, keptPin())
        // Each call adds one status, so the order shows the wrong PIN refused before the right one
        // succeeded.
        assertEquals(listOf(StatusCode.INVALID_CODAUT, StatusCode.SUCCESS), statuses)
    }
}
