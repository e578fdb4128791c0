/*
 * Mutable request carrying payment-option flags; pin defaults to null and touchIdFlag to false.
 */
package pt.sibs.android.mbway.core.gatewaymodels.paymentoptions

class PaymentOptionsRequestGatewayModel(
        var payWithoutPin: Boolean,
        var payWithLockedPhone: Boolean,
        var pin: String? = null,
        var touchIdFlag: Boolean? = false
)
