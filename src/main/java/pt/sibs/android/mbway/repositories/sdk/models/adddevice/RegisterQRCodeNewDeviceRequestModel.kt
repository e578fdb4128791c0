/*
 * Carries the PIN and two Boolean flags for the registration call.
 */
package pt.sibs.android.mbway.repositories.sdk.models.adddevice

class RegisterQRCodeNewDeviceRequestModel(val pin: String, val firstFlag: Boolean, val secondFlag: Boolean)
