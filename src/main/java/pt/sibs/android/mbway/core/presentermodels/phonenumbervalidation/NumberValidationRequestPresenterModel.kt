/*
 * Carries one phone number that may be null and can be reassigned after construction.
 */
package pt.sibs.android.mbway.core.presentermodels.phonenumbervalidation

data class NumberValidationRequestPresenterModel(var phoneNumber: String?)
