/*
 * Serializable purchase line with quantity, description and VAT amount, all required.
 */
package pt.sibs.android.mbway.core.entities

import java.io.Serializable

data class PurchaseData(
    val purchaseQuantity: Int,
    val purchaseDescription: String,
    val purchaseAmountVAT: Int
): Serializable
