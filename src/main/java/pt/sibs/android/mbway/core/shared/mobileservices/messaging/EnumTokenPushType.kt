/*
 * Gives each push token provider type a fixed integer id.
 */
package pt.sibs.android.mbway.core.shared.mobileservices.messaging

enum class EnumTokenPushType(val id: Int) {
    FIREBASE(1),
    APNS(2),
    HCM(3)
}
