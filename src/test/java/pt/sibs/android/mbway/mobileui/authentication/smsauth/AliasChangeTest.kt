package pt.sibs.android.mbway.mobileui.authentication.smsauth

import android.content.Intent
import android.content.pm.PackageInfo
import java.io.Serializable
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServicesControl
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.splash.SplashActivity
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * A new phone number for the service (asked on the SMS screen after the PIN, as OnboardingPinRouter opens it for
 * MODIFY_REGISTRATION_ALIAS) waits as a pending operation until the code sent to it is typed on the same screen
 * opened for that operation (as the activities list and the PERSONAL_ALIAS_PENDING push open it).
 */
@RunWith(RobolectricTestRunner::class)
class AliasChangeTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = MBWayAppSDK.backend
    private val oldAlias = "351#912000001"
    private val newAlias = "351#912000009"

    @Before
    fun changeAsked() {
        UserSteps.activatedUser()
        // A device whose mobile services are Huawei's (their SMS retriever is the one a test device can have)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
        MobileServicesControl.setupDefaultMobileService(app, true)
        // This phone is the activated device of the holder's service.
        backend.devices[oldAlias] = MBWayAppSDK.ida!!
        val screen = UserSteps.open(Intent(app, AutoSMSConfirmationActivity::class.java)
            .putExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey, newAlias)
            .putExtra(NavigationBundleKeys.PIN.bundleKey, UserSteps.PIN)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.MODIFY_REGISTRATION_ALIAS as Serializable)
            .putExtra(NavigationBundleKeys.ALIAS_STATUS.bundleKey, EnumAliasStatus.LOGIN_OR_ACTIVATE_MANUAL as Serializable))
        // The app is reset to an error screen that leads to the splash; the number is still the old one.
        assertEquals(ErrorActivity::class.java.name, UserSteps.next(screen).component!!.className)
        assertEquals(oldAlias, backend.holder.alias)
        // The holder activates the app again on the number the service still has.
        UserSteps.activatedUser()
    }

    /** The pending operation's screen, with the code the holder types. */
    private fun confirm(code: String): AutoSMSConfirmationActivity {
        val change = backend.pendingRequests.single { it.counterpartAlias == newAlias }
        val screen = UserSteps.open(Intent(app, AutoSMSConfirmationActivity::class.java)
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, change.operationPlayerCode)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.ACTIVITIES)) as AutoSMSConfirmationActivity
        UserSteps.type(screen, UserSteps.id("etInputCodAuth"), code)
        UserSteps.click(screen.binding.btn)
        return screen
    }

    private fun smsCode() = Regex("\\d{7}").find(backend.outbox.last { it.first == newAlias }.second)!!.value

    @Test
    fun theNumberChangesOnlyOnceTheCodeSentToItIsConfirmed() {
        val screen = confirm(smsCode())

        assertEquals(SplashActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(newAlias, backend.holder.alias)
        assertEquals(newAlias, SDKUtils.getString(EnumSDKParameters.KEY_APP_ALIAS_NAME_KEY, ""))
        assertEquals(emptyList<Any>(), backend.pendingRequests.filter { it.counterpartAlias == newAlias })
    }

    @Test
    fun aWrongCodeIsRefusedAndTheNumberStays() {
        val screen = confirm(if (smsCode() == "0000000") "1111111" else "0000000")

        assertEquals(ErrorActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(oldAlias, backend.holder.alias)
    }
}
