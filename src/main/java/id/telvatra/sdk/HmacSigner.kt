/*
 * Signs data with HMAC-SHA256 and returns the Base64 tag. The key is the Base64 text of keyValue +
 * NonceHolder.nonce + keyValue, so the same input signs the same only while the nonce is
 * unchanged.
 */
package id.telvatra.sdk

import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object HmacSigner {
   fun signHmacSha256(inputData: ByteArray, keyValue: String): String {
      val paddedKey = keyValue + NonceHolder.nonce + keyValue
      val keyBytes = paddedKey.toByteArray(Charsets.UTF_8)
      val encodedKey = Base64.getEncoder().encode(keyBytes)
      val key = SecretKeySpec(encodedKey, "HmacSHA256")
      val mac = Mac.getInstance("HmacSHA256")
      mac.init(key)
      val rawHmac = mac.doFinal(inputData)
      // The 32-byte MAC always encodes to 44 Base64 characters.
      return Base64.getEncoder().encodeToString(rawHmac)
   }
}
