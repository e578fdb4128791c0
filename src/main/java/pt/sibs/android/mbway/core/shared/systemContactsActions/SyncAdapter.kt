package pt.sibs.android.mbway.core.shared.systemContactsActions

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import java.lang.ref.WeakReference
import pt.sibs.android.mbway.core.interactors.transfer.contact.ContactInteractor
import pt.sibs.android.mbway.mobileui.shared.Logger

/**
 * Gives the phone's contacts that have the service their send/request money rows in the Contacts
 * app (ContactsEditTask skips those already there).
 */
class SyncAdapter(context: Context, autoInitialize: Boolean) : AbstractThreadedSyncAdapter(context, autoInitialize) {

    override fun onPerformSync(account: Account?, extras: Bundle?, authority: String?, provider: ContentProviderClient?, syncResult: SyncResult?) {
        Logger.e("SyncAdapter", "Sync started")
        ContactInteractor().getContacts(null, true) { response ->
            ContactsEditTask(WeakReference(context), response.contacts.filter { it.isMBWay }).execute()
        }
    }
}
