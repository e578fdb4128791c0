package pt.sibs.android.mbway.core.gatewaymodels.balance

/**
 * <h1>BalanceInContextRequestGatewayModel</h1>
 * <p>
Class that represents the model to be used with the SDK Repository.
Used by the [SDKGateway] to create the [BalanceInContextRequestSDKModel].
 */
class BalanceInContextRequestGatewayModel (
        var idc: String,
        var pin: String?,
        var touchIdFlag: Boolean?
)
