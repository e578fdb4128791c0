/*
 * Tests the contacts integration: a content provider kept in static lists plays the phone's
 * contacts storage, SyncAdapter adds the app's data rows to it, and a view intent for one of those
 * rows leads the app to start the request-money screen for that contact. Setup clears the store,
 * adds two contacts with numbers and registers the provider under the contacts authority. The sync
 * finishes in the background, so the test polls the store, idling between reads. The splash is
 * driven by reflection from after its check.
 */
package pt.sibs.android.mbway.mobileui.splash

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.systemContactsActions.ContactsManager
import pt.sibs.android.mbway.core.shared.systemContactsActions.SyncAdapter
import pt.sibs.android.mbway.mobileui.transfer.requestmoney.RequestMoneyActivity
import pt.sibs.android.mbway.presentation.splash.SplashScene

/**
 * The sync adapter gives the phone's contacts that use the service the app's "send" and "request" rows; the
 * Contacts app opens such a row and the app starts that operation for that contact.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsAppTest {

    /** The phone's contacts storage: raw contacts joined by name into contacts, and their data rows. */
    class PhoneContactsStore : ContentProvider() {
        /**
         * Operations no test uses give neutral results.
         */
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        /**
         * Inserting a raw contact only gives it an id; any other insert adds a data row.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            if (uri == ContactsContract.RawContacts.CONTENT_URI) {
                // The key's ++lastId runs first, then lastId is read as the value, so a new raw
                // contact starts as its own contact, e.g. 5 to 5.
                rawContacts[++lastId] = lastId
                return ContentUris.withAppendedId(uri, lastId)
            }
            val row = values!!.keySet().associateWith { values.get(it) }.toMutableMap()
            // A data row must name its raw contact; without one the cast fails.
            val raw = (row[Data.RAW_CONTACT_ID] as Number).toLong()
            // A raw contact whose name is a contact's name joins that contact (the provider's aggregation).
            if (row[Data.MIMETYPE] == StructuredName.CONTENT_ITEM_TYPE) {
                rows.firstOrNull { it[Data.DISPLAY_NAME] == row[StructuredName.DISPLAY_NAME] }?.let { rawContacts[raw] = it[Data.CONTACT_ID] as Long }
            }
            // Data ids share the counter with raw contacts, so no two ids match.
            row[Data._ID] = ++lastId
            row[Data.CONTACT_ID] = rawContacts[raw]
            // The name comes from the contact's existing row if there is one, else from this row's
            // own name, so a joined row reads e.g. "Bruno Lima".
            row[Data.DISPLAY_NAME] = rows.firstOrNull { it[Data.CONTACT_ID] == rawContacts[raw] }?.get(Data.DISPLAY_NAME) ?: row[StructuredName.DISPLAY_NAME]
            rows += row
            return ContentUris.withAppendedId(Data.CONTENT_URI, lastId)
        }

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val found = rows.filter { row ->
                when {
                    // The phone URI gives phone rows only; any other URI but the data one picks a
                    // single row by the id at its end.
                    uri == Phone.CONTENT_URI -> row[Data.MIMETYPE] == Phone.CONTENT_ITEM_TYPE
                    uri != Data.CONTENT_URI -> row[Data._ID] == ContentUris.parseId(uri)
                    else -> true
                }
            }.filter { row ->
                when {
                    selection == null -> true
                    // "column=?" is compared with the first argument and "column=value" with the
                    // literal, both as strings.
                    selection.endsWith("=?") -> row[selection.removeSuffix("=?")].toString() == args!![0]
                    else -> selection.split("=").let { (column, value) -> row[column].toString() == value }
                }
            }
            // Columns come out in projection order, so a projection is required.
            return MatrixCursor(projection).apply { found.forEach { row -> addRow(projection!!.map { row[it] }) } }
        }

        companion object {
            /**
             * Kept in the companion because Robolectric creates the provider itself, and the test
             * reaches the same rows from outside.
             */
            val rows = mutableListOf<MutableMap<String, Any?>>()
            val rawContacts = mutableMapOf<Long, Long>()
            var lastId = 0L

            /**
             * Adds a contact with one phone row; contact and raw contact share an id, e.g. from
             * lastId 0 the contact is 1 and its row 2.
             */
            fun phone(name: String, number: String, normalized: String) {
                val contact = ++lastId
                rawContacts[contact] = contact
                rows += mutableMapOf(Data._ID to ++lastId, Data.RAW_CONTACT_ID to contact, Data.CONTACT_ID to contact,
                    Data.MIMETYPE to Phone.CONTENT_ITEM_TYPE, Data.DISPLAY_NAME to name, Phone.NUMBER to number,
                    Phone.NORMALIZED_NUMBER to normalized, Phone.HAS_PHONE_NUMBER to 1)
            }
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun phoneWithContacts() {
        UserSteps.activatedUser()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        PhoneContactsStore.rows.clear()
        PhoneContactsStore.rawContacts.clear()
        PhoneContactsStore.phone("Bruno Lima", "912 000 002", "+351912000002")
        PhoneContactsStore.phone("Zé Vizinho", "939 999 999", "+351939999999")
        // Registered after the rows are added, so the first sync already sees both contacts.
        Robolectric.setupContentProvider(PhoneContactsStore::class.java, ContactsContract.AUTHORITY)
    }

    @Test
    fun requestMoneyFromAContactInTheContactsApp() {
        // Called directly; the app rows appear later, hence the polling below.
        SyncAdapter(app, true).onPerformSync(null, null, ContactsContract.AUTHORITY, null, null)
        var appRows: List<Map<String, Any?>> = emptyList()
        // Up to 100 rounds of 20 ms, reading the store only until two app rows exist; app rows are
        // told apart by their mime type prefix.
        repeat(100) {
            if (appRows.size < 2) {
                Thread.sleep(20); UserSteps.idle()
                appRows = PhoneContactsStore.rows.filter { it[Data.MIMETYPE].toString().startsWith("vnd.android.cursor.item/com.mbway") }
            }
        }
        // Only the contact who uses the service gets the app's rows, joined to that contact.
        assertEquals(listOf("Bruno Lima", "Bruno Lima"), appRows.map { it[Data.DISPLAY_NAME] })

        // The Contacts app opens the "request" row: the app's launcher takes it.
        val row = appRows.single { it[Data.MIMETYPE] == ContactsManager.MIMETYPE_REQUEST_MONEY }
        // The same view intent the Contacts app sends: the row's data URI with its mime type.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(
            ContentUris.withAppendedId(Data.CONTENT_URI, row[Data._ID] as Long), ContactsManager.MIMETYPE_REQUEST_MONEY)
        // single() demands exactly one activity that takes it.
        val handler = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo
        assertEquals(SplashActivity::class.java.name, handler.name)

        // The launcher behind its check, as it goes on once the cards are loaded.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent.setClassName(app, handler.name)).get()
        SplashScene(splash)
        splash.presenter.appState = EnumLocalAppStates.Activated
        // Both methods are private, so they are reached by reflection: first the contact is read
        // from the launching intent, then the action routing runs with its four parameters left to
        // their defaults, marked by the 15.
        SplashActivity::class.java.getDeclaredMethod("getContactFromExternalIntent").apply { isAccessible = true }.invoke(splash)
        SplashActivity::class.java.declaredMethods.single { it.name == "goToAction\$default" }.apply { isAccessible = true }
            .invoke(null, splash, null, null, null, null, 15, null)

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(RequestMoneyActivity::class.java.name, next.component!!.className)
        // The contact's normalized "+351912000002" arrives as country code, "#" and national
        // number.
        assertEquals("351#912000002", next.getStringExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey))
    }
}
