package pt.sibs.android.mbway.mobileui.activation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView

import java.io.Serializable

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServicesControl
import pt.sibs.android.mbway.mobileui.activation.chooseoption.ChooseOnboardingOptionActivity
import pt.sibs.android.mbway.mobileui.activation.numbervalidation.NumberValidationActivity
import pt.sibs.android.mbway.mobileui.activation.smartonboarding.OnboardingPinActivity
import pt.sibs.android.mbway.mobileui.authentication.smsauth.AutoSMSConfirmationActivity
import pt.sibs.android.mbway.mobileui.authentication.smsauth.nomserror.MobileServiceUnavailableErrorActivity
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.splash.SplashActivity
import pt.sibs.android.mbway.mobileui.webView.WebViewActivity
import pt.sibs.android.mbway.start.ProgramStart
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import com.huawei.hms.support.api.client.Status

/**
 * From the screen the launcher's router opens for a device still to be activated, the phone number,
 * the service PIN and the SMS code the stand-in sends, down to the stored app state.
 */
@RunWith(RobolectricTestRunner::class)
class ActivationFlowTest {

    private companion object {
        const val ALIAS = "351#912000001"
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        MBWayAppSDK.clearData()
        // A device whose mobile services are Huawei's (their SMS retriever is the one a test device can have)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
        MobileServicesControl.setupDefaultMobileService(app, true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /** The SMS the phone receives, as the SMS retriever hands it to the app. */
    private fun receiveSms(alias: String) {
        val sms = MBWayAppSDK.backend.outbox.last { it.first == alias }.second
        app.sendBroadcast(Intent("com.huawei.hms.auth.api.phone.SMS_RETRIEVED").setPackage(app.packageName)
            .putExtra("com.huawei.hms.auth.api.phone.EXTRA_STATUS", Status(0))
            .putExtra("com.huawei.hms.auth.api.phone.EXTRA_SMS_MESSAGE", sms))
        idle()
    }

    /** The screen OnboardingPinRouter opens after the service PIN. */
    private fun smsScreenIntent(pin: String) = Intent(app, AutoSMSConfirmationActivity::class.java)
        .putExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey, ALIAS)
        .putExtra(NavigationBundleKeys.PIN.bundleKey, pin)
        .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.ACTIVATION as Serializable)
        .putExtra(NavigationBundleKeys.ALIAS_STATUS.bundleKey, EnumAliasStatus.LOGIN_OR_ACTIVATE as Serializable)

    private fun next(activity: Activity): Activity {
        idle()
        return ProgramStart.open(shadowOf(activity).nextStartedActivity)
    }

    /** The colours a user sees on a button: its background's and its text's, in the state it is in. */
    private fun looks(button: TextView) =
        listOf((button.background.current as? GradientDrawable)?.color?.defaultColor, button.currentTextColor)

    private fun splashIntent(): Intent =
        ProgramStart.routeBehindLauncher(SplashActivity::class.java, Class.forName(ProgramStart.LAUNCHER_SCENE),
            EnumLocalAppStates.NeedingActivation)!!

