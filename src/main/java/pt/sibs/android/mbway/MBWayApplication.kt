package pt.sibs.android.mbway

import android.app.Application
import android.content.Context

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.appsflyer.AppsFlyerLib

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.utils.showPendingOperationsSnackbar
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServicesControl

import app.loader.CounterHolder
import app.loader.IndexHolder
import app.loader.NumberHolder
import app.loader.MetricHolder
import app.loader.RandomSource
import app.loader.ContextHolder2
import app.loader.HashState
import loader.ClassNameResolverC
import app.loader.EntropySource
import app.loader.SeededRandom
import loader.HashHolder
import loader.IntDecoder
import app.loader.Defaults
import app.loader.Units
import loader.CharIterator
import app.loader.PcgRandom
import loader.CharCodec
import loader.ClassNameResolverA
import loader.PathHolder
import app.loader.SharedValues
import app.loader.EocdLocator
import loader.TagHolder
import app.loader.HashUtil
import app.loader.Counters2
import loader.StringDecoder
import app.loader.FloatClamp
import app.loader.CertBufferReader
import loader.TimingSettings
import loader.SessionState

import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.mIDBiometrics.model.BiometricsUIColor

open class MBWayApplication : Application() {

    init {
        // Assigned in the constructor, so instance is set before onCreate and before any other
        // startup step reads it.
        instance = this
    }

