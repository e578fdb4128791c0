package pt.sibs.android.mbway.core.entities

/**
 * The identity document a verified user joined with, as the "idtp" service parameter gives it.
 */
enum class VerifiedIdentificationDocumentType(val code: String) {
    CITIZEN_CARD("CC"),
    PASSPORT("PP"),
    RESIDENCE_TITLE("TR");

    companion object {
        /** Null for an empty or unknown code. */
        fun getIdentificationDocument(code: String?): VerifiedIdentificationDocumentType? =
            values().firstOrNull { it.code == code }
    }
}
