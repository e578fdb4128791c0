/*
 * Callbacks that report an NFC document read's progress, from readiness and tag events through
 * completion, cancellation or error.
 */
package pt.sibs.xplatform.sdk.modules.nfc.interfaces

interface NFCReaderListener {
    fun onTagConnected()
    fun onTagLost()
    fun onTagDetected()
    fun onProcessingInfo(message: String, unitProgress: Float)
    fun onTagError()
    fun onCompleted()
    fun onCancelled()
    fun onReadyToStart()
}
