/*
 * Mutable results: an image list, three text fields starting empty, and a front flag.
 */
package pt.sibs.xplatform.sdk.modules.ocr.model

class CardReaderResults {
    val images: MutableList<CardImage> = mutableListOf()
    var mrz: String = ""
    var templateDocType: String = ""
    var passcode: String = ""
    var isFrontImage = false
}
