/*
 * Gathers Android system and secure settings, package-manager data, display metrics, storage size
 * and build fields into a string map, keyed by each AndroidSpecific entry's description. load is
 * the single entry point. It obtains the PackageManager, DisplayMetrics, AudioManager and StatFs
 * once, then offers every entry to checkInfoIsActive together with the caller's bitMap and a
 * lambda that runs one put method against the same mutable map. Several package-manager readers
 * resolve their target class and method by reflection, using names that loader decoders produce
 * from seeds, and rethrow the underlying cause when an invocation fails. After collection, empty
 * values and the text null are rewritten before a read-only copy is returned.
 */
package pt.sibs.xplatform.sdk.modules.deviceInfo

import android.content.Context
import android.content.pm.FeatureInfo
import android.content.pm.InstallSourceInfo
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.util.DisplayMetrics
import androidx.annotation.RequiresApi

import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Locale

import pt.sibs.xplatform.framework.provider.ContextProvider
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.deviceInfo.AndroidSpecific.*
import pt.sibs.xplatform.sdk.modules.deviceInfo.DeviceInfoHelper.checkInfoIsActive
import pt.sibs.xplatform.sdk.modules.deviceInfo.helpers.DeviceInfoUtils

import app.loader.RandomSource
import app.loader.HashState
import loader.IntSourceE
import loader.ClassNameDecoder
import loader.IntSourceG
import loader.IntKeySource
import loader.CounterSource
import loader.KeyTable
import loader.IntDecoder
import loader.CharIterator
import loader.IntSourceC
import loader.CharCodec
import loader.ClassNameResolverA
import loader.ClassNameResolverB
import loader.DeclaredMethodResolver
import loader.FlagSource

/**
 * The annotation requires callers to be on API level O or later, so features tied to newer
 * releases are guarded inside each put method by Build.VERSION.SDK_INT checks.
 */
@RequiresApi(Build.VERSION_CODES.O)
internal object SystemBuildManager_2DS {
    /**
     * Captured once when the object is initialised, from ContextProvider.mContext. It is held
     * weakly so this singleton does not keep the context reachable; if it has been collected, load
     * returns an empty map.
     */
    private val contextRef: WeakReference<Context> = WeakReference(ContextProvider.mContext)

