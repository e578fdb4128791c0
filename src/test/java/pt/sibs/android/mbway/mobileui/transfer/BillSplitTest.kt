package pt.sibs.android.mbway.mobileui.transfer

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.UserSteps.next
import pt.sibs.android.mbway.UserSteps.open
import pt.sibs.android.mbway.UserSteps.tap
import pt.sibs.android.mbway.UserSteps.tapText
import pt.sibs.android.mbway.UserSteps.textsOf
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer.TransferActivityDetailsActivity
import pt.sibs.android.mbway.mobileui.transfer.amount.AmountActivity
import pt.sibs.android.mbway.mobileui.transfer.success.TransferSuccessActivity
import pt.sibs.android.mbway.mobileui.tutorial.EnumTutorials
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/** Splitting a bill: the contacts, the total, the summary of the shares, the result. */
@RunWith(RobolectricTestRunner::class)
class BillSplitTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = MBWayAppSDK.backend

    @Before
    fun activatedUser() = UserSteps.activatedUserWithContacts()

    @Test
    fun g1_splitsABillAndEachContactsShareIsPending() {
        SDKUtils.saveBoolean(EnumSDKParameters.KEY_APP_BILLSPLIT_TUTORIAL_WAS_SHOWN, true)
        val contacts = open(Intent(app, EnumTutorials.BILL_SPLIT.getUserProceedActivity())
            .putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.BILL_SPLIT))
        tapText(contacts, "Bruno Lima")
        tapText(contacts, "Carla Reis")
        tap(contacts, R.id.btn)

        val amount = open(next(contacts)) as AmountActivity
        amount.binding.etAmount.value = 3_000
        amount.binding.etDescription.value = "Jantar de grupo"
        UserSteps.idle()
        UserSteps.click(amount.binding.btn)
        val summary = open(next(amount))
        tap(summary, R.id.btn)

        val success = open(next(summary))
        assertEquals(TransferSuccessActivity::class.java, success.javaClass)
        assertTrue(textsOf(success).toString(), "Operação concluída" in textsOf(success))
        val shares = backend.pendingRequests.filter { it.description == "Jantar de grupo" }
        assertEquals(setOf("351#912000002", "351#912000003"), shares.map { it.counterpartAlias }.toSet())
        assertTrue(shares.toString(), shares.all { it.statusCode == "PND" && it.amount > 0 })

        // The split's details: the two contacts and the holder, who pays a share too, take part.
        val split = backend.operations.single { it.description == "Jantar de grupo" }
        val details = open(Intent(app, TransferActivityDetailsActivity::class.java)
            .putExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey, split.operationPlayerCode)
            .putExtra(NavigationBundleKeys.COMING_FROM.bundleKey, EnumFeatures.SPLASH_SCREEN))
        val title = app.getString(R.string.activityDetailsToobarTitleBillSplit, 3)
        assertTrue(textsOf(details).toString(), title in textsOf(details))
    }
}
