/*
 * Lets a type report whether it is active in an integer bitmap.
 */
package pt.sibs.xplatform.sdk.modules.deviceInfo

interface DataTypeInterface {
    fun isActive(bitMap: Array<Int>): Boolean
}
