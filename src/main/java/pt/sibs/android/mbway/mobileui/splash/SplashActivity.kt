/*
 * Runs the launch screen of the app: onCreate first builds an integrity report through reflective
 * calls, queues it and starts an IntegrityThread, then reads the stored app state and sends the
 * launch to an in-app payment, an NFC flow, an app upgrade or the normal activated path. A Lottie
 * animation in three stages paces the flow: the start stage, a middle stage that loops and asks
 * the presenter on each repeat whether it can go on, and an end stage that hands control to the
 * presenter after a 500 ms timer. Permission checks run in a chain (location, then notification,
 * then contacts), and their results come back through onActivityResult request codes. Presenter
 * callbacks such as afterCardsOfflineResponse set off deep-link and shortcut routing, and
 * wasShortcutClicked stops the end timer from navigating a second time.
 */
package pt.sibs.android.mbway.mobileui.splash

import android.accounts.AccountManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.core.text.isDigitsOnly
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieCompositionFactory
import com.appsflyer.AppsFlyerLib
import com.egoiapp.egoipushlibrary.EgoiPushLibrary

import java.lang.reflect.InvocationTargetException
import java.security.SecureRandom
import java.util.Timer
import java.util.TimerTask

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.onComplete

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.PushNotificationData
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.presentermodels.egoi.EgoiPushClickType
import pt.sibs.android.mbway.core.shared.AppUpgradeUtils
import pt.sibs.android.mbway.core.shared.InAppOperation
import pt.sibs.android.mbway.core.shared.InAppOperationResponse
import pt.sibs.android.mbway.core.shared.InAppOperationUtils
import pt.sibs.android.mbway.core.shared.PhoneUtils
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumDeepLinks
import pt.sibs.android.mbway.core.shared.enums.EnumInAppOperation
import pt.sibs.android.mbway.core.shared.enums.EnumInAppOperationResponseFields
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumPushType
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivitySplashBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.payments.PaymentInAppActivity
import pt.sibs.android.mbway.mobileui.shared.getFormattedAlias
import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils.EnumPermissions
import pt.sibs.android.mbway.mobileui.shared.adapters.CommonUtils
import pt.sibs.android.mbway.mobileui.shortcut.EnumShortcut
import pt.sibs.android.mbway.mobileui.splash.appsflyer.AppsFlyerListenerFactory
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.splash.EnumShortcutOrigin
import pt.sibs.android.mbway.presentation.splash.SplashContract
import pt.sibs.android.mbway.presentation.splash.SplashScene
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

import protection.CharCodec
import app.loader.CharStream
import protection.ClassNameDecoder
import app.loader.CodecUtils
import app.loader.EntropySource
import protection.IntegrityReports
import protection.IntegrityThread
import protection.KeyTable
import protection.LogDecoder
import protection.MaskSource
import protection.MethodNameDecoder
import protection.NoiseSource
import protection.OffsetSource
import protection.PairDecoder
import protection.SaltSource
import protection.SeedSource
import app.loader.StringDecoder
import protection.TextDecoder
import protection.TokenSource

/**
 * presenter is lateinit and nothing in this class assigns it; its first read in onCreate comes
 * after SplashScene(this), so no presenter call may move above that line.
 */
class SplashActivity : BaseActivity(), SplashContract.View {
    override lateinit var presenter: SplashContract.Presenter
    /**
     * Bound in onCreate right after setContentView; any view access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySplashBinding

    /**
     * Filled from intent extras in onCreate, where a pushTypeCode of -1 means no push.
     * processAppsflyerOneLink reads it again later to forward EGOI pushes.
     */
    private val pushNotificationData = PushNotificationData()

    /**
     * Set from the contact row's DATA1 column in getContactFromExternalIntent. goToAction maps 17
     * to send money, 18 to request money, and any other value, including the default 0, to send
     * money.
     */
    private var operationID = 0

    /**
     * Holds the data of the old install, which onCreate uses to enter UpgradingApp and
     * requestAppUpgrade uses to build the upgrade call.
     */
    private val upgradeUtils = AppUpgradeUtils()

    /**
     * Substring that isFromDynamicOrDeepLink looks for in the intent's data URI to spot a dynamic
     * link.
     */
    private val DYNAMIC_LINK_IDENTIFIER: String = "onelink"

    /**
     * Set to true by processStandardDeepLink and by the AppsFlyer deep-link callback. goToAction
     * uses it as the default for the FROM_DYNAMIC_LINK extra, which decides whether the origin is
     * APPSFLYER.
     */
    private var fromDeeplink = false

    //blocks proceeding from the SplashActivity once a shortcut was clicked
    private var wasShortcutClicked: Boolean = false

