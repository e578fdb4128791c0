/*
 * Hosts the main screen: a bottom navigation bar whose selection the presenter turns into content
 * inside binding.frameContent. onCreate first runs a reflective startup sequence that builds a
 * text token from looked-up static methods and a random seed, adds it to TaskRunner.queue and
 * starts a WorkerThread, and only then calls super and sets up views. The tab to show travels
 * through the field item, which is written from intent extras, saved state or onHomeNotShown and
 * applied by setViews and again in onResume. Child activity results are passed to fragments and
 * confirmed with top snack bars, and a notification-permission dialog is shown once a flag is
 * raised by an intent extra or an Observer update.
 */
package pt.sibs.android.mbway.mobileui.mainscreen

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import java.lang.reflect.InvocationTargetException
import java.security.SecureRandom
import java.util.Observable
import java.util.Observer
import org.jetbrains.anko.doAsync
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.AlertMessage
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.BiometricUtil
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumActivityResponseKeys
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.utils.showPendingOperationsSnackbar
import pt.sibs.android.mbway.databinding.ActivityMainBinding
import pt.sibs.android.mbway.mobileui.components.TopSnackBar
import pt.sibs.android.mbway.mobileui.shared.BottomNavigation
import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.presentation.mainscreen.MainScreenContract
import pt.sibs.android.mbway.presentation.mainscreen.MainScreenScene
import pt.sibs.android.mbway.presentation.payments.confirm.ShowNotificationDialogObservable
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import protection.CharCodec
import app.loader.CharStream
import protection.ClassNameDecoder
import app.loader.EntropySource
import app.loader.HashState
import protection.KeyTable
import protection.MaskSource
import protection.NameDecoder
import protection.NonceSource
import app.loader.RandomSource
import app.loader.RandomState
import protection.SaltSource
import protection.StringCipher
import app.loader.StringDecoder
import app.loader.TaskRunner
import protection.TextDecoder
import protection.WorkerThread

class MainActivity : BaseActivity(), MainScreenContract.View, SyncCardsErrorListener, Observer {

    /**
     * Read for the first time only after MainScreenScene(this) has been constructed in onCreate;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: MainScreenContract.Presenter

    /**
     * Passed to presenter.navigate on every tab selection; comes from the NEW_SYNC_CARDS extra and
     * becomes true after a successful CARD_ORDER result.
     */
    var newSyncCards = false
    /**
     * When the extra is true it forces the MORE tab and calls presenter.goToShoppingPreferences
     * during getIntentExtras.
     */
    var goToShoppingPreferences = false
    var reDrawCards = false
    /**
     * Pending tab to select; null means nothing pending. onResume navigates to it and then clears
     * it, so later resumes keep whatever tab the user picked.
     */
    private var item: BottomNavigation.EnumBottomItems? = BottomNavigation.EnumBottomItems.HOME

    /**
     * Bound to the rootFrame view right after setContentView in onCreate; any member that touches
     * binding before that point throws.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Kept so the bar can be dismissed when the user leaves the HOME tab, pauses the activity or
     * taps its action.
     */
    private var pendingOperationSnackBar: TopSnackBar? = null

    var comingFrom: EnumFeatures? = null
    /**
     * Raised by the REQUEST_NOTIFICATION_PERMISSION extra or by an Observer update, and lowered
     * once the dialog has been shown.
     */
    private var triggerNotificationPermissionDialog = false
    /**
     * Created on first use, so it is built with the activity as its context only when a permission
     * check is actually needed.
     */
    private val permissionUtils: PermissionUtils by lazy {
        PermissionUtils(this)
    }

    /**
     * One-shot callback: onLockCodeSuccess invokes it and then sets it back to null.
     */
    var lockCodeOnSuccess: (() -> Unit)? = null

