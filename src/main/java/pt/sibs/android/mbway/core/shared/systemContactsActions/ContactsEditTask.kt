/*
 * Background task that adds a device contact for each given Contact with a non-empty alias,
 * skipping aliases that already have a send-money data row. doInBackground walks the list and, for
 * each candidate, checks the contacts data table through alreadyHasShortcuts before calling
 * ContactsManager.addContact. The Context is held weakly, so the task does not keep the caller
 * alive, and once the context is gone the remaining contacts are skipped. Errors are logged and
 * the task still reports true.
 */
package pt.sibs.android.mbway.core.shared.systemContactsActions

import android.content.Context
import android.database.Cursor
import android.os.AsyncTask
import android.provider.ContactsContract
import java.lang.ref.WeakReference
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.mobileui.shared.Logger

class ContactsEditTask(private val context: WeakReference<Context>, val contacts: List<Contact>) : AsyncTask<Void, Void, Boolean>() {

    override fun doInBackground(vararg params: Void?): Boolean {

        Logger.e("ContactsEditTask", "Adding custom rows")

        try {
            val startTime = System.currentTimeMillis()
            contacts.forEach { contact ->
                if (contact.aliasName?.isNotEmpty() == true) {
                    // The context is read again on each iteration, so a context released partway
                    // through the run stops any further inserts.
                    val currentContext = context.get()
                    if (currentContext != null) {
                        if (!alreadyHasShortcuts(context.get()!!, contact.aliasName.toString())) {
                            ContactsManager.addContact(currentContext, contact)
                        }
                    }
                }
            }
            val endTime = System.currentTimeMillis()
            // Logs the elapsed milliseconds for the whole loop.
            Logger.e("Time Elapsed", (endTime - startTime).toString())
        } catch (e: Exception) {
            Logger.exception(e)
        }
        // Returns true even when an exception was caught, so the result carries no success
        // information.
        return true
    }

    /**
     * Scans the send-money data rows and returns true when one has DATA1 equal to sendMoneyID and
     * DATA2 equal to the alias, the same values addContact writes. Any error gives false.
     */
    private fun alreadyHasShortcuts(context: Context, aliasName: String): Boolean {
        try {
            val uri = ContactsContract.Data.CONTENT_URI
            val projection = arrayOf(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.Data.DATA1,
                    ContactsContract.Data.DATA2,
                    ContactsContract.Data.DATA3)

            val where = ContactsContract.Data.MIMETYPE + "=?"

            val contentResolver = context.contentResolver
            val selectionArgs = arrayOf(ContactsManager.MIMETYPE_SEND_MONEY)
            val cursor: Cursor? = contentResolver?.query(uri, projection, where, selectionArgs, null)
            while (cursor!!.moveToNext()) {
                if (ContactsManager.MIMETYPE_SEND_MONEY == cursor.getString(cursor.getColumnIndex(ContactsContract.Data.MIMETYPE))) {
                    if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.DATA1)) == ContactsManager.sendMoneyID) {
                        if (aliasName == cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA2))) {
                            cursor.close()
                            return true
                        }
                    }
                }
            }
            cursor.close()
        } catch (e: Exception) {
            Logger.exception(e)
        }

        return false
    }
}
