/*
 * Mutable data holder pairing a nullable phone number with a nullable PIN.
 */
package pt.sibs.android.mbway.core.presentermodels.activation

data class NumberActivationRequestPresenterModel(var phoneNumber: String?, var pin:String?)
