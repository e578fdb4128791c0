/*
 * Mutable email and PIN pair for registering an email, both null until filled.
 */
package pt.sibs.android.mbway.core.presentermodels.registeremail

class RegisterEmailRequestPresentationModel {
    var email: String? = null
    var pin: String? = null
}
