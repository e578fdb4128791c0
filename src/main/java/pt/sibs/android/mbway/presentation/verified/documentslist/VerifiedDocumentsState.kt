/*
 * Document list UI state; showUi stays false until the list arrives.
 */
package pt.sibs.android.mbway.presentation.verified.documentslist

data class VerifiedDocumentsState(
    val documents: List<VerifiedDocument> = emptyList(),
    val showUi: Boolean = false
)
