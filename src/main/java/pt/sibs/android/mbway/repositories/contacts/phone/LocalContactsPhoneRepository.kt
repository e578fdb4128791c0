package pt.sibs.android.mbway.repositories.contacts.phone

import android.content.Context
import javax.inject.Inject

/**
 * The phone's address book; the application component gives it the context to read it with.
 */
class LocalContactsPhoneRepository {

    @Inject
    lateinit var context: Context
}
