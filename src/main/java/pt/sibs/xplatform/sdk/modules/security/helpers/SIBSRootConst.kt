/*
 * Holds the lists the root checks compare the device against: folders where an su binary may sit,
 * system folders that should not be writable, and three lists of app package names. getPaths joins
 * the fixed su folders with the folders of a PATH string, so a check can probe one list. Callers
 * of the public arrays all share the same array instances.
 */
package pt.sibs.xplatform.sdk.modules.security.helpers

/**
 * Paths and package names the root checks of SIBSRoot look for.
 */
object SIBSRootConst {

    /**
     * Private, so callers reach these folders only through getPaths; each entry already ends in
     * "/" so it matches the PATH entries once getPaths has added their trailing slash.
     */
    private val suPaths = arrayOf(
        "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
        "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
        "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/"
    )

    val pathsShouldNotBeWritable = arrayOf(
        "/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"
    )

    val rootAppPackages = arrayOf(
        "com.noshufou.android.su", "com.noshufou.android.su.elite", "eu.chainfire.supersu",
        "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
        "com.topjohnwu.magisk", "com.kingroot.kinguser", "com.kingo.root", "com.smedialink.oneclickroot",
        "com.zhiqupk.root.global", "com.alephzain.framaroot"
    )

    val dangerousAppsPackages = arrayOf(
        "com.koushikdutta.rommanager", "com.koushikdutta.rommanager.license", "com.dimonvideo.luckypatcher",
        "com.chelpus.lackypatch", "com.ramdroid.appquarantine", "com.ramdroid.appquarantinepro",
        "com.android.vending.billing.InAppBillingService.COIN", "com.chelpus.luckypatcher"
    )

    val rootCloackPackages = arrayOf(
        "com.devadvance.rootcloak", "com.devadvance.rootcloakplus", "de.robv.android.xposed.installer",
        "com.saurik.substrate", "com.zachspong.temprootremovejb", "com.amphoras.hidemyroot",
        "com.amphoras.hidemyrootadfree", "com.formyhm.hiderootPremium", "com.formyhm.hideroot"
    )

    /**
     * The known su folders, then every folder of the PATH value given, each ending in "/".
     */
    fun getPaths(path: String): List<String> {
        // Starts from a copy, so adding PATH folders never changes suPaths.
        val paths = suPaths.toMutableList()
        // Empty pieces from "::" or a leading or trailing ":" are dropped; for example
        // "/sbin:/vendor/bin:" yields "/sbin" and "/vendor/bin".
        path.split(":").filter { it.isNotEmpty() }.forEach {
            val folder = if (it.endsWith("/")) it else "$it/"
            // With the slash added, "/sbin" becomes "/sbin/", already listed, so it is skipped,
            // while "/vendor/bin/" is appended; repeats inside PATH are skipped the same way, and
            // the fixed folders come first, then PATH folders in their given order.
            if (!paths.contains(folder)) paths.add(folder)
        }
        return paths
    }
}
