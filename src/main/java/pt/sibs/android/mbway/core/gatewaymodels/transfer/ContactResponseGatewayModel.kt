/*
 * Holds a contact list; reading contacts before assignment throws
 * UninitializedPropertyAccessException.
 */
package pt.sibs.android.mbway.core.gatewaymodels.transfer

import pt.sibs.android.mbway.core.entities.Contact

class ContactResponseGatewayModel {
    lateinit var contacts: List<Contact>
}
