/*
 * Drives the send-money flow through real activities under Robolectric, with PhoneContacts
 * supplying the phone's contact rows. The @Before step activates the user, syncs cards, grants the
 * contacts permissions, registers the provider and sets the backend PIN. Helpers open each started
 * intent, walk the shown view tree to find texts and list rows, and fill the amount and PIN
 * fields. Control runs from startScreen through contactToSummary (contact row, then
 * AmountActivity, then TransferSummaryActivity) to typePin. The test then checks that a wrong PIN
 * opens no further screen and leaves the backend balance under idc as it was.
 */
package pt.sibs.android.mbway.mobileui.transfer

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps.click
import pt.sibs.android.mbway.UserSteps.idle
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.mobileui.components.pinRequest.CustomPinRow
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.transfer.amount.AmountActivity
import pt.sibs.android.mbway.mobileui.transfer.requestmoney.RequestMoneyActivity
import pt.sibs.android.mbway.mobileui.transfer.success.TransferSuccessActivity
import pt.sibs.android.mbway.mobileui.transfer.transfersummary.TransferSummaryActivity
import pt.sibs.android.mbway.mobileui.tutorial.EnumTutorials
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** Sending, requesting and splitting money: from the screens the routers open down to the SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
class TransferTest {

    /** The phone's contacts: the rows the contacts provider gives for phone numbers. */
    class PhoneContacts : ContentProvider() {
        /**
         * Returning true marks the provider as loaded, so Robolectric hands it queries.
         */
        override fun onCreate() = true
        /**
         * Every query ignores uri, selection, args and sort and returns all rows, with cells in
         * the order of the projection the caller passes. A projection column a row lacks becomes a
         * null cell. Callers must pass a projection, because of projection!!.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { rows.forEach { row -> addRow(projection!!.map { row[it] }) } }
        /**
         * Writes change nothing: insert gives null, and delete and update report 0 rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Numbers come in both spaced international form and bare nine-digit form.
             */
            val rows = listOf(
                contact(1, "Bruno Lima", "+351 912 000 002"),
                contact(2, "Carla Reis", "912000003"),
                contact(3, "Zé Vizinho", "+351 939 999 999")
            )

            /**
             * Keys are the Phone data-kind columns, so a projection naming them finds the values;
             * the id is stored as a Long.
             */
            private fun contact(id: Long, name: String, number: String) = mapOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID to id,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME to name,
                ContactsContract.CommonDataKinds.Phone.NUMBER to number
            )
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read on each use, so every step sees whatever MBWayAppSDK.backend holds at that moment.
     */
    private val backend get() = MBWayAppSDK.backend
    /**
     * The card whose backend balance is compared before and after the payment.
     */
    private val idc = "00000000000000000001"

    @Before
    fun activatedUser() {
        // The state is stored as the enum's ordinal, so the saved Int means Activated only while
        // the enum keeps its order.
        SDKUtils.saveInt(EnumSDKParameters.KEY_APP_STATE, EnumLocalAppStates.Activated.ordinal)
        SDKUtils.updateServiceParameter("an", backend.holder.alias)
        MBWayAppSDK.requestCards { _, _ -> }
        CardsWrapperUtil.updateOfflineCards {}
        // Permissions are granted before the provider is registered, so a screen that checks them
        // can query contacts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // Registered under ContactsContract.AUTHORITY, so content URIs of that authority, the
        // phone rows among them, reach PhoneContacts.
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
        // The app's PIN row takes six digits.
        backend.pin = "135790"
    }

    /**
     * The class comes from the intent's explicit component by reflection. An implicit intent fails
     * at component!!. setup() takes the activity up to resumed, and idle() then runs the work it
     * posted.
     */
    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /**
     * Pops the next started intent from the source activity. The test fails there if nothing was
     * started or a different class was, and otherwise opens that intent with open.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): Activity {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return open(intent)
    }

    /**
     * Depth-first walk from the decor view. A view that is not shown is skipped together with its
     * whole subtree.
     */
    private fun views(activity: Activity): List<View> {
        val all = mutableListOf<View>()
        fun collect(view: View) {
            if (!view.isShown) return
            all += view
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(activity.window.decorView)
        return all
    }

    /**
     * Non-blank texts of shown TextViews in tree order, joined by " | ".
     */
    private fun textsOf(activity: Activity) =
        views(activity).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }.joinToString(" | ")

    /** Clicks the row of a list that shows the text. */
    private fun clickRow(activity: Activity, text: String) {
        // first throws if no shown TextView has exactly this text.
        var view: View = views(activity).filterIsInstance<TextView>().first { it.text.toString() == text }
        // Climbs from the text to the RecyclerView's direct child, which is the row that takes the
        // click.
        while (view.parent !is RecyclerView) view = view.parent as View
        click(view)
    }

    private fun typePin(activity: Activity, pin: String) {
        // Appends the whole PIN at once to the first shown CustomPinRow. idle() then lets the row
        // react to it.
        views(activity).filterIsInstance<CustomPinRow>().first().text!!.append(pin)
        idle()
    }

    private fun fillAmount(amount: Activity, cents: Int, description: String) {
        (amount as AmountActivity).binding.etAmount.value = cents
        amount.binding.etDescription.value = description
        idle()
        click(amount.binding.btn)
    }

    private fun startScreen(feature: EnumFeatures, tutorial: EnumTutorials, shown: EnumSDKParameters): Activity {
        // The shown flag is saved first, so getUserProceedActivity gives the feature's screen and
        // not the tutorial.
        SDKUtils.saveBoolean(shown, true)
        return open(Intent(app, tutorial.getUserProceedActivity()).putExtra(NavigationBundleKeys.FEATURE.bundleKey, feature))
    }

    /** Picks the contact, types the amount and confirms the summary; gives the summary screen. */
    private fun contactToSummary(contacts: Activity, name: String, cents: Int): Activity {
        clickRow(contacts, name)
        val amount = next(contacts, AmountActivity::class.java)
        fillAmount(amount, cents, "Jantar")
        val summary = next(amount, TransferSummaryActivity::class.java)
        // After this click the PIN row appears in the summary itself, which is why typePin works
        // on the summary.
        click(summary.findViewById(R.id.btn))
        return summary
    }

    private fun sendMoney() = startScreen(EnumFeatures.SEND_MONEY, EnumTutorials.SEND_MONEY, EnumSDKParameters.KEY_APP_SEND_MONEY_TUTORIAL_WAS_SHOWN)

    @Test
    fun aWrongPinIsRefusedAndMovesNoMoney() {
        // !! requires the backend to hold a balance for idc before the flow starts.
        val before = backend.balances[idc]!!
        val summary = contactToSummary(sendMoney(), "Bruno Lima", 1_500)
        typePin(summary, "999999")

        // No started activity means no success screen followed the wrong PIN.
        assertNull(shadowOf(summary).nextStartedActivity)
        assertEquals(before, backend.balances[idc])
    }
}
