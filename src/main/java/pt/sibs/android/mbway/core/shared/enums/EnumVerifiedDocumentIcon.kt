package pt.sibs.android.mbway.core.shared.enums

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.VerifiedIdentificationDocumentType

/**
 * The icon of a verified identity document, by its document type code. An unknown code gets the
 * identity card icon.
 */
enum class EnumVerifiedDocumentIcon(val documentType: VerifiedIdentificationDocumentType?, val icon: Int) {
    CITIZEN_CARD(VerifiedIdentificationDocumentType.CITIZEN_CARD, R.drawable.ic_verified_id),
    PASSPORT(VerifiedIdentificationDocumentType.PASSPORT, R.drawable.ic_verified_passport),
    RESIDENCE_TITLE(VerifiedIdentificationDocumentType.RESIDENCE_TITLE, R.drawable.ic_verified_residence),
    DEFAULT(null, R.drawable.ic_verified_id);

    companion object {
        fun getIcon(code: String): EnumVerifiedDocumentIcon {
            val type = VerifiedIdentificationDocumentType.getIdentificationDocument(code)
            return values().firstOrNull { it.documentType != null && it.documentType == type } ?: DEFAULT
        }
    }
}