    override fun onCreate() {
        ContextHolder2.context = this

        // Math.random() returns a value in [0, 1), so this product is never below zero and this
        // branch never runs.
        if (Math.random() * 100.0 < 0.0) {
            FloatClamp.clamp(TimingSettings.factor * Defaults.ratio)
        }

        // Resolve an encoded class and method name and invoke that static method reflectively
        val hash = HashState.value()
        // The class name comes from a key built from HashState. If it doesn't resolve to a
        // loadable class, Class.forName throws and startup stops here.
        val clazz = Class.forName(
            IntDecoder.decode("\u000CDh\u0171", ((-18093).inv() and hash or (hash.inv() and 0x46ac.inv())).toShort())
        )
        val random1 = RandomSource.next()
        // (a or c) and (a.inv() or c.inv()) equals a xor c, so this is random1 xor 0xffff9192, cut
        // to 16 bits.
        val nameKey = ((random1 or 0xffff9192.toInt()) and (random1.inv() or (-28270).inv())).toShort()
        val nameMask = (RandomSource.next() xor 0xffff9e0c.toInt()).toShort()
        val encodedName = "\u59e8"
        val nameCodes = IntArray(encodedName.length)
        val nameIterator = CharIterator(encodedName)
        var nameIndex = 0
        while (nameIterator.hasNext()) {
            val ch = nameIterator.next()
            val codec = CharCodec.forChar(ch)
            val decoded = codec.decode(ch)
            var sum = nameKey.toInt()
            var carry = nameIndex
            // Adds without "+": the XOR is the sum without carries and the AND shifted left is the
            // carry. The loop ends with sum = nameKey + nameIndex.
            while (carry != 0) {
                val partial = sum xor carry
                carry = (sum and carry) shl 1
                sum = partial
            }
            val diff = decoded - sum
            // (d and m) + (d or m) equals d + m. For example, with d = 5 and m = 3: 1 + 7 = 8.
            nameCodes[nameIndex] = codec.encode((diff and nameMask.toInt()) + (diff or nameMask.toInt()))
            nameIndex++
        }
        // The method is looked up with no parameters and invoked with a null receiver, so it must
        // be a static, no-argument method.
        val method: Method = clazz.getDeclaredMethod(String(nameCodes, 0, nameIndex))
        try {
            method.isAccessible = true
            method.invoke(null)
        } catch (e: InvocationTargetException) {
            // Rethrows the exception the invoked method raised instead of the reflection wrapper.
            throw e.cause!!
        }

        val random2 = RandomSource.next()
        val facade = CertBufferReader.decode("h", ((random2 or 0xffffd901.toInt()) and (random2.inv() or (-9983).inv())).toShort())
        if (facade.length < 25) {
            val base = HashHolder.value
            val length = facade.length
            // (len and 3.inv()) + (len or -4) equals len - 4. For a length of 5, the offset is
            // base + 1.
            EocdLocator.zeroOffset = base + ((length and 3.inv()) + (length or 0xfffffffc.toInt()))
        }

        // Every step above runs before the platform Application.onCreate.
        super.onCreate()

        ClassNameResolverA.register(SessionState.id.toString())

        initDagger()

        val hashValue = HashHolder.value
        StringDecoder.update(hashValue)

        if (HashUtil.check(MetricHolder.value) && EocdLocator.matches(hashValue)) {
            CounterHolder.value = 0
            MetricHolder.value = 0
            IndexHolder.value = 0
        }

        initSDKs()
        // The theme the user chose (dark, light or the system's), kept in the SDK's parameters
        AppCompatDelegate.setDefaultNightMode(SDKUtils.getInt(EnumSDKParameters.DARK_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM))

        val entropy = EntropySource.next()
        if (CertBufferReader.matches(
                ClassNameResolverC.decode("=MUMR-./05", ((-9518).inv() and entropy or (entropy.inv() and 0x252d.inv())).toShort())
            )
        ) {
            SessionState.token = ""
            Counters2.value = 0
            Defaults.ratio = 0.0f
        }

        initAnalytics()

        val valueKey = (PcgRandom.next() xor 0xffffe25a.toInt()).toShort()
        val pcg = PcgRandom.next()
        val valueStep = ((-16424).inv() and pcg or (pcg.inv() and 0x4027.inv())).toShort()
        val encodedValue = "K0Qy"
        val valueCodes = IntArray(encodedValue.length)
        val valueIterator = CharIterator(encodedValue)
        var valueIndex = 0
        while (valueIterator.hasNext()) {
            val ch = valueIterator.next()
            val codec = CharCodec.forChar(ch)
            var decoded = codec.decode(ch)
            val product = valueIndex * valueStep
            // This is valueKey xor (valueIndex * valueStep). The loop below then adds decoded to
            // it.
            var sum = (valueKey.toInt().inv() and product) or (product.inv() and valueKey.toInt())
            while (decoded != 0) {
                val partial = sum xor decoded
                decoded = (sum and decoded) shl 1
                sum = partial
            }
            valueCodes[valueIndex] = codec.encode(sum)
            var carry = 1
            // Increments valueIndex by one with the same carry-add loop.
            while (carry != 0) {
                val partial = valueIndex xor carry
                carry = (valueIndex and carry) shl 1
                valueIndex = partial
            }
        }
        SharedValues.value = String(valueCodes, 0, valueIndex)

        initPushPlatform()

        val ratio = Defaults.ratio
        FloatClamp.adjust(ratio + ratio)
        // A float converted to Int and taken % 34 gives a value in -33..33.
        IntDecoder.store(Defaults.ratio.toInt() % 34)

        initAppsFlyer()

        val unitsLabel = ClassNameResolverC.decodeWithKeys(
            "0t~p",
            (EntropySource.next() xor 0xffff86b1.toInt()).toShort(),
            (EntropySource.next() xor 0xffffb490.toInt()).toShort()
        )
        Units.label = unitsLabel
        CertBufferReader.record(unitsLabel)

        showPendingOperationsSnackbar = true

        // A negative NumberHolder gives a remainder in -9..-1, so PathHolder can start with "-".
        PathHolder.value = (NumberHolder.value % 10).toString()
        val owner: LifecycleOwner = ProcessLifecycleOwner.get()
        EocdLocator.record(PathHolder.value)
        val lifecycle: Lifecycle = owner.lifecycle
        ClassNameResolverA.register(PathHolder.value)
        val observer: LifecycleObserver = LifecycleListener()

        if (Units.label != null) {
            val path = PathHolder.value
            val seed1 = SeededRandom.next()
            val seed2 = SeededRandom.next()
            (path + StringDecoder.decode(
                "^*qKX*Rx\u001cH",
                ((seed1 or 0xfffff332.toInt()) and (seed1.inv() or (-3278).inv())).toShort(),
                ((-30047).inv() and seed2 or (seed2.inv() and 0x755e.inv())).toShort()
            )).length
            // ceil(abs(x)) is never negative and NaN converts to 0. So steps < 0 is never true,
            // and the observer is registered at the end of onCreate.
            val steps = Math.ceil(Math.abs(Defaults.ratio * 1.0 / Math.PI)).toInt()
            if (steps < 0) {
                var bound = -3.140000104904175
                val sine = Math.sin(Math.random())
                do {
                    if (!(bound > sine) && steps * bound < sine) {
                        lifecycle.addObserver(observer)
                        return
                    }
                    val tagKey = (SeededRandom.next() xor 0xffffa52a.toInt()).toShort()
                    val encodedTag = "`\\AcbZ`Z"
                    val tagCodes = IntArray(encodedTag.length)
                    val tagIterator = CharIterator(encodedTag)
                    var tagIndex = 0
                    while (tagIterator.hasNext()) {
                        val ch = tagIterator.next()
                        val codec = CharCodec.forChar(ch)
                        val decoded = codec.decode(ch)
                        // The two carry loops add tagKey twice, leaving sum = 3 * tagKey.
                        var sum = tagKey.toInt()
                        var carry = tagKey.toInt()
                        while (carry != 0) {
                            val partial = sum xor carry
                            carry = (sum and carry) shl 1
                            sum = partial
                        }
                        var secondCarry = tagKey.toInt()
                        while (secondCarry != 0) {
                            val partial = sum xor secondCarry
                            secondCarry = (sum and secondCarry) shl 1
                            sum = partial
                        }
                        tagCodes[tagIndex] = codec.encode(decoded - (sum + tagIndex))
                        tagIndex++
                    }
                    TagHolder.value = String(tagCodes, 0, tagIndex)
                    bound -= 1.0
                } while (!(sine > bound) || !EocdLocator.matches(CounterHolder.value))
                IntDecoder.store(sine.toInt())
            }
        }
        // The observer watches the whole process lifecycle, not a single activity.
        lifecycle.addObserver(observer)
    }

