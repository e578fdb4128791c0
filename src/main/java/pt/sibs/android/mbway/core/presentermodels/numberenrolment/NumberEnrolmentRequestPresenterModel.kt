/*
 * Mutable holder of the alias, card number, expiry and PIN for number enrolment, each null until
 * set.
 */
package pt.sibs.android.mbway.core.presentermodels.numberenrolment

class NumberEnrolmentRequestPresenterModel {
    var alias: String? = null
    var cardNumber: String? = null
    var expirationDate: String? = null
    var pin: String? = null
}
