/*
 * Robolectric tests that drive the request-money and receive-money screens for a user activated
 * with contacts, and check both what the screens show and what the SDK's in-memory backend
 * records. Each test opens a feature screen through an Intent with its tutorial already marked as
 * shown. It steps through the screens by opening the intent each screen last started (`next` then
 * `open`), and then asserts on screen texts and on the backend's `pendingRequests`, `qrCodes` and
 * `balances`. The `amount`, `receiveMenu`, `drawn`/`read` and `scanQRCodeRequest` helpers are the
 * shared paths. They depend on the state that `activatedUser` prepares before every test.
 */
package pt.sibs.android.mbway.mobileui.transfer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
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
import pt.sibs.android.mbway.UserSteps.enterPin
import pt.sibs.android.mbway.UserSteps.tapInDialog
import pt.sibs.android.mbway.UserSteps.id
import pt.sibs.android.mbway.UserSteps.next
import pt.sibs.android.mbway.UserSteps.open
import pt.sibs.android.mbway.UserSteps.tap
import pt.sibs.android.mbway.UserSteps.tapText
import pt.sibs.android.mbway.UserSteps.textsOf
import pt.sibs.android.mbway.UserSteps.type
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer.TransferActivityDetailsActivity
import pt.sibs.android.mbway.mobileui.transfer.amount.AmountActivity
import pt.sibs.android.mbway.mobileui.transfer.qrcoderequestmoney.QRCodeRequestMoneyActivity
import pt.sibs.android.mbway.mobileui.transfer.qrcoderequestmoney.ValidateQRCodeRequestMoneyActivity
import pt.sibs.android.mbway.mobileui.transfer.receivemoney.merchant.ReceiveMoneyFromMerchantActivity
import pt.sibs.android.mbway.mobileui.transfer.requestmoney.RequestMoneyActivity
import pt.sibs.android.mbway.mobileui.transfer.success.TransferSuccessActivity
import pt.sibs.android.mbway.mobileui.tutorial.EnumTutorials
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.server.Backend
import sibs.sw.intra.customqrcode.custom.QRCodeReaderHandlerThread

/** Asking for money: from contacts, with a QR code, from a merchant; the receive-money menu that leads there. */
@RunWith(RobolectricTestRunner::class)
class RequestMoneyTest {

    /**
     * A getter rather than a stored value, so each use reads the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read at each use, so every call sees whatever backend the SDK holds at that moment.
     */
    private val backend get() = MBWayAppSDK.backend

    @Before
    fun activatedUser() = UserSteps.activatedUserWithContacts()

    /**
     * Saves the tutorial's shown flag first and then opens the activity the tutorial would proceed
     * to, so the flow starts as if the tutorial had already been seen. The tutorial's feature goes
     * in under the FEATURE key.
     */
    private fun start(tutorial: EnumTutorials, shown: EnumSDKParameters): Activity {
        SDKUtils.saveBoolean(shown, true)
        return open(Intent(app, tutorial.getUserProceedActivity()).putExtra(NavigationBundleKeys.FEATURE.bundleKey, tutorial.feature))
    }

    /** Types the amount and the description and goes on; gives the next screen. */
    private fun amount(from: Activity, cents: Int): Activity {
        // The cast throws if the previous screen did not start the amount screen.
        val amount = open(next(from)) as AmountActivity
        // No amount, no going on
        assertFalse(amount.binding.btn.isEnabled)
        // Amounts are in cents, so 2_000 is 20 € and 1_200 is 12 €.
        amount.binding.etAmount.value = cents
        amount.binding.etDescription.value = "Almoço"
        // Lets the main looper run so that the button's enabled state reflects the values just set
        // before it is checked.
        UserSteps.idle()
        assertTrue(amount.binding.btn.isEnabled)
        UserSteps.click(amount.binding.btn)
        // Opens whatever the amount screen started: the summary for a contact, or the QR code
        // screen from the receive menu.
        return open(next(amount))
    }

