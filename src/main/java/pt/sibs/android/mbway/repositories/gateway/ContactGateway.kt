/*
 * Reads the phone's contacts through the contacts provider and asks the SDK which of their numbers
 * belong to service users. The result goes into a cache that the companion object shares across
 * every instance. getPhoneContacts either reuses that cache or rereads the provider, marks each
 * contact once searchContactsMBWay answers, and stores the list; addContact clears the cache so
 * the next read sees the new entry. getAliasName resolves names from the same contacts before
 * asking the SDK. The recents live in private preferences, capped at MAX_RECENTS.
 */
package pt.sibs.android.mbway.repositories.gateway

import android.content.ContentProviderOperation
import android.content.Context
import android.provider.ContactsContract
import pt.sibs.android.mbway.MBWayApplication
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.gatewaycontracts.ContactGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.contacts.GetAliasNameRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.contacts.RemindPlayerRequestMoneyRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.contacts.RemindPlayerRequestMoneyResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.contacts.RemindPlayersBillSplitRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.contacts.RemindPlayersBillSplitResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.contacts.SearchContactsMBWayRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.contacts.SearchContactsMBWayResponseGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.AddContactGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.transfer.ContactResponseGatewayModel
import pt.sibs.android.mbway.core.shared.enums.EnumAliasTypeCode
import pt.sibs.android.mbway.mobileui.shared.getFormattedAlias
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.services.model.MBWAYContactObject

/**
 * The phone's contacts (from the contacts provider), told apart by whether their number is a user
 * of the service, as the backend SDK answers; the recents are kept in the app's preferences.
 */
class ContactGateway : ContactGatewayContract {

    /**
     * Read from the application instance at each use; a null instance throws here.
     */
    private val context: Context get() = MBWayApplication.instance!!

    override fun getAliasName(request: GetAliasNameRequestGatewayModel, callback: ((response: String) -> Unit)?): String {
        val alias = request.alias.aliasName
        // Names are looked up in this order: the phone contact with this alias, then the SDK's
        // name for it, then the alias itself, then an empty string.
        val name = phoneContactName(alias) ?: MBWayAppSDK.getAliasName(alias) ?: alias.orEmpty()
        // When a callback is given, it runs synchronously with the same value the method returns.
        callback?.invoke(name)
        return name
    }

    override fun getPhoneContacts(forceUpdate: Boolean, callback: (response: ContactResponseGatewayModel) -> Unit) {
        // A forced update or an empty cache rereads the provider; otherwise the cached Contact
        // objects are reused and their flags are overwritten below.
        val phoneContacts = if (forceUpdate || cachedContacts == null) readPhoneContacts() else cachedContacts!!
        // Every contact is sent as a phone alias together with its name.
        val asked = phoneContacts.map { MBWAYContactObject().apply { aliasName = it.aliasName; aliasTypeCode = EnumAliasTypeCode.PHONE.code; name = it.name } }
        syncContacts(SearchContactsMBWayRequestGatewayModel(asked, forceUpdate)) { response ->
            val users = response.contacts.mapNotNull { it.aliasName }.toSet()
            // A contact counts as a user only if its alias comes back in the SDK's answer.
            phoneContacts.forEach { it.isMBWay = it.aliasName in users }
            // The cache is stored only once the SDK answers, so a forced read replaces the old
            // list at that point.
            cachedContacts = phoneContacts
            callback(ContactResponseGatewayModel().apply { contacts = phoneContacts })
        }
    }

