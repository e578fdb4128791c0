package pt.sibs.android.mbway.core.gatewaymodels.payments

/**
 *
 * Gateway model for financial operation request objects
 */
class FinancialOperationRequestGatewayModel(
        var pin: String? = null,
        var touchID: Boolean,
        var cardIDC: String? = null,
        var serviceOperationCode: String? = null,
        var merchantURL: String? = null
)
