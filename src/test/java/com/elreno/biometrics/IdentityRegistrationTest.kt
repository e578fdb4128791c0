package com.elreno.biometrics

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import com.elreno.biometrics.sdk.R
import id.telvatra.sdk.ShadowCameraProviderCompanion
import id.telvatra.sdk.ShadowImageAnalysis
import id.telvatra.sdk.ShadowImageCapture
import id.telvatra.sdk.ShadowProcessCameraProvider
import id.telvatra.sdk.ShadowTelvatra
import id.telvatra.sdk.view.camera.FaceDetectionWithProcessActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Identity registration and validation as a host app starts them, through the module's screens: consent, the digital
 * mobile key's web page, the face capture (the liveness SDK behind its gate, the front camera's frames) and the PIN,
 * answered by the identity server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    instrumentedPackages = ["id.telvatra.sdk.Telvatra", "androidx.camera.core", "androidx.camera.lifecycle"],
    shadows = [ShadowTelvatra::class, ShadowCameraProviderCompanion::class, ShadowProcessCameraProvider::class,
        ShadowImageAnalysis::class, ShadowImageCapture::class]
)
class IdentityRegistrationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val outcome = mutableListOf<String>()
    private lateinit var host: Activity

    @Before
    fun initialise() {
        IdentitySteps.initialise(app) { outcome += it }
        IdentitySteps.livenessDevice(app)
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun finish() {
        IdentitySteps.finish()
        stopKoin()
    }

    @Test
    fun registerRunsThroughTheScreensToSuccess() {
        register("user-2", "246802")

        // The listener has the server's proof and the attributes read from the mobile key.
        assertEquals("initialised", outcome.first())
        assertTrue(outcome.last(), outcome.last().matches(Regex("ok [\\w-]+ documentType=CMD, authorization=\\w+")))
        assertEquals(2, outcome.size)
    }

    @Test
    fun validationWithAWrongPinEndsInItsError() {
        register("user-3", "135791")
        IdentitySteps.finish()

        // The registered user validates: the face again, then a PIN that is not the registered one.
        mIDBiometricSDK.services.validate(host, "user-3", IdentitySteps.validation(outcome))
        val screen = IdentitySteps.sdkScreen(host)
        IdentitySteps.captureFace(screen)
        IdentitySteps.await(screen) { screen.texts().contains(app.getString(R.string.validate_pin_description)) }
        IdentitySteps.typePin(screen, "975313")
        assertTrue(screen.texts().contains(app.getString(R.string.exceeded_pin_retries_title)))
        IdentitySteps.step(screen) { screen.click(app.getString(R.string.continue_text)) }
        IdentitySteps.await(screen) { screen.activity.isFinishing }

        assertEquals("error ERR:MID:BIO.INVALID_PIN", outcome.last())
    }

    @Test
    fun registrationWithTheCameraRefusedEndsInAnError() {
        mIDBiometricSDK.services.register(host, "user-4", IdentitySteps.registration(outcome))
        val screen = IdentitySteps.sdkScreen(host)
        IdentitySteps.consent(screen)
        IdentitySteps.chooseCmd(screen)
        IdentitySteps.authoriseOnWebPage(screen)

        // The user starts the face capture and refuses the camera that it asks for.
        IdentitySteps.step(screen) { screen.click(app.getString(R.string.continue_text)) }
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val started = shadowOf(screen.activity).nextStartedActivityForResult
        val capture = Robolectric.buildActivity(FaceDetectionWithProcessActivity::class.java, started.intent).setup().get()
        capture.onRequestPermissionsResult(0, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(screen.activity).receiveResult(started.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        IdentitySteps.await(screen) { outcome.size > 1 || screen.activity.isFinishing }

        // The module is told of the failure and hands its error to the listener.
        assertTrue(outcome.toString(), outcome.size == 2 && outcome.last().startsWith("error"))
    }

    /** The user registers through consent, the mobile key, the face capture and the PIN. */
    private fun register(user: String, pin: String) {
        mIDBiometricSDK.services.register(host, user, IdentitySteps.registration(outcome))
        val screen = IdentitySteps.sdkScreen(host)
        IdentitySteps.consent(screen)
        IdentitySteps.chooseCmd(screen)
        assertEquals("http://localhost:8080/cmd/authorize", IdentitySteps.authoriseOnWebPage(screen))
        assertTrue(screen.texts().contains(app.getString(R.string.new_liveness_box_title)))
        IdentitySteps.captureFace(screen)
        IdentitySteps.definePin(screen, pin)
    }
}
