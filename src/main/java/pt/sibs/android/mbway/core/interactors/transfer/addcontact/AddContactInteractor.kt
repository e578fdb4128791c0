/*
 * Builds the phone alias of a typed number and asks the contact gateway whether it belongs to a
 * user of the service; when asked to add the contact, it saves it first. The response holds the
 * answer's status and a Contact with the name, the alias and whether the server listed that alias.
 */
package pt.sibs.android.mbway.core.interactors.transfer.addcontact

import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.gatewaycontracts.ContactGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.contacts.SearchContactsMBWayRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.AddContactGatewayModel
import pt.sibs.android.mbway.core.interactors.activation.withStatusOf
import pt.sibs.android.mbway.core.presentermodels.transfer.AddContactRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.AddContactResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumAliasTypeCode
import pt.sibs.android.mbway.repositories.gateway.ContactGateway
import sibs.intra.sw.mbwaysdk.implementation.services.model.MBWAYContactObject

class AddContactInteractor : AddContactInteractorContract {

    var gateway: ContactGatewayContract = ContactGateway()

    override fun addContactAndVerifyEnrollment(request: AddContactRequestPresenterModel, callback: (AddContactResponsePresenterModel) -> Unit) {
        // The contact is saved before the lookup, and that lookup always forces a server update.
        gateway.addContact(AddContactGatewayModel(request.phoneNumber, request.contactName, request.country))
        verifyEnrolment(request, true, callback)
    }

    /** The number (its digits, as typed in the field's mask) with its country code is the alias ("351#912345678"). */
    override fun verifyEnrolment(request: AddContactRequestPresenterModel, forceUpdate: Boolean, callback: (AddContactResponsePresenterModel) -> Unit) {
        // Filtering digits drops the mask's spaces and signs, so "912 345 678" becomes
        // "912345678".
        val alias = request.country.code + "#" + request.phoneNumber.filter(Char::isDigit)
        val asked = MBWAYContactObject().apply {
            aliasName = alias
            aliasTypeCode = EnumAliasTypeCode.PHONE.code
            name = request.contactName
        }
        gateway.searchContactsMBWay(SearchContactsMBWayRequestGatewayModel(listOf(asked), forceUpdate, true)) { response ->
            val found = response.contacts.firstOrNull { it.aliasName == alias }
            callback(AddContactResponsePresenterModel().withStatusOf(response).apply {
                // A typed name wins, and the server's name is used only when none was typed. The
                // third argument is true only if the answer lists this exact alias.
                contact = Contact(request.contactName ?: found?.name, alias, found != null)
            })
        }
    }
}
