package pt.sibs.android.mbway.core.shared

/**
 * Addresses of the profile's web pages. The wearables store address is a service parameter ("wsu"),
 * empty when the service sends none.
 */
object ProfileInfoXorEncryptionUtils {

    val wearablesStoreUrl: String
        get() = SDKUtils.getServiceParameter("wsu", "")
}
