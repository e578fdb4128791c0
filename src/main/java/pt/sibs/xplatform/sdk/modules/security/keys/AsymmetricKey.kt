package pt.sibs.xplatform.sdk.modules.security.keys

import java.security.PrivateKey
import java.security.PublicKey

/**
 * Standard Key methods
 */
interface AsymmetricKey {
    /**
     * @return  The id used to manage this key (keystore alias).
     */
    fun getId(): String?

    /**
     * @return  The PrivateKey object.
     */
    fun getPrivateKey(): PrivateKey?

    /**
     * @return  The PublicKey object.
     */
    fun getPublicKey(): PublicKey?

    /**
     * @return  The default signing algorithm.
     */
    fun getCertSignatureAlgo(): String?
}