    /**
     * The integrity block runs before super.onCreate, so any exception it rethrows ends onCreate
     * before the window, layout or presenter are set up.
     */
    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Integrity report that runs before the screen is set up
        val initClass = Class.forName(StringDecoder.decode("", (SaltSource.key() xor -10039).toShort()))
        val initKey = (MaskSource.key() xor -12551).toShort().toInt()
        val initMethod = initClass.getDeclaredMethod(decodeString("") { value, index -> value + (initKey + initKey + initKey + index) })
        // Each reflective call here unwraps InvocationTargetException and rethrows its cause, so a
        // failure inside the target method comes out as that method's own exception instead of the
        // reflection wrapper.
        try {
            initMethod.isAccessible = true
            initMethod.invoke(null)
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
        // Called before the values that go into the report are fetched and before the lock on
        // IntegrityReports.pending is taken below.
        IntegrityReports.prepare()
        val firstClassKey = (NoiseSource.key() xor 0xffffd4a5.toInt()).toShort().toInt()
        val firstClass = Class.forName(decodeString("") { value, index -> value - (firstClassKey + index) })
        val firstMethodKey = (MaskSource.key() xor -32690).toShort().toInt()
        val firstMethod = firstClass.getDeclaredMethod(decodeString("") { value, index -> value - (firstMethodKey + firstMethodKey + index) })
        // firstValue and secondValue are nullable strings from static methods that take no
        // arguments. Both go to IntegrityThread and into the report text, where a null is written
        // as "null".
        val firstValue = try {
            firstMethod.isAccessible = true
            firstMethod.invoke(null) as String?
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
        val secondClassKey = (TokenSource.key() xor 8662).toShort().toInt()
        val secondClass = Class.forName(decodeString("") { value, index ->
            val table = KeyTable.values
            value + (table[index % table.size].toInt() xor (secondClassKey + secondClassKey + index))
        })
        val secondMethod = secondClass.getDeclaredMethod(PairDecoder.decodeMethodName("", (EntropySource.key() xor 0xffff86e7.toInt()).toShort(), (EntropySource.key() xor 0xffffcf0a.toInt()).toShort()))
        val secondValue = try {
            secondMethod.isAccessible = true
            secondMethod.invoke(null) as String?
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
        // nextInt(Int.MAX_VALUE) gives a seed from 0 to Int.MAX_VALUE - 1. It goes to
        // IntegrityThread as is and is folded into seedMask below.
        val seed = SecureRandom().nextInt(Int.MAX_VALUE)
        val integrityThread = IntegrityThread(seed, firstValue, secondValue)
        val threadId = integrityThread.id
        // shl 7 leaves the low seven bits at zero and xor 65 then sets them to 1000001, so
        // seedMask always ends in those bits. Bits shifted past bit 31 are dropped.
        val seedMask = ((seed xor 31895370) shl 7) xor 65
        // Low byte of the thread id, from 0 to 255. It is xored into base, so the reflective
        // arguments below change from one thread to the next.
        val threadIdLow = (threadId and 255L).toInt()
        val hexKey = (NoiseSource.key() xor -31590).toShort().toInt()
        val base = decodeString("") { value, index ->
            val table = KeyTable.values
            value - ((hexKey + index) xor table[index % table.size].toInt())
        }.toInt(16) xor threadIdLow
        val shift = CodecUtils.decodeWithKey("", (TokenSource.key() xor 32728).toShort()).toInt(16)
        // Kotlin Int shl uses only the low five bits of its count, so the shift is (shift - 650)
        // mod 32. Adding base makes mixed equal base * (2^k + 1), wrapping on overflow; for
        // example base 3 and k 2 give 12 + 3 = 15.
        var mixed = base shl (shift - 650)
        mixed += base
        val mixClass = Class.forName(ClassNameDecoder.decodeName("", (SaltSource.key() xor -11852).toShort(), (SaltSource.key() xor -4507).toShort()))
        // (base shl 2) + base is 5 * base, so the argument is base + mixed * 5 * base with Int
        // wrap-around; for base 3 and mixed 15 this gives 3 + 15 * 15 = 228.
        val mixArgument = base + mixed * ((base shl 2) + base)
        val mixNameKey = (SeedSource.key() xor 0xfffff0e0.toInt()).toShort().toInt()
        val mixNameStep = (SeedSource.key() xor -9102).toShort().toInt()
        val mixMethod = mixClass.getDeclaredMethod(decodeString("") { value, index -> value - ((index * mixNameStep) xor mixNameKey) }, Int::class.java)
        val mixValue = try {
            mixMethod.isAccessible = true
            mixMethod.invoke(null, mixArgument) as Int
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
        val mixResult = seedMask xor mixValue
        // Low four bits of the thread id, so the later shift of offset is between 0 and 15 places.
        val idShift = (threadId and 0xfL).toInt()
        val offsetKey = (MaskSource.key() xor 0xffffee86.toInt()).toShort().toInt()
        val offsetStep = (MaskSource.key() xor -14184).toShort().toInt()
        var offset = decodeString("") { value, index ->
            val table = KeyTable.values
            value + ((offsetKey + offsetKey + index * offsetStep) xor table[index % table.size].toInt())
        }.toInt(16)
        // offset is raised by 20 and then shifted by idShift; for example a parsed 12 becomes 32,
        // and with idShift 3 this becomes 256, which is then xored with mixResult to form
        // checkArgument.
        offset += 20
        val shiftedOffset = offset shl idShift
        val checkClass = Class.forName(KeyTable.decodeClassName("", (EntropySource.key() xor -16304).toShort()))
        val checkArgument = shiftedOffset xor mixResult
        val checkNameKey = (EntropySource.key() xor -12495).toShort().toInt()
        val checkMethod = checkClass.getDeclaredMethod(decodeString("") { value, index -> value + (checkNameKey + checkNameKey + index) }, Int::class.java)
        val checkValue = try {
            checkMethod.isAccessible = true
            checkMethod.invoke(null, checkArgument) as Int
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
        // Building the report, adding it to pending and starting the thread all happen under the
        // lock on IntegrityReports.pending. Other code that locks the same list cannot see the
        // report before the thread has been started.
        synchronized(IntegrityReports.pending) {
            val currentThreadId = integrityThread.id
            val separator = PairDecoder.decodeSeparator("", (TokenSource.key() xor 18415).toShort(), (TokenSource.key() xor 0x3b18).toShort())
            val builder = StringBuilder().append(checkValue.toString() + separator)
            val idClass = Class.forName(ClassNameDecoder.decodeTypeName("", (TokenSource.key() xor 0x3a64).toShort(), (TokenSource.key() xor 17480).toShort()))
            val idArgument = currentThreadId.toInt()
            val idKey = (EntropySource.key() xor -26792).toShort().toInt()
            val idOffset = (EntropySource.key() xor -2444).toShort().toInt()
            val idMethod = idClass.getDeclaredMethod(decodeString("") { value, index -> value + (idKey + index) + idOffset }, Int::class.java)
            val idValue = try {
                idMethod.isAccessible = true
                idMethod.invoke(null, idArgument) as Int
            } catch (e: InvocationTargetException) {
                throw e.cause!!
            }
            // The report fields are checkValue, idValue, firstValue, secondValue and the time, in
            // that order, with the separator after each field except the time.
            val header = builder.append(idValue).append(separator).toString() + firstValue + separator
            val report = StringBuilder().append(header + secondValue + separator)
            var time = 0L
            // Any exception from the lookup or the call, a failed cast included, leaves time at 0.
            try {
                val timeKey = (EntropySource.key() xor 0xfffff0de.toInt()).toShort().toInt()
                val timeOffset = (EntropySource.key() xor 0xffff90df.toInt()).toShort().toInt()
                val timeClass = Class.forName(decodeString("") { value, index -> value - (timeKey + index) - timeOffset })
                time = timeClass.getMethod(MethodNameDecoder.decode("", (NoiseSource.key() xor -16423).toShort())).invoke(null) as Long
            } catch (e: Exception) {
                // the report keeps 0 when the time is unavailable
            }
            // The whole report string is encoded as one entry and queued before the thread starts.
            val encoded = IntegrityReports.encode(report.append(time).toString())
            IntegrityReports.pending.add(encoded)
            integrityThread.start()
        }

        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(R.drawable.background_root)
        setContentView(R.layout.activity_splash)
        // Binds to the root view that setContentView has already inflated; nothing is inflated a
        // second time.
        binding = ActivitySplashBinding.bind(findViewById(R.id.activitySplashRoot))


        hideMainToolbar()
        Logger.d(StringDecoder.decode("", (MaskSource.key() xor 0xfffff35f.toInt()).toShort()), TextDecoder.decode("", (TokenSource.key() xor 26393).toShort()))
        SplashScene(this)
        CommonUtils.initCrashlytics(this)
        MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.FACEBOOK, MBWayAnalyticsEvent.EVENT_NAME_ACTIVATED_APP)

        // Launches from a dynamic link or deep link are logged with an extra action so they can be
        // told apart from plain launches.
        if(!isFromDynamicOrDeepLink()) {
            MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.MB_WAY_LAUNCHES)
        } else {
            MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.MB_WAY_LAUNCHES, MBWayAnalyticsAction.OPEN_FROM_DEEPLINK_OR_DYNAMICLINK)
        }

        // The stored state is an ordinal into EnumLocalAppStates. When nothing is stored, the
        // ordinal of NeedingActivation is used.
        presenter.appState = EnumLocalAppStates.values()[SDKUtils.getInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.NeedingActivation.ordinal)]
        // Clears the stored card pager value on every launch.
        SDKUtils.saveStringAsync(EnumSDKParameters.KEY_APP_CARD_PAGER_IDC, "")

        initEgoiLibrary()

        //Check if app was opened for an in-app operation
        if (intent.extras != null && intent.extras!!.containsKey(EnumInAppOperation.PACKAGE_NAME.key) && presenter.appState == EnumLocalAppStates.Activated) {
            // An in-app request is handled only when the app is Activated. The return skips the
            // push data, the animations and createAccount.
            processInAppBundle(this.intent)
            return
        }

        //Check if app was opened from NFC
        if (intent.extras != null) {
            // A launch that carries the NFC extra key while Activated goes to the NFC flow, and
            // the return skips all later setup.
            val nfcKey = (NoiseSource.key() xor -18998).toShort().toInt()
            if (intent.extras!!.containsKey(decodeString("") { value, index -> value - (nfcKey + nfcKey + index) }) && presenter.appState == EnumLocalAppStates.Activated) {
                setNFCListener()
                processNFCBundle(intent.extras)
                return
            }
        }

        // The PIN extra is passed on to the presenter and may be null.
        presenter.pin = intent.getStringExtra(NavigationBundleKeys.PIN.bundleKey)

        pushNotificationData.run {
            // -1 is the default that later checks treat as no push notification.
            pushTypeCode = intent.getIntExtra(NavigationBundleKeys.PUSH_TYPE_CODE.bundleKey, -1)
            pushOpCode = intent.getStringExtra(NavigationBundleKeys.PUSH_OP_CODE.bundleKey)
            merchantName = intent.getStringExtra(NavigationBundleKeys.PUSH_MERCHANT_NAME.bundleKey)
            wearableToken = intent.getStringExtra(NavigationBundleKeys.PUSH_WEARABLES_TOKEN.bundleKey)
        }

        // An upgrade is detected only when this install still needs activation and the old app was
        // activated with a non-empty IDA, alias and push token. The old token is copied to
        // FCM_TOKEN, but the new state is kept only in memory until onMiddleAnimationRepeat saves
        // it.
        if (presenter.appState == EnumLocalAppStates.NeedingActivation && upgradeUtils.wasOldAppActivated() && upgradeUtils.oldIDA.isNullOrEmpty().not() && upgradeUtils.oldAliasName.isNullOrEmpty().not() && upgradeUtils.oldPushToken.isNullOrEmpty().not()) {
            SDKUtils.saveString(EnumSDKParameters.FCM_TOKEN, upgradeUtils.oldPushToken!!)
            presenter.appState = EnumLocalAppStates.UpgradingApp
        }

        if (presenter.appState == EnumLocalAppStates.UpgradingApp) {
            // When the old app had a lock code, the upgrade request waits until the dialog returns
            // the entered code; otherwise it goes ahead at once with null.
            if (upgradeUtils.oldAppHasLockCode()) {
                requestOldLockCode {lockCode ->
                    requestAppUpgrade(lockCode)
                }
            } else {
                requestAppUpgrade(null)
            }
        } else if (presenter.appState == EnumLocalAppStates.Activated) {
            // The AppsFlyer deep-link listener is registered only for activated installs.
            initAppsFlyerListener()
            // When both the dynamic-link and inside-call flags are set, the deep-link action is
            // run if present. The return happens either way, so no animation is configured and
            // createAccount is skipped.
            if (intent.getBooleanExtra(NavigationBundleKeys.FROM_DYNAMIC_LINK.bundleKey, false) && intent.getBooleanExtra(NavigationBundleKeys.INSIDE_CALL.bundleKey, false)) {
                @Suppress("DEPRECATION")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra(NavigationBundleKeys.DEEP_LINK_ACTION.bundleKey, EnumDeepLinks::class.java)
                } else {
                    intent.getSerializableExtra(NavigationBundleKeys.DEEP_LINK_ACTION.bundleKey) as? EnumDeepLinks
                }?.let {
                    goToAction(
                            deepLink = it
                    )
                }
                return
            }
            // Non-EGOI pushes go to the presenter, and a true result means it has taken over
            // navigation. EGOI pushes are left for processAppsflyerOneLink.
            if (pushNotificationData.pushTypeCode != -1 && pushNotificationData.pushTypeCode != EnumPushType.EGOI.code) {
                if (presenter.processPushNotification(applicationContext, pushNotificationData))
                    return
            }
            // When no permission still needs asking, offline cards are requested at once.
            // Otherwise checkContactPermission requests them at the end of the permission chain.
            if (!needToAskPermissions()) {
                val tagKey = (SaltSource.key() xor -2633).toShort().toInt()
                val tagOffset = (SaltSource.key() xor 0xffffcfd4.toInt()).toShort().toInt()
                Logger.d(decodeString("") { value, index -> value - (tagKey + index) + tagOffset }, LogDecoder.decode("", (MaskSource.key() xor -10375).toShort()))
                presenter.requestCardsOffline()
            }
        }
        //region Animations
        when {
            // Because && binds tighter than ||, the start animation is chosen when the app is
            // Activated, or when the intent's categories contain the decoded category. All other
            // launches go straight to the middle loop.
            presenter.appState == EnumLocalAppStates.Activated || intent.categories != null && intent.categories.contains(CodecUtils.decodeWithKey("", (NoiseSource.key() xor -28694).toShort())) -> {
                if (areSystemAnimationsEnabled())
                    configStartAnimation()
                else {
                    // With system animations off the start stage is skipped, so its end handler's
                    // choice is made here directly.
                    if (presenter.appState == EnumLocalAppStates.Activated && needToAskPermissions())
                        checkLocationPermission()
                    else
                        configMiddleAnimation()
                }
            }
            else -> {
                configMiddleAnimation()
            }
        }
        //endregion