    /**
     * Order matters: the startup sequence runs before super.onCreate, MainScreenScene precedes any
     * presenter use, and restoreSavedInstanceState runs after getIntentExtras so a saved tab
     * overrides the one from the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        TaskRunner.runTasks()

        // Builds a token from reflective lookups and a random seed and queues it for the protection runtime
        val primaryClassKey = (EntropySource.value() xor 0xffffde75.toInt()).toShort().toInt()
        // Each name in this sequence is rebuilt character by character: CharStream yields
        // characters, CharCodec maps each one to a code, an offset from a key and the position is
        // applied, and the code is mapped back. The output array has the input's length because
        // every input character produces exactly one output character.
        val primaryClassChars = IntArray("".length)
        val primaryClassStream = CharStream("")
        var primaryClassLength = 0
        while (primaryClassStream.hasNext()) {
            val ch = primaryClassStream.next()
            val codec = CharCodec.forChar(ch)
            val code = codec.toCode(ch)
            // Subtracts twice the key plus the position, so equal characters at different
            // positions become different output characters.
            primaryClassChars[primaryClassLength] = codec.fromCode(code - (primaryClassKey + primaryClassKey + primaryClassLength))
            primaryClassLength++
        }
        // Class.forName throws ClassNotFoundException when the name does not resolve; nothing here
        // catches it, so onCreate fails.
        val primaryClass = Class.forName(String(primaryClassChars, 0, primaryClassLength))
        val primaryMethodSeed = RandomSource.value()
        // toShort().toInt() keeps the low 16 bits and sign-extends them, for example 0x18000
        // becomes 0x8000 and then -32768.
        val primaryMethodKey = (primaryMethodSeed xor 0x6647).toShort().toInt()
        val primaryMethodChars = IntArray("".length)
        val primaryMethodStream = CharStream("")
        var primaryMethodLength = 0
        while (primaryMethodStream.hasNext()) {
            val ch = primaryMethodStream.next()
            val codec = CharCodec.forChar(ch)
            val code = codec.toCode(ch)
            // KeyTable.keys is cycled by position modulo its size; the table entry is xored with
            // twice the key plus the position and added to the code.
            val key = KeyTable.keys[primaryMethodLength % KeyTable.keys.size].toInt()
            val mixed = key xor (primaryMethodKey + primaryMethodKey + primaryMethodLength)
            primaryMethodChars[primaryMethodLength] = codec.fromCode(mixed + code)
            primaryMethodLength++
        }
        // Looked up with no parameter types, so it must be a method taking no arguments;
        // invoke(null) further requires it to be static.
        val primaryMethod = primaryClass.getDeclaredMethod(String(primaryMethodChars, 0, primaryMethodLength))
        val primaryResult = try {
            // Setting isAccessible lets a private declared method be invoked.
            primaryMethod.isAccessible = true
            primaryMethod.invoke(null)
        } catch (e: InvocationTargetException) {
            // Rethrows the exception the invoked method raised instead of the reflective wrapper;
            // a wrapper without a cause would throw NullPointerException here.
            throw e.cause!!
        }
        // A null result is allowed, while any non-String result throws ClassCastException.
        val primaryValue = primaryResult as String?

        val secondaryClassSeed = RandomSource.value()
        val secondaryClassSeed2 = RandomSource.value()
        // Name comes from StringDecoder with two 16-bit keys taken from two separate RandomSource
        // reads.
        val secondaryClass = Class.forName(
            StringDecoder.decode(
                "",
                (secondaryClassSeed xor 0x8c2).toShort(),
                (secondaryClassSeed2 xor 0x6eb9).toShort()
            )
        )
        val secondaryMethodKey = (EntropySource.value() xor 0xffff86d6.toInt()).toShort().toInt()
        val secondaryMethodChars = IntArray("".length)
        val secondaryMethodStream = CharStream("")
        var secondaryMethodLength = 0
        while (secondaryMethodStream.hasNext()) {
            val ch = secondaryMethodStream.next()
            val codec = CharCodec.forChar(ch)
            val code = codec.toCode(ch)
            val key = KeyTable.keys[secondaryMethodLength % KeyTable.keys.size].toInt()
            // Unlike the primary method name, the mixed key is subtracted from the code here, and
            // the position is added before the xor instead of after doubling.
            secondaryMethodChars[secondaryMethodLength] = codec.fromCode(code - (key xor (secondaryMethodKey + secondaryMethodLength)))
            secondaryMethodLength++
        }
        val secondaryMethod = secondaryClass.getDeclaredMethod(String(secondaryMethodChars, 0, secondaryMethodLength))
        val secondaryResult = try {
            secondaryMethod.isAccessible = true
            secondaryMethod.invoke(null)
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
        val secondaryValue = secondaryResult as String?

        val seed = SecureRandom().nextInt(Int.MAX_VALUE)
        // Built here but started only inside the synchronized block, after its token has been
        // added to the queue.
        val worker = WorkerThread(seed, primaryValue, secondaryValue)
        val workerId = worker.id
        // The shift by 7 drops the top 7 bits of the xored seed before the final xor.
        val seedMask = ((seed xor 0x1e6af4a) shl 7) xor 0x41
        // Keeps the low 8 bits of the thread id, 0 to 255; an id of 300 gives 44.
        val idLowByte = (255L and workerId).toInt()
        val hexSeed = MaskSource.value()
        // (22616 and s) or (s.inv() and 0x5858.inv()) keeps the bits where s agrees with 0x5858,
        // which equals (s xor 0x5858).inv(); s = 0x5858 gives 0xFFFF as a short, that is -1. The
        // decoded text is read as hexadecimal, and a non-hex result throws NumberFormatException.
        val hexValue = Integer.parseInt(
            TextDecoder.decode("", ((22616 and hexSeed) or (hexSeed.inv() and 0x5858.inv())).toShort()),
            16
        )
        val mixedId = hexValue xor idLowByte
        // Used as a left-shift count below; Kotlin's shl on Int uses only the low 5 bits of the
        // count.
        val shift = Integer.parseInt(
            StringCipher.decode(
                "",
                (RandomState.value() xor 0xffffae6e.toInt()).toShort(),
                (RandomState.value() xor 0xffffd605.toInt()).toShort()
            ),
            16
        ) - 650
        // Equals (m * 2^shift + m) * 5m with silent Int wraparound; for m = 3 and shift = 1 it
        // gives (6 + 3) * (12 + 3) = 135.
        val product = ((mixedId shl shift) + mixedId) * ((mixedId shl 2) + mixedId)
        val maskClassKey = (HashState.value() xor 0xffff87d3.toInt()).toShort()
        val maskClassSeed = HashState.value()
        val maskClass = Class.forName(
            TextDecoder.decodeWithKeys(
                "",
                maskClassKey,
                ((30654 and maskClassSeed) or (maskClassSeed.inv() and 0x77be.inv())).toShort()
            )
        )
        val maskMethodSeed = SaltSource.value()
        // Per position the offset is twice the base plus position times step, so each character
        // gets a different shift.
        val maskMethodBase = (maskMethodSeed xor 0xffffc522.toInt()).toShort().toInt()
        val maskMethodSeed2 = SaltSource.value()
        val maskMethodStep = (maskMethodSeed2 xor 0xffff912a.toInt()).toShort().toInt()
        val maskMethodChars = IntArray("".length)
        val maskMethodStream = CharStream("")
        var maskMethodLength = 0
        while (maskMethodStream.hasNext()) {
            val ch = maskMethodStream.next()
            val codec = CharCodec.forChar(ch)
            val code = codec.toCode(ch)
            val key = KeyTable.keys[maskMethodLength % KeyTable.keys.size].toInt()
            val offset = maskMethodBase + maskMethodBase + maskMethodLength * maskMethodStep
            maskMethodChars[maskMethodLength] = codec.fromCode((key xor offset) + code)
            maskMethodLength++
        }
        // Int::class.javaPrimitiveType is the primitive int class, so only a method declared with
        // a primitive int parameter matches.
        val maskMethod = maskClass.getDeclaredMethod(String(maskMethodChars, 0, maskMethodLength), Int::class.javaPrimitiveType)
        val maskResult = try {
            maskMethod.isAccessible = true
            // The Int argument is boxed to Integer for the reflective call.
            maskMethod.invoke(null, mixedId + product)
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
        // Throws if the method returned null or anything other than an Integer.
        val maskValue = maskResult as Int
        val mask = seedMask xor maskValue
        // x + 15 - (x or 15) equals x and 15, the low 4 bits; for id 0x2B, 15 + 43 - 47 = 11 =
        // 0xB, so the later shift count is 0 to 15.
        val idLowNibble = (15L + workerId - (0xfL or workerId)).toInt().toByte()

        val hexKey = (EntropySource.value() xor 0xffffb74f.toInt()).toShort().toInt()
        val hexChars = IntArray("".length)
        val hexStream = CharStream("")
        var hexLength = 0
        while (hexStream.hasNext()) {
            val ch = hexStream.next()
            val codec = CharCodec.forChar(ch)
            val code = codec.toCode(ch)
            // The offset is three times the key plus the position, subtracted from each code.
            hexChars[hexLength] = codec.fromCode(code - (hexKey + hexKey + hexKey + hexLength))
            hexLength++
        }
        // For a parsed value of 1 and a nibble of 3, (1 + 20) shl 3 = 168.
        val shifted = (Integer.parseInt(String(hexChars, 0, hexLength), 16) + 20) shl idLowNibble.toInt()
        val seedArgument = shifted xor mask

        val seedClassKey = (SaltSource.value() xor 0xffff823c.toInt()).toShort().toInt()
        val seedClassChars = IntArray("".length)
        val seedClassStream = CharStream("")
        var seedClassLength = 0
        while (seedClassStream.hasNext()) {
            val ch = seedClassStream.next()
            val codec = CharCodec.forChar(ch)
            // Here the offset of twice the key plus the position is added, not subtracted.
            seedClassChars[seedClassLength] = codec.fromCode(seedClassKey + seedClassKey + seedClassLength + codec.toCode(ch))
            seedClassLength++
        }
        val seedClass = Class.forName(String(seedClassChars, 0, seedClassLength))
        val seedMethodSeed = RandomSource.value()
        val seedMethodBase = (seedMethodSeed xor 0x684f).toShort().toInt()
        val seedMethodSeed2 = RandomSource.value()
        val seedMethodStep = (seedMethodSeed2 xor 0x633d).toShort().toInt()
        val seedMethodChars = IntArray("".length)
        val seedMethodStream = CharStream("")
        var seedMethodLength = 0
        while (seedMethodStream.hasNext()) {
            val ch = seedMethodStream.next()
            val codec = CharCodec.forChar(ch)
            val code = codec.toCode(ch)
            val key = KeyTable.keys[seedMethodLength % KeyTable.keys.size].toInt()
            // Offset is position times step plus base, xored with the table key and subtracted
            // from the code.
            val offset = seedMethodLength * seedMethodStep + seedMethodBase
            seedMethodChars[seedMethodLength] = codec.fromCode(code - (offset xor key))
            seedMethodLength++
        }
        val seedMethod = seedClass.getDeclaredMethod(String(seedMethodChars, 0, seedMethodLength), Int::class.javaPrimitiveType)
        val seedResult = try {
            seedMethod.isAccessible = true
            seedMethod.invoke(null, seedArgument)
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
        val encodedSeed = seedResult as Int

        // Building the token, queuing it and starting the worker happen while holding the queue's
        // lock, so other code synchronizing on the same queue cannot run between these steps.
        synchronized(TaskRunner.queue) {
            val threadId = worker.id
            val separatorSeed = SaltSource.value()
            // Separator placed after each field; the payload reads encodedSeed, idResult,
            // primaryValue, secondaryValue, then longValue, with a separator between neighbours.
            val separator = StringCipher.decodeWithKeys(
                "",
                (separatorSeed xor 0xffff9a3b.toInt()).toShort(),
                (SaltSource.value() xor 0xfffff4d6.toInt()).toShort()
            )
            val builder = StringBuilder().append(encodedSeed.toString() + separator)
            // toInt keeps only the low 32 bits of the Long thread id.
            val truncatedId = threadId.toInt()
            val idClassSeed = SaltSource.value()
            // Same agreement-bit pattern as before: each result equals the seed xored with its
            // constant and then inverted.
            val idClassBase = ((30775 and idClassSeed) or (idClassSeed.inv() and 0x7837.inv())).toShort().toInt()
            val idClassSeed2 = SaltSource.value()
            val idClassOffset = ((12137 and idClassSeed2) or (idClassSeed2.inv() and 0x2f69.inv())).toShort().toInt()
            val idClassChars = IntArray("".length)
            val idClassStream = CharStream("")
            var idClassLength = 0
            while (idClassStream.hasNext()) {
                val ch = idClassStream.next()
                val codec = CharCodec.forChar(ch)
                val code = codec.toCode(ch)
                // Base, offset and position are all added to the code.
                idClassChars[idClassLength] = codec.fromCode(idClassBase + idClassLength + code + idClassOffset)
                idClassLength++
            }
            val idClass = Class.forName(String(idClassChars, 0, idClassLength))
            val idMethodSeed = SaltSource.value()
            val idMethod = idClass.getDeclaredMethod(
                NameDecoder.decode(
                    "",
                    (idMethodSeed xor 0xfffff1d4.toInt()).toShort(),
                    (SaltSource.value() xor 0xffff8c48.toInt()).toShort()
                ),
                Int::class.javaPrimitiveType
            )
            val idResult = try {
                idMethod.isAccessible = true
                idMethod.invoke(null, truncatedId)
            } catch (e: InvocationTargetException) {
                throw e.cause!!
            }
            // String concatenation writes a null primaryValue as the text "null".
            val prefix = builder.append(idResult as Int).append(separator).toString() + primaryValue + separator
            val payload = StringBuilder().append(prefix + secondaryValue + separator)
            // Stays 0 whenever any step of the lookup below fails.
            var longValue = 0L
            // Every exception in this block is swallowed, including a failed cast, so the payload
            // always ends with a number.
            try {
                val longValueClass = Class.forName(
                    ClassNameDecoder.decode("", (NonceSource.value() xor 0xffff8767.toInt()).toShort())
                )
                val longMethodSeed = SaltSource.value()
                val longMethodKey = (longMethodSeed xor 0xffffb45d.toInt()).toShort().toInt()
                val longMethodChars = IntArray("".length)
                val longMethodStream = CharStream("")
                var longMethodLength = 0
                while (longMethodStream.hasNext()) {
                    val ch = longMethodStream.next()
                    val codec = CharCodec.forChar(ch)
                    val code = codec.toCode(ch)
                    longMethodChars[longMethodLength] = codec.fromCode(longMethodKey + longMethodLength + code)
                    longMethodLength++
                }
                // getMethod finds only public methods, inherited ones included, so no isAccessible
                // call is needed; a null result fails the cast and is caught.
                longValue = longValueClass.getMethod(String(longMethodChars, 0, longMethodLength)).invoke(null) as Long
            } catch (e: Exception) {
            }
            val token = TaskRunner.encode(payload.append(longValue).toString())
            // The encoded token is queued before the worker starts.
            TaskRunner.queue.add(token)
            worker.start()
        }

        super.onCreate(savedInstanceState)

        // Constructed only for its effect on this activity; the instance itself is not kept.
        MainScreenScene(this)
        setContentView(R.layout.activity_main)
        // Binds to the view already inflated by setContentView instead of inflating a second
        // layout.
        binding = ActivityMainBinding.bind(findViewById(R.id.rootFrame))

        hideMainToolbar()
        presenter.checkPendingOperations()
        getIntentExtras()
        setListeners()
        restoreSavedInstanceState(savedInstanceState)
        // The elvis fallback only matters if item is null at this point.
        setViews(item ?: BottomNavigation.EnumBottomItems.HOME)

        // Runs on a background thread, so whatever the presenter shows from here must reach the UI
        // thread on its own.
        doAsync {
            presenter.checkAppVersionAlertMessage()
        }

        // Logs which theme was active when the screen was created.
        if (with(Util) { isDarkMode }){
            MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.BEGINNING_DARK_MODE)
        } else {
            MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.BEGINNING_LIGHT_MODE)
        }

        presenter.verifyPendingNews()
        presenter.checkForInAppUpdate(this)

        // Registered only when the permission may still be asked; the observer is removed after
        // the dialog or in onDestroy.
        if (permissionUtils.askNotificationPermission()) ShowNotificationDialogObservable.addObserver(this)
    }

    override fun onStart() {
        super.onStart()
        // The presenter may show fragments only between onStart and onStop.
        presenter.canShowFragment = true
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a trigger raised while the screen was hidden shows the
        // dialog on return.
        if(shouldShowNotificationPermissionDialog()) showPopupNotificationsPermission()
        verifyPendingOperations()

        // The NFC listener is set up once; later resumes skip it while hasNFCListener is true.
        if(!hasNFCListener){
            setNFCListener()
        }

        // Clearing item keeps later resumes from overriding the tab the user selected.
        item?.let {
            navigate(it)
            item = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears the shared showPendingOperationsSnackbar flag and dismisses the current bar with
        // no delay.
        showPendingOperationsSnackbar = false
        hidePendingOperationsSnackBar()
    }

    fun disableFeaturesInBottomNavigation() {
        binding.bottomNavigation.disableFeaturesThatNeedCards()
    }

    override fun showAppNewVersionWarning() {
        // Unlike the optional variant, this also shows the white overlay and passes false as the
        // first flag.
        binding.whiteLayer.visibility = View.VISIBLE

        TopSnackBar(
            rootLayout as ViewGroup,
            this,
            getString(R.string.snackbarAppNewVersionText),
            false,
            false,
            false,
            true
        ).apply {
            setSnackBarActionCallback {
                MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.BEGINNING, MBWayAnalyticsAction.NEW_APP_VERSION_ALERT_INSTALL)
                presenter.requestAppUpdate()
            }
            setActionButton(
                getString(R.string.snackbarBtnInstallText),
                TopSnackBar.ActionTypes.APP_UPDATE,
                R.color.yellow_ffbd00
            )
            show()
        }
    }

    override fun showAppNewVersionOptionalWarning(alertMessage: AlertMessage) {
        // Builds the bar on the UI thread whichever thread calls this method.
        runOnUiThread{
            TopSnackBar(
                rootLayout as ViewGroup,
                this,
                alertMessage.message,
                true,
                false,
                false,
                true
            ).apply {
                setSnackBarActionCallback {
                    MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.BEGINNING, MBWayAnalyticsAction.NEW_APP_VERSION_ALERT_INSTALL)
                    presenter.requestAppUpdate()
                }
                setActionButton(
                    getString(R.string.snackbarBtnInstallText),
                    TopSnackBar.ActionTypes.APP_UPDATE,
                    R.color.yellow_ffbd00
                )
                show()
            }
        }
    }

    /**
     * Does nothing when the intent carries no extras, leaving every field at its default.
     */
    private fun getIntentExtras() {
        intent.extras?.let {
            if (it.containsKey(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey)) {
                // A missing or null response becomes a SUCCESS response before processError runs.
                presenter.sdkResponse = (intent.getSerializableExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey) as BaseSDKResponse?) ?: BaseSDKResponse().apply {
                    statusCode = StatusCode.SUCCESS
                }
                presenter.processError()
            }

            newSyncCards = intent.getBooleanExtra(NavigationBundleKeys.NEW_SYNC_CARDS.bundleKey, false)

            // Defaults to HOME when the extra is absent; the branch below may still replace it
            // with MORE.
            item = (intent.getSerializableExtra(NavigationBundleKeys.MAIN_BOTTOM_ITEM_SELECTED.bundleKey) as BottomNavigation.EnumBottomItems?)
                ?: BottomNavigation.EnumBottomItems.HOME

            goToShoppingPreferences = intent.getBooleanExtra(NavigationBundleKeys.GO_TO_SHOPPING_PREFS.bundleKey, false)
            comingFrom = intent.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey) as EnumFeatures?
            if (comingFrom == EnumFeatures.CARD_OPTIONS_TUTORIAL || comingFrom == EnumFeatures.SPLASH_SCREEN) {
                SDKUtils.saveBooleanAsync(EnumSDKParameters.HOME_WEBVIEW_CLOSED, false) // reset flag
            } else if (comingFrom == EnumFeatures.DARK_MODE || goToShoppingPreferences) {
                item = BottomNavigation.EnumBottomItems.MORE
            }

