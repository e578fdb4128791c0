package pt.sibs.android.mbway.core.shared.systemContactsActions

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import java.lang.ref.WeakReference
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.mobileui.shared.getFormattedAlias
import pt.sibs.android.mbway.repositories.contacts.phone.LocalContactsPhoneRepository
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * Gives the phone's contacts that have the service their send/request money rows in the Contacts
 * app (ContactsEditTask skips those already there).
 */
class SyncAdapter(context: Context, autoInitialize: Boolean) : AbstractThreadedSyncAdapter(context, autoInitialize) {

    override fun onPerformSync(account: Account?, extras: Bundle?, authority: String?, provider: ContentProviderClient?, syncResult: SyncResult?) {
        Logger.e("SyncAdapter", "Sync started")
        // Numbers that can't be read as an alias are left out.
        val byAlias = HashMap<String, Contact>()
        LocalContactsPhoneRepository().getPhoneContacts().forEach { contact ->
            runCatching { contact.aliasName?.getFormattedAlias() }.getOrNull()?.let { byAlias[it] = contact }
        }
        if (byAlias.isEmpty()) return
        MBWayAppSDK.searchContacts(byAlias.keys.toList()) { statusCode, found ->
            if (statusCode != MBWayAppSDK.STATUS_SUCCESS) return@searchContacts
            val contacts = found.mapNotNull { mbway ->
                byAlias[mbway.aliasName]?.apply {
                    aliasName = mbway.aliasName
                    isMBWay = true
                }
            }
            ContactsEditTask(WeakReference(context), contacts).execute()
        }
    }
}
