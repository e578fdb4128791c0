package pt.sibs.xplatform.framework.utils

/**
 * Switch for the platform's log output; CommonInit sets it from the debug flag.
 */
object PlatformLogger {
    @Volatile
    var enabled: Boolean = false
}
