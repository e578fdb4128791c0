package pt.sibs.xplatform.sdk.modules.security.helpers

import android.content.pm.ApplicationInfo
import android.os.Debug
import android.provider.Settings
import java.io.File
import pt.sibs.xplatform.framework.provider.ContextProvider

/**
 * Signs that the app is being debugged: a tracer attached, a debuggable build, ADB switched on.
 */
object DebuggingDetector {

    /**
     * True when /proc/self/status names a tracer process (TracerPid other than 0).
     */
    fun hasTracerPid(): Boolean {
        val line = File("/proc/self/status").readLines().firstOrNull { it.startsWith("TracerPid:") }
            ?: return false
        return line.substringAfter(":").trim().toIntOrNull()?.let { it != 0 } ?: false
    }

    fun isDebugMode(): Boolean {
        val flags = ContextProvider.mContext?.applicationInfo?.flags ?: 0
        return flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 || Debug.isDebuggerConnected()
    }

    fun isAdbEnabled(): Boolean {
        val resolver = ContextProvider.mContext?.contentResolver ?: return false
        return Settings.Global.getInt(resolver, Settings.Global.ADB_ENABLED, 0) == 1
    }
}
