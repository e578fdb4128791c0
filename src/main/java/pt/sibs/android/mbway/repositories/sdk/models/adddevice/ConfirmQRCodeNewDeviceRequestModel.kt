/*
 * Request to confirm a scanned new-device QR code, with the PIN and an alias.
 */
package pt.sibs.android.mbway.repositories.sdk.models.adddevice

import pt.sibs.android.mbway.core.shared.enums.EnumAliasTypeCode

class ConfirmQRCodeNewDeviceRequestModel(val pin: String, val qrCodeData: String, val alias: String, val aliasType: EnumAliasTypeCode)