    private fun initDagger() {
        // Builds the component only once. A component that is already set is kept.
        if (Injector.appComponent == null) {
            Injector.appComponent = DaggerApplicationComponent.builder()
                .applicationModule(ApplicationModule(this))
                .build()
        }
    }

    private fun initSDKs() {
        // The fifth colour is passed as an empty string, not a resource colour.
        val biometricColors = BiometricsUIColor(
            getColorString(R.color.primaryDefaultTextColor),
            getColorString(R.color.primaryDefaultElementColor),
            getColorString(R.color.primaryDefaultElementTextColor),
            getColorString(R.color.primaryAccentElementColor),
            "",
            getColorString(R.color.primaryNavigationElementColor),
            getColorString(R.color.primaryTextboxBackgroundColor),
            getColorString(R.color.primaryTextboxTextColor),
            getColorString(R.color.statusErrorDefaultElementColor),
            getColorString(R.color.primaryPressedElementColor),
            getColorString(R.color.primaryPressedElementTextColor),
            getColorString(R.color.primaryWeblinkTextColor)
        )

        // The SDK gets the Application context and the OS family code of the default mobile
        // services provider.
        MBWayAppSDK.init(
            this, "2.30.2", BuildConfig.SDK_ENV, biometricColors,
            MobileServicesControl.defaultMobileService.osFamily.code
        )
    }

    private fun getColorString(@ColorRes colorId: Int): String {
        return SDKUtils.getHexadecimalColor(getColor(colorId))
    }

    private fun initAnalytics() {
        MBWayAnalyticsControl.setup(applicationContext)
    }

    private fun initPushPlatform() {
        MobileServicesControl.defaultMobileService.setupPushNotificationPlatform(applicationContext)
    }

    //region Init AppsFlyer
    private fun initAppsFlyer() {
        with(AppsFlyerLib.getInstance()) {
            // A minimum of 0 seconds makes every return to the foreground count as a new session.
            setMinTimeBetweenSessions(0)
            // The SDK is initialised before start. Start is then given the Application, not an
            // Activity.
            init("YOUR_APPSFLYER_DEV_KEY", null, this@MBWayApplication)
            start(this@MBWayApplication, "YOUR_APPSFLYER_DEV_KEY")
        }
    }
    //endregion

    companion object {
        @JvmField
        var instance: MBWayApplication? = null

        @JvmField
        var memoryChecker = 0

        /**
         * Throws a NullPointerException if called before the constructor has set instance.
         */
        fun applicationContext(): Context = instance!!.applicationContext

        fun appStarted() {
            // Stays 0 until this is called. A recreated process starts again at 0, because the
            // companion's fields are reset.
            memoryChecker = 1
        }

        /**
         * True when the process is running without appStarted having been called since it began.
         */
        val shouldRestartAppOnStateLoss: Boolean
            get() = memoryChecker == 0
    }
}
