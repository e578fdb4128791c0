package pt.sibs.android.mbway.repositories.contacts.phone

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.core.content.ContextCompat
import javax.inject.Inject
import pt.sibs.android.mbway.Injector
import pt.sibs.android.mbway.core.entities.Contact

/**
 * The phone's address book: one Contact per phone number stored there.
 */
class LocalContactsPhoneRepository {

    @Inject
    lateinit var context: Context

    init {
        Injector.appComponent?.inject(this)
    }

    /**
     * Name, number (as the alias, unformatted), contact id and photo of every phone number, by
     * name; empty while the contacts permission is not granted.
     */
    fun getPhoneContacts(): List<Contact> {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return emptyList()
        }
        val contacts = ArrayList<Contact>()
        val projection = arrayOf(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI)
        context.contentResolver.query(Phone.CONTENT_URI, projection, null, null, Phone.DISPLAY_NAME + " ASC")?.use { cursor ->
            while (cursor.moveToNext()) {
                val number = cursor.getString(2) ?: continue
                contacts += Contact(cursor.getString(1), number).apply {
                    id = cursor.getLong(0)
                    photoUri = cursor.getString(3)?.let { Uri.parse(it) }
                    isInContactsList = true
                }
            }
        }
        return contacts
    }
}
