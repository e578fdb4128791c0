/*
 * Holds a validated MRZ string and its format, defaulting to empty and UNKNOWN.
 */
package pt.sibs.xplatform.sdk.providers.ocr.shared.validator

import pt.sibs.xplatform.sdk.modules.ocr.shared.model.MRZFormat

data class ValidatedResults(
    val result: String = "",
    val format: MRZFormat = MRZFormat.UNKNOWN
)
