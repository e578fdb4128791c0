/*
 * Holds the fields read from one machine-readable zone as plain text, together with the format
 * they were read in and the full source text in mrzString, so the record can be serialized as a
 * unit.
 */
package pt.sibs.xplatform.sdk.modules.ocr.id_scanner.model

import kotlinx.serialization.Serializable
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.MRZFormat

/**
 * Each of the four valid flags defaults to false, so an instance built without setting them
 * reports its hashes as not valid; birthdate, expiry date, their hashes and both optional-data
 * fields may be null.
 */
@Serializable
data class MRZInfo(

    val format: MRZFormat,

    val documentType: String,
    val countryCode: String,
    val documentNumber: String,
    val documentNumberHash: String,
    val optionalData: String?,
    val documentNumberHashValid: Boolean = false,

    val birthdate: String?,
    val birthdateHash: String?,
    val birthdateHashValid: Boolean = false,

    val sex: String,

    val expiryDate: String?,
    val expiryDateHash: String?,
    val expiryDateHashValid: Boolean = false,

    val nationalityCountryCode: String,

    val optionalData2: String?,
    val finalHashValid: Boolean = false,

    val surnames: String,
    val givenNames: String,
    val key: String,

    val mrzString: String
)
