/*
 * Drives the shopping preferences and the documents screens and checks what they leave in
 * MBWayAppSDK.backend (consents, the holder's NIF, documents) and in the service parameters read
 * through SDKUtils. Switches are flipped with touch, saves are confirmed with enterPin, and
 * navigation is followed through the intent each screen starts. The document lists are measured
 * and laid out by hand, because their rows exist only after layout; a row is then clicked to reach
 * the detail screen and the PDF viewer intent it starts.
 */
package pt.sibs.android.mbway.mobileui.moremenu

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.materialswitch.MaterialSwitch
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.click
import pt.sibs.android.mbway.UserSteps.enterPin
import pt.sibs.android.mbway.UserSteps.id
import pt.sibs.android.mbway.UserSteps.next
import pt.sibs.android.mbway.UserSteps.open
import pt.sibs.android.mbway.UserSteps.tap
import pt.sibs.android.mbway.UserSteps.textsOf
import pt.sibs.android.mbway.UserSteps.touch
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumShoppingPreferencesField
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.documents.documentsdetail.DocumentsDetailActivity
import pt.sibs.android.mbway.mobileui.documents.documentslist.DocumentsListActivity
import pt.sibs.android.mbway.mobileui.moremenu.editprofile.EditProfileActivity
import pt.sibs.android.mbway.mobileui.moremenu.shoppingpreferences.ShoppingPreferencesActivity
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** The shopping preferences and the documents the More menu opens, down to the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShoppingAndDocumentsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = MBWayAppSDK.backend

    /** The colours of a switch's knob and track, in the state it is in. */
    private fun looks(switch: MaterialSwitch) =
        listOf(switch.thumbTintList, switch.trackTintList).map { it?.getColorForState(switch.drawableState, 0) }

    @Before
    fun activatedUser() = UserSteps.activatedUser()

    @Test
    fun digitalReceiptsAndNifSharingAreSaved() {
        // The NIF the holder saved earlier on the profile
        SDKUtils.updateServiceParameter("nif", "123456789")
        val screen = open(Intent(app, ShoppingPreferencesActivity::class.java))
        assertEquals(emptyList<String>(), UserSteps.wordless(screen))
        // Turning the NIF switch on works here without a dialog, because the parameter above gives
        // the profile a NIF.
        touch(screen.findViewById(id("sw_digital_receipt")))
        touch(screen.findViewById(id("sw_nif_share")))
        // a switch turned on looks unlike one left off
        assertNotEquals(looks(screen.findViewById(id("sw_digital_receipt"))), looks(screen.findViewById(id("sw_email_share"))))
        // Save is on once the switches differ from what was stored.
        assertTrue(screen.findViewById<View>(id("btn_save")).isEnabled)
        tap(screen, id("btn_save"))
        enterPin(screen)

        assertEquals(true, backend.consents["digitalReceipt"])
        assertEquals(true, backend.consents["nifSharing"])
        // The e-mail switch was not touched, yet its consent must be stored as false, not left
        // absent.
        assertEquals(false, backend.consents["emailSharing"])
        // The default "0" makes this pass only if "dri" was stored as "1".
        assertEquals("1", SDKUtils.getServiceParameter("dri", "0"))
        assertTrue(screen.isFinishing)
    }

    /** The NIF the settings sync brought shows on the profile and stays the holder's when the preferences are saved. */
    @Test
    fun theSyncedNifShowsOnTheProfileAndSurvivesSavingThePreferences() {
        val profile = open(Intent(app, EditProfileActivity::class.java))
        // The nine digits of the holder's NIF are shown in groups of three; the texts of the
        // screen are printed if the check fails.
        assertTrue(textsOf(profile).toString(), "123 456 789" in textsOf(profile))
        val screen = open(Intent(app, ShoppingPreferencesActivity::class.java))
        touch(screen.findViewById(id("sw_digital_receipt")))
        tap(screen, id("btn_save"))
        enterPin(screen)
        assertEquals(true, backend.consents["digitalReceipt"])
        // Saving the preferences leaves the holder's NIF as plain digits.
        assertEquals("123456789", backend.holder.nif)
    }

    /** Sharing a NIF the profile lacks asks to add one first, on the profile screen with the NIF field to fill. */
    @Test
    fun sharingANifThatIsMissingAsksToAddItFirst() {
        backend.holder.nif = null
        // The holder loses the NIF and the parameters are asked for again, so the app sees no NIF.
        MBWayAppSDK.requestServiceParameters(null) { _, _ -> }
        val screen = open(Intent(app, ShoppingPreferencesActivity::class.java))
        touch(screen.findViewById(id("sw_nif_share")))
        // With no NIF, touching the switch shows a dialog whose button leads to the profile.
        UserSteps.tapInDialog(screen.getString(pt.sibs.android.mbway.R.string.shoppingPreferencesPopupButton))

        val profile = next(screen)
        assertEquals(EditProfileActivity::class.java.name, profile.component?.className)
        // The FIELD_TO_EDIT extra tells the profile which field to fill.
        assertEquals(EnumShoppingPreferencesField.NIF, profile.getSerializableExtra(NavigationBundleKeys.FIELD_TO_EDIT.bundleKey))
    }

    @Test
    fun aReceiptIsListedAndOpensAsAPdf() {
        val list = open(Intent(app, DocumentsListActivity::class.java))
        // The list asks for the PIN before it loads.
        enterPin(list)
        val rows = list.findViewById<RecyclerView>(id("rvDocuments"))
        // Without an explicit measure and layout the RecyclerView creates no rows, and the row
        // lookups below would find none.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 3000)
        UserSteps.idle()
        assertTrue(textsOf(list).toString(), textsOf(list).contains("Banco Alimentar"))
        click(rows.findViewHolderForAdapterPosition(0)!!.itemView)

        val detail = open(next(list))
        assertTrue(detail is DocumentsDetailActivity)
        assertTrue(textsOf(detail).contains("Banco Alimentar"))
        tap(detail, id("buttonReceipt"))
        val viewer = next(detail)
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("application/pdf", viewer.type)
        // The PDF is looked up in the app's files directory under the last segment of the viewer's
        // URI, and must hold the bytes of the first backend document.
        val saved = File(app.filesDir, viewer.data!!.lastPathSegment!!)
        assertArrayEquals(backend.documents[0].file.fileData, saved.readBytes())
    }

    /** A document of a type that is neither an invoice nor a receipt offers no button to ask for one. */
    @Test
    fun aDocumentOfNoKnownTypeOffersNoReceiptButton() {
        // A null type code on the first document is what hides the button on its detail screen.
        backend.documents[0].file.fileTypeCode = null
        val list = open(Intent(app, DocumentsListActivity::class.java))
        enterPin(list)
        val rows = list.findViewById<RecyclerView>(id("rvDocuments"))
        rows.measure(0, 0); rows.layout(0, 0, 1000, 3000)
        UserSteps.idle()
        click(rows.findViewHolderForAdapterPosition(0)!!.itemView)

        val detail = open(next(list))
        assertTrue(textsOf(detail).contains("Banco Alimentar"))
        assertEquals(View.GONE, detail.findViewById<View>(id("buttonReceipt")).visibility)
    }

    /** With no documents yet the list shows its empty state; a receipt that arrives then shows when the list is pulled down. */
    @Test
    fun aReceiptThatArrivesAfterAnEmptyListShowsOnRefresh() {
        // toList copies the documents, so the copy survives the clear on the next line and can be
        // put back later.
        val receipts = backend.documents.toList()
        backend.documents.clear()
        val list = open(Intent(app, DocumentsListActivity::class.java))
        enterPin(list)
        assertEquals(View.VISIBLE, list.findViewById<View>(id("llEmptyList")).visibility)

        backend.documents += receipts
        UserSteps.pullToRefresh(list.findViewById(id("swipeToRefresh")))
        // The refresh may ask for the PIN again, and gets it only if it does.
        UserSteps.enterPinIfAsked(list)
        assertEquals(View.VISIBLE, list.findViewById<View>(id("rvDocuments")).visibility)
        assertEquals(View.VISIBLE, list.findViewById<View>(id("ifSearch")).visibility)
        // With a document back, the list and its search field show and the empty state is hidden.
        assertEquals(View.GONE, list.findViewById<View>(id("llEmptyList")).visibility)
    }
}
