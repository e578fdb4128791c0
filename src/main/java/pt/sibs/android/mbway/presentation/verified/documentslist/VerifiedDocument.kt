/*
 * A document's code and name, with an icon resolved from the code when built.
 */
package pt.sibs.android.mbway.presentation.verified.documentslist

import pt.sibs.android.mbway.core.shared.enums.EnumVerifiedDocumentIcon

class VerifiedDocument(
    val code: String,
    val name: String
) {
    val icon: Int = EnumVerifiedDocumentIcon.getIcon(code).icon
}
