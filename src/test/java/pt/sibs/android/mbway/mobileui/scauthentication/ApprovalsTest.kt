/*
 * Tests third parties' requests opened as if from a push, then approved with the PIN or refused.
 * Each test takes a pending operation of one type from the backend, opens its screen with the
 * intent a push would give, acts on it, and checks the status code going from "PND" to "CMP" or
 * "REJ". It then checks that the activities tab shows a row with the matching state word, which
 * opens the same screen. The operation found at the start is the object the backend updates, so
 * its statusCode is read after the steps without looking it up again.
 */
package pt.sibs.android.mbway.mobileui.scauthentication

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.PIN
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.associatoractivitydetails.AssociatorActivityDetailsActivity
import pt.sibs.android.mbway.mobileui.samcustomerauthentication.SamCustomerAuthenticationActivity
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.server.Backend

/** Third parties' requests sent to the phone (push): approved with the PIN or refused, down to the stand-in's request state and the list's row. */
@RunWith(RobolectricTestRunner::class)
class ApprovalsTest {

    private val backend get() = MBWayAppSDK.backend

    @Before
    fun activated() = UserSteps.activatedUser()

    /**
     * The first operation of that type still in "PND"; first throws if there is none, which fails
     * the test before any screen opens.
     */
    private fun pending(type: Int) = backend.operations.first { it.operationTypeCode == type && it.statusCode == "PND" }