    /**
     * Returns only the keys whose entries were selected. Unselected entries are absent, not null.
     * mutableMapOf keeps insertion order, so the key order follows the order of the
     * checkInfoIsActive calls below.
     */
    fun load(type: DeviceInfoType) : Map<String,String?> {
        Logger.logw("SystemBuildManager_2DS", "Loading...")
        val data = mutableMapOf<String, String?>()
        // Without a context none of the shared resources can be obtained, so load exits before any
        // entry is examined.
        if(contextRef.get() == null) {
            Logger.loge("SystemBuildManager_2DS", "Context is null..")
            return mutableMapOf()
        }

        // The four resources are fetched once here and passed to the put methods that need them.
        // packageManager and displayMetrics stay nullable, and each consumer handles null itself.
        val packageManager : PackageManager? = contextRef.get()?.packageManager
        val displayMetrics : DisplayMetrics? = contextRef.get()?.resources?.displayMetrics
        // Unlike the two lines above, this lookup asserts a non-null application context with !!
        // and casts the service to AudioManager. Only putRampingRingerEnabled uses the result.
        val audioManager = contextRef.get()?.applicationContext!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Built eagerly on the external storage path whether or not A136 is selected. Only
        // putTotalBytes reads it.
        val stat : StatFs = StatFs(Environment.getExternalStorageDirectory().path)

        // Each line hands checkInfoIsActive an entry, the caller's bitMap and a lambda that writes
        // that entry's key. Reordering these lines changes the key order of the result but not its
        // contents.
        checkInfoIsActive(AndroidSpecific.A099, type.bitMap) { putAccelerometerRotation(data) }
        checkInfoIsActive(AndroidSpecific.A100, type.bitMap) { putBluetoothDiscoverability(data) }
        checkInfoIsActive(AndroidSpecific.A101, type.bitMap) { putBluetoothDiscoverabilityTimeout(data) }
        checkInfoIsActive(AndroidSpecific.A102, type.bitMap) { putTimeFormatSetting(data) }
        checkInfoIsActive(AndroidSpecific.A103, type.bitMap) { putDtmfToneType(data) }
        checkInfoIsActive(AndroidSpecific.A104, type.bitMap) { putEmptySecureFlag(data) }
        checkInfoIsActive(AndroidSpecific.A105, type.bitMap) { putEndButtonBehavior(data) }
        checkInfoIsActive(AndroidSpecific.A106, type.bitMap) { putFontScale(data) }
        checkInfoIsActive(AndroidSpecific.A107, type.bitMap) { putHapticFeedback(data) }
        checkInfoIsActive(AndroidSpecific.A108, type.bitMap) { putRingerStreamsAffected(data) }
        checkInfoIsActive(AndroidSpecific.A109, type.bitMap) { putNotificationSound(data) }
        checkInfoIsActive(AndroidSpecific.A110, type.bitMap) { putMuteStreamsAffected(data) }
        checkInfoIsActive(AndroidSpecific.A111, type.bitMap) { putRingtone(data) }
        checkInfoIsActive(AndroidSpecific.A112, type.bitMap) { putScreenBrightness(data) }
        checkInfoIsActive(AndroidSpecific.A113, type.bitMap) { putScreenBrightnessMode(data) }
        checkInfoIsActive(AndroidSpecific.A114, type.bitMap) { putScreenOffTimeout(data) }
        checkInfoIsActive(AndroidSpecific.A115, type.bitMap) { putSoundEffectsEnabled(data) }
        checkInfoIsActive(AndroidSpecific.A116, type.bitMap) { putAutoCaps(data) }
        checkInfoIsActive(AndroidSpecific.A117, type.bitMap) { putAutoPunctuate(data) }
        checkInfoIsActive(AndroidSpecific.A118, type.bitMap) { putAutoReplace(data) }
        checkInfoIsActive(AndroidSpecific.A119, type.bitMap) { putShowPassword(data) }
        checkInfoIsActive(AndroidSpecific.A120, type.bitMap) { putTime1224(data) }
        checkInfoIsActive(AndroidSpecific.A121, type.bitMap) { putUserRotation(data) }
        checkInfoIsActive(AndroidSpecific.A122, type.bitMap) { putVibrateOn(data) }
        checkInfoIsActive(AndroidSpecific.A123, type.bitMap) { putVibrateWhenRinging(data) }
        checkInfoIsActive(AndroidSpecific.A124, type.bitMap) { putPackageManagerFlag(data, packageManager) }
        checkInfoIsActive(AndroidSpecific.A125, type.bitMap) { putPackageList(data, packageManager) }
        checkInfoIsActive(AndroidSpecific.A126, type.bitMap) { putInstallSource(data, packageManager) }
        checkInfoIsActive(AndroidSpecific.A127, type.bitMap) { putFeatureCount(data, packageManager) }
        checkInfoIsActive(AndroidSpecific.A128, type.bitMap) { putSharedLibraryCount(data, packageManager) }
        checkInfoIsActive(AndroidSpecific.A129, type.bitMap) { putExternalStorageState(data) }
        checkInfoIsActive(AndroidSpecific.A130, type.bitMap) { putAvailableLocaleCount(data) }
        checkInfoIsActive(AndroidSpecific.A131, type.bitMap) { putDensity(data, displayMetrics) }
        checkInfoIsActive(AndroidSpecific.A132, type.bitMap) { putDensityDpi(data, displayMetrics) }
        checkInfoIsActive(AndroidSpecific.A133, type.bitMap) { putScaledDensity(data, displayMetrics) }
        checkInfoIsActive(AndroidSpecific.A134, type.bitMap) { putXdpi(data, displayMetrics) }
        checkInfoIsActive(AndroidSpecific.A135, type.bitMap) { putYdpi(data, displayMetrics) }
        checkInfoIsActive(AndroidSpecific.A136, type.bitMap) { putTotalBytes(data, stat) }
        checkInfoIsActive(AndroidSpecific.A137, type.bitMap) { putEmptyValue(data) }
        checkInfoIsActive(AndroidSpecific.A150, type.bitMap) { putRttCallingMode(data) }
        checkInfoIsActive(AndroidSpecific.A151, type.bitMap) { putSecureFrpMode(data) }
        checkInfoIsActive(AndroidSpecific.A152, type.bitMap) { putRampingRingerEnabled(data, audioManager) }
        checkInfoIsActive(AndroidSpecific.A153, type.bitMap) { putSku(data) }
        checkInfoIsActive(AndroidSpecific.A154, type.bitMap) { putSocManufacturer(data) }
        checkInfoIsActive(AndroidSpecific.A155, type.bitMap) { putSocModel(data) }


        //replace all nulls or empty strings to signalize that a data was null
        for (entry in data.entries) {
            // Example: with a null packageManager, putPackageManagerFlag stores null.toString(),
            // which is the text null, and it becomes nullOrBlank here. putEmptyValue's empty
            // string is rewritten the same way. A value that is a real null is not matched by
            // either test and stays null.
            if ((entry.value?.isEmpty() == true) || entry.value == "null") {
                // Only values of existing keys are replaced, so the map's structure does not
                // change while its entries are being iterated.
                data[entry.key] = "nullOrBlank"
            }
        }
        // toMap hands back a read-only copy, so callers cannot alter the working map.
        return data.toMap()
    }

