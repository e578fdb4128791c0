/*
 * Checks the start path with ProgramStart. The launcher's onCreate is expected to stop at its
 * check. Behind that check, a fresh install's stored state must route to the number validation
 * screen, which opens and shows its description.
 */
package pt.sibs.android.mbway.start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.mobileui.activation.numbervalidation.NumberValidationActivity
import pt.sibs.android.mbway.mobileui.splash.SplashActivity
import pt.sibs.android.mbway.presentation.splash.SplashScene

@RunWith(RobolectricTestRunner::class)
class StartCheckTest {

    @Test
    fun launcherStopsAtItsCheckAndBehindItAFreshInstallOpensTheActivationScreen() {
        // startLauncher gives the root cause, so the test requires that cause itself to be a
        // ClassNotFoundException.
        assertTrue(ProgramStart.startLauncher(SplashActivity::class.java) is ClassNotFoundException)

        // Nothing is stored yet, so storedAppState falls back to NeedingActivation's ordinal.
        assertEquals(EnumLocalAppStates.NeedingActivation, ProgramStart.storedAppState())
        val intent = ProgramStart.routeBehindLauncher(SplashActivity::class.java, SplashScene::class.java, EnumLocalAppStates.NeedingActivation)!!
        assertEquals(NumberValidationActivity::class.java.name, intent.component!!.className)
        val screen = ProgramStart.open(intent)
        assertTrue(ProgramStart.textsOf(screen).contains("Number validation description"))
    }
}
