/*
 * Drives a printed merchant QR code through the app under Robolectric: the payment screen reads
 * the code from the camera, a review screen shows the product, a form wizard collects names,
 * address and NIF, a summary lets the quantity change, and the PIN pays. Each screen is reached by
 * taking the intent the previous activity started and opening it with UserSteps, so the steps must
 * follow the order in which the app starts its activities. Results are checked on the backend
 * reached through MBWayAppSDK: the account balance, the product's stock and the stored order.
 */
package pt.sibs.android.mbway.mobileui.reviewstaticqrcode

import android.Manifest
import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.id
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.payments.PaymentActivity
import pt.sibs.android.mbway.mobileui.shared.qrcode.QRcodeFragment
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.NameData
import sibs.sw.intra.customqrcode.custom.QRCodeReaderHandlerThread
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** A printed merchant QR code: the purchase form (who receives it, where, the NIF, how many) and its payment. */
@RunWith(RobolectricTestRunner::class)
class StaticQRCodePurchaseTest {

    /**
     * A getter, so each use reads the application of the test that is running rather than one
     * captured when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = MBWayAppSDK.backend
    /**
     * The payload shown to the camera; the backend's static product and the checks below find the
     * bookshop by this exact string.
     */
    private val bookshop = "MBWAYSQR:LIVRARIA-CENTRAL:0001"

    @Before
    fun activated() {
        UserSteps.activatedUser()
        // Lets the payment screen's QR reader start without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // No QR reader left open by an earlier test in this process.
        QRcodeFragment.allreadAddViews = false
        QRCodeReaderHandlerThread.camera = null
    }

    /**
     * All texts on the screen in one string, used both as the text searched and as the assertion
     * message, so a failure prints what was shown.
     */
    private fun texts(activity: Activity) = UserSteps.textsOf(activity).joinToString(" | ")

    /**
     * The payment screen, once it sees the bookshop's code, starts the review; that started intent
     * is opened and returned.
     */
    private fun reviewOfTheBookshopsQRCode(): Activity {
        val payment = UserSteps.open(Intent(app, PaymentActivity::class.java))
        UserSteps.showToCamera(payment, bookshop)
        return UserSteps.open(UserSteps.next(payment))
    }

    @Test
    fun aPrintedQRCodesPurchaseFormIsFilledAndPaidForTwoUnits() {
        // Taken before any step, so the final check can subtract the expected charge from it; the
        // !! fails at once if that account is missing.
        val before = backend.balances["00000000000000000001"]!!
        val review = reviewOfTheBookshopsQRCode()
        assertTrue(texts(review), texts(review).contains("Livro de receitas"))

        // The review's positive button starts the form wizard.
        UserSteps.tap(review, R.id.solidButtons_positiveButton)
        val wizard = UserSteps.open(UserSteps.next(review))
        // Each step goes on only once it is filled
        val goesOn = { UserSteps.shown(wizard, id("btn_continue")).isEnabled }
        // The holder's names come filled in; without the last name the step doesn't go on
        UserSteps.typeShown(wizard, id("receiver_last_name"), "")
        assertFalse(goesOn())
        UserSteps.typeShown(wizard, id("receiver_name"), "Rui")
        UserSteps.typeShown(wizard, id("receiver_last_name"), "Costa")
        assertTrue(goesOn())
        UserSteps.click(UserSteps.shown(wizard, id("btn_continue")))
        // On the address step the button is off again, since the address fields are still empty.
        assertFalse(goesOn())
        UserSteps.typeShown(wizard, id("address_line1"), "Rua das Flores 10")
        UserSteps.typeShown(wizard, id("address_line2"), "2 Esq")
        // Typed as seven digits with no dash; the stored order at the end holds "4050-262", so the
        // app adds the separator.
        UserSteps.typeShown(wizard, id("address_postal_code"), "4050262")
        UserSteps.typeShown(wizard, id("address_city"), "Porto")
        assertTrue(goesOn())
        UserSteps.click(UserSteps.shown(wizard, id("btn_continue")))
        UserSteps.typeShown(wizard, id("nif"), "123456789")
        // Leaving the NIF step ends the wizard and starts the summary.
        UserSteps.click(UserSteps.shown(wizard, id("btn_continue")))

        val summary = UserSteps.open(UserSteps.next(wizard))
        // Name, city and NIF must all reach the summary; the message prints the screen's texts.
        assertTrue(texts(summary), listOf("Rui Costa", "Porto", "123456789").all { texts(summary).contains(it) })
        // The merchant's terms open from their link
        UserSteps.tapLink(summary, id("merchantTAndC"))
        // The link starts a web view whose page comes in the WEBVIEW_URL extra.
        assertEquals("https://merchants.example/livraria-central/termos", UserSteps.next(summary).getStringExtra(NavigationBundleKeys.WEBVIEW_URL.bundleKey))
        UserSteps.tap(summary, id("rowQuantity"))
        // Kept so the quantity screen's result can be handed back for this very request.
        val quantityIntent = UserSteps.next(summary)
        val quantity = UserSteps.open(quantityIntent)
        // One tap on plus takes the quantity from 1 to 2.
        UserSteps.tap(quantity, id("stepper_plus"))
        UserSteps.tap(quantity, id("btn"))
        // The quantity screen was opened on its own, so its result code and intent are delivered
        // to the summary by hand; idle then lets the summary apply them.
        shadowOf(summary).receiveResult(quantityIntent, shadowOf(quantity).resultCode, shadowOf(quantity).resultIntent)
        UserSteps.idle()

        UserSteps.tap(summary, R.id.solidButtons_positiveButton)
        UserSteps.enterPin(summary)

        // Two units at 1_500 each plus 300 added once, not per unit: 3_300 is taken from the
        // starting balance.
        assertEquals(before - (2 * 1_500 + 300), backend.balances["00000000000000000001"])
        // With the stock of three the next test relies on, two bought units leave one.
        assertEquals(1, backend.staticProducts.first { it.qrCode == bookshop }.stock)
        // Null or empty address lines are dropped before comparing, so only the four filled fields
        // count; single() also needs exactly one stored order.
        assertEquals(listOf("Rua das Flores 10", "2 Esq", "4050-262", "Porto"),
            backend.staticOrders.values.single().buyer!!.shippingAddress!!.filterNot { it.isNullOrEmpty() })
    }

