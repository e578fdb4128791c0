package pt.sibs.android.mbway.core.gatewaymodels.donations

/**
 * operationCode is non-null here, unlike the nullable one on the send response.
 */
class DonationsDetailRequestGatewayModel(
    val operationCode: String
)
