/*
 * Gathers the contact operations: resolving an alias name, loading phone contacts, adding a
 * contact, searching and syncing MBWay contacts, keeping a recents set, and sending reminders for
 * bill splits and money requests. Most operations reply through a callback. getAliasName also
 * returns a String and getRecents returns its set directly, while addContact and addToRecents
 * return nothing.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.contacts.GetAliasNameRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.contacts.RemindPlayerRequestMoneyRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.contacts.RemindPlayerRequestMoneyResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.contacts.RemindPlayersBillSplitRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.contacts.RemindPlayersBillSplitResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.contacts.SearchContactsMBWayRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.contacts.SearchContactsMBWayResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.AddContactGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.ContactResponseGatewayModel

interface ContactGatewayContract {
    /**
     * The callback is optional and defaults to null, yet the method still returns a String, so
     * callers can use the returned value without passing a callback.
     */
    fun getAliasName(
        request: GetAliasNameRequestGatewayModel,
        callback: ((response: String) -> Unit)? = null
    ): String

    fun getPhoneContacts(
        forceUpdate: Boolean,
        callback: ((response: ContactResponseGatewayModel) -> Unit)
    )

    fun addContact(request: AddContactGatewayModel)

    fun searchContactsMBWay(
        request: SearchContactsMBWayRequestGatewayModel,
        callback: ((response: SearchContactsMBWayResponseGatewayModel) -> Unit)
    )

    fun addToRecents(alias: String)

    /**
     * The result is nullable, so callers must treat null as a possible result as well as an empty
     * set.
     */
    fun getRecents(): MutableSet<String>?

    fun remindPlayersBillSplit(
        request: RemindPlayersBillSplitRequestGatewayModel,
        callback: ((response: RemindPlayersBillSplitResponseGatewayModel) -> Unit)
    )

    fun remindPlayerRequestMoney(
        request: RemindPlayerRequestMoneyRequestGatewayModel,
        callback: ((response: RemindPlayerRequestMoneyResponseGatewayModel) -> Unit)
    )

    /**
     * Takes the same request and response models as searchContactsMBWay.
     */
    fun syncContacts(
        request: SearchContactsMBWayRequestGatewayModel,
        callback: (SearchContactsMBWayResponseGatewayModel) -> Unit
    )
}
