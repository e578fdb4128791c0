package com.elreno.biometrics

import android.app.Activity
import com.elreno.biometrics.sdk.R
import com.elreno.biometrics.sdk.services.interfaces.GetUserAttributesListener
import com.elreno.biometrics.sdk.services.model.GetUserAttributesResult
import com.elreno.biometrics.sdk.services.model.SpecificError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The identity-verification services as a host app uses them: initialised in test mode, called from an activity of
 * the host, answered by the identity server stand-in through the native library's stand-in (ShadowNativeExecutor).
 * Device animations are off (duration scale 0), as the module's endless progress indicators would keep the clock.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricServicesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val outcome = mutableListOf<String>()
    private lateinit var host: Activity

    @Before
    fun initialise() {
        IdentitySteps.initialise(app) { outcome += it }
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun finish() = IdentitySteps.finish()

    @Test
    fun registerRunsConsentAndDocumentChoiceToTheScanner() {
        mIDBiometricSDK.services.register(host, "user-1", IdentitySteps.registration(outcome))
        val screen = IdentitySteps.sdkScreen(host)

        // Consent: the terms page the host defined loads, the user reads it to the end, ticks and accepts.
        assertEquals("http://localhost:8080/terms", shadowOf(IdentitySteps.webViews(screen).single()).lastLoadedUrl)
        IdentitySteps.consent(screen)

        // The sources the server offers; the passport by photo leads through its instructions to the scanner.
        assertTrue(screen.texts().containsAll(listOf("Cc ocr source", "Pp ocr source", "Tr ocr source")))
        IdentitySteps.step(screen) { screen.click("Pp ocr source") }
        assertTrue(screen.texts().contains("Passport title"))
        IdentitySteps.step(screen) { screen.click(app.getString(R.string.continue_text)) }
        IdentitySteps.step(screen) { screen.click(app.getString(R.string.continue_text)) }
        assertTrue(screen.texts().contains("Start scan confirm btn"))

        // The user leaves before the camera: the document step reports it as a user cancel; the server registered no one.
        IdentitySteps.step(screen) { screen.clickIcon(0) }
        assertEquals(listOf("initialised", "error ERR:MID:BIO.USER_CANCEL"), outcome)
        mIDBiometricSDK.services.validate(host, "user-1", IdentitySteps.validation(outcome))
        IdentitySteps.pump()
        assertEquals("error ERR:MID:BIO.NOT_REGISTERED", outcome.last())
    }

    @Test
    fun registerWithABadTokenIsRefused() {
        mIDBiometricSDK.services.register(host, "a.b.c", IdentitySteps.registration(outcome))
        IdentitySteps.pump()
        assertEquals(listOf("initialised", "error ERR:MID:BIO.INVALID_TOKEN"), outcome)
        assertNull(shadowOf(host).nextStartedActivityForResult)
    }

    @Test
    fun getUserAttributesWithABadTokenIsRefused() {
        mIDBiometricSDK.services.getUserAttributes(host, "a.b.c", object : GetUserAttributesListener {
            override fun onSuccess(result: GetUserAttributesResult) { outcome += "ok ${result.resultProof}" }
            override fun onCancelled() { outcome += "cancelled" }
            override fun onError(error: SpecificError) { outcome += "error ${error.code}" }
        })
        IdentitySteps.pump()
        assertEquals(listOf("initialised", "error ERR:MID:BIO.INVALID_TOKEN"), outcome)
    }

}