            if (goToShoppingPreferences) {
                presenter.goToShoppingPreferences()
            }

            triggerNotificationPermissionDialog = intent.getBooleanExtra(
                NavigationBundleKeys.REQUEST_NOTIFICATION_PERMISSION.bundleKey,
                false
            )

            presenter.comingFromShortcut = intent.getBooleanExtra(NavigationBundleKeys.FROM_SHORTCUT.bundleKey, false)
        }
    }

    private fun verifyPendingOperations() {
        presenter.verifyPendingOperations()
    }

    private fun setViews(item: BottomNavigation.EnumBottomItems) {
        // The notification count is loaded off the UI thread while the tab is selected at once.
        doAsync {
            // count how many non-seen notifications we have
            updateNotificationsCount()
        }
        navigate(item)
    }

    fun updateNotificationsCount() {
        // A value that does not parse as an Int leaves the badge unchanged; the badge is set on
        // the UI thread.
        SDKUtils.getServiceParameter("", "0").toIntOrNull()?.let {
            runOnUiThread {
                binding.bottomNavigation.setNotifications(
                    BottomNavigation.EnumBottomItems.ACTIVITIES,
                    it
                )
            }
        }
    }

    private fun setListeners() {
        // Dismisses the pending-operations bar when leaving HOME, asks the presenter to fill
        // frameContent, then rechecks the permission dialog, which is allowed only on HOME.
        binding.bottomNavigation.optionSelectedCallback = {
            if (it != BottomNavigation.EnumBottomItems.HOME)
                pendingOperationSnackBar?.dismiss(0L)
            presenter.navigate(it, binding.frameContent, newSyncCards)
            if(shouldShowNotificationPermissionDialog()) showPopupNotificationsPermission()
        }
    }

    fun checkNFCDefault() {
        // The conditions short-circuit left to right; the request is made once NFC is supported,
        // it has not been requested before, the app is not yet default and the activity is still
        // alive.
        if (presenter.checkSupportNFC(applicationContext)
            && !SDKUtils.getBoolean(
                EnumSDKParameters.DEFAULT_FOR_PAYMENTS_REQUESTED,
                false
            )
            && !presenter.checkDefaultForPayments(applicationContext)
            && !isFinishing
        ) {
            try {
                presenter.setNFCDefault(this)
            } catch (ex: ActivityNotFoundException) {
                Logger.exception(ex)
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every top-level fragment receives each result regardless of request code.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }

        // Cancelled or failed results are ignored after being passed to the fragments.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                EnumRequestCodes.CHANGE_PIN_KEY.code -> {
                    // Only a SUCCESS value under PINRESULT creates the confirmation bar; null data
                    // skips it.
                    if (data != null && data.getSerializableExtra(EnumActivityResponseKeys.PINRESULT.key) == StatusCode.SUCCESS) {
                        TopSnackBar(
                            rootLayout as ViewGroup,
                            this,
                            getString(R.string.changePinSaved),
                            isMultiLineMessage = false,
                            longLength = true
                        )
                    }
                }

                // These settings screens all share one saved-with-success message.
                EnumRequestCodes.LOCK_CODE_SETTINGS.code, EnumRequestCodes.PRIVACY_SETTINGS.code, EnumRequestCodes.BIOMETRIC_SETTINGS.code, EnumRequestCodes.PAYMENT_OPTIONS.code, EnumRequestCodes.SHOPPING_PREFERENCES.code -> {
                    TopSnackBar(
                        rootLayout as ViewGroup,
                        this,
                        getString(R.string.savedWithSuccess),
                        isMultiLineMessage = false,
                        longLength = true
                    )
                }
                EnumRequestCodes.EDIT_PROFILE.code -> {
                    TopSnackBar(
                        rootLayout as ViewGroup,
                        this,
                        getString(R.string.savedWithSuccess),
                        isMultiLineMessage = false,
                        longLength = true
                    )
                }
                EnumRequestCodes.CARD_DETAIL.code -> {
                    data?.let {
                        // Only a true SHOW_SNACKBAR extra creates the confirmation bar.
                        val showSnackBar = it.getBooleanExtra("SHOW_SNACKBAR", false)
                        if (showSnackBar) {
                            TopSnackBar(
                                rootLayout as ViewGroup,
                                this,
                                getString(R.string.savedWithSuccess),
                                isMultiLineMessage = false,
                                longLength = true
                            )
                        }
                    }
                }
                EnumRequestCodes.CARD_ORDER.code -> {
                    TopSnackBar(
                        rootLayout as ViewGroup,
                        this,
                        getString(R.string.savedWithSuccess),
                        isMultiLineMessage = false,
                        longLength = true
                    )
                    // Makes the next tab selection pass true to presenter.navigate.
                    newSyncCards = true
                }
                EnumRequestCodes.CHALLENGE_ENROLLMENT.code -> {
                    // Returns to the HOME tab after enrollment.
                    navigate(BottomNavigation.EnumBottomItems.HOME)
                }
            }
        }

    }

    // Only ask for the notification permission while the home tab is selected
    private fun shouldShowNotificationPermissionDialog() =
        triggerNotificationPermissionDialog
                && binding.bottomNavigation.currentSelectedChild == BottomNavigation.EnumBottomItems.HOME
                && permissionUtils.askNotificationPermission()

    private fun showPopupNotificationsPermission() {
        // Both callbacks return true; the first records a later or never-again choice, the second
        // requests the permission.
        EnumDialogs.NotificationPermission.show(
            this,
            permissionUtils.lastDateAskedPermissionNotification,
            {
                permissionUtils.rememberLaterOrNoLongerShowNotificationPermission()
                true
            }
        ) {
            permissionUtils.requestNotificationPermission()
            true
        }
        // Deleting the observers and clearing the flag makes the dialog appear once until it is
        // triggered again.
        ShowNotificationDialogObservable.deleteObservers()
        triggerNotificationPermissionDialog = false
    }

    override fun showPopupSMSBillSplit(contacts: List<Contact>?) {
        // A null list shows nothing; an empty list shows the dialog with an empty name and a count
        // of 0.
        if (contacts == null) return
        EnumDialogs.BillSplitContactNoMBWay.show(this, contacts.firstOrNull()?.presentationName() ?: "", contacts.size) {
            presenter.inviteBySMS(contacts)
            true
        }
    }

    override fun showPopupBiometric() {
        // Check if user doesn't have biometric active and if user wants to see the activation popup
        if (!SDKUtils.getBoolean(EnumSDKParameters.POPUP_BIOMETRIC, false)
            && !SDKUtils.getBoolean(EnumSDKParameters.KEY_APP_BIOMETRIC_PIN_MBWAY_ACTIVE, false)
            && BiometricUtil.isAvailable()
        ) {
            // The dialog appears after 2000 ms, and POPUP_BIOMETRIC is written only when the
            // delayed block runs.
            Handler(mainLooper).postDelayed({
                EnumDialogs.BiometricActivate.show(this) {
                    presenter.goToBiometricSettings()
                    true
                }

                SDKUtils.saveBoolean(EnumSDKParameters.POPUP_BIOMETRIC, true)
            }, 2000)
        }
    }

    override fun showOnboardingSuccessSnackBar() {
        // Posted to the main looper, so the bar is shown after the current UI work finishes.
        Handler(mainLooper).post {
            TopSnackBar(
                    rootLayout as ViewGroup,
                    this,
                    getString(R.string.enrolmentOrActivationCompleted),
                    isMultiLineMessage = false,
                    longLength = true
            ).show()
        }
    }

    override fun navigate(item: BottomNavigation.EnumBottomItems) {
        // Selects by ordinal, so the enum order must match the order of the navigation views.
        binding.bottomNavigation.selectView(item.ordinal)
    }

    override fun onGoBack() {
        // Back from any other tab returns to HOME first; only on HOME does it fall through to the
        // default back behaviour.
        if (binding.bottomNavigation.currentSelectedChild == BottomNavigation.EnumBottomItems.HOME)
            super.onGoBack()
        else {
            navigate(BottomNavigation.EnumBottomItems.HOME)
        }
    }

    override fun onStop() {
        super.onStop()
        presenter.canShowFragment = false
    }

    override fun onHomeNotShown() {
        // Marks HOME as pending so the next onResume selects it.
        item = BottomNavigation.EnumBottomItems.HOME
    }

    override fun onLockCodeSuccess() {
        // The callback runs before pending operations are rechecked, then is cleared so it fires
        // only once.
        lockCodeOnSuccess?.invoke()
        presenter.checkPendingOperations()
        lockCodeOnSuccess = null
    }

    override fun goToErrorNoCardsFromSDK() {
        presenter.goToErrorNoCardsFromSDK(binding.frameContent)
    }

    override fun goToErrorNoCardsInService() {
        presenter.goToErrorNoCardsInService(binding.frameContent)
    }

    override fun showPendingOperationsSnackBar(pendingOperationQuantity: Int) {
        // Each call replaces the stored bar without dismissing the previous one; the count is
        // shown highlighted in the message.
        pendingOperationSnackBar = TopSnackBar(
            rootLayout as ViewGroup,
            this,
            getString(R.string.pendingOperationToAuthorizeSnackBarTitle, pendingOperationQuantity.toString()),
            isMultiLineMessage = true,
            longLength = false,
            mode = TopSnackBar.Mode.DEFAULT_MULTILINE,
            highlightText = pendingOperationQuantity.toString(),
            highlightColor = R.color.yellow_ffbd00
        ).apply {
            setActionButton(
                getString(R.string.pendingOperationToAuthorizeSnackBarActionButton),
                TopSnackBar.ActionTypes.SHOW_PENDING_OPERATIONS,
                R.color.yellow_ffbd00
            )
        }
        // Tapping the action opens pending activities and dismisses the bar.
        pendingOperationSnackBar?.setSnackBarActionCallback {
            presenter.goToPendingActivities()
            hidePendingOperationsSnackBar()
        }
        pendingOperationSnackBar?.show()
    }

    private fun hidePendingOperationsSnackBar() {
        pendingOperationSnackBar?.dismiss(0L)
    }

    override fun showInAppUpdatePrompt() {
        // Stays visible until dismissed or until the install action is tapped.
        val snackBar = Snackbar.make(rootLayout, getString(R.string.inAppUpdateInstallMessage), Snackbar.LENGTH_INDEFINITE)
        snackBar.setAction(getString(R.string.inAppUpdateInstallButton)) {
            presenter.installInAppUpdate(this)
        }
        snackBar.setTextMaxLines(3)
        snackBar.setTextColor(ContextCompat.getColor(snackBar.context, R.color.white))
        snackBar.setActionTextColor(ContextCompat.getColor(snackBar.context, R.color.green_68bd06))
        snackBar.show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the currently selected tab so restoreSavedInstanceState can select it again.
        outState.putSerializable(
            NavigationBundleKeys.MAIN_BOTTOM_ITEM_SELECTED.bundleKey, 
            binding.bottomNavigation.currentSelectedChild
        )
    }

    private fun restoreSavedInstanceState(savedInstanceState: Bundle?) {
        val restore = savedInstanceState?.getSerializable(NavigationBundleKeys.MAIN_BOTTOM_ITEM_SELECTED.bundleKey)
        (restore as? BottomNavigation.EnumBottomItems)?.let {
            // A saved CHALLENGE tab falls back to HOME when the user is not enrolled; a missing or
            // non-enum value leaves item unchanged.
            item = if(it == BottomNavigation.EnumBottomItems.CHALLENGE && !presenter.isEnrolledInMBChallenge()) {
                BottomNavigation.EnumBottomItems.HOME
            } else {
                it
            }
        }
    }

    override fun update(o: Observable?, arg: Any?) {
        // Ignores the arguments; any notification from the observable raises the dialog trigger.
        triggerNotificationPermissionDialog = true
    }

    override fun onDestroy() {
        // Removes every observer of the shared observable, not only this activity.
        ShowNotificationDialogObservable.deleteObservers()
        super.onDestroy()
    }
}
