/*
 * Runs device-integrity checks for root, emulator and debugging state and exposes them through
 * four public boolean functions. The public checks delegate to private probes, which look for
 * named files in the PATH directories, query the package manager for listed package names, parse
 * the output of the `mount` and `getprop` shell commands, or ask EmulatorDetector and
 * DebuggingDetector. The only state the probes share is the Application weak reference, which the
 * package and settings lookups need. Nothing is cached, so every call repeats its probes.
 */
package pt.sibs.xplatform.sdk.modules.security.helpers

import android.app.Application
import android.content.pm.PackageManager
import android.provider.Settings
import pt.sibs.xplatform.framework.provider.ContextProvider
import pt.sibs.xplatform.framework.utils.Logger
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.NoSuchElementException
import java.util.Scanner

object SIBSRoot {

    /**
     * Captured once, when the object is first used, from ContextProvider.mContext. If that was
     * null then, or the Application has since been collected, get() returns null and the `!!` in
     * the package and settings lookups throws NullPointerException.
     */
    @JvmField
    val contextRef = WeakReference<Application>(ContextProvider.mContext)

    /**
     * Splits PATH with SIBSRootConst.getPaths and reports whether a file named str exists in any
     * of the directories. The loop keeps going after a match, so every directory is checked. `!!`
     * throws if PATH is unset.
     */
    private fun isBinaryInPath(str: String): Boolean {
        val paths = SIBSRootConst.getPaths(System.getenv("PATH")!!)
        var exists = false
        for (path in paths) {
            if (File(path, str).exists()) exists = true
        }
        return exists
    }

    private fun isDebuggable(): Boolean {
        var isDebuggable: Boolean
        try {
            // A failure while reading the tracer state counts as not traced. isDebugMode and
            // isAdbEnabled sit outside the try, so their exceptions propagate to the caller.
            isDebuggable = DebuggingDetector.hasTracerPid()
        } catch (e: Exception) {
            e.printStackTrace()
            isDebuggable = false
        }
        return DebuggingDetector.isDebugMode() || isDebuggable || DebuggingDetector.isAdbEnabled()
    }

