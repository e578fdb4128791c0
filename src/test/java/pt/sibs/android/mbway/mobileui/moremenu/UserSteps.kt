package pt.sibs.android.mbway.mobileui.moremenu

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.repositories.memorydata.MemoryData
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** What a user does on the screens of these tests: open one, type, tap, enter the PIN, read what it shows. */
object UserSteps {
    /** The six-digit service PIN the holder chose at activation. */
    const val PIN = "246810"

    /** The state an activated user's app has (no lock code, no PIN in memory), with the holder's PIN on the server. */
    fun activatedUser() {
        SDKUtils.saveInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.Activated.ordinal)
        SDKUtils.saveString(EnumSDKParameters.LOCK_CODE, "")
        MBWayAppSDK.backend.pin = PIN
        MBWayAppSDK.ida = "IDA-PHONE-0001"
        MemoryData.getInstance().setPin("")
    }

    /** A view id by its name in the layouts. */
    fun id(name: String): Int = RuntimeEnvironment.getApplication().run { resources.getIdentifier(name, "id", packageName) }

    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity {
        val screen = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        idle()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A moment later (buttons drop a second tap within 800 ms), taps the view. */
    fun tap(activity: Activity, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /** Types into a code input (its hidden field) or a text field. */
    fun type(activity: Activity, id: Int, text: String) {
        val view = activity.findViewById<View>(id)
        (view.findViewById<EditText>(R.id.etHiddenField) ?: firstEditText(view)!!).setText(text)
        idle()
    }

    private fun firstEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstEditText(view.getChildAt(it)) }
        else -> null
    }

    /** Enters the PIN on the keypad the screen shows when it asks for it. */
    fun enterPin(activity: Activity, pin: String = PIN) {
        val keypad = activity.findViewById<EditText>(R.id.et_pinRow_hidden)
            ?: throw AssertionError("no PIN keypad; the screen shows ${textsOf(activity)}, next ${shadowOf(activity).peekNextStartedActivity()}")
        keypad.setText(pin)
        idle()
    }

    /** Taps the row (the nearest clickable view) that shows the text. */
    fun tapText(activity: Activity, text: String) {
        fun find(view: View): View? = when {
            view.visibility != View.VISIBLE -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view: View? = find(activity.window.decorView)!!
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view!!.performClick()
        idle()
    }

    /** Taps the button of the dialog the screen shows that reads the text. */
    fun tapInDialog(text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        find(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
        idle()
    }

    fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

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
}
