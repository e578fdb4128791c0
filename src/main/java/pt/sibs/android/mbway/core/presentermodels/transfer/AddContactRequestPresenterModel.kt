/*
 * Value-based request for adding a contact, where only contactName may be null and phoneNumber and
 * country are required.
 */
package pt.sibs.android.mbway.core.presentermodels.transfer

import pt.sibs.android.mbway.core.shared.enums.EnumCountries

data class AddContactRequestPresenterModel(
    val phoneNumber: String,
    val contactName: String?,
    val country: EnumCountries
)