    /** The intent SplashRouter builds for the push of the request. */
    private fun pushIntent(screen: Class<*>, code: String) = Intent(RuntimeEnvironment.getApplication(), screen)
        .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, code)
        .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN)

    /** The activities tab shows a row that reads the state (and the texts given); tapping it opens its screen (the intent). */
    private fun listRowReads(state: Int, vararg texts: String): Intent {
        val main = UserSteps.activitiesTab()
        // The tab may ask for the PIN first; this handles both cases.
        UserSteps.enterPinIfAsked(main)
        // The state is matched by the word the screen shows, read from the same string resource,
        // so the check holds in whatever language the resources give.
        val word = main.getString(state)
        val list = main.findViewById<RecyclerView>(R.id.rvActivities)
        val row = UserSteps.rows(list).firstOrNull { UserSteps.textsOf(it).contains(word) }
        // A row must hold the state word and every given text; on failure the message prints all
        // texts of the list.
        assertTrue(UserSteps.textsOf(list).toString(), row != null && UserSteps.textsOf(row).containsAll(texts.toList()))
        UserSteps.tapText(main, word)
        // Tapping the word opens that row, and the intent it started is returned for the caller to
        // check or open.
        return UserSteps.next(main)
    }

    @Test
    fun anOnlineCardPurchaseIsApprovedWithThePinAfterAWrongOneIsRefused() {
        val sca = pending(Backend.STRONG_CUSTOMER_AUTHENTICATION)
        val screen = UserSteps.open(pushIntent(ScAuthenticationActivity::class.java, sca.operationPlayerCode))
        assertTrue(UserSteps.textsOf(screen).toString(), UserSteps.textsOf(screen).contains("Loja Online"))

        UserSteps.tap(screen, R.id.solidButtons_positiveButton)
        // A wrong PIN leaves the request pending.
        UserSteps.enterPin(screen, "000000")
        assertEquals("PND", sca.statusCode)
        UserSteps.enterPin(screen, PIN)

        assertEquals("CMP", sca.statusCode)
        assertEquals(PaymentFinishedName, UserSteps.next(screen).component?.className)
        assertEquals(ScAuthenticationActivity::class.java.name, listRowReads(R.string.strongAuthenticationStateSuccess).component?.className)
    }

    @Test
    fun aRefusedOnlineCardPurchaseIsRecordedAsRefused() {
        val sca = pending(Backend.STRONG_CUSTOMER_AUTHENTICATION)
        val screen = UserSteps.open(pushIntent(ScAuthenticationActivity::class.java, sca.operationPlayerCode))

        UserSteps.tap(screen, R.id.solidButtons_negativeButton)
        // Refusing goes through a confirmation dialog, tapped by its refuse button's text.
        UserSteps.tapInDialog(screen.getString(R.string.strongAuthenticationButtonRefuseV2))

        assertEquals("REJ", sca.statusCode)
        assertEquals(ScAuthenticationActivity::class.java.name, listRowReads(R.string.strongAuthenticationStateRefused).component?.className)
    }

    @Test
    fun aBanksCustomerAuthenticationShowsItsDetailsAndIsApprovedWithThePin() {
        val sam = pending(Backend.SAM_STRONG_CUSTOMER_AUTHENTICATION)
        val screen = UserSteps.open(pushIntent(SamCustomerAuthenticationActivity::class.java, sam.operationPlayerCode))
        val rows = UserSteps.rows(screen.findViewById(UserSteps.id("payloadList")))
        // The request's payload, key and value a row.
        val texts = rows.map { it as ViewGroup }
            .flatMap { row -> (0 until row.childCount).mapNotNull { (row.getChildAt(it) as? TextView)?.text?.toString() } }
        // Key and value pairs must all be among the rows' texts; containsAll ignores their order.
        assertTrue(texts.toString(), texts.containsAll(listOf("Entidade", "Banco Exemplo", "Montante", "120,00 EUR")))

        UserSteps.tap(screen, R.id.solidButtons_positiveButton)
        UserSteps.enterPin(screen, PIN)

        assertEquals("CMP", sam.statusCode)
        assertEquals(SamCustomerAuthenticationActivity::class.java.name, listRowReads(R.string.strongAuthenticationStateSuccess).component?.className)
    }

    @Test
    fun anAssociationRequestNamesItsAskerAndIsAcceptedWithTheHoldersCardAndThePin() {
        val request = pending(Backend.ASSOCIATOR_AUTHENTICATION)
        val screen = UserSteps.open(pushIntent(AssociatorActivityDetailsActivity::class.java, request.operationPlayerCode))
        // The holder's card the association is for.
        assertTrue(UserSteps.textsOf(screen).toString(), UserSteps.textsOf(screen).any { it.contains("4321") })
        // The asker, by name, on the screen and in the refuse dialog's title (the holder goes back).
        assertTrue(UserSteps.textsOf(screen).contains("Operador Exemplo"))
        // The negative button opens the refuse dialog, whose description must have the asker's
        // name formatted in; going back from it leaves the request pending.
        UserSteps.tap(screen, R.id.solidButtons_negativeButton)
        assertTrue(UserSteps.textsOf(ShadowDialog.getLatestDialog().window!!.decorView)
            .contains(screen.getString(R.string.associatorAuthenticationRefusePopupDescription, "Operador Exemplo")))
        UserSteps.tapInDialog(screen.getString(R.string.strongAuthenticationButtonBack))

        UserSteps.tap(screen, R.id.solidButtons_positiveButton)
        UserSteps.enterPin(screen, PIN)

        assertEquals("CMP", request.statusCode)
        // Accepting maps the request's player code to the holder's account on the backend.
        assertEquals("00000000000000000001", backend.associatedCards[request.operationPlayerCode])
        // Answered, its screen from the list names the asker and asks no more.
        val answered = UserSteps.open(listRowReads(R.string.strongAuthenticationStateSuccess, "Operador Exemplo"))
        assertEquals(AssociatorActivityDetailsActivity::class.java, answered.javaClass)
        assertTrue(UserSteps.textsOf(answered).contains("Operador Exemplo"))
        // Once answered, the screen has no approve button left.
        assertFalse(answered.findViewById<View>(R.id.solidButtons_positiveButton).isShown)
    }

    private companion object {
        /**
         * Compared by its full name, as the other screens are compared by their class names.
         */
        const val PaymentFinishedName = "pt.sibs.android.mbway.mobileui.payments.PaymentFinishedActivity"
    }
}
