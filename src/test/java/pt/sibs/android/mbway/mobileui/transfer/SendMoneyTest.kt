package pt.sibs.android.mbway.mobileui.transfer

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.enterPin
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
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.gifs.GifView
import pt.sibs.android.mbway.mobileui.transfer.amount.AmountActivity
import pt.sibs.android.mbway.mobileui.transfer.success.TransferSuccessActivity
import pt.sibs.android.mbway.mobileui.tutorial.EnumTutorials
import pt.sibs.android.mbway.mobileui.tutorial.TutorialActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.memorydata.MemoryData
import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.services.model.MBWAYContactObject

/** Sending money: a contact of the phone or an own card, the amount, the summary with the PIN, the result. */
@RunWith(RobolectricTestRunner::class)
class SendMoneyTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = MBWayAppSDK.backend
    private val idc = "00000000000000000001"

    @Before
    fun activatedUser() = UserSteps.activatedUserWithContacts()

    private fun sendMoney(): Activity {
        SDKUtils.saveBoolean(EnumSDKParameters.KEY_APP_SEND_MONEY_TUTORIAL_WAS_SHOWN, true)
        return open(Intent(app, EnumTutorials.SEND_MONEY.getUserProceedActivity())
            .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.SEND_MONEY))
    }

    /** Types the amount and the description and goes on; gives the next screen. */
    private fun amount(from: Activity, cents: Int): Activity {
        val amount = open(next(from)) as AmountActivity
        amount.binding.etAmount.value = cents
        amount.binding.etDescription.value = "Jantar"
        UserSteps.idle()
        UserSteps.click(amount.binding.btn)
        return open(next(amount))
    }

    /** From the contacts to the summary of a transfer of the amount to the contact or own card shown under that name. */
    private fun summaryFor(name: String, cents: Int): Activity {
        val contacts = sendMoney()
        tapText(contacts, name)
        return amount(contacts, cents)
    }

    @Test
    fun sendsMoneyToAContactAndShowsTheResult() {
        // Without the permission the screen says why it asks for it
        val permissions = arrayOf(android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS)
        shadowOf(app).denyPermissions(*permissions)
        assertTrue(textsOf(sendMoney()).contains(app.getString(R.string.requestPermissionDescriptionContactsV2)))
        shadowOf(app).grantPermissions(*permissions)
        val contacts = sendMoney()
        // The permission is given: no request for it above the list
        assertFalse(textsOf(contacts).contains(app.getString(R.string.contactsRequestContactsPermissionV2)))
        tapText(contacts, "Bruno Lima")
        val summary = amount(contacts, 1_500)
        tap(summary, R.id.btn)
        enterPin(summary)

        val success = open(next(summary))
        assertEquals(TransferSuccessActivity::class.java, success.javaClass)
        assertTrue(textsOf(success).toString(), "Operação concluída" in textsOf(success))
        assertEquals(125_000 - 1_500, backend.balances[idc])
        assertTrue(backend.operations.any { it.counterpartAlias == "351#912000002" && it.amount == 1_500 })
    }

    @Test
    fun movesMoneyToAnotherCardOfTheHolder() {
        val summary = summaryFor("Cartão Poupança", 1_000)
        // The destination account's name shows with its info, which tells what that name is.
        val info = summary.findViewById<android.view.View>(id("accountNameRow")).findViewById<android.view.View>(id("imgInfo"))
        assertTrue(info.isShown)
        UserSteps.click(info)
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(textsOf(dialog).contains(app.getString(R.string.transferSummaryDestinationNameDialogTitle)))
        UserSteps.tapInDialog(app.getString(R.string.closeAction))
        tap(summary, R.id.btn)
        enterPin(summary)

        assertEquals(TransferSuccessActivity::class.java.name, next(summary).component?.className)
        assertEquals(125_000 - 1_000, backend.balances[idc])
        assertEquals(40_050 + 1_000, backend.balances["00000000000000000002"])
    }

    @Test
    fun theResultShowsTheBalanceLeftAndLeadsToPayingWithAQRCode() {
        // The server's setting that offers the balance on the result.
        SDKUtils.updateServiceParameter("iegabbc", "1")
        val summary = summaryFor("Bruno Lima", 1_500)
        tap(summary, R.id.btn)
        enterPin(summary)
        val success = open(next(summary))

        UserSteps.click(success.findViewById(id("availableBalanceViewTransfer")))
        if (success.findViewById<android.view.View>(R.id.et_pinRow_hidden)?.isShown == true) enterPin(success)
        assertTrue(textsOf(success).toString(), textsOf(success).any { it.startsWith("1235") })

        UserSteps.click(success.findViewById(id("toastWebViewSuccess")))
        val started = generateSequence { shadowOf(success).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), TutorialActivity::class.java.name in started)
    }

    @Test
    fun aNumberAddedWithItsCountryCodeIsCheckedAndSentTo() {
        // A Spanish number, not among the phone's contacts, whose holder uses the service.
        backend.contacts += MBWAYContactObject().apply { aliasName = "34#612345678"; aliasTypeCode = 1; name = "Lola Martín" }
        val contacts = sendMoney()
        type(contacts, id("ifSearch"), "612345678")
        tap(contacts, id("addContactButton"))
        UserSteps.sideScreen(contacts) { add ->
            tap(add, id("tvPrefix"))
            UserSteps.sideScreen(add) { countries ->
                type(countries, id("ifSearch"), "espanha")
                val spain = app.getString(R.string.countriesEspanha) + " (+34)"
                // The list is filtered a moment after typing, off the main thread.
                repeat(100) { if (spain !in textsOf(countries)) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) } }
                tapText(countries, spain)
            }
            type(add, id("etPhoneNumber"), "612345678")
            type(add, id("etContactName"), "Lola")
            tap(add, R.id.btn)
        }
        val summary = amount(contacts, 1_000)
        tap(summary, R.id.btn)
        enterPin(summary)

        assertTrue(backend.operations.any { it.counterpartAlias == "34#612345678" && it.amount == 1_000 })
    }

    @Test
    fun aVerifiedHolderWhomTheIdentityModuleCannotConfirmSendsNothingOverTheCardsLimit() {
        // The holder joined Verified and uses it for transfers; the card is verified (its limit is 1 000 €).
        SDKUtils.updateServiceParameter("bpp2pi", "1")
        backend.serviceParameters["bpp2pi"] = "1"
        SDKUtils.updateServiceParameter("bps", "ACT")
        backend.serviceParameters["bps"] = "ACT"
        backend.cardByIdc(idc)!!.apply { verified = true; cardInhibitionParameters.allowedToHaveBiometricsProfile = true }
        MBWayAppSDK.requestCards { _, _ -> }
        CardsWrapperUtil.updateOfflineCards {}
        MemoryData.getInstance().setPin(backend.pin)

        val summary = summaryFor("Bruno Lima", 110_000)
        tap(summary, R.id.btn)
        // The SDK asks the identity module to confirm the holder, who has no registration there
        UserSteps.sideScreen(summary) { handler -> repeat(40) { if (!handler.isFinishing) { Thread.sleep(50); UserSteps.idle() } } }

        assertEquals(ErrorActivity::class.java.name, next(summary).component?.className)
        assertEquals(125_000, backend.balances[idc])
    }

    @Test
    fun aCardWithFeesShowsThemAndIsChargedTheOneThatApplies() {
        val summary = summaryFor("Bruno Lima", 1_000)
        // The savings card pays: 0,50 € and a 0,02 € stamp to its own bank (Bruno's), 1,20 € and 0,05 € to another.
        tap(summary, id("rowCard"))
        UserSteps.sideScreen(summary) { tapText(it, "Cartão Poupança") }
        val fee = summary.findViewById<CustomDetailRow>(id("rowFee"))
        val feeText = textsOf(fee).joinToString(" ")
        assertTrue(feeText, feeText.startsWith(app.getString(R.string.transferSummaryMaxIndicator)) && "1,25" in feeText && fee.showInfoImage)
        // Its icon opens each bank's fee, stamp and total.
        UserSteps.click(fee.findViewById(id("imgInfo")))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(listOf("0,50", "0,02", "0,52", "1,20", "0,05", "1,25"), textsOf(dialog.window!!.decorView).take(6).map { it.substringBefore(' ') })
        UserSteps.click(dialog.findViewById(id("btnClose")))
        tap(summary, R.id.btn)
        enterPin(summary)

        // The transfer to the card's own bank costs it the amount and the same-bank fee, which the transfer's details show.
        assertEquals(TransferSuccessActivity::class.java.name, next(summary).component?.className)
        assertEquals(40_050 - 1_000 - 52, backend.balances["00000000000000000002"])
        val details = open(Intent(app, TransferActivityDetailsActivity::class.java)
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, backend.operations.last().operationPlayerCode)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN))
        val applied = textsOf(details.findViewById(id("rowFee")))
        assertTrue(applied.toString(), applied.any { "0,52" in it })
    }

    @Test
    fun aGifChosenForTheTransferGoesWithIt() {
        val summary = summaryFor("Bruno Lima", 1_500)
        tap(summary, id("btnGif"))
        UserSteps.sideScreen(summary) { gifs ->
            // The first row holds the GIF in the spotlight; it is taken once its picture shows.
            val gif = gifs.findViewById<GifView>(id("gvFirst"))
            repeat(300) { if (!gif.isGifLoaded) { Thread.sleep(10); UserSteps.idle() } }
            UserSteps.click(gif)
            tap(gifs, id("btContinue"))
        }
        tap(summary, R.id.btn)
        enterPin(summary)

        assertEquals(TransferSuccessActivity::class.java.name, next(summary).component?.className)
        assertEquals("GIF001", backend.transferGifs.values.single())
    }
}
