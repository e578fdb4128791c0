package pt.sibs.android.mbway.core.shared

import android.content.Context
import pt.sibs.android.mbway.Injector
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters

/**
 * Moves a user of an older version of the app over: reads what that version left in its own
 * preferences file (activation id, alias, push token, lock code, the ids it kept, biometric PIN)
 * and tells, from the saved app version, whether this version runs for the first time over an
 * older one.
 */
class AppUpgradeUtils {

    // Injected (AppUpgradeUtils_MembersInjector writes the field)
    lateinit var ctx: Context

    init {
        Injector.appComponent!!.inject(this)
    }

    /** What the older version kept: its preferences file. */
    private val oldData get() = ctx.getSharedPreferences(OLD_APP_FILE, Context.MODE_PRIVATE)

    val oldIDA: String? get() = oldData.getString("ida", null)
    val oldPushToken: String? get() = oldData.getString("pushToken", null)
    val biometricPin: String? get() = oldData.getString("biometricPin", null)
    val biometricIV: String? get() = oldData.getString("biometricIV", null)
    val oldAliasName: String? get() = oldData.getString("aliasName", null)

    fun wasOldAppActivated(): Boolean = !oldIDA.isNullOrEmpty()

    fun oldAppHasLockCode(): Boolean = !oldData.getString("lockCode", null).isNullOrEmpty()

    /** The ids the older version kept, given only for its lock code (null if it had none); null for another code. */
    fun getOldIds(lockCode: String?): String? =
        oldData.getString("ids", null).takeIf { lockCode.orEmpty() == oldData.getString("lockCode", null).orEmpty() }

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
        oldData.edit().clear().apply()
    }

    private val currentVersion: String
        get() = ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName ?: ""

    companion object {
        const val OLD_APP_FILE = "legacy_app"
    }
}
