/*
 * Each method is a separate yes/no check. The telephony checks read through readTelephony, which
 * gives null when there is no context, no TelephonyManager or a SecurityException, and null
 * matches no list entry, so those checks are then false. The file checks test existence or search
 * readable file contents.
 */
package pt.sibs.xplatform.sdk.modules.security.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import java.io.File
import pt.sibs.xplatform.framework.provider.ContextProvider

/**
 * Traits of the common Android emulators: their fixed telephony values, build fields, pipes,
 * drivers and files.
 */
object EmulatorDetector {

    private val knownDeviceIds = listOf("000000000000000", "e2239f6cd68b796a", "012345678912345")
    private val knownImsiIds = listOf("310260000000000")
    /**
     * Sixteen numbers, "15555215554" to "15555215584" in steps of two.
     */
    private val knownNumbers = (5554..5584 step 2).map { "1555521$it" }
    private val knownPipes = listOf("/dev/socket/qemud", "/dev/qemu_pipe")
    private val knownQEmuFiles = listOf(
        "/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props"
    )
    private val knownGenyFiles = listOf("/dev/socket/genyd", "/dev/socket/baseband_genyd")
    private val knownQEmuDrivers = listOf("goldfish")

    /**
     * Looked up on each access; null when ContextProvider holds no context.
     */
    private val telephony: TelephonyManager?
        get() = ContextProvider.mContext?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    @SuppressLint("MissingPermission", "HardwareIds")
    private fun readTelephony(read: (TelephonyManager) -> String?): String? =
        try {
            // Any SecurityException from the read, such as a missing permission, gives null
            // instead.
            telephony?.let(read)
        } catch (e: SecurityException) {
            null
        }

    @Suppress("DEPRECATION")
    fun hasKnownDeviceId(): Boolean = readTelephony { it.deviceId } in knownDeviceIds

    fun hasKnownImsi(): Boolean = readTelephony { it.subscriberId } in knownImsiIds

    @Suppress("DEPRECATION")
    fun hasKnownPhoneNumber(): Boolean = readTelephony { it.line1Number } in knownNumbers

    /**
     * Any one of these build values is enough.
     */
    fun hasEmulatorBuild(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.PRODUCT == "google_sdk" || Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu"

    fun hasPipes(): Boolean = knownPipes.any { File(it).exists() }

    fun hasQEmuFiles(): Boolean = knownQEmuFiles.any { File(it).exists() }

    fun hasGenyFiles(): Boolean = knownGenyFiles.any { File(it).exists() }

    /**
     * Unreadable files are skipped; a readable one is read whole and searched for each driver
     * name.
     */
    fun hasQEmuDrivers(): Boolean =
        listOf(File("/proc/tty/drivers"), File("/proc/cpuinfo")).any { file ->
            file.canRead() && file.readText().let { text -> knownQEmuDrivers.any { text.contains(it) } }
        }

    /**
     * The emulator's ADB daemon listens on TCP port 5555 (hex 15B3) of the guest.
     */
    fun hasEmulatorAdb(): Boolean {
        val tcp = File("/proc/net/tcp")
        // drop(1) skips the header row; the second column is the local address as hex IP:port, so
        // only the local port is compared, and only the IPv4 table is read.
        return tcp.canRead() && tcp.readLines().drop(1).any { line ->
            line.trim().split(Regex("\\s+")).getOrNull(1)?.endsWith(":15B3") == true
        }
    }
}
