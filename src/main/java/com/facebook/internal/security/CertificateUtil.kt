/*
 * Computes a text fingerprint of the running app's signing certificates. A reflectively located
 * method returns the PackageInfo, the digest algorithm name is decoded at run time, and each
 * signature is hashed on its own, Base64-encoded and joined by a decoded separator. A failed
 * package lookup or an unknown algorithm yields an empty string, while other exceptions propagate.
 */
package com.facebook.internal.security

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Base64
import codec.CharCodec
import codec.CodePointReader
import codec.DigestKey
import codec.DualKeyDecoder
import codec.MaskKeyDecoder
import codec.OffsetKeyDecoder
import codec.ReflectionKey
import codec.SingleKeyDecoder
import codec.TypeKey
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object CertificateUtil {
    @JvmStatic
    fun getCertificateHash(ctx: Context): String {
        // Collects one encoded hash per signature, with the separators between them.
        val builder = StringBuilder()
        return try {
            val packageManager = ctx.packageManager
            val packageName = ctx.packageName
            // The package info lookup is resolved reflectively from encoded class and method names
            val managerClass = Class.forName(
                DualKeyDecoder.decode(
                    "",
                    (ReflectionKey.value() xor 0xffffbbed.toInt()).toShort(),
                    (ReflectionKey.value() xor 0x3fac.inv()).toShort()
                )
            )
            val parameterTypes = arrayOf<Class<*>?>(
                Class.forName(
                    OffsetKeyDecoder.decode(
                        "",
                        (TypeKey.value() xor 0xffff9041.toInt()).toShort(),
                        (TypeKey.value() xor 0xffffacdd.toInt()).toShort()
                    )
                ),
                Int::class.javaPrimitiveType
            )
            val method = managerClass.getMethod(
                MaskKeyDecoder.decode(
                    "",
                    (ReflectionKey.value() xor 0xffffbe9f.toInt()).toShort(),
                    (ReflectionKey.value() xor 0x4b08.inv()).toShort()
                ),
                *parameterTypes
            )
            val result = try {
                method.isAccessible = true
                // Called on the caller's own package manager and package name, so the result
                // describes this app.
                method.invoke(packageManager, packageName, 64)
            } catch (e: InvocationTargetException) {
                // Unwrapping lets a NameNotFoundException from the invoked method reach the catch
                // below, instead of escaping wrapped.
                throw e.cause!!
            }
            val packageInfo = result as PackageInfo

            // The digest algorithm name is decoded code point by code point
            val algorithmKey = (DigestKey.value() xor 0xffff889f.toInt()).toShort()
            val algorithmOffset = (DigestKey.value() xor 0xffffb2b7.toInt()).toShort()
            // Sized by UTF-16 length, which is at least the number of code points, so index later
            // gives the real length.
            val algorithmCodePoints = IntArray("".length)
            val reader = CodePointReader("")
            var index = 0
            while (reader.hasNext()) {
                val codePoint = reader.next()
                val codec = CharCodec.of(codePoint)
                // Each code point is shifted down by the key plus its position plus the offset;
                // with key 3 and offset 1, the code point at index 2 drops by 6.
                algorithmCodePoints[index] =
                    codec.encode(codec.decode(codePoint) - (algorithmKey + index) - algorithmOffset)
                index++
            }
            val algorithm = String(algorithmCodePoints, 0, index)

            val sha = MessageDigest.getInstance(algorithm)
            for (signature in packageInfo.signatures) {
                sha.update(signature.toByteArray())
                // digest() also resets sha, so each signature is hashed alone rather than
                // cumulatively.
                builder.append(Base64.encodeToString(sha.digest(), 0))
                builder.append(SingleKeyDecoder.decode("", (DigestKey.value() xor 0xffff87d2.toInt()).toShort()))
            }
            // Drop the separator appended after the last signature
            if (builder.length > 0) {
                // Removes exactly one character, so this relies on the separator being a single
                // character.
                builder.length = builder.length - 1
            }
            builder.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }

    internal const val DELIMITER = ""
}
