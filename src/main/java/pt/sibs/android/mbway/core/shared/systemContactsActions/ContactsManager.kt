/*
 * Writes MBWAY contacts into the system contacts provider. addContact builds one batch: a raw
 * contact owned by the MBWAY account, then a display-name row and two custom rows, one for send
 * money and one for request money, each linked to that raw contact. Each custom row stores its
 * fixed action id in DATA1, the alias in DATA2 and a localized label in DATA3. ContactsEditTask
 * matches on the first two of these to avoid duplicates.
 */
package pt.sibs.android.mbway.core.shared.systemContactsActions

import android.content.ContentProviderOperation
import android.content.ContentProviderOperation.newInsert
import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.mobileui.shared.Logger

object ContactsManager {

    /**
     * Stored in DATA1 of send-money rows and compared there by ContactsEditTask, so changing it
     * would stop existing rows from matching.
     */
    const val sendMoneyID = 17
    const val MIMETYPE_SEND_MONEY = "vnd.android.cursor.item/com.mbway.sendmoney"

    const val requestMoneyID = 18
    const val MIMETYPE_REQUEST_MONEY = "vnd.android.cursor.item/com.mbway.request"

    fun addContact(context: Context, contact: Contact) {

        val resolver = context.contentResolver
        val operationList = ArrayList<ContentProviderOperation>()

        Logger.e("Adding", contact.name + " " + contact.id)

        // The account name and type match those registered by AuthenticatorActivity, so the raw
        // contact belongs to that account.
        var builder = newInsert(RawContacts.CONTENT_URI)
        builder.withValue(RawContacts.ACCOUNT_NAME, "MBWAY")
        builder.withValue(RawContacts.ACCOUNT_TYPE, "pt.sibs.android.mbway")
        builder.withValue(RawContacts.AGGREGATION_MODE, RawContacts.AGGREGATION_MODE_DEFAULT)
        operationList.add(builder.build())

        builder = newInsert(Data.CONTENT_URI)
        // Back-reference 0 fills in the raw contact id produced by the first operation once the
        // batch runs, which joins every following row to the new raw contact.
        builder.withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
        builder.withValue(ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contact.name)
        operationList.add(builder.build())

        builder = newInsert(ContactsContract.Data.CONTENT_URI)
        builder.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
        builder.withValue(ContactsContract.Data.MIMETYPE, MIMETYPE_SEND_MONEY)
        builder.withValue(ContactsContract.Data.DATA1, sendMoneyID)
        builder.withValue(ContactsContract.Data.DATA2, contact.aliasName.toString())
        builder.withValue(ContactsContract.Data.DATA3, context.getString(R.string.transferSummaryActionSendMoney))
        operationList.add(builder.build())

        builder = newInsert(ContactsContract.Data.CONTENT_URI)
        builder.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
        builder.withValue(ContactsContract.Data.MIMETYPE, MIMETYPE_REQUEST_MONEY)
        builder.withValue(ContactsContract.Data.DATA1, requestMoneyID)
        builder.withValue(ContactsContract.Data.DATA2, contact.aliasName.toString())
        builder.withValue(ContactsContract.Data.DATA3, context.getString(R.string.transferSummaryActionRequestMoney))
        operationList.add(builder.build())

        try {
            // Failures are logged and not rethrown, so addContact returns normally either way.
            resolver.applyBatch(ContactsContract.AUTHORITY, operationList)
        } catch (e: Exception) {
            Logger.exception(e)
            e.printStackTrace()
        }
    }

}