    @Test
    fun requestsMoneyFromAContactWhoseShareIsThenPending() {
        val contacts = start(EnumTutorials.REQUEST_MONEY, EnumSDKParameters.KEY_APP_REQUEST_MONEY_TUTORIAL_WAS_SHOWN)
        assertFalse(textsOf(contacts).contains(app.getString(R.string.requestPermissionRequestMoneyTitleContactsV2)))
        tapText(contacts, "Carla Reis")
        // 2_000 cents later shows on the holder's activity row as text starting with "+ 20 ",
        // which the row search below relies on.
        val summary = amount(contacts, 2_000)
        tap(summary, R.id.btn)

        val success = open(next(summary))
        assertEquals(TransferSuccessActivity::class.java, success.javaClass)
        assertTrue(textsOf(success).toString(), "Operação concluída" in textsOf(success))
        // `single` throws if there is not exactly one pending request to Carla's alias, so this
        // also checks that no duplicate was created.
        val pending = backend.pendingRequests.single { it.counterpartAlias == "351#912000003" }
        assertEquals(2_000, pending.amount)
        assertEquals("PND", pending.statusCode)

        // Carla refuses it: the holder's row reads refused and opens the request's details.
        backend.answerShare(pending.operationPlayerCode, "351#912000003", false)
        // The activity list is read only after the PIN has been entered on the main screen.
        val main = UserSteps.activitiesTab()
        enterPin(main)
        val rows = UserSteps.rows(main.findViewById(R.id.rvActivities))
        val row = rows.firstOrNull { textsOf(it).any { text -> text.startsWith("+ 20 ") } }
        // If no row matches, the failure message lists the texts of every row.
        assertTrue(rows.map { textsOf(it) }.toString(), row != null)
        assertTrue(textsOf(row!!).toString(), app.getString(R.string.activitiesListStatusOwnerRequestMoneyRefused) in textsOf(row))
        UserSteps.click(row)
        assertEquals(TransferActivityDetailsActivity::class.java, open(next(main)).javaClass)
    }

