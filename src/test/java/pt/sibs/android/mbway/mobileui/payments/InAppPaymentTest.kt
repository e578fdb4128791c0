/*
 * Drives the in-app payment handover from end to end: a merchant's launch intent carries the
 * order, the splash's bundle handling routes it to the payment screen, and the holder accepts with
 * the PIN or refuses. Each test checks what `MBWayAppSDK.backend` records, such as the balance and
 * the activities list, and the `InAppOperationResponse` the payment screen sets as its result for
 * the merchant. `splashHandOver` must run before `UserSteps.next`, because the payment screen is
 * only started by the reflective `processInAppBundle` call.
 */
package pt.sibs.android.mbway.mobileui.payments

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.UserSteps
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.InAppOperationResponse
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.SHA256
import pt.sibs.android.mbway.core.shared.enums.EnumInAppOperation
import pt.sibs.android.mbway.core.shared.enums.EnumLocalAppStates
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.splash.SplashActivity
import pt.sibs.android.mbway.presentation.splash.SplashScene
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * A merchant's app hands a payment over: it launches the app (its launcher entry) with the order in the extras.
 * SplashActivity stops at its check, so the test routes the launch intent as the splash does after it.
 */
@RunWith(RobolectricTestRunner::class)
class InAppPaymentTest {

    /**
     * Getters rather than stored values, so each access reads the backend and application current
     * for the running test.
     */
    private val backend get() = MBWayAppSDK.backend
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so each handover starts from an activated holder.
     */
    @Before
    fun activated() = UserSteps.activatedUser()

    /** The launch intent the merchant's app gets for this app, with the order. */
    private fun merchantLaunch(token: String): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        .putExtra(EnumInAppOperation.USER_TOKEN.key, token)
        .putExtra(EnumInAppOperation.AMOUNT.key, 1_990)
        .putExtra(EnumInAppOperation.CURRENCY_CODE.key, 9782)
        .putExtra(EnumInAppOperation.OPERATION_TYPE_CODE.key, 22)
        .putExtra(EnumInAppOperation.ALIAS_TYPE_CODE.key, 1)
        .putExtra(EnumInAppOperation.DATE.key, "")
        .putExtra(EnumInAppOperation.OPERATION_DESCRIPTION.key, "Encomenda 4411")
        .putExtra(EnumInAppOperation.POS_ID.key, "POS01")
        .putExtra(EnumInAppOperation.MERCHANT_NAME.key, "Loja da Esquina")
        .putExtra(EnumInAppOperation.MERCHANT_OPERATION_ID.key, "M-4411")
        .putExtra(EnumInAppOperation.PACKAGE_NAME.key, "com.example.merchant")

    /** A user token as the service gives it to the merchant: a half and its digest. */
    private fun userToken(): String {
        // Sixteen characters repeated four times, a 64-character half.
        val half = "0123456789abcdef".repeat(4)
        // The token is the half followed by its digest, so a check that recomputes the digest over
        // the first part can match it.
        return half + SHA256.instance.generate(half, "")
    }

    /**
     * Builds the splash without creating it, sets the state its check would have set, then runs
     * the bundle handling directly; the started payment screen is then read off the returned
     * splash.
     */
    private fun splashHandOver(intent: Intent): SplashActivity {
        // Fails early if the package's launcher entry is not `SplashActivity`, since the rest
        // assumes that route.
        assertEquals(SplashActivity::class.java.name, intent.component?.className)
        // `get()` without `setup()`, so no lifecycle runs and the splash's own check never fires.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).get()
        // Built only for its effect on `splash`, before `splash.presenter` is read on the next
        // line.
        SplashScene(splash)
        // The stored app state is an ordinal into `EnumLocalAppStates`; when none is stored, the
        // default 0 picks the first value.
        splash.presenter.appState = EnumLocalAppStates.values()[SDKUtils.getInt(EnumSDKParameters.KEY_APP_STATE, 0)]
        // Made accessible and invoked by reflection, so it runs whatever its visibility.
        SplashActivity::class.java.getDeclaredMethod("processInAppBundle", Intent::class.java)
            .apply { isAccessible = true }.invoke(splash, intent)
        return splash
    }

