/*
 * Gathers the parsed MRZ fields through one setter per field, then build() turns them into an
 * MRZInfo. Filler '<' characters become spaces and are trimmed from the code fields, while the
 * document number loses only its trailing fillers. Each check digit is compared with
 * MRZParserUtils.checkDigit of its field. build() throws only when no format was set; a missing
 * field or digit makes the matching validity flag false instead.
 */
package pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser

import pt.sibs.xplatform.framework.exception.XPlatformException
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.model.MRZInfo
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.MRZFormat

/**
 * Collects the fields a TD parser reads and builds the MRZInfo, checking each check digit
 * against its field.
 */
class MRZBuilder {

    /**
     * Stays UNKNOWN until setFormat is called, and build() throws while it does.
     */
    private var format: MRZFormat = MRZFormat.UNKNOWN
    private var documentType = ""
    private var countryCode = ""
    private var documentNumber = ""
    /**
     * Check digits stay null unless set; a null digit gives an empty or null text in MRZInfo and a
     * false validity flag.
     */
    private var documentNumberHash: Int? = null
    private var optionalData: String? = null
    private var birthdate: String? = null
    private var birthdateHash: Int? = null
    private var sex = ""
    private var expiryDate: String? = null
    private var expiryDateHash: Int? = null
    private var nationalityCountryCode = ""
    private var optionalData2: String? = null
    private var finalHashString = ""
    private var finalHash: Int? = null
    private var surnames = ""
    private var givenNames = ""
    private var fullMrz = ""

    fun setFormat(format: MRZFormat) { this.format = format }
    fun setDocumentType(documentType: String) { this.documentType = documentType }
    fun setCountryCode(countryCode: String) { this.countryCode = countryCode }
    fun setDocumentNumber(documentNumber: String) { this.documentNumber = documentNumber }
    fun setDocumentNumberHash(documentNumberHash: Int?) { this.documentNumberHash = documentNumberHash }
    fun setOptionalData(optionalData: String?) { this.optionalData = optionalData }
    fun setBirthdate(birthdate: String?) { this.birthdate = birthdate }
    fun setBirthdateHash(birthdateHash: Int?) { this.birthdateHash = birthdateHash }
    fun setSex(sex: String) { this.sex = sex }
    fun setExpiryDate(expiryDate: String?) { this.expiryDate = expiryDate }
    fun setExpiryDateHash(expiryDateHash: Int?) { this.expiryDateHash = expiryDateHash }
    fun setNationalityCountryCode(nationalityCountryCode: String) { this.nationalityCountryCode = nationalityCountryCode }
    fun setOptionalData2(optionalData2: String?) { this.optionalData2 = optionalData2 }
    fun setFinalHashString(finalHashString: String) { this.finalHashString = finalHashString }
    fun setFinalHash(finalHash: Int?) { this.finalHash = finalHash }
    fun setSurnames(surnames: String) { this.surnames = surnames }
    fun setGivenNames(givenNames: String) { this.givenNames = givenNames }
    fun setFullMrz(fullMrz: String) { this.fullMrz = fullMrz }

    /**
     * Example: "SMITH<<JOHN<" becomes "SMITH  JOHN", because inner fillers turn into spaces and
     * only the ends are trimmed.
     */
    private fun String.withoutFillers() = replace('<', ' ').trim()

    /**
     * False when either the field or the digit is missing; otherwise the digit recomputed from the
     * field must equal the given one.
     */
    private fun isValid(field: String?, hash: Int?) =
        field != null && hash != null && MRZParserUtils.checkDigit(field) == hash

    @Throws(XPlatformException::class)
    fun build(): MRZInfo {
        if (format == MRZFormat.UNKNOWN) throw XPlatformException("MRZ format not set.")
        // Only trailing fillers are removed: "AB12<<<<<" becomes "AB12", and this trimmed number
        // is both stored and checked.
        val number = documentNumber.trimEnd('<')
        // Dates, surnames and givenNames are copied as set, without filler removal. The key pads
        // the number back to 9 characters, so "AB12" becomes "AB12<<<<<" before its digit, and
        // each missing part adds nothing.
        return MRZInfo(
            format = format,
            documentType = documentType.withoutFillers(),
            countryCode = countryCode.withoutFillers(),
            documentNumber = number,
            documentNumberHash = documentNumberHash?.toString() ?: "",
            optionalData = optionalData?.withoutFillers(),
            documentNumberHashValid = isValid(number, documentNumberHash),
            birthdate = birthdate,
            birthdateHash = birthdateHash?.toString(),
            birthdateHashValid = isValid(birthdate, birthdateHash),
            sex = sex.withoutFillers(),
            expiryDate = expiryDate,
            expiryDateHash = expiryDateHash?.toString(),
            expiryDateHashValid = isValid(expiryDate, expiryDateHash),
            nationalityCountryCode = nationalityCountryCode.withoutFillers(),
            optionalData2 = optionalData2?.withoutFillers(),
            finalHashValid = isValid(finalHashString, finalHash),
            surnames = surnames,
            givenNames = givenNames,
            // The chip access key (BAC): document number, birth date and expiry date, each with
            // its check digit.
            key = number.padEnd(9, '<') + (documentNumberHash ?: "") +
                (birthdate ?: "") + (birthdateHash ?: "") + (expiryDate ?: "") + (expiryDateHash ?: ""),
            mrzString = fullMrz
        )
    }
}
