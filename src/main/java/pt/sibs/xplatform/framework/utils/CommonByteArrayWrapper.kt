/*
 * Passes byte arrays through unchanged in both directions, so each function returns its own
 * argument.
 */
package pt.sibs.xplatform.framework.utils

object CommonByteArrayWrapper {
    fun fromByteArray(value: ByteArray) = value

    fun toByteArray(value: ByteArray) = value
}