    @Test
    fun phoneNumberServicePinAndSmsCodeActivateTheApp() {
        val intent = splashIntent()
        assertEquals(NumberValidationActivity::class.java.name, intent.component!!.className)
        val numberScreen = ProgramStart.open(intent) as NumberValidationActivity
        assertEquals(emptyList<String>(), UserSteps.wordless(numberScreen))
        // No number, no going on
        assertFalse(numberScreen.binding.btn.isEnabled)
        val disabledLooks = looks(numberScreen.binding.btn)
        numberScreen.binding.phoneNumberInput.value = "912000001"
        idle()
        assertTrue(numberScreen.binding.btn.isEnabled)
        // the enabled button looks unlike the disabled one, in its background and in its text
        val enabledLooks = looks(numberScreen.binding.btn)
        assertTrue("$disabledLooks / $enabledLooks", disabledLooks.zip(enabledLooks).all { (a, b) -> a != b })
        click(numberScreen.binding.btn)

        val options = next(numberScreen) as ChooseOnboardingOptionActivity
        assertTrue(ProgramStart.textsOf(options).any { it.contains("912") })
        // each option shows its words inside the area a user taps
        assertEquals(emptyList<String>(), UserSteps.wordless(options))
        click(options.binding.buttonActivation)

        val pinScreen = next(options) as OnboardingPinActivity
        assertEquals(emptyList<String>(), UserSteps.wordless(pinScreen))
        pinScreen.binding.etInputPin.findViewById<EditText>(R.id.etHiddenField).setText(UserSteps.WRONG_PIN)
        idle()
        click(pinScreen.binding.btn)

        // The wrong PIN is refused when the code is asked for: the keypad asks again with the server's message.
        val smsScreen = next(pinScreen) as AutoSMSConfirmationActivity
        assertTrue(MBWayAppSDK.backend.outbox.none { it.first == ALIAS })
        assertTrue(UserSteps.textsOf(smsScreen).toString(), UserSteps.textsOf(smsScreen).contains(MBWayAppSDK.getStatusTexts("015")!!.message))
        UserSteps.enterPin(smsScreen)
        receiveSms(ALIAS)

        assertEquals(SplashActivity::class.java.name, shadowOf(smsScreen).nextStartedActivity.component!!.className)
        assertEquals(EnumLocalAppStates.Activated.ordinal, SDKUtils.getInt(EnumSDKParameters.KEY_APP_STATE, -1))
        assertEquals(ALIAS, SDKUtils.getString(EnumSDKParameters.KEY_APP_ALIAS_NAME_KEY, ""))
    }

    @Test
    fun aWrongSmsCodeLeavesTheAppNotActivated() {
        val smsScreen = ProgramStart.open(smsScreenIntent("123456")) as AutoSMSConfirmationActivity
        // Its questions-and-answers link opens their page
        UserSteps.tapLink(smsScreen, UserSteps.id("tvFaq"))
        assertEquals(WebViewActivity::class.java.name, shadowOf(smsScreen).nextStartedActivity.component!!.className)
        val code = Regex("\\d{7}").find(MBWayAppSDK.backend.outbox.last { it.first == ALIAS }.second)!!.value
        app.sendBroadcast(Intent("com.huawei.hms.auth.api.phone.SMS_RETRIEVED").setPackage(app.packageName)
            .putExtra("com.huawei.hms.auth.api.phone.EXTRA_STATUS", Status(0))
            .putExtra("com.huawei.hms.auth.api.phone.EXTRA_SMS_MESSAGE", "Codigo: " + (if (code == "0000000") "1111111" else "0000000")))
        idle()
        assertEquals(ErrorActivity::class.java.name, shadowOf(smsScreen).nextStartedActivity.component!!.className)
        assertEquals(EnumLocalAppStates.NeedingActivation.ordinal,
            SDKUtils.getInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.NeedingActivation.ordinal))
    }

    /** A device with neither Google's nor Huawei's services can't read the SMS: the screen says so. */
    @Test
    fun withoutMobileServicesTheSmsScreenOpensTheUnavailableError() {
        shadowOf(app.packageManager).deletePackage("com.huawei.hwid")
        MobileServicesControl.setupDefaultMobileService(app, true)
        val smsScreen = ProgramStart.open(smsScreenIntent("123456"))
        val error = ProgramStart.open(shadowOf(smsScreen).nextStartedActivity)
        assertEquals(MobileServiceUnavailableErrorActivity::class.java, error.javaClass)
        assertTrue(ProgramStart.textsOf(error).isNotEmpty())
        // The description's link opens the services' settings
        UserSteps.tapLink(error, UserSteps.id("tvDescription"))
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(error).nextStartedActivity.action)
    }
}
