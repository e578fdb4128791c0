package pt.sibs.xplatform.sdk.providers.nfc

/**
 * Answers sendCommandSync gives in place of a chip response: Stop ends the reading, TagNoResponse
 * (an empty answer) tells that the tag was lost.
 */
enum class NFCCommandErrors(val value: ByteArray) {
    Stop(byteArrayOf(0x6F, 0x00)),
    TagNoResponse(byteArrayOf())
}
