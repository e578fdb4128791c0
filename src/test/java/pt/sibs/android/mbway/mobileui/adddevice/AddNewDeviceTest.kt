package pt.sibs.android.mbway.mobileui.adddevice

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView

import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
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
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.activation.smartonboarding.OnboardingPinActivity
import pt.sibs.android.mbway.mobileui.adddevice.generateqrcode.AddNewDeviceGenerateQRCodeActivity
import pt.sibs.android.mbway.mobileui.adddevice.readqrcode.AddNewDeviceReadQRCodeActivity
import pt.sibs.android.mbway.mobileui.adddevice.readqrcode.AddNewDeviceReadQRCodeTutorialActivity
import pt.sibs.android.mbway.mobileui.splash.SplashActivity
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.sw.intra.customqrcode.custom.CustomQRCode
import sibs.sw.intra.customqrcode.custom.QRCodeReaderHandlerThread
import org.robolectric.shadows.ShadowDialog

/**
 * An activated device shows the QR code (after the PIN) that a new device reads; the new device, with the
 * holder's number and PIN, reads that code and joins the service.
 */
@RunWith(RobolectricTestRunner::class)
class AddNewDeviceTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun activatedDevice() {
        UserSteps.activatedUser()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA)
    }

    /** From the devices list (DeviceSettingsListRouter.goToAddDevice): the PIN, then the QR code on screen. */
    private fun showQRCode(wrongPinFirst: Boolean = false): Bitmap {
        val screen = UserSteps.open(Intent(app, AddNewDeviceGenerateQRCodeActivity::class.java)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.DEVICE_SETTINGS))
        val image = screen.findViewById<ImageView>(UserSteps.id("ivQRCodeAddDevice"))
        if (wrongPinFirst) UserSteps.enterWrongPinThenRight(screen) { assertNull(image.drawable) } else UserSteps.enterPin(screen)
        val deadline = System.currentTimeMillis() + 5000
        while (image.drawable == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return (image.drawable as BitmapDrawable).bitmap
    }

    @Test
    fun thePinShowsTheQRCodeForANewDevice() {
        val qrCode = showQRCode(wrongPinFirst = true)
        assertTrue(qrCode.width > 0)
    }

    @Test
    fun theNewDeviceReadsTheQRCodeAndJoinsTheService() {
        val qrCode = showQRCode()
        val oldDevice = MBWayAppSDK.ida
        val devicesBefore = MBWayAppSDK.backend.linkedDevices.size

        // The new device: ChooseOnboardingOption's "add new device" opens the PIN screen for the number
        MBWayAppSDK.clearData()
        val pinScreen = UserSteps.open(Intent(app, OnboardingPinActivity::class.java)
            .putExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey, MBWayAppSDK.backend.holder.alias)
            .putExtra(NavigationBundleKeys.ALIAS_STATUS.bundleKey, EnumAliasStatus.LOGIN_OR_ACTIVATE)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.ADD_NEW_DEVICE))
        UserSteps.type(pinScreen, UserSteps.id("etInputPin"), UserSteps.PIN)
        UserSteps.tap(pinScreen, R.id.btn)
        val tutorial = UserSteps.open(UserSteps.next(pinScreen)) as AddNewDeviceReadQRCodeTutorialActivity
        UserSteps.tap(tutorial, UserSteps.id("readQRCodeAddDeviceButton"))

        QRCodeReaderHandlerThread.camera = null
        val reader = UserSteps.open(UserSteps.next(tutorial)) as AddNewDeviceReadQRCodeActivity
        UserSteps.showToCamera(qrCode)

        assertNotEquals(oldDevice, MBWayAppSDK.ida)
        assertEquals(devicesBefore + 1, MBWayAppSDK.backend.linkedDevices.size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(SplashActivity::class.java.name, UserSteps.next(reader).component!!.className)
        // The phone is left activated on the holder's number, as the SMS activation leaves it: the launcher opens home.
        assertEquals(EnumLocalAppStates.Activated.ordinal, SDKUtils.getInt(EnumSDKParameters.KEY_APP_STATE, -1))
        assertEquals(MBWayAppSDK.backend.holder.alias, SDKUtils.getString(EnumSDKParameters.KEY_APP_ALIAS_NAME_KEY, ""))
    }

    /** A QR code that no device of the service showed is refused: the screen says so and the device joins nothing. */
    @Test
    fun aQRCodeNoDeviceShowedIsRefused() {
        MBWayAppSDK.clearData()
        QRCodeReaderHandlerThread.camera = null
        val reader = UserSteps.open(Intent(app, AddNewDeviceReadQRCodeActivity::class.java)
            .putExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey, MBWayAppSDK.backend.holder.alias)
            .putExtra(NavigationBundleKeys.PIN.bundleKey, UserSteps.PIN)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.ADD_NEW_DEVICE))
        UserSteps.showToCamera(CustomQRCode(reader).generateQRCode("MBWDEV:OP000000000099:123456", 300, 300))

        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(null, MBWayAppSDK.ida)
    }

    /** The success screen, rebuilt by the system when the app comes back after a restore, still says what the service said. */
    @Test
    fun theSuccessScreenKeepsItsTextWhenRebuilt() {
        val qrCode = showQRCode()
        MBWayAppSDK.clearData()
        QRCodeReaderHandlerThread.camera = null
        val intent = Intent(app, AddNewDeviceReadQRCodeActivity::class.java)
            .putExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey, MBWayAppSDK.backend.holder.alias)
            .putExtra(NavigationBundleKeys.PIN.bundleKey, UserSteps.PIN)
        val reader = Robolectric.buildActivity(AddNewDeviceReadQRCodeActivity::class.java, intent).setup()
        UserSteps.showToCamera(qrCode)
        val title = reader.get().findViewById<TextView>(UserSteps.id("successMessage")).text.toString()

        val state = Bundle()
        reader.pause().stop().saveInstanceState(state).destroy()
        // Read as the screen comes back, before its resume (where its new presenter opens the camera again)
        val again = Robolectric.buildActivity(AddNewDeviceReadQRCodeActivity::class.java, intent).create(state).start().get()
        assertEquals(title, again.findViewById<TextView>(UserSteps.id("successMessage")).text.toString())
    }
}
