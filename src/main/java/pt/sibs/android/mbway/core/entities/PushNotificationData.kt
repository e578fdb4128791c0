/*
 * Mutable push data where pushTypeCode defaults to -1 and the strings to null.
 */
package pt.sibs.android.mbway.core.entities

data class PushNotificationData(
    var pushTypeCode: Int = -1,
    var pushOpCode: String? = null,
    var merchantName: String? = null,
    var wearableToken: String? = null
)