    @Test
    fun theQuantityStopsAtTheStockOfThreeWithNoErrorAndCanBeConfirmed() {
        val review = reviewOfTheBookshopsQRCode()
        UserSteps.tap(review, id("rowQuantity"))
        val quantity = UserSteps.open(UserSteps.next(review))
        // 1 -> 2 -> 3, then two more taps on plus at the stock
        repeat(4) { UserSteps.tap(quantity, id("stepper_plus")) }

        // The over-maximum error, formatted with 3, must not appear even after the taps past the
        // stock.
        assertFalse(texts(quantity), texts(quantity).contains(quantity.getString(R.string.staticQRCodeQuantityErrorExceedsMaximum, 3)))
        assertTrue(UserSteps.shown(quantity, id("btn")).isEnabled)
        UserSteps.tap(quantity, id("btn"))
        // 0 is the default when the extra is missing, so any result but 3 fails.
        assertEquals(3, shadowOf(quantity).resultIntent.getIntExtra(NavigationBundleKeys.QUANTITY.bundleKey, 0))
    }

    @Test
    fun aPrintedQRCodeOfASoldOutProductEndsOnTheErrorScreenAndNothingIsPaid() {
        val before = backend.balances["00000000000000000001"]!!
        // Set on the backend's product before scanning, so the scan itself meets a sold-out
        // product.
        backend.staticProducts.first { it.qrCode == bookshop }.stock = 0
        val payment = UserSteps.open(Intent(app, PaymentActivity::class.java))

        UserSteps.showToCamera(payment, bookshop)

        // The scan goes straight to the error screen, with no review.
        assertEquals(ErrorActivity::class.java.name, UserSteps.next(payment).component?.className)
        assertEquals(before, backend.balances["00000000000000000001"])
    }

    @Test
    fun theBillingNameGoesToTheReviewOnceHoweverOftenItIsConfirmed() {
        val review = reviewOfTheBookshopsQRCode()
        UserSteps.tap(review, R.id.solidButtons_positiveButton)
        val wizard = UserSteps.open(UserSteps.next(review))
        UserSteps.typeShown(wizard, id("receiver_name"), "Rui")
        UserSteps.typeShown(wizard, id("receiver_last_name"), "Costa")
        UserSteps.click(UserSteps.shown(wizard, id("btn_continue")))
        UserSteps.typeShown(wizard, id("address_line1"), "Rua das Flores 10")
        UserSteps.typeShown(wizard, id("address_postal_code"), "4050262")
        UserSteps.typeShown(wizard, id("address_city"), "Porto")
        UserSteps.click(UserSteps.shown(wizard, id("btn_continue")))
        UserSteps.typeShown(wizard, id("nif"), "123456789")
        // The invoice goes to another name
        UserSteps.click(UserSteps.shown(wizard, id("nifName_link")))
        val billingName = UserSteps.open(UserSteps.next(wizard))
        UserSteps.typeShown(billingName, id("receiver_name"), "Livraria")
        UserSteps.typeShown(billingName, id("receiver_last_name"), "Lda")
        UserSteps.click(UserSteps.shown(billingName, id("btn_continue")))
        // The first confirmation's started intent is taken and dropped, so the next call below
        // reads the one from the second confirmation.
        UserSteps.next(billingName)
        // Back from the review, the same name is confirmed again
        UserSteps.click(UserSteps.shown(billingName, id("btn_continue")))
        val again = UserSteps.next(billingName)

        // Only NameData entries flagged nifName are counted; after two confirmations there must be
        // one, and the message lists their names.
        val names = (again.getSerializableExtra(NavigationBundleKeys.FORM_DATA.bundleKey) as ArrayList<*>)
            .filterIsInstance<NameData>().filter { it.nifName }
        assertEquals(names.map { it.name + " " + it.lastName }.toString(), 1, names.size)
    }
}
