/*
 * Drives the liveness SDK's registration and authentication flows on Robolectric, from a plain
 * ComponentActivity host through the SDK's screens to the host's result. FrontCamera's shadows
 * stand in for CameraX and feed faceFrame's drawing. Lambdas answer the flows' server calls in
 * process with canned process and verify JSON. Every flow test first opens the init gate through
 * ShadowTelvatra.behindTheInitGate, and tearDown stops the Koin that call started and resets the
 * SDK state.
 */
package id.telvatra.sdk

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.net.NetworkCapabilities
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.google.mlkit.common.sdkinternal.MlKitContext
import id.telvatra.sdk.data.enum_.AuthenticationSource
import id.telvatra.sdk.view.bitmap.BitmapFaceDetectActivity
import id.telvatra.sdk.view.camera.FaceDetectionWithProcessActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * ShadowTelvatra is left out here, so Telvatra.initSDK runs its real code; only the camera classes
 * are shadowed, with their packages instrumented so the shadows apply.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    shadows = [ShadowCameraProviderCompanion::class, ShadowProcessCameraProvider::class, ShadowImageAnalysis::class, ShadowImageCapture::class],
    instrumentedPackages = ["androidx.camera.core", "androidx.camera.lifecycle"]
)
class TelvatraFlowTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Set by the launcher's callback when the SDK's screen returns; it stays null if the flow
     * never answers, and the assertions' !! then fail.
     */
    private var result: ActivityResult? = null

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        // Clears frames, analyzers and bindings left by an earlier test and restarts the tick;
        // each test then sets frame itself.
        FrontCamera.reset()
        // ML Kit starts with the app (its provider, which the manifest declares, does this once).
        MlKitContext.initializeIfNeeded(app)
    }

    // The flows run behind the init gate, which stays closed on the JVM (see initSdkNeedsTheNativeKeyLibrary).
    private fun behindTheInitGate() = ShadowTelvatra.behindTheInitGate(app, CUSTOMER)

    @After
    fun tearDown() {
        // behindTheInitGate starts Koin only when no global context exists, so stopping it lets
        // the next test start its modules against its own application.
        stopKoin()
        id.telvatra.sdk.Config.state = InitStatus.NOT_STARTED
    }

    @Test
    fun initSdkNeedsTheNativeKeyLibrary() {
        // The SDK reads its key material from its native library, which is not in the tree.
        assertThrows(UnsatisfiedLinkError::class.java) {
            // Empty environment and no logo, colour or locale; the native key read fails before
            // the gate opens.
            Telvatra.initSDK(app, CUSTOMER, "", null, null, null)
        }
        assertFalse(Telvatra.isInitialized())
    }

    @Test
    fun registerFlowCapturesTheFaceAndReturnsItsTemplate() {
        behindTheInitGate()
        // faceFrame's oval fills the box that processRes reports: x 168, y 240, 624 by 800.
        FrontCamera.frame = FrontCamera.faceFrame()
        val host = host()
        val sent = mutableListOf<JSONObject>()
        // The process callback gets the upload as bytes, decoded here as JSON; reply hands the
        // canned answer back to the flow.
        Telvatra.registerFlow(host, AuthenticationSource.CAMERA, launcher(host), { body, _, reply ->
            sent += JSONObject(body.decodeToString())
            reply(processRes("template-1").toByteArray())
        })

        FrontCamera.capture(host)

        assertEquals(Activity.RESULT_OK, result!!.resultCode)
        assertEquals("template-1", result!!.data!!.getStringExtra("template"))
        assertTrue(sent.single().getString("image").isNotEmpty())
    }

    @Test
    fun registerFlowAskedToRecordTheProcessStillReturnsTheTemplate() {
        val host = registerWith(Telvatra.Configs(recordProcess = true))

        FrontCamera.capture(host)

        assertEquals(Activity.RESULT_OK, result!!.resultCode)
        assertEquals("template-1", result!!.data!!.getStringExtra("template"))
    }

    /** Starts the registration flow with [configs] for a face whose template the server gives as "template-1". */
    private fun registerWith(configs: Telvatra.Configs): ComponentActivity {
        behindTheInitGate()
        FrontCamera.frame = FrontCamera.faceFrame()
        val host = host()
        // The upload is ignored, and every call is answered with the process JSON for template-1.
        Telvatra.registerFlow(host, AuthenticationSource.CAMERA, launcher(host), { _, _, reply ->
            reply(processRes("template-1").toByteArray())
        }, configs)
        return host
    }

    /** Runs the authentication flow against the registered "template-1" for a face whose template the server gives as [template]. */
    private fun authenticateAs(template: String) {
        behindTheInitGate()
        FrontCamera.frame = FrontCamera.faceFrame()
        val host = host()
        // processCallback answers the upload with the given template, and verifyCallback scores
        // the request it receives through verifyRes.
        Telvatra.authenticationFlow(
            host, launcher(host),
            processCallback = { _, _, reply -> reply(processRes(template).toByteArray()) },
            verifyCallback = { body, _, reply -> reply(verifyRes(JSONObject(body.decodeToString())).toByteArray()) },
            templateId = "template-1", galleryId = null
        )
        FrontCamera.capture(host)
    }

    @Test
    fun authenticationFlowMatchesTheFaceWithTheRegisteredTemplate() {
        authenticateAs("template-1")

        assertEquals(Activity.RESULT_OK, result!!.resultCode)
        // processRes builds jwt as "jwt-" plus the template, so a match on template-1 returns
        // jwt-template-1.
        assertEquals("jwt-template-1", result!!.data!!.getStringExtra("jwt"))
    }

    @Test
    fun authenticationFlowRefusesAnotherFace() {
        authenticateAs("template-2")

        // Differing templates make verifyRes answer 0.08 instead of 0.96, which here ends in
        // result code 2 with FACE_MATCH_FAILED.
        assertEquals(2, result!!.resultCode)
        assertEquals(Telvatra.ErrorResultType.FACE_MATCH_FAILED.name, result!!.data!!.getStringExtra("errorType"))
    }

    @Test
    fun registerFlowShowsItsResultPageAgainWhenTheScreenIsRestored() {
        val host = registerWith(Telvatra.Configs(showPageResult = true))
        // The screen is built by hand rather than through FrontCamera.capture, so that its
        // controller can be paused, stopped and saved.
        val screen = Robolectric.buildActivity(FaceDetectionWithProcessActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup()
        val deadline = System.currentTimeMillis() + 20_000
        // Advances the looper in 100 ms steps, for at most 20 s of real time, until the result
        // fragment is shown under its tag.
        while (screen.get().supportFragmentManager.findFragmentByTag("FaceDetectionResultFragment") == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        // No frames reach the screen after this, so the restored screen can show the result page
        // only from the saved state.
        FrontCamera.frame = null
        val saved = Bundle().also { screen.pause().stop().saveInstanceState(it) }

        // As after the process was killed in the background: a new screen from the saved state alone.
        val restored = Robolectric.buildActivity(FaceDetectionWithProcessActivity::class.java, screen.get().intent).setup(saved).get()

        // The new screen finds its page by the same tag; the page must be a FaceResultFragment
        // whose dialog shows the registration-success text.
        val page = restored.supportFragmentManager.findFragmentByTag("FaceDetectionResultFragment") as FaceResultFragment
        assertEquals(restored.getString(R.string.registrationSuccess), page.requireDialog().findViewById<TextView>(R.id.tvMessage).text.toString())
    }

    @Test
    fun registerFlowFromAPhotoWithoutAFaceSendsNothing() {
        // The BITMAP source starts BitmapFaceDetectActivity, and no camera frame is set for this
        // flow.
        behindTheInitGate()
        val host = host()
        val sent = mutableListOf<ByteArray>()
        Telvatra.registerFlow(host, AuthenticationSource.BITMAP, launcher(host), { body, _, _ -> sent += body })
        val screen = Robolectric.buildActivity(BitmapFaceDetectActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()

        screen.findViewById<View>(R.id.btnPickImage).performClick()
        val photo = File(app.cacheDir, "photo.jpg")
        photo.outputStream().use { Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Answers the picker that the button started with a 640 by 480 plain dark grey JPEG in the
        // cache, a photo with no face in it.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }

        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals(screen.getString(R.string.noFaceDetected), message)
        assertTrue(sent.isEmpty())
    }

    //region Host
    private fun host() = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * Registered on the host's registry under the key liveness; the callback stores in result
     * whatever the SDK's screen returns.
     */
    private fun launcher(host: ComponentActivity) =
        host.activityResultRegistry.register("liveness", ActivityResultContracts.StartActivityForResult()) { result = it }

    // The face server's answers, as the host's upload gets them.
    private fun processRes(template: String) = """[{"biometric_points":[],"biometric_type":"face","height":800,
        "jwt":"jwt-$template","matching_image":"","matching_score":0,"quality_metrics":[
        {"bottom_threshold":0.5,"enum":"OK","name":"liveness","test":true,"top_threshold":1,"value":0.97,"confidence_level":"High"},
        {"bottom_threshold":0.5,"enum":"OK","name":"global_quality","test":true,"top_threshold":1,"value":0.9,"confidence_level":"High"}],
        "template":"$template","template_id":"","template_version":"1","tracking_id":1,"width":624,"x":168,"y":240,"Z":0}]"""

    /**
     * Answers score 0.96 as a string when first_template equals second_template, and 0.08
     * otherwise.
     */
    private fun verifyRes(request: JSONObject): String {
        val same = request.getString("first_template") == request.getString("second_template")
        return """{"score":"${if (same) 0.96 else 0.08}"}"""
    }
    //endregion

    private companion object {
        const val CUSTOMER = "customer-1"
    }
}