    @Test
    fun aMerchantAppsOrderIsPaidWithThePinAndItsAnswerGoesBack() {
        val before = backend.balances["00000000000000000001"]!!
        val splash = splashHandOver(merchantLaunch(userToken()))
        // `next` takes the activity the handover started, and `open` brings it up.
        val payment = UserSteps.open(UserSteps.next(splash))
        assertTrue(UserSteps.textsOf(payment).toString(), UserSteps.textsOf(payment).containsAll(listOf("Loja da Esquina", "Encomenda 4411")))

        UserSteps.tap(payment, R.id.solidButtons_positiveButton)
        UserSteps.enterPin(payment)

        assertEquals(before - 1_990, backend.balances["00000000000000000001"])
        // Accepting finishes the screen, so the result intent below is what the merchant's app
        // receives.
        assertTrue(payment.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(payment).resultCode)
        val answer = shadowOf(payment).resultIntent.getSerializableExtra(NavigationBundleKeys.MBWAY_PURCHASE_RESPONSE.bundleKey) as InAppOperationResponse
        // A paid order carries a non-empty purchase token.
        assertTrue(answer.purchaseToken.orEmpty().isNotEmpty())
        assertTrue("the merchant reads ${answer.status}", answer.isValidPayment)
    }

    @Test
    fun aRefusedOrderAnswersSuccessWithoutATokenAndAWrongPinItsErrorStatus() {
        // Local helper: the response the payment screen put into its result intent.
        fun answerOf(payment: Activity) = shadowOf(payment).resultIntent
            .getSerializableExtra(NavigationBundleKeys.MBWAY_PURCHASE_RESPONSE.bundleKey) as InAppOperationResponse
        val refused = UserSteps.open(UserSteps.next(splashHandOver(merchantLaunch(userToken()))))
        UserSteps.tap(refused, R.id.solidButtons_negativeButton)
        // A refusal reads as success but carries no purchase token, which tells it apart from a
        // payment.
        assertTrue(answerOf(refused).isSuccess && answerOf(refused).purchaseToken.isNullOrEmpty())

        val wrongPin = UserSteps.open(UserSteps.next(splashHandOver(merchantLaunch(userToken()))))
        UserSteps.tap(wrongPin, R.id.solidButtons_positiveButton)
        UserSteps.enterPin(wrongPin, UserSteps.WRONG_PIN)
        // A wrong PIN answers with the status code of `INVALID_CODAUT` rather than a success.
        assertEquals(StatusCode.INVALID_CODAUT.code, answerOf(wrongPin).status)
    }

    /**
     * A purchase (157) and an authorization (158) handed over by a merchant's app and refused there read refused, in red, in
     * the activities list; their details read refused too, name the merchant and show no paid date and no accelerators.
     */
    @Test
    fun aPurchaseAndAnAuthorizationRefusedInAMerchantsAppReadRefused() {
        // Each pair replaces the type and amount extras of a fresh launch, because a second
        // `putExtra` on the same key overwrites the first.
        listOf(157 to 1_250, 158 to 3_450).forEach { (type, amount) ->
            val payment = UserSteps.open(UserSteps.next(splashHandOver(merchantLaunch(userToken())
                .putExtra(EnumInAppOperation.OPERATION_TYPE_CODE.key, type).putExtra(EnumInAppOperation.AMOUNT.key, amount))))
            UserSteps.tap(payment, R.id.solidButtons_negativeButton)
            // Refusing finishes the screen without asking for the PIN.
            assertTrue(payment.isFinishing)
        }
        // The activities tab may ask for the PIN first, so it is entered only if shown.
        val main = UserSteps.activitiesTab().also { UserSteps.enterPinIfAsked(it) }
        val refused = main.getString(R.string.activitiesListPurchaseRefused)
        // Amounts are in cents and show with a comma decimal: 1_250 reads "- 12,50 ", and 3_450
        // reads "- 34,50 ". The trailing space stops a prefix match on a longer amount.
        listOf("- 12,50 ", "- 34,50 ").forEach { amount ->
            val rows = UserSteps.rows(main.findViewById(R.id.rvActivities))
            val row = rows.firstOrNull { UserSteps.textsOf(it).any { text -> text.startsWith(amount) } }
            assertTrue(rows.map { UserSteps.textsOf(it) }.toString(), row != null)
            val badge = row!!.findViewById<TextView>(UserSteps.id("tvStatusText"))
            assertEquals(UserSteps.textsOf(row).toString(), refused, badge.text.toString())
            // Refused rows are tinted with this red, compared as the tint's default colour.
            assertEquals(main.getColor(R.color.red_d61e00), badge.backgroundTintList?.defaultColor)
            UserSteps.touch(row)
            val details = UserSteps.open(UserSteps.next(main))
            val texts = UserSteps.textsOf(details)
            assertTrue(texts.toString(), texts.containsAll(listOf(refused, "Loja da Esquina")))
            // A refused order was never paid, so no paid-today date appears.
            assertTrue(texts.toString(), details.getString(R.string.activityDetailsStatusDatePayedToday) !in texts)
            assertFalse(details.findViewById<View>(UserSteps.id("acceleratorButtonsContainer")).isShown)
        }
    }
}
