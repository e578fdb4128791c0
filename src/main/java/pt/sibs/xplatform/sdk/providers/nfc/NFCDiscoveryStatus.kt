package pt.sibs.xplatform.sdk.providers.nfc

/**
 * Result of a chip discovery, as the int the native NFC flow receives.
 */
enum class NFCDiscoveryStatus(val intValue: Int) {
    Discovered(1),
    NotDiscovered(0),
    ErrorExit(-1)
}
