/*
 * Holds five shipping-style billing address strings, each defaulting to empty, as a serializable
 * value that can report whether any field has content.
 */
package pt.sibs.android.mbway.mobileui.staticqrcodewizard

import java.io.Serializable

class BillingAddressFormData(
    val addressLine1: String = "",
    val addressLine2: String = "",
    val addressLine3: String = "",
    val postalCode: String = "",
    val city: String = ""
) : Serializable {

    // a method that checks if the form is empty
    fun isEmpty(): Boolean {
        // Each field is trimmed first, so a field of only spaces counts as empty; one non-blank
        // field makes the result false.
        return addressLine1.trim().isEmpty() &&
                addressLine2.trim().isEmpty() &&
                addressLine3.trim().isEmpty() &&
                postalCode.trim().isEmpty() &&
                city.trim().isEmpty()
    }
}
