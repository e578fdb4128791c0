package pt.sibs.android.mbway.mobileui.mainscreen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import java.lang.invoke.MethodHandles
import java.time.Duration
import java.lang.invoke.MethodType

import org.jetbrains.anko.doAsync
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.databinding.ActivityMainBinding
import pt.sibs.android.mbway.mobileui.shared.BottomNavigation
import pt.sibs.android.mbway.presentation.mainscreen.MainScreenScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.server.Backend

/** The state of an activated user and the home screen opened behind its check, for the home and card tests. */
object HomeScreens {

    /**
     * What activation leaves: the activated state and the holder's cards synced from the server. The stand-in's
     * account is seeded afresh, as the SDK is kept from one test to the next.
     */
    fun activatedUser() {
        MBWayAppSDK::class.java.getDeclaredField("backend").apply { isAccessible = true }.set(null, Backend())
        SDKUtils.saveInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.Activated.ordinal)
        MBWayAppSDK.requestCards { _, _ -> }
        CardsWrapperUtil.updateOfflineCards {}
    }

    /**
     * MainActivity's onCreate stops at its check. This runs, on the activity built for the intent, what that
     * onCreate does after the check (BaseActivity's onCreate and the rest, through the same code), then starts,
     * resumes and shows it.
     */
    fun openMain(intent: Intent): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent)
        val activity = controller.get()
        MethodHandles.privateLookupIn(MainActivity::class.java, MethodHandles.lookup())
            .findSpecial(BaseActivity::class.java, "onCreate", MethodType.methodType(Void.TYPE, Bundle::class.java), MainActivity::class.java)
            .invokeWithArguments(activity, null)
        MainScreenScene(activity)
        activity.setContentView(R.layout.activity_main)
        activity.binding = ActivityMainBinding.bind(activity.findViewById(R.id.rootFrame))
        activity.hideMainToolbar()
        activity.presenter.checkPendingOperations()
        call(activity, "getIntentExtras")
        call(activity, "setListeners")
        call(activity, "restoreSavedInstanceState", Bundle::class.java to null)
        val item = MainActivity::class.java.getDeclaredField("item").apply { isAccessible = true }.get(activity)
        call(activity, "setViews", BottomNavigation.EnumBottomItems::class.java to (item ?: BottomNavigation.EnumBottomItems.HOME))
        doAsync { activity.presenter.checkAppVersionAlertMessage() }
        activity.presenter.verifyPendingNews()
        activity.presenter.checkForInAppUpdate(activity)
        controller.start().postCreate(null).resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun call(activity: MainActivity, name: String, vararg args: Pair<Class<*>, Any?>) {
        MainActivity::class.java.getDeclaredMethod(name, *args.map { it.first }.toTypedArray())
            .apply { isAccessible = true }
            .invoke(activity, *args.map { it.second }.toTypedArray())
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

    /** Taps the view as a user would, a moment after the last tap (buttons drop taps closer than 800 ms). */
    fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types the PIN on the keypad the screen shows. */
    fun typePin(activity: Activity, pin: String) {
        val keys = listOf(R.ViewIds.btnKey0, R.ViewIds.btnKey1, R.ViewIds.btnKey2, R.ViewIds.btnKey3, R.ViewIds.btnKey4,
            R.ViewIds.btnKey5, R.ViewIds.btnKey6, R.ViewIds.btnKey7, R.ViewIds.btnKey8, R.ViewIds.btnKey9)
        pin.forEach { activity.findViewById<View>(keys[it - '0'])!!.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