        val accountKey = (SeedSource.key() xor -23277).toShort().toInt()
        val accountStep = (SeedSource.key() xor 0xffff8dfd.toInt()).toShort().toInt()
        // Reached only by launches that did not return early above. The account type and token
        // type come from decodeString and CodecUtils.decodeChars.
        createAccount(decodeString("") { value, index -> (accountKey xor (index * accountStep)) + value }, CodecUtils.decodeChars("", (TokenSource.key() xor 32022).toShort(), (TokenSource.key() xor 0x37c8).toShort()))
    }

    // Rebuilds a string char by char, shifting each char value by the given transform
    private inline fun decodeString(encoded: String, transform: (value: Int, index: Int) -> Int): String {
        // Each char is mapped to an int by its CharCodec, changed by transform using its position,
        // and mapped back. For example, with value + (1 + index), values 10 and 20 become 11 and
        // 22. The ints are read as code points by String(IntArray, offset, length).
        val chars = IntArray(encoded.length)
        val stream = CharStream(encoded)
        var index = 0
        while (stream.hasNext()) {
            val ch = stream.next()
            val codec = CharCodec.of(ch)
            chars[index] = codec.fromValue(transform(codec.toValue(ch), index))
            index++
        }
        return String(chars, 0, index)
    }

    /**
     * True when the data URI contains "onelink" or its authority maps to a deep link other than
     * DEFAULT. Unlike processStandardDeepLink, the authority is not uppercased here.
     */
    private fun isFromDynamicOrDeepLink(): Boolean =
        intent.data?.toString()?.contains(DYNAMIC_LINK_IDENTIFIER) == true || EnumDeepLinks.getDeepLink(intent.data?.authority) != EnumDeepLinks.DEFAULT

    /**
     * Initializes the EGOI library
     */
    override fun initEgoiLibrary() {

        // The library is configured only when the stored "eapik" service parameter is not empty.
        // Both click callbacks forward to the presenter with the matching EgoiPushClickType, and
        // the presenter is told once configuration has been requested.
        val eapik = SDKUtils.getServiceParameter("eapik", "")
        if ("EGOI_APP_ID" != "-1" && "" != eapik) {
            val myAppContext = applicationContext
            val builder = EgoiPushLibrary.getInstance(myAppContext)
            builder.config(this,
                    "EGOI_APP_ID",
                    eapik,
                    false,
                    {
                        presenter.onEgoiNotificationCallback(it, EgoiPushClickType.OPEN_NOTIFICATION, this)
                    },
                    {
                        presenter.onEgoiNotificationCallback(it, EgoiPushClickType.BUTTON, this)
                    }
            )
            presenter.onEgoiLibraryInitialized()
        }
    }

    /**
     * A null id leaves the text and its visibility unchanged; this method only ever shows the view
     * and never hides it.
     */
    override fun setInformativeText(informativeTextId: Int?) {
        binding.textViewInformative.run {
            informativeTextId?.also {
                text = getString(it)
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Asks AccountManager to add an account of the given type, passing this activity so that any
     * authenticator screen can be launched from it. getResult throws when the request fails or is
     * cancelled, and the callback logs that instead of letting it propagate.
     */
    private fun createAccount(type : String , tokenType : String) {
        Logger.e("MBWAY createAccount", "--CREATING--")
        AccountManager.get(this.applicationContext).addAccount(type, tokenType, null, null, this,
                {
                    try {
                        val bnd: Bundle = it.result as Bundle
                        Logger.e("MBWAY createAccount", "Account was created $bnd")
                    } catch (e: Exception) {
                        Logger.e("MBWAY createAccount", "EXCEPTION " + e.message)
                        e.printStackTrace()
                    }
                }
                ,null)
    }

    /**
     * Set by processInAppBundle and read in onActivityResult to find the launch intent of the
     * calling merchant app.
     */
    private var merchantPackage = ""

    /**
     * When InAppOperationUtils rejects the extras, nothing is started. Since onCreate has already
     * returned, the splash stays without an animation.
     */
    private fun processInAppBundle(intent: Intent){
        var validInappOperation : InAppOperation? = null
        merchantPackage = intent.extras?.getString(EnumInAppOperation.PACKAGE_NAME.key) as String

        val inAppOperationUtils = InAppOperationUtils(this)
        inAppOperationUtils.merchantPackageName = merchantPackage
        validInappOperation = inAppOperationUtils.inAppOperativeValidation(intent.extras)

        if (validInappOperation != null) {
            val inAppPaymentIntent = Intent(this, PaymentInAppActivity::class.java).apply {
                putExtra(NavigationBundleKeys.IN_APP_OPERATION.bundleKey, validInappOperation)
            }
            startActivityForResult(inAppPaymentIntent, EnumRequestCodes.IN_APP_OPERATIVE_REQUEST_CODE.code)
        }

    }

    /**
     * All three old values must be non-empty to ask the presenter for an upgrade. Otherwise the
     * install falls back to NeedingActivation and that state is saved, so the next launch will not
     * try the upgrade again.
     */
    private fun requestAppUpgrade(lockCode: String?) {
        val idOld = upgradeUtils.oldIDA
        val aliasOld = upgradeUtils.oldAliasName
        val ids = upgradeUtils.getOldIds(lockCode)

        if (!idOld.isNullOrEmpty() && !aliasOld.isNullOrEmpty() && !ids.isNullOrEmpty())
            presenter.requestAppUpgrade(idOld, aliasOld, ids, lockCode, this)
        else {
            presenter.appState = EnumLocalAppStates.NeedingActivation
            SDKUtils.saveInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.NeedingActivation.ordinal)
        }
    }

    /**
     * Last step of the permission chain. If contacts are granted or should not be asked for,
     * offline cards are requested and the middle loop starts; otherwise the request's result comes
     * back as REQUEST_READ_CONTACTS_PERMISSION.
     */
    private fun checkContactPermission() {
        if (PermissionUtils(this).checkPermission(EnumPermissions.CONTACTS) || !PermissionUtils.shouldAskForPermission(EnumPermissions.CONTACTS)) {
            presenter.requestCardsOffline()
            configMiddleAnimation()
        } else {
            presenter.requestContactPermission()
        }
    }

    /**
     * The notification permission exists only from API 33 (TIRAMISU); on older versions the chain
     * goes straight to contacts.
     */
    private fun checkNotificationPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils(this).checkPermission(EnumPermissions.NOTIFICATION) || !PermissionUtils.shouldAskForPermission(EnumPermissions.NOTIFICATION)) {
                checkContactPermission()
            } else {
                presenter.requestNotificationPermission()
            }
        } else {
            checkContactPermission()
        }
    }

    /**
     * First step of the chain. When location is granted, should not be asked, or the presenter
     * declines, its counter is raised and the chain moves on; otherwise the counter is reset and
     * the result returns as REQUEST_LOCATION_PERMISSION.
     */
    private fun checkLocationPermission() {
        if (PermissionUtils(this).checkPermission(EnumPermissions.LOCATION_APPROXIMATE) || !PermissionUtils.shouldAskForPermission(EnumPermissions.LOCATION_APPROXIMATE)
            || presenter.shouldAskLocationPermission().not()
        ) {
            presenter.incrementLocationPermissionCounter()
            checkNotificationPermission()
        } else {
            presenter.resetLocationCounter()
            presenter.requestLocationPermission()
        }
    }

    /**
     * True when any of the three permissions is neither granted nor asked for before. The
     * notification permission counts only on API 33 and above.
     */
    private fun needToAskPermissions() =
        needToAskLocationPermission() || needToAskNotificationPermission() || needToAskContactsPermission()

    private fun needToAskLocationPermission() = !PermissionUtils(this).checkPermission(EnumPermissions.LOCATION_APPROXIMATE) && !PermissionUtils.checkPermissionAsked(EnumPermissions.LOCATION_APPROXIMATE)
    private fun needToAskNotificationPermission() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !PermissionUtils(this).checkPermission(EnumPermissions.NOTIFICATION) && !PermissionUtils.checkPermissionAsked(EnumPermissions.NOTIFICATION)
    private fun needToAskContactsPermission() = !PermissionUtils(this).checkPermission(EnumPermissions.CONTACTS) && !PermissionUtils.checkPermissionAsked(EnumPermissions.CONTACTS)


    /**
     * Tells the presenter whether an upgrade from an older version is still under way.
     */
    private fun appSetupRequests() {
        Logger.d("-SplashActivity-", "SplashActivity::appSetupRequests")
        presenter.appSetupRequests(this, upgradeUtils.isAppUpgradingFromOlderVersion())
    }

    /**
     * Listeners are cleared first so that a listener left from an earlier stage cannot fire. The
     * composition loads asynchronously and plays when ready, and its end starts either the
     * permission chain or the middle loop.
     */
    private fun configStartAnimation() {
        LottieCompositionFactory.fromRawRes(this@SplashActivity, R.raw.lottie_splash_start)
                .addListener {
                    binding.animLottie.setComposition(it)
                    binding.animLottie.playAnimation()
                }
        binding.animLottie.removeAllAnimatorListeners()
        binding.animLottie.speed = 1.3f
        binding.animLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (presenter.appState == EnumLocalAppStates.Activated && needToAskPermissions())
                    checkLocationPermission()
                else
                    configMiddleAnimation()
                Logger.d("-SplashActivity-", "SplashActivity::startAnimation end")
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {
                Logger.d("-SplashActivity-", "SplashActivity::startAnimation start")
            }
        })

    }

    /**
     * Loops the middle animation forever. Each repeat asks onMiddleAnimationRepeat whether to move
     * on and refreshes the informative text. An activated install that can already proceed jumps
     * straight to the end stage.
     */
    fun configMiddleAnimation() {
        binding.animLottie.removeAllAnimatorListeners()
        binding.animLottie.repeatCount = ValueAnimator.INFINITE
        binding.animLottie.speed = 1.3f
        binding.animLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                onMiddleAnimationRepeat()

                // Update the informative text if needed
                presenter.processInformativeText()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })

        if(presenter.appState == EnumLocalAppStates.Activated && presenter.canProceed()) {
            configEndAnimation()
        } else if(areSystemAnimationsEnabled()) {
            LottieCompositionFactory.fromRawRes(this@SplashActivity, R.raw.lottie_splash_middle)
                    .addListener {
                        binding.animLottie.setComposition(it)
                        binding.animLottie.playAnimation()
                    }
        } else {
            // With system animations off no repeat events arrive, so the same check is polled
            // every 200 ms on the main looper instead.
            binding.animLottie.setAnimation(R.raw.lottie_splash_middle)
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(object : Runnable{
                override fun run() {
                    // A true result means the check has already started the end animation or the
                    // permission checks; only otherwise is it repeated.
                    if(!onMiddleAnimationRepeat())
                        handler.postDelayed(this, 200)
                }
            }, 200)
        }
    }

    /**
     * Returns true once control has been handed to the end stage or the permission chain. A failed
     * upgrade returns false, and on the next repeat the else branch finds the state is not
     * Activated and starts the end stage.
     */
    private fun onMiddleAnimationRepeat() : Boolean {

        when (presenter.appState) {
            EnumLocalAppStates.UpgradingApp -> {
                if (presenter.isUpgradeCompleted()) {
                    if (presenter.isUpgradeSuccessfull()) {
                        SDKUtils.saveInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.Activated.ordinal)
                        presenter.appState = EnumLocalAppStates.Activated

                        if (needToAskPermissions()) {
                            checkLocationPermission()
                            return true
                        } else {
                            // After a successful upgrade with no permissions to ask, setup starts
                            // and false is returned; later repeats then wait in the else branch
                            // until canProceed is true.
                            appSetupRequests()
                        }
                    } else {
                        SDKUtils.saveInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.NeedingActivation.ordinal)
                        presenter.appState = EnumLocalAppStates.NeedingActivation
                    }
                }
            }
            else -> {
                if (presenter.canProceed() || presenter.appState != EnumLocalAppStates.Activated) {
                    configEndAnimation()
                    return true
                }
            }
        }
        return false
    }

    /**
     * The pending-operation parameter is read before routing. The 500 ms timer counts from this
     * call, not from the end of the animation, and its task runs on the Timer's own thread, so the
     * presenter calls in it are made there.
     */
    fun configEndAnimation() {
        binding.animLottie.removeAllAnimatorListeners()
        val pendingOperationPlayerTokenCard = SDKUtils.getServiceParameter("", "")
        if (this.areSystemAnimationsEnabled()) {
            LottieCompositionFactory.fromRawRes(this@SplashActivity, R.raw.lottie_splash_end)
                    .addListener {
                        binding.animLottie.setComposition(it)
                        binding.animLottie.playAnimation()
                    }
            binding.animLottie.repeatCount = 0
            binding.animLottie.speed = 1.3f
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    if(!wasShortcutClicked) {//only proceed to next screen when return from shortcut didn't happen
                        Logger.d("-SplashActivity-", "SplashActivity::EndAnimation end")
                        // A pending operation comes first. Otherwise presenter.proceed runs only
                        // when processAppsflyerOneLink has not already navigated.
                        when {
                            presenter.checkRedirectForPendingOperation() ->  {
                                presenter.proceedToPendingActivityDetails(pendingOperationPlayerTokenCard)
                            }
                            !processAppsflyerOneLink() -> presenter.proceed()
                        }
                    }

                }
            }, 500)
            binding.animLottie.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {
                    Logger.d("-SplashActivity-", "SplashActivity::EndAnimation cancelled")
                }

                override fun onAnimationStart(animation: Animator) {
                    Logger.d("-SplashActivity-", "SplashActivity::EndAnimation start")
                    // Fades out the QR shortcut button that goToAction may have shown. The fade is
                    // posted to the main looper, and fillAfter together with the end handler keeps
                    // the button hidden.
                    if (binding.splashGoToQRCODE.isVisible && presenter.appState == EnumLocalAppStates.Activated) {

                        val mainHandler = Handler(Looper.getMainLooper())

                        mainHandler.post {
                            val fadeOut = AlphaAnimation(1.0f, 0.0f)
                            fadeOut.duration = 150L
                            fadeOut.fillAfter = true
                            fadeOut.setAnimationListener(object : Animation.AnimationListener {
                                override fun onAnimationStart(animation: Animation) {}

                                override fun onAnimationEnd(animation: Animation) {
                                    binding.splashGoToQRCODE.visibility = View.INVISIBLE
                                }

                                override fun onAnimationRepeat(animation: Animation) {}
                            })
                            binding.splashGoToQRCODE.startAnimation(fadeOut)
                        }
                    }
                }
            })
        } else {
            // Without system animations the button is hidden at once and routing happens right
            // away on the calling thread.
            binding.splashGoToQRCODE.visibility = View.INVISIBLE
            when {
                presenter.checkRedirectForPendingOperation() -> presenter.proceedToPendingActivityDetails(pendingOperationPlayerTokenCard)
                !processAppsflyerOneLink() -> presenter.proceed()
            }
        }
    }

    override fun afterServiceParametersResponse() {
        Logger.d("-SplashActivity-", "afterServiceParametersResponse")
    }

    /**
     * The saved app version is updated only after a successful cards response, so a failed
     * response leaves it as it was.
     */
    override fun afterCardsResponse(statusCode: StatusCode) {
        Logger.d("-SplashActivity-", "SplashActivity::" + "afterCardsResponse")
        if(StatusCode.isSuccessful(statusCode)){
            upgradeUtils.updateSavedAppVersion()
        }
    }

    /**
     * Setup starts and the contact from the intent is read first, since that may set the alias and
     * operationID that goToAction reads. The cards are stored in the background, and routing is
     * done in onComplete.
     */
    override fun afterCardsOfflineResponse(cardList : List<Card>) {
        Logger.d("-SplashActivity-", "SplashActivity::afterCardsOfflineResponse")
        appSetupRequests()
        getContactFromExternalIntent()
        doAsync {
            CardsWrapperUtil.addCards(cardList)
            onComplete {
                // A standard deep link has already navigated inside processStandardDeepLink.
                // Otherwise an intent action runs its matching shortcut or falls back to
                // goToAction, and with no action nothing happens.
                if(processStandardDeepLink()) {

                } else if (intent.action != null) {
                    EnumShortcut.fromAction(intent.action)?.also { shortcut ->
                        proceedWithShortcut(shortcut)
                    } ?: goToAction()
                }
            } }
    }

    /**
     * Returns true only when the DEEP_LINK_ACTION extra holds a value other than DEFAULT and
     * goToAction has run. An EGOI push is forwarded whenever the extra is present, even when it is
     * DEFAULT.
     */
    private fun processAppsflyerOneLink(): Boolean {
        val intent = getIntent()
        val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(NavigationBundleKeys.DEEP_LINK_ACTION.bundleKey, EnumDeepLinks::class.java)
        } else {
            intent.getSerializableExtra(NavigationBundleKeys.DEEP_LINK_ACTION.bundleKey) as? EnumDeepLinks
        }
        return if (code != null) {
            if (pushNotificationData.pushTypeCode == EnumPushType.EGOI.code) {
                presenter.processEgoiNotification(pushNotificationData.pushOpCode)
            }
            if(code != EnumDeepLinks.DEFAULT) {
                val qrCodeParam = intent.data?.getQueryParameter("")
                val operationPlayerCodeParam = intent.data?.getQueryParameter("")
                val merchantUrl = intent.data?.getQueryParameter("")
                goToAction(code, qrCodeParam, operationPlayerCodeParam, merchantUrl)
                true
            } else false

        } else false
    }

    /**
     * The authority is uppercased before lookup. fromDeeplink is set before goToAction, so the
     * origin becomes APPSFLYER unless the FROM_DYNAMIC_LINK extra is present and false.
     */
    private fun processStandardDeepLink(): Boolean {
        val code = EnumDeepLinks.getDeepLink(intent.data?.authority?.uppercase())
        if (code != EnumDeepLinks.DEFAULT) {
            fromDeeplink = true
            val qrCodeParam = intent.data?.getQueryParameter("")
            val operationPlayerCodeParam = intent.data?.getQueryParameter("")
            val merchantUrl = intent.data?.getQueryParameter("")
            goToAction(code, qrCodeParam, operationPlayerCodeParam, merchantUrl)
            return true
        }
        return false
    }

    /**
     * The location and notification codes move the permission chain forward, and the contacts code
     * starts setup and the middle loop. Shortcut and push codes set wasShortcutClicked so the end
     * timer does not navigate as well, and any code not listed closes the app.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == EnumRequestCodes.REQUEST_LOCATION_PERMISSION.code) {
            checkNotificationPermission()
        }else if (requestCode == EnumRequestCodes.REQUEST_NOTIFICATION_PERMISSION.code){
            checkContactPermission()
        } else if (requestCode == EnumRequestCodes.REQUEST_READ_CONTACTS_PERMISSION.code) {
            appSetupRequests()
            configMiddleAnimation()
        } else if (requestCode == EnumRequestCodes.SPLASH_PUSH_ACTIVITY_REQUEST_CODE.code || requestCode == EnumRequestCodes.SHORTCUT.code) {
            wasShortcutClicked = true
            presenter.proceed(false)
        }else if(requestCode == EnumRequestCodes.EGOI_NOTIFICATION.code){
            wasShortcutClicked = true
            // On return from an EGOI shortcut, the presenter decides whether to close the splash
            // or go on with proceed(false).
            if(presenter.shouldCloseOnReturnFromEgoiShortcut)
                finish()
            else
                presenter.proceed(false)
        }else if(requestCode == EnumRequestCodes.IN_APP_OPERATIVE_REQUEST_CODE.code){
            // A cancelled in-app payment closes the splash without returning anything to the
            // merchant app.
            if (resultCode == Activity.RESULT_CANCELED) {
                finish()
            } else {
                val pkManager: PackageManager = packageManager
                val managerClass = Class.forName(ClassNameDecoder.decodeTypeName("", (TokenSource.key() xor 13101).toShort(), (TokenSource.key() xor 24869).toShort()))
                val typeKey = (NoiseSource.key() xor -6015).toShort().toInt()
                val typeOffset = (NoiseSource.key() xor -30886).toShort().toInt()
                val parameterType = Class.forName(decodeString("") { value, index -> typeKey + index + value + typeOffset })
                val nameKey = (OffsetSource.key() xor 0xffff9117.toInt()).toShort().toInt()
                val nameOffset = (OffsetSource.key() xor -15271).toShort().toInt()
                val launchMethod = managerClass.getMethod(decodeString("") { value, index -> value - (nameKey + index) - nameOffset }, parameterType)
                val appLaunchIntent = try {
                    launchMethod.isAccessible = true
                    // The looked-up method is called on the PackageManager with merchantPackage
                    // and may return null.
                    launchMethod.invoke(pkManager, merchantPackage) as Intent?
                } catch (e: InvocationTargetException) {
                    throw e.cause!!
                }
                var inAppOperationResponse = data?.getSerializableExtra(NavigationBundleKeys.MBWAY_PURCHASE_RESPONSE.bundleKey)
                // When the payment screen returned no response, a default InAppOperationResponse
                // is built so that a status can still be sent.
                if(inAppOperationResponse == null){
                    val statusKey = (OffsetSource.key() xor 0xffff92a3.toInt()).toShort().toInt()
                    inAppOperationResponse = InAppOperationResponse("", decodeString("") { value, index -> (statusKey xor index) + value }, "")
                }
                // The status and purchase token go back to the merchant app through its launch
                // intent. If that intent is null, nothing is launched.
                appLaunchIntent?.apply {
                    putExtra(EnumInAppOperationResponseFields.STATUS.key, (inAppOperationResponse as InAppOperationResponse).status)
                    putExtra(EnumInAppOperationResponseFields.PURCHASE_TOKEN.key, inAppOperationResponse.purchaseToken)
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

                    startActivity(this)
                }
            }
        } else {
            presenter.closeApp()
        }
    }

    @SuppressLint("Range")
    private fun getContactFromExternalIntent() {
        try {
            val intent = intent
            if (intent.data != null) {
                Logger.e("intent received", intent.data.toString())
                val uri = intent.data!!
                val projection = arrayOf(
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                )
                val contentResolver = this.contentResolver
                if (contentResolver != null) {
                    val myCursor = contentResolver.query(uri, projection, null, null, "sort_key")
                    if (myCursor != null) {
                        myCursor.moveToFirst()
                        val ctt_id = myCursor.getString(myCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
                        val operationID = myCursor.getString(myCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1))
                        this.operationID = operationID.toInt()
                        val projection2 = arrayOf(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                        // Selection limits the Data query to rows of the contact found above.
                        val order = "contact_id=" + ctt_id
                        val phone = contentResolver.query(ContactsContract.Data.CONTENT_URI, projection2, order, null, null)
                        while (phone!!.moveToNext()) {
                            var value = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER))
                            if (value != null && value.isNotEmpty()) {
                                value = when {
                                    PhoneUtils.isAValidPhoneNumber(value) -> value.getFormattedAlias()
                                    // A bare nine-digit number such as 912345678 is checked as
                                    // +351912345678. If that is valid, the bare number is
                                    // formatted; otherwise it is dropped.
                                    value.isDigitsOnly() && value.length == 9 -> if (PhoneUtils.isAValidPhoneNumber("+351$value")) value.getFormattedAlias() else null
                                    else -> null
                                }
                                value?.let {
                                    Logger.e("value2", it)
                                    if (it.isNotEmpty()) {
                                        presenter.alias = it
                                    }
                                }
                            }
                        }
                        phone.close()
                        myCursor.close()
                    }
                }
            } else Logger.e("intent received", "null intent received")
        } catch (e: Exception) {
            Logger.exception(e)
        }
    }

    /**
     * A non-empty alias from a contact intent starts a money flow chosen by operationID. Otherwise
     * a plain launcher start may show the QR shortcut and marks the card request as done, and a
     * deep link other than DEFAULT goes to the presenter.
     */
    private fun goToAction(
            deepLink: EnumDeepLinks = EnumDeepLinks.DEFAULT,
            qrParam: String? = null,
            operationPlayerCode: String? = null,
            merchantURL: String? = null) {
        val origin = if (intent.getBooleanExtra(
                    NavigationBundleKeys.FROM_DYNAMIC_LINK.bundleKey, fromDeeplink))
            EnumShortcutOrigin.APPSFLYER
        else
            EnumShortcutOrigin.OTHER

        if (presenter.alias.isNotEmpty()) {
            when (operationID) {
                17 -> {
                    presenter.proceedToSendMoney(origin)
                }
                18 -> {
                    presenter.proceedToRequestMoney(origin)
                }
                else -> {
                    presenter.proceedToSendMoney(origin)
                }
            }
        } else {
            if (intent.categories != null
                    && intent.categories.contains(Intent.CATEGORY_LAUNCHER)
                        && intent.action == Intent.ACTION_MAIN) {

                val cardDefaultForPayments = CardsWrapperUtil.getCardDefaultForPayments()
                val cardDefaultForPaymentsIDC = cardDefaultForPayments?.idc

                if(!upgradeUtils.isAppUpgradingFromOlderVersion()){
                    val quickSpendOptionVisibility = SDKUtils.getServiceParameter("incd", "")
                    // The QR shortcut is hidden only when the "incd" service parameter is exactly
                    // "0"; an empty value still shows it.
                    if (quickSpendOptionVisibility != "0") {
                        binding.splashGoToQRCODE.visibility = View.VISIBLE

                        val fadeIn = AlphaAnimation(0.0f, 1.0f).apply{
                            duration = 250L
                            fillAfter = true
                        }
                        binding.splashGoToQRCODE.startAnimation(fadeIn)
                        binding.splashGoToQRCODE.setSingleOnClickListener {
                            MBWayAnalyticsControl.logEvent(
                                MBWayAnalyticsControl.Type.ALL,
                                MBWayAnalyticsEvent.PAY_WITH_MBWAY,
                                MBWayAnalyticsAction.OPEN_QRCODE_OPTION_SHORTCUT
                            )
                            // Disabling and dimming the button blocks a second tap, and
                            // wasShortcutClicked stops the end timer from also calling proceed.
                            binding.splashGoToQRCODE.setEnabled(false)
                            binding.splashGoToQRCODE.alpha = 0.3.toFloat()
                            wasShortcutClicked = true
                            presenter.proceedToPaymentQRCode(cardDefaultForPaymentsIDC, origin, qrParam)
                        }
                    }
                }
                if (!upgradeUtils.isAppUpgradingFromOlderVersion()){
                    presenter.setRequestCardsDone()
                }
            } else if (deepLink != EnumDeepLinks.DEFAULT) {
                presenter.proceedToDeeplink(deepLink, origin, qrParam, operationPlayerCode, merchantURL)
            }
        }
    }

    /**
     * Shows the old-app lock code dialog under the tag "lock_code" and gives it the callback that
     * receives the code for requestAppUpgrade.
     */
    private fun requestOldLockCode(callback: (lockCode: String) -> Unit) {
        OldAppLockCodeFragment.newInstance(false).apply {
            this.callback = callback
        }.show(supportFragmentManager, "lock_code")
    }

    private fun proceedWithShortcut(shortcut: EnumShortcut) {
        presenter.proceedWithShortcut(shortcut)
    }

    /**
     * The listener is built from the current intent, and its callback marks the launch as coming
     * from a deep link so that goToAction reports the APPSFLYER origin.
     */
    private fun initAppsFlyerListener() {
        AppsFlyerLib.getInstance().subscribeForDeepLink(
                AppsFlyerListenerFactory.provideAppsflyerListener(intent) {
                    fromDeeplink = true
                }
        )
    }

    private fun showDeveloperNotification() {}

}
