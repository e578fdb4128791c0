/*
 * Immutable holder for a phone number, a nullable contact name and a country enum value.
 */
package pt.sibs.android.mbway.core.gatewaymodels.transfer

import pt.sibs.android.mbway.core.shared.enums.EnumCountries

class AddContactGatewayModel(val phoneNumber: String, val contactName: String?,  val country: EnumCountries)
