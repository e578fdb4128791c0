package pt.sibs.android.mbway.core.gatewaymodels.payments

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 *
 * Gateway model for financial operation response objects
 */
class FinancialOperationResponseGatewayModel: BaseSDKResponse()
