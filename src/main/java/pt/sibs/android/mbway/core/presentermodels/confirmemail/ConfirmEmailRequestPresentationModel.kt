package pt.sibs.android.mbway.core.presentermodels.confirmemail

/**
 * presentation model - domain confirm email request payload
 */
class ConfirmEmailRequestPresentationModel {
    /**
     * No constructor parameters; each field stays null until set after creation.
     */
    var confirmationCode: String? = null
    var opc: String? = null
    var pin: String? = null
    var email: String? = null
}
