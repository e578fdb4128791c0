package pt.sibs.xplatform.sdk.modules.security.keystore

import pt.sibs.xplatform.framework.utils.Holder
import pt.sibs.xplatform.sdk.providers.security.keystore.VaultProvider

/**
 * Thin pass-through to VaultProvider.manager. Every call forwards its arguments unchanged, so key
 * handling, user authentication and the wasForbidden holder are all dealt with there, not here.
 */
internal object  VaultProcessor {

    private val vaultProvider = VaultProvider

    /**
     * Deletes the specified key from the Vault.
     *
     * @param keyName - The key to delete
     */
    fun deleteKey(keyName: String, authUser: Boolean, authTimeInSeconds: Int) {
        vaultProvider.manager.deleteKey(keyName, authUser, authTimeInSeconds)
    }

    /**
     * Get the data stored for the given key in the vault
     *
     * @param keyName - The key used to get
     */
    fun getVault(keyName: String, authUser: Boolean, authTimeInSeconds: Int, wasForbidden: Holder<Boolean>) : String? {
        return vaultProvider.manager.getVault(keyName, authUser, authTimeInSeconds, wasForbidden)
    }

    /**
     * Sets the data for the given key in the vault
     *
     * @param keyName - The key used to set
     * @param value - the data
     *
     */
    fun setVault(keyName: String, value: String, authUser: Boolean, authTimeInSeconds: Int): String {
        return vaultProvider.manager.setVault(keyName, value, authUser, authTimeInSeconds)
    }

}
