/*
 * Maps result code strings of an in-app purchase to constants. Null or unmatched codes fall back
 * to UNKNOWN.
 */
package pt.sibs.android.mbway.core.shared.enums

enum class StatusCodeInAppPurchase(val code: String) {
    OPERATION_REJECTED("001"),
    APP_MB_NOT_INSTALLED("002"),
    OPERATION_REJECTED_RECOVERABLE("003"),
    ERROR_VALIDATING_FIELDS("102"),
    UNKNOWN("EMPTY");

    companion object {
        /**
         * The scan compares exact strings, so "1" does not match "001". A literal "EMPTY" also
         * resolves to UNKNOWN.
         */
        fun getStatusCode(code: String?): StatusCodeInAppPurchase {
            if (code != null) {
                values().forEach {
                    if (it.code == code) return it
                }
            }
            return UNKNOWN
        }
    }
}
