package pt.sibs.android.mbway.start

import java.io.File

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command: `mvn -B -o test -Dtest=StartRunner`. Starts the application and the launcher, which
 * stop at their integrity checks, then opens behind them the screen the launcher's router opens for the
 * stored app state, prints its texts and writes a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRunner {

    @Test
    fun start() {
        val application = ProgramStart.classOf(ProgramStart.APPLICATION)
        val launcher = ProgramStart.classOf(ProgramStart.LAUNCHER)
        val scene = ProgramStart.classOf(ProgramStart.LAUNCHER_SCENE)

        println("== Start")
        if (application == null) {
            println("application: ${ProgramStart.APPLICATION} is not in the build yet")
        } else {
            println("application: onCreate stops at its check: ${ProgramStart.startApplication(application) ?: "(ran through)"}")
        }
        if (launcher == null) {
            println("launcher: ${ProgramStart.LAUNCHER} is not in the build yet")
        } else {
            println("launcher: onCreate stops at its check: ${ProgramStart.startLauncher(launcher) ?: "(ran through)"}")
        }

        val state = ProgramStart.storedAppState()
        println("stored app state: $state")
        if (launcher == null || scene == null) {
            println("behind the checks: the launcher's scene (${ProgramStart.LAUNCHER_SCENE}) is not in the build yet")
            return
        }
        val intent = ProgramStart.routeBehindLauncher(launcher, scene, state)
        if (intent == null) {
            println("behind the checks: the launcher's router opened no screen")
            return
        }
        val screenName = intent.component!!.className
        if (ProgramStart.classOf(screenName) == null) {
            println("behind the checks: the router opens $screenName, which is not in the build yet")
            return
        }
        val screen = ProgramStart.open(intent)
        println("== Screen behind the checks: $screenName")
        ProgramStart.textsOf(screen).forEach { println("  $it") }
        val png = ProgramStart.writePng(screen, File("target/start/${screen.javaClass.simpleName}.png"))
        println("picture: ${png.absolutePath}")
    }
}
