/*
 * Holds the constant route strings for the device-side services: connectivity, integrity, vault,
 * motion data, file access, NFC and HTTP calls. A service unit assigns one of them to its URI
 * field, as the HTTP DELETE service does with HTTP_DEL.
 */
package pt.sibs.xplatform.sdk.services

object XServicesURI {
    const val CONNECTIVITY: String = "device/common/checkConnectivity"
    const val INTEGRITY: String = "device/common/security/integrity"
    const val INTEGRITY_SETUP: String = "device/common/security/integritySetup"
    const val KEYSTORE_VAULT: String = "device/common/security/vault"

    const val GET_MOTION_DATA: String = "device/common/getMotionData"
    const val MOTION_DATA: String = "device/common/motionData"
    const val DEVICE_INFO: String = "device/common/deviceInfo"

    const val MOBILE_LOCAL_PATH: String = "device/common/mobilePath"
    /**
     * The two file routes use a native/common prefix, unlike the device/common prefix of every
     * other route here.
     */
    const val FILE_WRITE: String = "native/common/writeFile"
    const val FILE_READ: String = "native/common/readFile"

    const val NFC_INFO: String = "device/common/nfc/info"
    const val NFC_DISCOVERY: String = "device/common/nfc/discovery"
    const val NFC_COMMAND: String = "device/common/nfc/command"
    const val NFC_DISCONNECT: String = "device/common/nfc/disconnect"

    const val HTTP_POST: String = "device/common/http/post"
    const val HTTP_GET: String = "device/common/http/get"
    const val HTTP_DEL: String = "device/common/http/delete"
}
