package pt.sibs.xplatform.sdk.providers.security.keystore

import pt.sibs.xplatform.framework.utils.Holder
import pt.sibs.xplatform.sdk.modules.security.keystore.KeyStoreManager

/**
 * Single adapter over KeyStoreManager. Every call fetches KeyStoreManager.getInstance() at call
 * time, so this object holds no key state of its own.
 */
internal object VaultProvider {

    val vaultStore: KeyStoreManager = object : KeyStoreManager() {
        /** Stores a value in the vault under the given key name through the shared KeyStoreManager instance.
         *
         * @param keyName the unique string name or alias associated with the key
         * @param value the value to be stored
         * @param authUser whether the user is required to authenticate to use the key
         * @param authTimeInSeconds the authentication validity time in seconds
         */
        override fun setVault(
            keyName: String,
            value: String,
            authUser: Boolean,
            authTimeInSeconds: Int
        ): String {
            // The String result from setVaultKey is passed back unchanged.
            return KeyStoreManager.getInstance().setVaultKey(keyName, value, authUser, authTimeInSeconds)
        }


        /** Retrieves a value from the vault by its key name through the shared KeyStoreManager instance.
         *
         * @param keyName the unique string name or alias associated with the key to be fetched
         * @param authUser whether the user is required to authenticate to use the key
         * @param authTimeInSeconds the authentication validity time in seconds
         * @param wasForbidden a Holder variable to allow result interpretation in the case of call failure
         */
        override fun getVault(
            keyName: String,
            authUser: Boolean,
            authTimeInSeconds: Int,
            wasForbidden: Holder<Boolean>
        ): String {
            return KeyStoreManager.getInstance().getVaultKey(keyName, authUser, authTimeInSeconds, wasForbidden)
        }


        /** Delete a keystore key by its name
         *
         * @param keyName the unique string name or alias associated with the key to be deleted
         */
        override fun deleteKey(keyName: String, authUser: Boolean, authTimeInSeconds: Int) {
            // deleteKey returns Unit, so this return only passes Unit through.
            return KeyStoreManager.getInstance().deleteKey(keyName, authUser, authTimeInSeconds)
        }
    }

    /**
     * Returns the same vaultStore instance on every call.
     */
    val manager get() = vaultStore

}