    /**
     * Opens the receive-money menu the way the home screen does: the holder's alias is stored as
     * service parameter "an", and the feature and card are passed as extras.
     */
    private fun receiveMenu(): Activity {
        // What the server's settings say after activation: the holder's alias.
        SDKUtils.updateServiceParameter("an", backend.holder.alias)
        // As the home screen's mosaic opens it: for the card shown.
        SDKUtils.saveBoolean(EnumSDKParameters.KEY_APP_RECEIVE_MONEY_TUTORIAL_WAS_SHOWN, true)
        return open(Intent(app, EnumTutorials.RECEIVE_MONEY.getUserProceedActivity())
            .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.RECEIVE_MONEY)
            .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, "00000000000000000001"))
    }

    @Test
    fun theReceiveMenuLeadsToAContactAndToAMerchant() {
        val menu = receiveMenu()
        tap(menu, id("ltAskContact"))
        // Only the component of the started intent is checked. The target screens are not opened.
        assertEquals(RequestMoneyActivity::class.java.name, next(menu).component?.className)
        tap(menu, id("ltReceiveFromMerchant"))
        assertEquals(ReceiveMoneyFromMerchantActivity::class.java.name, next(menu).component?.className)
    }

    @Test
    fun showsTheHoldersNumberAsAQRCodeForTheMerchant() {
        val menu = receiveMenu()
        tap(menu, id("ltReceiveFromMerchant"))
        val merchant = open(next(menu))

        // The alias decoded from the drawn QR code must equal the holder's alias exactly.
        assertEquals(backend.holder.alias, read(drawn(merchant, "iv_qrCode")))
    }

    /** The code is drawn off the main thread, then shown on it: the picture the view shows once it is drawn. */
    private fun drawn(screen: Activity, image: String): Bitmap {
        // Polls for up to 5 seconds, sleeping 20 ms and idling the looper on each pass so the
        // posted image can arrive. If no drawable appears, the cast below fails and the test
        // errors.
        val view = screen.findViewById<ImageView>(id(image))
        val deadline = System.currentTimeMillis() + 5_000
        while (view.drawable == null && System.currentTimeMillis() < deadline) { Thread.sleep(20); UserSteps.idle() }
        return (view.drawable as BitmapDrawable).bitmap
    }

    private fun read(qrCode: Bitmap): String {
        // Copies the pixels row by row, using the bitmap width as the stride, into one ARGB array.
        val pixels = IntArray(qrCode.width * qrCode.height).also { qrCode.getPixels(it, 0, qrCode.width, 0, 0, qrCode.width, qrCode.height) }
        val source = RGBLuminanceSource(qrCode.width, qrCode.height, pixels)
        // `HybridBinarizer` turns the luminance into black and white. `PURE_BARCODE` tells the
        // reader that the image holds only the code. If no code is found, `decode` throws.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    @Test
    fun showsARequestAsAQRCodeThatIsPendingUntilCancelled() {
        // Location is granted here. Without it, the QR screen shows the permission in place of the
        // code, as the next test checks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val menu = receiveMenu()
        tap(menu, id("ltReceiveFromQrCode"))
        val qrCode = amount(menu, 1_200)
        assertEquals(QRCodeRequestMoneyActivity::class.java, qrCode.javaClass)
        // The request is found by its amount, 1_200 cents, which must match exactly one pending
        // request.
        val request = backend.pendingRequests.single { it.amount == 1_200 }
        // The request's code must be a key of the backend's QR code map.
        assertTrue(request.operationPlayerCode in backend.qrCodes)
        // The code shows with the loading gone
        assertTrue(drawn(qrCode, "ivQRCodeReceive").width > 0)
        assertTrue(qrCode.findViewById<View>(id("qrCodeRequestMoneyContentLayout")).isShown)
        assertFalse(textsOf(qrCode).contains(app.getString(R.string.requestMoneyGenerateQRCodeLoadingText)))

        tap(qrCode, id("buttonCancel"))
        tapInDialog(app.getString(R.string.receiveMoneyQRCodeCancelPopupActionButton))
        // Cancelling through the popup must remove the request from the pending list.
        assertTrue(request !in backend.pendingRequests)
    }

    @Test
    fun withoutLocationAccessShowsThePermissionInPlaceOfTheQRCode() {
        // No location permission is granted in this test, so the permission frame shows and the
        // cancel button stays hidden.
        val qrCode = amount(receiveMenu().also { tap(it, id("ltReceiveFromQrCode")) }, 1_200)
        assertTrue(qrCode.findViewById<View>(id("qrCodeRequestMoneyFragmentFrameLayout")).isShown)
        assertFalse(qrCode.findViewById<View>(id("buttonCancel")).isShown)
    }

    /** The summary of someone's 7 € request read from a QR code, to be paid to their card (here the holder's second card). */
    private fun scanQRCodeRequest(): Activity {
        // The camera is granted as well, because the payments screen reads the code through it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA)
        // `second` is the code of the registered request. The `!!` makes the test fail right away
        // if registration gave none.
        val code = backend.registerQRCodeRequest("00000000000000000002", 700, Backend.EUR, "Café").second!!
        // Held up to the camera of the payments screen, as the home's pay tile opens it.
        QRCodeReaderHandlerThread.camera = null
        val payments = start(EnumTutorials.PAYMENTS, EnumSDKParameters.KEY_APP_PAYMENT_TUTORIAL_WAS_SHOWN)
        // Feeds the backend's QR image for that code to the payments screen's camera.
        UserSteps.showToCamera(payments, backend.qrCodes.getValue(code))
        val validate = open(next(payments))
        assertEquals(ValidateQRCodeRequestMoneyActivity::class.java, validate.javaClass)
        // The validation screen leads on to the summary that is returned.
        return open(next(validate))
    }

    @Test
    fun paysARequestReadFromAQRCode() {
        val summary = scanQRCodeRequest()
        tap(summary, id("solidButtons_positiveButton"))
        enterPin(summary)

        assertEquals(TransferSuccessActivity::class.java.name, next(summary).component?.className)
        // The first card pays 700: 125_000 − 700 = 124_300. The second card, which the request
        // pays into, receives it: 40_050 + 700 = 40_750.
        assertEquals(125_000 - 700, backend.balances["00000000000000000001"])
        assertEquals(40_050 + 700, backend.balances["00000000000000000002"])

        // The holder's activities list it as a QR request they paid, with its amount; its details name the card it was paid from.
        val main = UserSteps.activitiesTab()
        UserSteps.enterPinIfAsked(main)
        // Left-to-right marks (U+200E) are stripped from each text before "- 7 €" is compared.
        assertTrue(textsOf(main).toString(), textsOf(main).map { it.replace("\u200E", "") }.containsAll(listOf(app.getString(R.string.activitiesTitleRequestMoneyQRCodeCompleted), "- 7 €")))
        tapText(main, app.getString(R.string.activitiesTitleRequestMoneyQRCodeCompleted))
        val details = open(next(main))
        assertEquals(TransferActivityDetailsActivity::class.java, details.javaClass)
        assertTrue(textsOf(details).toString(), textsOf(details).map { it.replace("\u200E", "") }
            .containsAll(listOf(app.getString(R.string.activityDetailsToobarTitleSendMoneyQRCodeCompleted), "7 €")))
        // The details' card is the one the request was paid from, not the one it paid into.
        assertEquals("00000000000000000001", (details as TransferActivityDetailsActivity).presenter.activityDetails.idc)
    }

    @Test
    fun aQRCodeRequestIsPaidFromTheCardChosenOnItsSummary() {
        val summary = scanQRCodeRequest()
        // Read with the first card, paid with the savings card, which bears 0,50 € and a 0,02 € stamp to its own bank.
        tap(summary, id("rowCard"))
        UserSteps.sideScreen(summary) { tapText(it, "Cartão Poupança") }
        tap(summary, id("solidButtons_positiveButton"))
        enterPin(summary)

        assertEquals(TransferSuccessActivity::class.java.name, next(summary).component?.className)
        // Paying from the savings card leaves the first card untouched at 125_000.
        assertEquals(125_000, backend.balances["00000000000000000001"])
        // The savings card pays 700 plus the 50 fee and 2 stamp (52), and gets the 700 back as
        // payee: 40_050 − 700 − 52 + 700 = 39_998.
        assertEquals(40_050 - 700 - 52 + 700, backend.balances["00000000000000000002"])
    }

    @Test
    fun aNumberAddedThatHasNotTheAppIsInvitedBySms() {
        val contacts = start(EnumTutorials.REQUEST_MONEY, EnumSDKParameters.KEY_APP_REQUEST_MONEY_TUTORIAL_WAS_SHOWN)
        // The searched number is filled into the add-contact screen, which checks whether anyone
        // uses the service with it.
        type(contacts, id("ifSearch"), "939999998")
        tap(contacts, id("addContactButton"))
        UserSteps.sideScreen(contacts) { add ->
            // The number searched is filled in; no one uses the service with it.
            tap(add, R.id.btn)
            tapInDialog(app.getString(R.string.contactsNoMBWayPopupConfirmOption))
            val sms = next(add)
            assertEquals(android.content.Intent.ACTION_SENDTO, sms.action)
            // Spaces are stripped from the SMS URI before its end is checked against the number
            // typed.
            assertTrue(sms.dataString, sms.dataString!!.replace(" ", "").endsWith("939999998"))
        }
        // An SMS invitation is all that happens: no request is created for that number.
        assertTrue(backend.pendingRequests.none { it.counterpartAlias == "351#939999998" })
    }
}
