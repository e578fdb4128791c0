package pt.sibs.android.mbway.core.gatewaymodels.addcard

/**
 * <h1>Alternative add card card model</h1>
 * <p>
Class that represents the model to be used with the SDK Repository.
Used by the [SDKGateway] to create the [AddCardSDKModel].
 */
class AddCardGatewayModel {
    /**
     * Each field starts empty or false until the caller sets it.
     */
    var cardNumber: String = ""
    var cardExpirationDate: String = ""
    var pin: String = ""
    var biometricFlag = false
}