    private fun isDeveloperSettingsEnabled(): Boolean {
        // A missing setting reads as the default 0 and counts as disabled. Any nonzero stored
        // value counts as enabled.
        return Settings.Secure.getInt(contextRef.get()?.applicationContext!!.contentResolver,
            Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0
    }

    private fun hasMagisk(): Boolean {
        return isBinaryInPath("magisk")
    }

    /**
     * Each `mount` line is split on single spaces, and lines with fewer than six fields are
     * skipped. Field 2 is compared case-insensitively with each
     * SIBSRootConst.pathsShouldNotBeWritable entry. Field 5 has its parentheses stripped and is
     * split on commas. For example, "/dev/block/dm-0 on /system type ext4 (ro,seclabel)" gives the
     * mount point "/system" and the flags "ro" and "seclabel". The first matching flag returns
     * true, and null mount output gives false.
     */
    private fun hasWritableSystemMount(): Boolean {
        val mountLines = readMountLines()
        if (mountLines != null) {
            for (line in mountLines) {
                val split = line.split(" ").toTypedArray()
                if (split.size >= 6) {
                    val mountPoint = split[2]
                    var flags = split[5]
                    for (path in SIBSRootConst.pathsShouldNotBeWritable) {
                        if (mountPoint.equals(path, ignoreCase = true)) {
                            flags = flags.replace("(", "").replace(")", "")
                            for (flag in flags.split(",").toTypedArray()) {
                                if (flag.equals("", ignoreCase = true)) {
                                    return true
                                }
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    private fun hasSuBinaryInPath(): Boolean {
        return isBinaryInPath("")
    }

    private fun hasWhichResponse(): Boolean {
        var detected = false
        var process: Process? = null
        try {
            // Any line of output counts as a detection. A Throwable, including failure to start
            // the process, leaves detected false. The process is destroyed in finally whether or
            // not it succeeded.
            process = Runtime.getRuntime().exec(arrayOf("which", ""))
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            if (reader.readLine() != null) detected = true
        } catch (e: Throwable) {
        } finally {
            process?.destroy()
        }
        return detected
    }

    private fun hasEmulatorTraits(): Boolean {
        val detector = EmulatorDetector
        // True as soon as any EmulatorDetector probe reports true. Because `||` short-circuits,
        // the probes after the first hit are not run, and the grouping parentheses do not change
        // the result.
        return (detector.hasKnownDeviceId()
                || detector.hasKnownImsi())
                || (detector.hasEmulatorBuild()
                || detector.hasKnownPhoneNumber())
                || (detector.hasPipes()
                || detector.hasQEmuDrivers())
                || detector.hasEmulatorAdb()
                || detector.hasQEmuFiles()
                || detector.hasGenyFiles()
    }

    private fun isRootedByChecks(): Boolean {
        // Short-circuits in the order listed, so cheap PATH lookups and package queries run before
        // the shell commands. A NullPointerException from a missing context or PATH escapes to the
        // caller.
        return hasBusybox()
                || checkDangerousApps(SIBSRootConst.dangerousAppsPackages)
                || checkRootManagementApps(SIBSRootConst.rootAppPackages)
                || checkRootCloakingApps(SIBSRootConst.rootCloackPackages)
                || hasInsecureBuildProps()
                || hasMagisk()
                || hasWritableSystemMount()
                || hasSuBinaryInPath()
                || hasWhichResponse()
    }

    private fun hasBusybox(): Boolean {
        return isBinaryInPath("busybox")
    }

    private fun hasRootIndicators(): Boolean {
        // The same probes as isRootedByChecks without busybox, with cloaking apps checked before
        // management apps.
        return checkDangerousApps(SIBSRootConst.dangerousAppsPackages)
                || checkRootCloakingApps(SIBSRootConst.rootCloackPackages)
                || checkRootManagementApps(SIBSRootConst.rootAppPackages)
                || hasInsecureBuildProps()
                || hasMagisk()
                || hasWritableSystemMount()
                || hasSuBinaryInPath()
                || hasWhichResponse()
    }

    private fun readMountLines(): Array<String>? {
        val mountReader: Array<String>? = null
        try {
            val mountRes = Runtime.getRuntime().exec("mount").inputStream
            return if (mountRes == null) {
                mountReader
            } else {
                // The first token Scanner yields is split on newlines. Empty output throws
                // NoSuchElementException, which is logged, and the function then returns null. An
                // IOException from exec also leads to null.
                val mountRespone = Scanner(mountRes).useDelimiter("").next()
                mountRespone.split("\n").toTypedArray()
            }
        } catch (e: IOException) {
            Logger.logw("", e.message.toString())
        } catch (e: NoSuchElementException) {
            Logger.logw("", e.message.toString())
        }
        return mountReader
    }

    private fun readSystemProperties(): Array<String> {
        var `in`: InputStream? = null
        try {
            val process = Runtime.getRuntime().exec("getprop")
            `in` = process.inputStream
        } catch (e: IOException) {
            Logger.logw("", "propsReader :" + e.message)
        }
        var propFile = ""
        try {
            // If no token is read, propFile stays empty and the result is a single empty line,
            // which matches no property in hasInsecureBuildProps.
            propFile = Scanner(`in`).useDelimiter("").next()
        } catch (e: NoSuchElementException) {
            Logger.logw("", "Error getprop, NoSuchElementException: " + e.message)
        }
        return propFile.split("\n").toTypedArray()
    }


    fun checkDebug() = isDebuggable()

    fun checkDeveloperSettings() = isDeveloperSettingsEnabled()

    fun checkEmulator() = hasEmulatorTraits()

    /**
     * Runs isRootedByChecks first. hasRootIndicators only runs when that returns false, and it
     * then repeats the probes they share.
     */
    fun checkRoot() = isRootedByChecks() || hasRootIndicators()

    //---------------------------------------------------------------------//
    //-------------------------- PRIVATE SECTION --------------------------//
    //---------------------------------------------------------------------//
    private fun checkRootManagementApps(additionalRootManagementApps: Array<String>): Boolean {
        // The array is copied into a list. An empty array gives an empty list, for which
        // scanPackages returns false without touching the context.
        val packages: MutableList<String> = ArrayList()
        if (additionalRootManagementApps.isNotEmpty()) {
            packages.addAll(listOf(*additionalRootManagementApps))
        }
        return scanPackages(packages)
    }

    /**
     * Gets the PackageManager, which throws NullPointerException if the Application is gone, then
     * invokes the reflected method with (pm, packageName, 0) for each name. Every package is
     * tried, and each one that resolves is logged and sets detected. Exceptions other than
     * NameNotFoundException escape the loop and the function.
     */
    private fun scanPackages(packages: List<String>): Boolean {
        val pm: PackageManager = contextRef.get()?.applicationContext!!.packageManager
        var detected = false
        for (packageName in packages) {
            try {
                // Reflective call on the package manager; NameNotFoundException skips the package
                val clazz: Class<*> = Class.forName("")
                val method: Method = clazz.getMethod("", Class.forName(""), Int::class.javaPrimitiveType)
                method.isAccessible = true
                try {
                    method.invoke(pm, packageName, 0)
                } catch (e: InvocationTargetException) {
                    // Unwraps the target's exception so that a NameNotFoundException reaches the
                    // outer catch. A null cause makes `!!` throw NullPointerException instead.
                    throw e.cause!!
                }
                Logger.logw("", packageName + "")
                detected = true
            } catch (e: PackageManager.NameNotFoundException) {
                continue
            }
        }
        return detected
    }

    private fun checkRootCloakingApps(additionalRootCloakingApps: Array<String>): Boolean {
        val packages: MutableList<String> = ArrayList()
        if (additionalRootCloakingApps.isNotEmpty()) {
            packages.addAll(listOf(*additionalRootCloakingApps))
        }
        return scanPackages(packages)
    }

    /**
     * getprop prints lines such as "[ro.secure]: [0]". A line counts when it contains both the key
     * and the bracketed bad value: "[ro.secure]: [0]" contains "ro.secure" and "[0]", so it is
     * detected. All lines are scanned, and each hit is logged.
     */
    private fun hasInsecureBuildProps(): Boolean {
        val props: MutableMap<String, String> = HashMap()
        props["ro.debuggable"] = "1"
        props["ro.secure"] = "0"
        val propLines = readSystemProperties()
        var detected = false

        for (line in propLines) {
            for (stringStringEntry in props) {
                // Flag any insecure prop that is present with its bad value
                if (line.contains(stringStringEntry.key) && line.contains("[${stringStringEntry.value}]")) {
                    Logger.logw("", "${stringStringEntry.key} = [${stringStringEntry.value}] detected!")
                    detected = true
                }
            }
        }
        return detected
    }

    private fun checkDangerousApps(additionalDangerousApps: Array<String>): Boolean {
        val packages: MutableList<String> = ArrayList()
        if (additionalDangerousApps.isNotEmpty()) {
            packages.addAll(listOf(*additionalDangerousApps))
        }
        return scanPackages(packages)
    }
}
