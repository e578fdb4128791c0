/*
 * Mutable form state for adding a card; every field starts empty or false.
 */
package pt.sibs.android.mbway.core.presentermodels.addcard

class AddCardPresenterModel {
    var biometricFlag = false
    var cardNumber = ""
    var cardExpirationDate = ""
    var pin = ""
}
