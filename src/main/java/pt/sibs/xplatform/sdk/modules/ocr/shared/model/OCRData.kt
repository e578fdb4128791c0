/*
 * Serializable record of front and back photos, document type, and optional mrz and passcode, both
 * defaulting to null.
 */
package pt.sibs.xplatform.sdk.modules.ocr.shared.model

import kotlinx.serialization.Serializable

@Serializable
data class OCRData(var photoFront: String?,
                   var photoBack: String?,
                   var cardType: OCRDocumentType,
                   var mrz: String? = null,
                   var passcode: String? = null)
