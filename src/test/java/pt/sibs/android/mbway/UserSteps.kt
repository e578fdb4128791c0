package pt.sibs.android.mbway

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import java.time.Duration
import org.jetbrains.anko.doAsync
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityMainBinding
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.shared.BottomNavigation
import pt.sibs.android.mbway.presentation.mainscreen.MainScreenScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.memorydata.MemoryData
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** What a user does on the screens of the tests: open one, type, tap, enter the PIN, read what it shows. */
object UserSteps {
    /** The service PIN the stand-in's holder has. */
    val PIN get() = MBWayAppSDK.backend.pin

    /**
     * What activation leaves: the activated state (no lock code, no PIN in memory), and the server's settings and the
     * holder's cards synced from the stand-in's server as the launcher syncs them (TestApplication seeds it anew for
     * every test).
     */
    fun activatedUser() {
        SDKUtils.saveInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.Activated.ordinal)
        SDKUtils.saveString(EnumSDKParameters.LOCK_CODE, "")
        MBWayAppSDK.ida = "IDA-PHONE-0001"
        MemoryData.getInstance().setPin("")
        MBWayAppSDK.requestServiceParameters(null) { _, _ -> }
        MBWayAppSDK.requestCards { _, _ -> }
        CardsWrapperUtil.updateOfflineCards {}
    }

    /** A view id by its name in the layouts. */
    fun id(name: String): Int = RuntimeEnvironment.getApplication().run { resources.getIdentifier(name, "id", packageName) }

    /** A text by its name in the strings (also those written by hand, which the code's R does not name). */
    fun string(name: String): String = RuntimeEnvironment.getApplication().run { getString(resources.getIdentifier(name, "string", packageName)) }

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

    /** A PIN that is not the holder's. */
    val WRONG_PIN get() = PIN.map { '0' + (it - '0' + 1) % 10 }.joinToString("")

    /**
     * Types a wrong PIN on the keypad first: the server refuses it and the keypad asks again with the server's message
     * (checked, then [unchanged] checks what the refused PIN left); then the right PIN.
     */
    fun enterWrongPinThenRight(activity: Activity, unchanged: () -> Unit = {}) {
        enterPin(activity, WRONG_PIN)
        val refusal = MBWayAppSDK.getStatusTexts("015")!!.message
        if (activity.findViewById<View>(R.id.et_pinRow_hidden)?.isShown != true || !textsOf(activity).contains(refusal))
            throw AssertionError("the keypad does not ask again with the refusal; the screen shows ${textsOf(activity)}")
        unchanged()
        enterPin(activity)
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

    /** Whether the dialog the screen shows stands on a panel of its own, with the views named one below another. */
    fun dialogOnAPanel(vararg ids: String): Boolean {
        val panel = ShadowDialog.getLatestDialog().findViewById<View>(id("layoutRoot"))
        val tops = ids.map { panel.findViewById<View>(id(it)).top }
        return panel.background != null && tops == tops.sorted() && tops.last() > tops.first()
    }

    /** Whether the word of the shown dialog's button stands out from the button's own colour (contrast of 4.5 or more). */
    fun dialogButtonReads(id: String): Boolean {
        val button = ShadowDialog.getLatestDialog().findViewById<TextView>(id(id))
        val bar = (button.background as android.graphics.drawable.GradientDrawable).color!!.defaultColor
        return androidx.core.graphics.ColorUtils.calculateContrast(button.currentTextColor, bar) >= 4.5
    }

    /** A lock code opens with its title, the forgot link's word and Enter's word, Enter off until a code is typed; the link tells what to do beside a picture, and Voltar closes it. */
    fun lockOpensWhole(lock: View) {
        val app = RuntimeEnvironment.getApplication()
        assertFalse(lock.findViewById<View>(R.id.btnEnter).isEnabled)
        assertEquals(listOf(app.getString(R.string.changeLockCodeInsertCodeLabel), string("lockCodeForgot"), string("lockCodeEnter")),
            textsOf(lock))
        click(lock.findViewById(R.id.tv_forgot_pin))
        val info = ShadowDialog.getLatestDialog()
        assertEquals(string("lockCodeForgotInfo"), info.findViewById<TextView>(R.id.tv_title_lock_code).text.toString())
        assertNotNull(info.findViewById<ImageView>(R.id.iv_lock_code).drawable)
        tapInDialog(app.getString(R.string.voltar))
        assertFalse(info.isShowing)
    }

    fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /** The visible buttons and tappable views that show no word and no picture, or are drawn 0 wide or high: their ids. */
    fun wordless(activity: Activity): List<String> {
        fun shows(view: View): Boolean = view.isShown && when (view) {
            is TextView -> view.text.isNotBlank()
            is android.widget.ImageView -> view.drawable != null
            is android.webkit.WebView -> true
            is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it)) }
            else -> false
        }
        fun all(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        return all(activity.window.decorView)
            .filter { it.isShown && (it.hasOnClickListeners() || it is android.widget.Button) && (!shows(it) || it.width == 0 || it.height == 0) }
            .map { if (it.id == View.NO_ID) it.javaClass.simpleName else activity.resources.getResourceEntryName(it.id) }
    }

    fun textsOf(activity: Activity): List<String> = textsOf(activity.window.decorView)

    /** The texts of the visible text views under the view, in layout order. */
    fun textsOf(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The list laid out on a phone-sized screen, so that its adapter binds its rows: its rows. */
    fun rows(list: ViewGroup): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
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

    /** The main screen on its activities tab, as the error screen's router opens it, the biometric offer already seen. */
    fun activitiesTab(): MainActivity = SDKUtils.saveBoolean(EnumSDKParameters.POPUP_BIOMETRIC, true).let {
        openMain(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(NavigationBundleKeys.MAIN_BOTTOM_ITEM_SELECTED.bundleKey, BottomNavigation.EnumBottomItems.ACTIVITIES))
    }

    private fun call(activity: MainActivity, name: String, vararg args: Pair<Class<*>, Any?>) {
        MainActivity::class.java.getDeclaredMethod(name, *args.map { it.first }.toTypedArray())
            .apply { isAccessible = true }
            .invoke(activity, *args.map { it.second }.toTypedArray())
    }

    /** Taps the view as a user would, a moment after the last tap (buttons drop taps closer than 800 ms). */
    fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        idle()
    }

    /** Types the PIN on the keypad the screen shows. */
    fun typePin(activity: Activity, pin: String) {
        val keys = listOf(R.ViewIds.btnKey0, R.ViewIds.btnKey1, R.ViewIds.btnKey2, R.ViewIds.btnKey3, R.ViewIds.btnKey4,
            R.ViewIds.btnKey5, R.ViewIds.btnKey6, R.ViewIds.btnKey7, R.ViewIds.btnKey8, R.ViewIds.btnKey9)
        pin.forEach { activity.findViewById<View>(keys[it - '0'])!!.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Holds the QR code in front of the camera the screen opened: a preview frame showing it reaches the reader. */
    fun showToCamera(activity: Activity, text: String) =
        showToCamera(sibs.sw.intra.customqrcode.custom.CustomQRCode(activity).generateQRCode(text, 300, 300))

    /**
     * For a screen whose onCreate stops at its check: runs BaseActivity's onCreate on the activity built for the intent
     * (what that onCreate calls first after the check); the test then does the rest of it through the same code and
     * calls [show].
     */
    fun <T : BaseActivity> behindCheck(screen: Class<T>, intent: Intent): org.robolectric.android.controller.ActivityController<T> {
        val controller = Robolectric.buildActivity(screen, intent)
        MethodHandles.privateLookupIn(screen, MethodHandles.lookup())
            .findSpecial(BaseActivity::class.java, "onCreate", MethodType.methodType(Void.TYPE, Bundle::class.java), screen)
            .invokeWithArguments(controller.get(), null)
        return controller
    }

    /** Starts, resumes and shows a screen built by [behindCheck]. */
    fun <T : Activity> show(controller: org.robolectric.android.controller.ActivityController<T>): T {
        controller.start().postCreate(null).resume().visible()
        idle()
        return controller.get()
    }

    /** Calls a private member of the screen, as its own onCreate does. */
    fun callOn(target: Any, name: String, vararg args: Pair<Class<*>, Any?>): Any? =
        target.javaClass.getDeclaredMethod(name, *args.map { it.first }.toTypedArray())
            .apply { isAccessible = true }
            .invoke(target, *args.map { it.second }.toTypedArray())

    /**
     * Lets the screen's background work (doAsync, timers) and the main looper run until it starts its next screen,
     * then gives that intent (null after the timeout).
     */
    fun awaitNext(activity: Activity, seconds: Long = 10): Intent? {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /**
     * Holds the QR code picture up to the camera the screen opened: a frame holding it goes to the preview callback.
     * Set QRCodeReaderHandlerThread.camera to null before opening the screen, so the camera waited for is its own.
     */
    fun showToCamera(qrCode: android.graphics.Bitmap) {
        val deadline = System.currentTimeMillis() + 20000
        while (sibs.sw.intra.customqrcode.custom.QRCodeReaderHandlerThread.camera == null && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // The preview is set up on the main thread once the reader thread has the camera: wait until it runs
        val camera = sibs.sw.intra.customqrcode.custom.QRCodeReaderHandlerThread.camera!!
        do { idle(); Thread.sleep(10) } while (!shadowOf(camera).isPreviewing && System.currentTimeMillis() < deadline)
        camera.parameters = camera.parameters.apply { setPreviewSize(qrCode.width, qrCode.height) }
        val frame = ByteArray(qrCode.width * qrCode.height * 3 / 2) { 128.toByte() }
        for (y in 0 until qrCode.height) for (x in 0 until qrCode.width) {
            val pixel = qrCode.getPixel(x, y)
            val white = android.graphics.Color.alpha(pixel) == 0 || android.graphics.Color.red(pixel) > 128
            frame[y * qrCode.width + x] = (if (white) 255 else 0).toByte()
        }
        shadowOf(camera).invokePreviewCallback(frame)
        idle()
    }

    /** Taps the link (a clickable span) of the text view that reads the text. */
    fun tapLink(activity: Activity, id: Int) {
        val view = activity.findViewById<TextView>(id)
        val spans = (view.text as android.text.Spanned).getSpans(0, view.text.length, android.text.style.ClickableSpan::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        spans.first().onClick(view)
        idle()
    }

    /** Types the text one key at a time, as a keyboard does (fields that read the last key typed, such as amounts). */
    fun typeKeys(activity: Activity, id: Int, text: String) {
        val view = activity.findViewById<View>(id)
        val field = view.findViewById<EditText>(R.id.etHiddenField) ?: firstEditText(view)!!
        text.forEach { field.append(it.toString()) }
        idle()
    }

    /** Pulls the list down as a user does to refresh it (the layout's refresh listener). */
    fun pullToRefresh(layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout) {
        val listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(layout) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
        layout.isRefreshing = true
        listener.onRefresh()
        idle()
    }

    /** Enters the PIN when the screen shows its keypad; a PIN kept in memory answers without it. */
    fun enterPinIfAsked(activity: Activity) {
        if (activity.findViewById<EditText>(R.id.et_pinRow_hidden) != null) enterPin(activity)
    }

    /** Types a seven-digit code into the three fields of a code screen's input (cod_act_input). */
    fun typeCode(screen: Activity, code: String) {
        val fields = screen.findViewById<View>(id("tvCodInput")).findViewById<ViewGroup>(R.id.llInputCodActContainer)
        listOf(code.substring(0, 3), code.substring(3, 6), code.substring(6)).forEachIndexed { i, part ->
            (fields.getChildAt(i) as pt.sibs.android.mbway.mobileui.components.genericedittext.GenericEditText).value = part
        }
        idle()
    }

    /** The last seven-digit code the stand-in's server sent to the address. */
    fun lastCodeSentTo(address: String) =
        Regex("\\d{7}").find(MBWayAppSDK.backend.outbox.last { it.first == address }.second)!!.value

    /** Opens the screen the last tap started for a result, lets the step act on it and hands its result back. */
    fun sideScreen(screen: Activity, step: (Activity) -> Unit) {
        val intent = next(screen)
        val side = open(intent)
        step(side)
        shadowOf(screen).receiveResult(intent, shadowOf(side).resultCode, shadowOf(side).resultIntent)
        idle()
    }

    /**
     * Touches the view with a finger (down, then up, at x, y in it), a moment after the last tap: a switch whose listener
     * only takes the user's own presses (isPressed) sees this one; a view that passes the touch on gives it to the one below.
     */
    fun touch(view: View, x: Float = 0f, y: Float = 0f) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val now = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** The phone is online: its networks reach the internet (under Robolectric they start without that capability). */
    fun online() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        connectivity.allNetworks.forEach { shadowOf(connectivity).setNetworkCapabilities(it, capabilities) }
    }

    /** The view with the id that is on screen (a screen that keeps its hidden steps holds several with one id). */
    fun shown(activity: Activity, id: Int): View {
        fun find(view: View): View? = when {
            view.visibility != View.VISIBLE -> null
            view.id == id -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView) ?: throw AssertionError("no view ${activity.resources.getResourceEntryName(id)} on screen: ${textsOf(activity)}")
    }

    /** Types into the field on screen with the id (its hidden field or its text field). */
    fun typeShown(activity: Activity, id: Int, text: String) {
        val view = shown(activity, id)
        (view.findViewById<EditText>(R.id.etHiddenField) ?: firstEditText(view)!!).setText(text)
        idle()
    }

    /** What [activatedUser] leaves, on a phone whose contacts (those of TransferTest.PhoneContacts) the app may read and write. */
    fun activatedUserWithContacts() {
        activatedUser()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS)
        Robolectric.setupContentProvider(pt.sibs.android.mbway.mobileui.transfer.TransferTest.PhoneContacts::class.java, android.provider.ContactsContract.AUTHORITY)
    }

    /**
     * The push of the type about the operation arrives and the user taps it: the launcher (behind its check, the app
     * activated) opens the operation's screen, which this shows.
     */
    fun openPush(type: pt.sibs.android.mbway.core.shared.enums.EnumPushType, operationCode: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        val payload = """{"title":"Aviso","body":"Toque para ver","operationCode":"$operationCode","pushTypeCode":"${type.code}","generatedCode":"false"}"""
        Robolectric.setupService(pt.sibs.android.mbway.core.shared.mobileservices.messaging.MBWayHuaweiMessagingService::class.java)
            .onMessageReceived(com.huawei.hms.push.RemoteMessage(Bundle().apply { putString("from", "push"); putString("data", payload) }))
        // The app keys its notifications by the operation's code
        val notification = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).getNotification(operationCode, 0)
        val tap = shadowOf(notification.contentIntent).savedIntent
        val splash = Robolectric.buildActivity(pt.sibs.android.mbway.mobileui.splash.SplashActivity::class.java, tap).get()
        pt.sibs.android.mbway.presentation.splash.SplashScene(splash)
        splash.presenter.appState = EnumLocalAppStates.Activated
        splash.presenter.processPushNotification(app, pt.sibs.android.mbway.core.entities.PushNotificationData(
            tap.getIntExtra(pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys.PUSH_TYPE_CODE.bundleKey, -1),
            tap.getStringExtra(pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys.PUSH_OP_CODE.bundleKey)))
        idle()
        return open(next(splash))
    }

    /**
     * SplashActivity from the launcher (or opened by the intent), behind its check: what its onCreate does after it up
     * to the stored app state (the screen, the scene, the state). The caller goes on with the rest and shows it.
     */
    fun splashBehindCheck(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClass(RuntimeEnvironment.getApplication(), pt.sibs.android.mbway.mobileui.splash.SplashActivity::class.java)
    ): org.robolectric.android.controller.ActivityController<pt.sibs.android.mbway.mobileui.splash.SplashActivity> {
        val controller = behindCheck(pt.sibs.android.mbway.mobileui.splash.SplashActivity::class.java, intent)
        val splash = controller.get()
        splash.window.setBackgroundDrawableResource(R.drawable.background_root)
        splash.setContentView(R.layout.activity_splash)
        splash.binding = pt.sibs.android.mbway.databinding.ActivitySplashBinding.bind(splash.findViewById(R.id.activitySplashRoot))
        splash.hideMainToolbar()
        pt.sibs.android.mbway.presentation.splash.SplashScene(splash)
        splash.presenter.appState = EnumLocalAppStates.values()[SDKUtils.getInt(EnumSDKParameters.KEY_APP_STATE,
            EnumLocalAppStates.NeedingActivation.ordinal)]
        return controller
    }
}
