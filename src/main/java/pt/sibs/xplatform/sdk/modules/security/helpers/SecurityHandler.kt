/*
 * Creates or reloads named keys through AESKey and RSAKeys, choosing between them by a KeyType
 * name. Unless forceNewKey is set, a key that loads successfully is reused. If loading returns
 * false or throws, a new key is generated. New RSA keys get usages that match the key type and are
 * initialized at 2048 bits. EC requests return false without creating anything.
 */
package pt.sibs.xplatform.sdk.modules.security.helpers

import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.security.keys.AESKey
import pt.sibs.xplatform.sdk.modules.security.keys.RSAKeys
import pt.sibs.xplatform.sdk.modules.security.model.KeyType

object SecurityHandler {

    /**
     * Loading uses a plain AESKey(keyId), while a new key comes from AESKey.create. An exception
     * from load is logged and falls through to creation, but exceptions from create or initialize
     * propagate.
     */
    private fun initializeAesKey(keyId: String, forceNewKey: Boolean): Boolean {
        try{
            if(!forceNewKey && AESKey(keyId).load()){
                return true
            }
        }catch (exception: Exception){
            Logger.logw("SecurityHandler", "Key not found ion KeyStore. Creating new one...")
        }
        return AESKey.create(keyId).initialize()
    }

    private fun initializeRsaKey(keyId: String, keyType: KeyType, forceNewKey: Boolean) : Boolean {
        // create is called even when an existing key is reused, and load runs on that same object.
        val rsaKeyPair = RSAKeys.create(keyId)
        if(!forceNewKey){
            try{
                if(rsaKeyPair.load()){
                    return true
                }
            }catch (exception: Exception){
                Logger.logw("SecurityHandler", "Key not found ion KeyStore. Creating new one...")
            }
        }
        configureRsaUsages(rsaKeyPair, keyType)
        return rsaKeyPair.initialize(RSAKeys.KeySize.KEY_SIZE_2048)
    }

    private fun configureRsaUsages(rsaKeyPair: RSAKeys, keyType: KeyType) {
        // Plain RSA receives all three usages, while RSA_ENC, RSA_SIGN and RSA_WRAP each receive
        // only their own.
        if(KeyType.RSA == keyType || KeyType.RSA_ENC == keyType){
            rsaKeyPair.allowEncryption()
        }
        if(KeyType.RSA == keyType || KeyType.RSA_SIGN == keyType){
            rsaKeyPair.allowSign()
        }
        if(KeyType.RSA == keyType || KeyType.RSA_WRAP == keyType){
            rsaKeyPair.allowWrapKeys()
        }
    }

    fun createKey(keyId: String, keyType: String, forceNewKey: Boolean = false) : Boolean {
        // valueOf needs the exact enum constant name and throws IllegalArgumentException for any
        // other string.
        return when (KeyType.valueOf(keyType)){
           KeyType.AES -> initializeAesKey(keyId, forceNewKey)
           KeyType.RSA, KeyType.RSA_SIGN, KeyType.RSA_ENC, KeyType.RSA_WRAP -> initializeRsaKey(keyId, KeyType.valueOf(keyType), forceNewKey)
           KeyType.EC -> false
       }
    }

}
