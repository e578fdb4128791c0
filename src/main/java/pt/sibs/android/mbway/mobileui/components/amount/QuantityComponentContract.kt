/*
 * Adds lower and upper quantity bounds to the shared numeric component contract.
 */
package pt.sibs.android.mbway.mobileui.components.amount

interface QuantityComponentContract : NumericComponentBaseContract {
    var minQuantity: Int
    var maxQuantity: Int
}