    /** Saves the number as a new contact of the phone. */
    override fun addContact(request: AddContactGatewayModel) {
        // Three inserts: the raw contact, then its name and its mobile number, which both point
        // back to it. A null account type and name make it a local contact that is not tied to any
        // sync account.
        val operations = arrayListOf(
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build(),
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, request.contactName)
                .build(),
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, "+" + request.country.code + request.phoneNumber)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .build()
        )
        // The batch applies in order, so back reference 0 resolves to the raw contact id from the
        // first insert. The number is built as "+" plus country code plus number, so 351 and
        // 912345678 give +351912345678. An exception thrown here reaches the caller before the
        // cache is cleared.
        context.contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
        // Cleared so that the next getPhoneContacts or name lookup rereads the provider and finds
        // the new contact.
        cachedContacts = null
    }

    override fun searchContactsMBWay(request: SearchContactsMBWayRequestGatewayModel, callback: (response: SearchContactsMBWayResponseGatewayModel) -> Unit) {
        // Only request.contacts reaches the SDK; the forceUpdate flag that the request also
        // carries is not passed on.
        MBWayAppSDK.searchContacts(request.contacts) { statusCode, found ->
            callback(SearchContactsMBWayResponseGatewayModel().withSDKStatus(statusCode).apply { contacts = found })
        }
    }

    override fun addToRecents(alias: String) {
        // Copying into a LinkedHashSet makes a new set; a missing preference starts from empty.
        val recents = LinkedHashSet(getRecents().orEmpty())
        recents.remove(alias)
        // Removing and then adding moves an alias that is already present to the end, so it is
        // never counted twice.
        recents.add(alias)
        // takeLast keeps the last five in iteration order: with a, b, c, d and e stored, adding f
        // leaves b, c, d, e and f.
        prefs().edit().putStringSet(KEY_RECENTS, recents.toList().takeLast(MAX_RECENTS).toSet()).apply()
    }

    /**
     * Returns a mutable copy, or null when nothing has been saved yet.
     */
    override fun getRecents(): MutableSet<String>? = prefs().getStringSet(KEY_RECENTS, null)?.toMutableSet()

    override fun remindPlayersBillSplit(request: RemindPlayersBillSplitRequestGatewayModel, callback: (response: RemindPlayersBillSplitResponseGatewayModel) -> Unit) {
        // Sends the alias name of every player in the list.
        MBWayAppSDK.remindPlayers(request.operationPlayerCode, request.aliasList.map { it.aliasName }) {
            callback(RemindPlayersBillSplitResponseGatewayModel().withSDKStatus(it))
        }
    }

    override fun remindPlayerRequestMoney(request: RemindPlayerRequestMoneyRequestGatewayModel, callback: (response: RemindPlayerRequestMoneyResponseGatewayModel) -> Unit) {
        // Uses the same SDK call as the bill split, with null in place of an alias list.
        MBWayAppSDK.remindPlayers(request.operationPlayerCode, null) { callback(RemindPlayerRequestMoneyResponseGatewayModel().withSDKStatus(it)) }
    }

    /**
     * Delegates straight to searchContactsMBWay.
     */
    override fun syncContacts(request: SearchContactsMBWayRequestGatewayModel, callback: (SearchContactsMBWayResponseGatewayModel) -> Unit) =
        searchContactsMBWay(request, callback)

    private fun prefs() = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Uses the cache if there is one; otherwise it reads the provider without storing the result,
     * so each lookup on an empty cache queries again.
     */
    private fun phoneContactName(alias: String?): String? =
        (cachedContacts ?: readPhoneContacts()).firstOrNull { it.aliasName == alias }?.name

    /** Every phone number of the phone's contacts, as an alias ("351#912345678"), once each. */
    private fun readPhoneContacts(): List<Contact> {
        // Keyed by alias, so a number saved under several contacts, or twice, appears once;
        // insertion order is kept.
        val contacts = linkedMapOf<String, Contact>()
        // Rows come sorted by display name, a null cursor yields an empty list, and use closes the
        // cursor.
        context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER),
            null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Keeps only digits and plus signs, so "+351 912-345-678" becomes "+351912345678"
                // before formatting; a null number, or one with nothing left, is skipped.
                val alias = cursor.getString(2)?.replace(Regex("[^+\\d]"), "")?.takeIf { it.isNotEmpty() }?.getFormattedAlias() ?: continue
                // The first contact in name order to show an alias keeps it; later rows with that
                // alias are ignored.
                contacts.getOrPut(alias) {
                    Contact(cursor.getString(1), alias).apply {
                        // Columns are read by their position in the projection: 0 is the contact
                        // id, 1 the display name, 2 the number.
                        id = cursor.getLong(0)
                        isInContactsList = true
                    }
                }
            }
        }
        return contacts.values.toList()
    }

    companion object {
        private const val PREFS = "contacts_recents"
        private const val KEY_RECENTS = "recents"
        private const val MAX_RECENTS = 5
        /** The phone's contacts as last read, kept until a forced update or a new contact. */
        private var cachedContacts: List<Contact>? = null
    }
}
