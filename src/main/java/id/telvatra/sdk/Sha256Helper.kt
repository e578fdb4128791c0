/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns 64 lowercase hex characters, two per
 * digest byte.
 */
package id.telvatra.sdk

import java.security.MessageDigest

object Sha256Helper {
   fun sha256Hex(s: String): String {
      val input = s.toByteArray(Charsets.UTF_8)
      val md = MessageDigest.getInstance("SHA-256")
      val digest = md.digest(input)
      return digest.joinToString("", transform = ByteToHexFormatter)
   }
}