    private fun putAccelerometerRotation(
        data: MutableMap<String, String?>
    ) {
        // The flag is stored as the text form of the helper's result.
        data[A099.description] = DeviceInfoUtils.getSecureFlagAsBoolean(Settings.System.ACCELEROMETER_ROTATION).toString()
    }

    private fun putBluetoothDiscoverability(
        data: MutableMap<String, String?>
    ) {
        // A raw setting name string is passed here instead of a Settings constant. The integer
        // result is stored as text.
        data[A100.description] = DeviceInfoUtils.getSystemOptionsAsInt("bluetooth_discoverability").toString()
    }

    private fun putBluetoothDiscoverabilityTimeout(
        data: MutableMap<String, String?>
    ) {
        data[A101.description] = DeviceInfoUtils.getSystemOptionsAsInt("bluetooth_discoverability_timeout").toString()
    }

    private fun putTimeFormatSetting(
        data: MutableMap<String, String?>
    ) {
        // TIME_12_24 is read only on S and later; older releases store notSupported. A120 reads
        // the same setting through putTime1224 with no version gate.
        data[A102.description] =
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                DeviceInfoUtils.getSystemOptionsAsFlags(Settings.System.TIME_12_24)
            } else {
                "notSupported"
            }
    }

    private fun putDtmfToneType(
        data: MutableMap<String, String?>
    ) {
        // Passes a raw setting name to the secure-flag helper and stores the result as text.
        data[A103.description] = DeviceInfoUtils.getSecureFlagAsBoolean("dtmf_tone_type").toString()
    }

    private fun putEmptySecureFlag(
        data: MutableMap<String, String?>
    ) {
        // The setting name passed here is an empty literal, and the helper's result is stored as
        // text.
        data[A104.description] = DeviceInfoUtils.getSecureFlagAsBoolean("").toString()
    }

    private fun putEndButtonBehavior(
        data: MutableMap<String, String?>
    ) {
        // getSystemOptionsAsFlags returns text that is stored as is, without a toString
        // conversion.
        data[A105.description] = DeviceInfoUtils.getSystemOptionsAsFlags("end_button_behavior")
    }

    private fun putFontScale(
        data: MutableMap<String, String?>
    ) {
        data[A106.description] = DeviceInfoUtils.getSystemOptionsAsFlags(Settings.System.FONT_SCALE)
    }

    private fun putHapticFeedback(
        data: MutableMap<String, String?>
    ) {
        // The read is attempted only below TIRAMISU. From TIRAMISU on, the entry holds
        // notSupported.
        data[A107.description] =
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                DeviceInfoUtils.getSecureFlagAsBoolean("haptic_feedback_enabled").toString()
            } else {
                "notSupported"
            }
    }

    private fun putRingerStreamsAffected(
        data: MutableMap<String, String?>
    ) {
        data[A108.description] = DeviceInfoUtils.getSystemOptionsAsFlags(Settings.System.MODE_RINGER_STREAMS_AFFECTED)
    }

    private fun putNotificationSound(
        data: MutableMap<String, String?>
    ) {
        data[A109.description] = DeviceInfoUtils.getSystemOptionsAsFlags(Settings.System.NOTIFICATION_SOUND)
    }

    private fun putMuteStreamsAffected(
        data: MutableMap<String, String?>
    ) {
        data[A110.description] = DeviceInfoUtils.getSystemOptionsAsFlags(Settings.System.MUTE_STREAMS_AFFECTED)
    }

    private fun putRingtone(
        data: MutableMap<String, String?>
    ) {
        data[A111.description] = DeviceInfoUtils.getSystemOptionsAsFlags(Settings.System.RINGTONE)
    }

    private fun putScreenBrightness(
        data: MutableMap<String, String?>
    ) {
        data[A112.description] = DeviceInfoUtils.getSystemOptionsAsFlags(Settings.System.SCREEN_BRIGHTNESS)
    }

    private fun putScreenBrightnessMode(
        data: MutableMap<String, String?>
    ) {
        // A System setting constant is read through the secure-flag helper, so the value is stored
        // as the text of a Boolean rather than the raw setting.
        data[A113.description] = DeviceInfoUtils.getSecureFlagAsBoolean(Settings.System.SCREEN_BRIGHTNESS_MODE).toString()
    }

    private fun putScreenOffTimeout(
        data: MutableMap<String, String?>
    ) {
        data[A114.description] = DeviceInfoUtils.getSystemOptionsAsFlags(Settings.System.SCREEN_OFF_TIMEOUT)
    }

    private fun putSoundEffectsEnabled(
        data: MutableMap<String, String?>
    ) {
        data[A115.description] = DeviceInfoUtils.getSecureFlagAsBoolean(Settings.System.SOUND_EFFECTS_ENABLED).toString()
    }

    private fun putAutoCaps(
        data: MutableMap<String, String?>
    ) {
        data[A116.description] = DeviceInfoUtils.getSecureFlagAsBoolean("auto_caps").toString()
    }

    private fun putAutoPunctuate(
        data: MutableMap<String, String?>
    ) {
        data[A117.description] = DeviceInfoUtils.getSecureFlagAsBoolean("auto_punctuate").toString()
    }

    private fun putAutoReplace(
        data: MutableMap<String, String?>
    ) {
        data[A118.description] = DeviceInfoUtils.getSecureFlagAsBoolean("auto_replace").toString()
    }

    private fun putShowPassword(
        data: MutableMap<String, String?>
    ) {
        data[A119.description] = DeviceInfoUtils.getSecureFlagAsBoolean("show_password").toString()
    }

    private fun putTime1224(
        data: MutableMap<String, String?>
    ) {
        data[A120.description] = DeviceInfoUtils.getSystemOptionsAsFlags(Settings.System.TIME_12_24)
    }

    private fun putUserRotation(
        data: MutableMap<String, String?>
    ) {
        data[A121.description] = DeviceInfoUtils.getSystemOptionsAsFlags(Settings.System.USER_ROTATION)
    }

    private fun putVibrateOn(
        data: MutableMap<String, String?>
    ) {
        data[A122.description] = DeviceInfoUtils.getSecureFlagAsBoolean(Settings.System.VIBRATE_ON).toString()
    }

    private fun putVibrateWhenRinging(
        data: MutableMap<String, String?>
    ) {
        // Same version gate as putHapticFeedback: the read happens only below TIRAMISU, and
        // notSupported is stored otherwise.
        data[A123.description] =
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                DeviceInfoUtils.getSecureFlagAsBoolean("vibrate_when_ringing").toString()
            } else {
                "notSupported"
            }
    }

    /**
     * Reflectively calls a no-argument method on packageManager and stores the Boolean result as
     * text. A null packageManager yields the text null, which load normalises.
     */
    private fun putPackageManagerFlag(
        data: MutableMap<String, String?>,
        packageManager: PackageManager?
    ) {
        // class and method are resolved at runtime from encoded names
        val flag : Boolean? = if (packageManager != null) {
            val classSeed = IntKeySource.seed()
            // Both key forms used in this file, (~A and s) or (~s and ~B) with ~A equal to B, and
            // (s or C) and (~s or ~D) with C equal to ~D, reduce to the seed combined with the
            // constant by XOR or its complement. The result is truncated to a 16-bit key for the
            // decoder.
            val targetClass = Class.forName(KeyTable.decode("",
                (((-18253).inv() and classSeed) or (classSeed.inv() and 0x474c.inv())).toShort()))
            val methodSeed = CounterSource.seed()
            // getMethod with no parameter types matches only a public no-argument method on the
            // resolved class or its supertypes.
            val method : Method = targetClass.getMethod(DeclaredMethodResolver.decode("",
                (((-22545).inv() and methodSeed) or (methodSeed.inv() and 0x5810.inv())).toShort()))
            // InvocationTargetException is unwrapped so the exception thrown by the invoked method
            // itself propagates out of this put method.
            val result = try {
                method.isAccessible = true
                method.invoke(packageManager)
            } catch (e: InvocationTargetException) {
                throw e.cause!!
            }
            // An unchecked cast: a non-Boolean result would throw ClassCastException.
            result as Boolean
        } else {
            null
        }
        data[A124.description] = flag.toString()
    }

    /**
     * Stores the text form of the whole list returned by a reflected one-int method, or the text
     * null when packageManager is null.
     */
    private fun putPackageList(
        data: MutableMap<String, String?>,
        packageManager: PackageManager?
    ) {
        // class and method are resolved at runtime from encoded names
        val packages : List<*>? = if (packageManager != null) {
            // Builds the class name one code point at a time: each output is codec.encode(offset +
            // index + codec.decode(char) + key). The buffer is sized to the source length, and
            // length counts the characters actually written.
            val offset = (IntSourceE.seed() xor 0xfffff565.toInt()).toShort()
            val keySeed = IntSourceE.seed()
            val key = (((-26428).inv() and keySeed) or (keySeed.inv() and 0x673b.inv())).toShort()
            val codePoints = IntArray("".length)
            val iterator = CharIterator("")
            var length = 0
            while (iterator.hasNext()) {
                val current = iterator.next()
                val codec = CharCodec.forChar(current)
                codePoints[length] = codec.encode(offset + length + codec.decode(current) + key)
                length++
            }
            val targetClass = Class.forName(String(codePoints, 0, length))
            val methodSeed = IntKeySource.seed()
            val methodSeed2 = IntKeySource.seed()
            // The method is looked up with a single primitive int parameter, matching the int
            // argument passed on invocation.
            val method : Method = targetClass.getMethod(DeclaredMethodResolver.decodeWithKeys("",
                (((-4400).inv() and methodSeed) or (methodSeed.inv() and 0x112f.inv())).toShort(),
                ((methodSeed2 or 0xffffcda5.toInt()) and (methodSeed2.inv() or (-12891).inv())).toShort()),
                Int::class.javaPrimitiveType)
            val result = try {
                method.isAccessible = true
                // The argument 8192 is passed as is to the reflected method.
                method.invoke(packageManager, 8192)
            } catch (e: InvocationTargetException) {
                throw e.cause!!
            }
            result as List<*>?
        } else {
            null
        }
        // List.toString joins the elements' own text forms inside brackets, so this value can be
        // long on devices with many entries.
        data[A125.description] = packages.toString()
    }

    /**
     * Writes the installer of this app's own package under A126. On R and later, it reads the
     * installer name from an InstallSourceInfo. Below R, it uses a reflected method that returns a
     * String directly.
     */
    private fun putInstallSource(
        data: MutableMap<String, String?>,
        packageManager: PackageManager?
    ) {
        // class and method are resolved at runtime from encoded names
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            val installSourceInfo : InstallSourceInfo? = if (packageManager != null) {
                // The query is made for this app's own package. The !! throws if the context has
                // been collected since load checked it.
                val packageName = contextRef.get()?.packageName!!
                val keySeed = IntSourceG.seed()
                val key = ((keySeed or 0xffffed10.toInt()) and (keySeed.inv() or (-4848).inv())).toShort()
                val codePoints = IntArray("".length)
                val iterator = CharIterator("")
                var length = 0
                while (iterator.hasNext()) {
                    val current = iterator.next()
                    val codec = CharCodec.forChar(current)
                    // This decoder shifts each decoded character by the character's index XOR'd
                    // with the key, unlike the additive scheme in putPackageList.
                    codePoints[length] = codec.encode((length xor key.toInt()) + codec.decode(current))
                    length++
                }
                val targetClass = Class.forName(String(codePoints, 0, length))
                val parameterSeed = IntSourceC.seed()
                // The parameter type is also resolved by name, so getMethod matches a method
                // taking exactly one argument of that type.
                val parameterType = Class.forName(DeclaredMethodResolver.decodeName("",
                    (((-1789).inv() and parameterSeed) or (parameterSeed.inv() and 0x6fc.inv())).toShort()))
                val methodSeed = HashState.seed()
                val method : Method = targetClass.getMethod(ClassNameResolverB.decode("",
                    (((-22328).inv() and methodSeed) or (methodSeed.inv() and 0x5737.inv())).toShort()),
                    parameterType)
                val result = try {
                    method.isAccessible = true
                    method.invoke(packageManager, packageName)
                } catch (e: InvocationTargetException) {
                    throw e.cause!!
                }
                result as InstallSourceInfo?
            } else {
                null
            }
            // installingPackageName can be null. A null stays null in the result, because load's
            // normalisation only rewrites empty strings and the text null.
            data[A126.description] = installSourceInfo?.installingPackageName

        }else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
            data[A126.description] = if (packageManager != null) {
                val packageName = contextRef.get()?.packageName!!
                val keySeed = IntSourceE.seed()
                val key = (((-14131).inv() and keySeed) or (keySeed.inv() and 0x3732.inv())).toShort()
                val codePoints = IntArray("".length)
                val iterator = CharIterator("")
                var length = 0
                while (iterator.hasNext()) {
                    val current = iterator.next()
                    val codec = CharCodec.forChar(current)
                    // Here each character is shifted down by key plus its index, the inverse
                    // direction of the additive scheme used elsewhere.
                    codePoints[length] = codec.encode(codec.decode(current) - (key + length))
                    length++
                }
                val targetClass = Class.forName(String(codePoints, 0, length))
                val parameterType = Class.forName(KeyTable.unmask("",
                    (IntSourceE.seed() xor 0xffffaa16.toInt()).toShort()))
                val methodSeed = RandomSource.seed()
                val method : Method = targetClass.getMethod(IntDecoder.decode("",
                    ((methodSeed or 0xffffd285.toInt()) and (methodSeed.inv() or (-11643).inv())).toShort()),
                    parameterType)
                val result = try {
                    method.isAccessible = true
                    method.invoke(packageManager, packageName)
                } catch (e: InvocationTargetException) {
                    throw e.cause!!
                }
                // A null String result is turned into an empty string, which load later rewrites
                // to nullOrBlank.
                result as String? ?: ""
            } else {
                ""
            }
        }else {
            val keySeed = IntKeySource.seed()
            val keySeed2 = IntKeySource.seed()
            data[A126.description] = ClassNameResolverA.decode("",
                ((keySeed or 0xffffa961.toInt()) and (keySeed.inv() or (-22175).inv())).toShort(),
                ((keySeed2 or 0xffffa8a2.toInt()) and (keySeed2.inv() or (-22366).inv())).toShort())
        }
    }

    private fun putFeatureCount(
        data: MutableMap<String, String?>,
        packageManager: PackageManager?
    ) {
        // The count is produced inside DeviceInfoUtils.checkData, and whatever that returns is
        // stored as text.
        data[A127.description] = DeviceInfoUtils.checkData { getFeatureCount(packageManager) }.toString()
    }

    /**
     * Returns the size of the FeatureInfo array produced by a reflected no-argument call as text,
     * or the text null when packageManager is null or the call returns null.
     */
    private fun getFeatureCount(packageManager: PackageManager?) : String {
        // class and method are resolved at runtime from encoded names
        val featureCount : Int? = if (packageManager != null) {
            val offset = (IntKeySource.seed() xor 0xffffd48f.toInt()).toShort()
            val stepSeed = IntKeySource.seed()
            val step = ((stepSeed or 0xfffffac2.toInt()) and (stepSeed.inv() or (-1342).inv())).toShort()
            val codePoints = IntArray("".length)
            val iterator = CharIterator("")
            var length = 0
            while (iterator.hasNext()) {
                val current = iterator.next()
                val codec = CharCodec.forChar(current)
                val scaled = length * step
                // Class-name decoding subtracts (index × step) XOR offset from each decoded
                // character. For example, at index 2 the shift is (2·step) XOR offset.
                codePoints[length] = codec.encode(codec.decode(current) - (scaled xor offset.toInt()))
                length++
            }
            val targetClass = Class.forName(String(codePoints, 0, length))
            val baseSeed = FlagSource.seed()
            // Here the mixing form (s or K) and (~s or ~K) with K equal to 0x46dc reduces to seed
            // XOR K, truncated to 16 bits.
            val base = ((baseSeed or 0x46dc) and (baseSeed.inv() or 18140.inv())).toShort()
            val nameStepSeed = FlagSource.seed()
            val nameStep = ((nameStepSeed or 0x14b2) and (nameStepSeed.inv() or 5298.inv())).toShort()
            val nameCodePoints = IntArray("".length)
            val nameIterator = CharIterator("")
            var nameLength = 0
            while (nameIterator.hasNext()) {
                val current = nameIterator.next()
                val codec = CharCodec.forChar(current)
                val keys = KeyTable.keys
                // Method-name decoding cycles through KeyTable.keys by index modulo its size and
                // XORs each key with 2·base + index·nameStep. For example, index 3 uses keys[3 %
                // size] XOR (2·base + 3·nameStep).
                val mask = keys[nameLength % keys.size].toInt() xor (base + base + nameLength * nameStep)
                nameCodePoints[nameLength] = codec.encode(mask + codec.decode(current))
                nameLength++
            }
            val method : Method = targetClass.getMethod(String(nameCodePoints, 0, nameLength))
            val result = try {
                method.isAccessible = true
                method.invoke(packageManager)
            } catch (e: InvocationTargetException) {
                throw e.cause!!
            }
            (result as Array<FeatureInfo>?)?.size
        } else {
            null
        }
        return featureCount.toString()
    }

    private fun putSharedLibraryCount(data: MutableMap<String, String?>, packageManager: PackageManager?) {
        data[A128.description] = DeviceInfoUtils.checkData { getSharedLibraryCount(packageManager) }.toString()
    }

    /**
     * Same shape as getFeatureCount, but both names come from two-key resolvers, and the result is
     * counted as an Array of String.
     */
    private fun getSharedLibraryCount(packageManager: PackageManager?) : String {
        // class and method are resolved at runtime from encoded names
        val libraryCount : Int? = if (packageManager != null) {
            val classSeed = IntSourceG.seed()
            val targetClass = Class.forName(ClassNameResolverA.resolve("",
                (((-14549).inv() and classSeed) or (classSeed.inv() and 0x38d4.inv())).toShort(),
                (IntSourceG.seed() xor 0xfffff407.toInt()).toShort()))
            val methodSeed = RandomSource.seed()
            val methodSeed2 = RandomSource.seed()
            val method : Method = targetClass.getMethod(ClassNameDecoder.decode("",
                (((-9936).inv() and methodSeed) or (methodSeed.inv() and 0x26cf.inv())).toShort(),
                (((-12047).inv() and methodSeed2) or (methodSeed2.inv() and 0x2f0e.inv())).toShort()))
            val result = try {
                method.isAccessible = true
                method.invoke(packageManager)
            } catch (e: InvocationTargetException) {
                throw e.cause!!
            }
            (result as Array<String>?)?.size
        } else {
            null
        }
        return libraryCount.toString()
    }

    private fun putExternalStorageState(data: MutableMap<String, String?>) {
        // Stores the storage state string that Environment reports for the primary external
        // storage.
        data[A129.description] = Environment.getExternalStorageState()
    }

    private fun putAvailableLocaleCount(data: MutableMap<String, String?>) {
        // Counts the locales the JVM runtime reports as available; no Context is needed.
        data[A130.description] = Locale.getAvailableLocales().size.toString()
    }

    private fun putDensity(data: MutableMap<String, String?>, displayMetrics: DisplayMetrics?) {
        // When displayMetrics is null, the safe call yields null, and its text form null is later
        // normalised by load. The same holds for the other four display getters.
        data[A131.description] = DeviceInfoUtils.checkData { getDensity(displayMetrics) }.toString()
    }

    private fun getDensity(displayMetrics: DisplayMetrics?)
            = displayMetrics?.density.toString()


    private fun putDensityDpi(data: MutableMap<String, String?>, displayMetrics: DisplayMetrics?) {
        data[A132.description] = DeviceInfoUtils.checkData { getDensityDpi(displayMetrics) }.toString()
    }

    private fun getDensityDpi(displayMetrics: DisplayMetrics?)
            = displayMetrics?.densityDpi.toString()


    private fun putScaledDensity(data: MutableMap<String, String?>, displayMetrics: DisplayMetrics?) {
        data[A133.description] = DeviceInfoUtils.checkData { getScaledDensity(displayMetrics) }.toString()
    }

    private fun getScaledDensity(displayMetrics: DisplayMetrics?)
            = displayMetrics?.scaledDensity.toString()


    private fun putXdpi(data: MutableMap<String, String?>, displayMetrics: DisplayMetrics?) {
        data[A134.description] = DeviceInfoUtils.checkData { getXdpi(displayMetrics) }.toString()
    }

    private fun getXdpi(displayMetrics: DisplayMetrics?)
            = displayMetrics?.xdpi.toString()

    private fun putYdpi(data: MutableMap<String, String?>, displayMetrics: DisplayMetrics?) {
        data[A135.description] = DeviceInfoUtils.checkData { getYdpi(displayMetrics) }.toString()
    }

    private fun getYdpi(displayMetrics: DisplayMetrics?)
            = displayMetrics?.ydpi.toString()

    private fun putTotalBytes(data: MutableMap<String, String?>, stat: StatFs) {
        data[A136.description] = DeviceInfoUtils.checkData { getTotalBytes(stat) }.toString()
    }

    private fun getTotalBytes(stat: StatFs)
            = stat.totalBytes.toString()

    private fun putEmptyValue(
        data: MutableMap<String, String?>
    ){
        // The entry is always written as an empty string, so when A137 is selected, load reports
        // it as nullOrBlank.
        data[A137.description] = ""
    }

    private fun putRttCallingMode(
        data: MutableMap<String, String?>
    ) {
        data[A150.description] = DeviceInfoUtils.getSecureFlagAsBoolean("rtt_calling_mode").toString()
    }

    private fun putSecureFrpMode(
        data: MutableMap<String, String?>
    ) {
        // Read only from R on; older releases store notSupported.
        data[A151.description] =
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                DeviceInfoUtils.getSecureFlagAsBoolean("secure_frp_mode").toString()
            } else {
                "notSupported"
            }

    }

    private fun putRampingRingerEnabled(
        data: MutableMap<String, String?>,
        audioManager: AudioManager
    ) {
        // Three tiers: TIRAMISU and later ask AudioManager directly; R to S read the global
        // setting and treat 1 as enabled; older releases store notSupported.
        data[A152.description] =
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                audioManager.isRampingRingerEnabled.toString()
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                (DeviceInfoUtils.globalFlagEnabled(Settings.Global.APPLY_RAMPING_RINGER) == 1).toString()
            } else {
                "notSupported"
            }
    }

    /**
     * Although annotated for S, the body also checks SDK_INT at runtime, so an older device stores
     * notSupported instead of reading the field. The two SoC entries below follow the same
     * pattern.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private fun putSku(
        data: MutableMap<String, String?>
    ) {
        data[A153.description] =  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Build.SKU
        } else { "notSupported" }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun putSocManufacturer(
        data: MutableMap<String, String?>
    ) {
        data[A154.description] =  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Build.SOC_MANUFACTURER
        } else { "notSupported" }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun putSocModel(
        data: MutableMap<String, String?>
    ) {
        data[A155.description] =  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Build.SOC_MODEL
        } else { "notSupported" }
    }

}
