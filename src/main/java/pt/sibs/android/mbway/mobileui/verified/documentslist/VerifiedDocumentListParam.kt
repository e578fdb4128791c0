/*
 * Serializable argument that records which feature opened the verified document list.
 */
package pt.sibs.android.mbway.mobileui.verified.documentslist

import java.io.Serializable

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures

data class VerifiedDocumentListParam(val comingFrom: EnumFeatures) : Serializable
