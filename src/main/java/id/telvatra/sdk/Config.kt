package id.telvatra.sdk

/**
 * What initSdk found about the device, and how far it got.
 */
object Config {
    var emulatorDetected: Boolean = false
    var hookDetected: Boolean = false
    var state: InitStatus = InitStatus.NOT_STARTED
}
