package pt.sibs.xplatform.sdk.modules.security.keys

import java.security.Key

/**
 * Standard Key Methods
 */
interface SymmetricKey {
    /**
     * @return  The key id.
     */
    fun getId(): String?

    /**
     * @return  The key.
     */
    fun getKey(): Key?
}
