/*
 * Checks a scanned MRZ string and returns its lines only when it parses, matches the expected
 * format, passes all four check digits and has six-digit birth and expiry dates. Any failed step
 * yields an empty ValidatedResults. getValidatedResults runs this check and, when allowed, retries
 * once on text rewritten by the MRZEnhancer for the expected format.
 */
package pt.sibs.xplatform.sdk.providers.ocr.shared.validator

import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.MRZParser
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.enhancers.MRZEnhancer
import pt.sibs.xplatform.sdk.modules.ocr.id_scanner.mrz_parser.extensions.linefy
import pt.sibs.xplatform.sdk.modules.ocr.shared.model.MRZFormat

object MRZValidator {

    private fun validateLine(line: String, expectedMRZFormat: MRZFormat): ValidatedResults {
        Logger.logd("MRZValidator", "Validating MRZ (${expectedMRZFormat.name}) '$line'")
        val parser = MRZParser().parse(line) ?: return ValidatedResults().also {
            Logger.logd("MRZValidator", "parser is null")
        }

        // Passing UNKNOWN as the expected format disables this check, and whatever format the
        // parser detects is accepted.
        if (MRZFormat.UNKNOWN != expectedMRZFormat && expectedMRZFormat != parser.format) {
            Logger.logd("MRZValidator", "Not a valid MRZ Format: Expected $expectedMRZFormat, found ${parser.format}")
            return ValidatedResults()   // If the ScanType is different from the detected MRZ TYPE, return empty result.
        }

        if (!(parser.documentNumberHashValid && parser.birthdateHashValid &&
                parser.expiryDateHashValid && parser.finalHashValid)) {
            Logger.logd("MRZValidator", "Hash is invalid")
            return ValidatedResults()
        }

        // The whole field must be exactly six digits: "900115" passes, while "9001I5" or a
        // seven-digit value fails.
        if (!Regex("\\d{6}").matches(parser.birthdate as CharSequence)) {
            Logger.logd("MRZValidator", "Birth date regex matches failed")
            return ValidatedResults()
        }
        if (!Regex("\\d{6}").matches(parser.expiryDate as CharSequence)) {
            Logger.logd("MRZValidator", "Expiry date regex matches failed")
            return ValidatedResults()
        }

        return ValidatedResults(parser.mrzString.linefy(), parser.format)
    }

    fun getValidatedResults(line: String, expectedMRZFormat: MRZFormat, tryEnhanceMRZ: Boolean = true): ValidatedResults {
        val results = validateLine(line, expectedMRZFormat)
        // Enhancement runs when the first pass yields nothing or a known format. A non-empty
        // result whose format is UNKNOWN is returned as it is.
        return if (tryEnhanceMRZ && (results.result.isEmpty() || MRZFormat.UNKNOWN != results.format)) {
            Logger.logd("MRZValidator", "Enhancing MRZ ...")
            val enhancer = MRZEnhancer.getEnhancer(expectedMRZFormat)
            val enhancedMRZ = enhancer.tryEnhance(line)
            // The recursive call passes false, so at most one enhanced retry happens. Its result
            // replaces the first only when non-empty, and empty enhancer output keeps the first
            // result.
            if (enhancedMRZ.isEmpty()) results
            else getValidatedResults(enhancedMRZ, expectedMRZFormat, false).takeIf { it.result.isNotEmpty() } ?: results
        } else results
    }
}
