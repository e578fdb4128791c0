package pt.sibs.android.mbway.start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates

@RunWith(RobolectricTestRunner::class)
class StartCheckTest {

    @Test
    fun launcherStopsAtItsCheckWhileTheActivationScreenBehindItOpens() {
        val application = ProgramStart.classOf(ProgramStart.APPLICATION)
        val launcher = ProgramStart.classOf(ProgramStart.LAUNCHER)
        val scene = ProgramStart.classOf(ProgramStart.LAUNCHER_SCENE)
        assumeTrue("the application, the launcher and its scene are not all in the build yet",
            application != null && launcher != null && scene != null)

        assertTrue(ProgramStart.startApplication(application!!) is ClassNotFoundException)
        assertTrue(ProgramStart.startLauncher(launcher!!) is ClassNotFoundException)

        val intent = ProgramStart.routeBehindLauncher(launcher, scene!!, EnumLocalAppStates.NeedingActivation)!!
        assertEquals("pt.sibs.android.mbway.mobileui.activation.numbervalidation.NumberValidationActivity", intent.component!!.className)
        assertFalse(ProgramStart.open(intent).isFinishing)
    }
}
