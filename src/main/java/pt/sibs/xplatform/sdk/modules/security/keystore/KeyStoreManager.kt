/*
 * Defines the vault contract as three abstract operations that each store type implements, and
 * keeps one process-wide store. getInstance picks the store lazily on first use through
 * chooseBestPerformanceKeystore, which decides by the running API level, and a direct call to
 * chooseBestPerformanceKeystore replaces the current store. setVaultKey and getVaultKey only
 * forward to setVault and getVault.
 */
package pt.sibs.xplatform.sdk.modules.security.keystore

import android.os.Build
import pt.sibs.xplatform.framework.utils.Holder
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.security.helpers.KeyStoreLegacy
import pt.sibs.xplatform.sdk.modules.security.helpers.KeyStoreManagerAES

/**
 * A vault over the AndroidKeyStore. The shared instance is the one chooseBestPerformanceKeystore
 * picked: AES keys where the platform has them (M and later), the legacy RSA store before.
 */
abstract class KeyStoreManager {

    abstract fun setVault(keyName: String, value: String, authUser: Boolean, authTimeInSeconds: Int): String

    /**
     * wasForbidden is a Holder the implementation can fill alongside the returned value.
     */
    abstract fun getVault(
        keyName: String,
        authUser: Boolean,
        authTimeInSeconds: Int,
        wasForbidden: Holder<Boolean>
    ): String

    abstract fun deleteKey(keyName: String, authUser: Boolean, authTimeInSeconds: Int)

    fun setVaultKey(keyName: String, value: String, authUser: Boolean, authTimeInSeconds: Int): String =
        setVault(keyName, value, authUser, authTimeInSeconds)

    fun getVaultKey(
        keyName: String,
        authUser: Boolean,
        authTimeInSeconds: Int,
        wasForbidden: Holder<Boolean>
    ): String = getVault(keyName, authUser, authTimeInSeconds, wasForbidden)

    companion object {
        private var instance: KeyStoreManager? = null

        fun chooseBestPerformanceKeystore() {
            // API 23 (M) and later get KeyStoreManagerAES, earlier devices KeyStoreLegacy; both
            // are used as values, not constructed here.
            instance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) KeyStoreManagerAES else KeyStoreLegacy
            Logger.logd("KeyStoreManager", "Keystore: ${instance?.javaClass?.simpleName}")
        }

        fun getInstance(): KeyStoreManager {
            // Not synchronised: two threads may both choose, but on one device they set the same
            // store.
            if (instance == null) chooseBestPerformanceKeystore()
            // The !! cannot throw here, since chooseBestPerformanceKeystore assigns a non-null
            // store on either branch.
            return instance!!
        }
    }
}
