package pt.sibs.android.mbway.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.drawToBitmap

import java.io.File

import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

import pt.sibs.android.mbway.MBWayApplication
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters

/**
 * The program's start under Robolectric. The application and the launcher are looked up by name, so the
 * start runs with whatever part of the program is in the build and says which part is not.
 */
object ProgramStart {
    const val APPLICATION = "pt.sibs.android.mbway.MBWayApplication"
    const val LAUNCHER = "pt.sibs.android.mbway.mobileui.splash.SplashActivity"
    const val LAUNCHER_SCENE = "pt.sibs.android.mbway.presentation.splash.SplashScene"

    /** The class of the program with this name, or null while it is not in the build. */
    fun classOf(name: String): Class<*>? =
        try {
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            null
        }

    /** Runs the application's onCreate and gives what it stopped at, or null when it ran through. */
    fun startApplication(application: Class<*>): Throwable? {
        // The constructor sets MBWayApplication.instance: the running (test) application's is put back after.
        val running = MBWayApplication.instance
        val app = application.getDeclaredConstructor().newInstance() as Application
        return try {
            app.onCreate()
            null
        } catch (e: Throwable) {
            rootCause(e)
        } finally {
            MBWayApplication.instance = running
        }
    }

    /** Creates the launcher activity and gives what its onCreate stopped at, or null when it ran through. */
    @Suppress("UNCHECKED_CAST")
    fun startLauncher(launcher: Class<*>): Throwable? =
        try {
            Robolectric.buildActivity(launcher as Class<out Activity>).create()
            null
        } catch (e: Throwable) {
            rootCause(e)
        }

    /** The app state the launcher reads from the SDK's parameters. */
    fun storedAppState(): EnumLocalAppStates =
        EnumLocalAppStates.values()[SDKUtils.getInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.NeedingActivation.ordinal)]

    /**
     * Behind the launcher's check: wires the launcher's scene as its onCreate does after the check, gives its
     * presenter the stored state and lets it proceed. Returns the intent the launcher's router started.
     */
    @Suppress("UNCHECKED_CAST")
    fun routeBehindLauncher(launcher: Class<*>, scene: Class<*>, state: EnumLocalAppStates): Intent? {
        val activity = Robolectric.buildActivity(launcher as Class<out Activity>).get()
        scene.constructors.first().newInstance(activity)
        val presenter = launcher.getMethod("getPresenter").invoke(activity)
        presenter.javaClass.getMethod("setAppState", EnumLocalAppStates::class.java).invoke(presenter, state)
        presenter.javaClass.getMethod("proceed", Boolean::class.javaPrimitiveType).invoke(presenter, false)
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity
    }

    /** Opens the screen of the intent: created, started, resumed and shown. */
    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity {
        val screen = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The texts the screen shows, top to bottom. */
    fun textsOf(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && !view.text.isNullOrBlank()) texts += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(activity.window.decorView)
        return texts
    }

    /** Draws the screen into a PNG file. */
    fun writePng(activity: Activity, file: File): File {
        file.parentFile?.mkdirs()
        val bitmap = activity.window.decorView.drawToBitmap()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun rootCause(e: Throwable): Throwable {
        var cause = e
        while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
        return cause
    }
}
