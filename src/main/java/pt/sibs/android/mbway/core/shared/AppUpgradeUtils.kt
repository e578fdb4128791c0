package pt.sibs.android.mbway.core.shared

import android.content.Context
import pt.sibs.android.mbway.Injector
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters

/**
 * Moves a user of an older version of the app over: reads what that version left (activation id,
 * alias, push token, lock code, biometric PIN) and tells, from the saved app version, whether this
 * version runs for the first time over an older one. The keys under which the older version kept
 * its activation id, ids, push token and biometric PIN are not known here, so those read as absent
 * and such a user activates again.
 */
class AppUpgradeUtils {

    // Injected (AppUpgradeUtils_MembersInjector writes the field)
    lateinit var ctx: Context

    init {
        Injector.appComponent!!.inject(this)
    }

    val oldIDA: String? = null
    val oldPushToken: String? = null
    val biometricPin: String? = null
    val biometricIV: String? = null

    val oldAliasName: String?
        get() = SDKUtils.getString(EnumSDKParameters.KEY_APP_ALIAS_NAME_KEY, "").ifEmpty { null }

    fun wasOldAppActivated(): Boolean = !oldIDA.isNullOrEmpty()

    fun oldAppHasLockCode(): Boolean = SDKUtils.getString(EnumSDKParameters.LOCK_CODE, "").isNotEmpty()

    @Suppress("UNUSED_PARAMETER")
    fun getOldIds(lockCode: String?): String? = null

    /**
     * True while the saved version is another one than this: from the first start after an update
     * until the cards are synced (updateSavedAppVersion). A fresh install has no saved version.
     */
    fun isAppUpgradingFromOlderVersion(): Boolean {
        val savedVersion = SDKUtils.getString(EnumSDKParameters.SAVEV_APP_VERSION, "")
        return savedVersion.isNotEmpty() && savedVersion != currentVersion
    }

    fun updateSavedAppVersion() {
        SDKUtils.saveString(EnumSDKParameters.SAVEV_APP_VERSION, currentVersion)
    }

    fun clearUpgradeData() {
        SDKUtils.saveString(EnumSDKParameters.KEY_APP_ALIAS_NAME_KEY, "")
    }

    private val currentVersion: String
        get() = ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName ?: ""
}
