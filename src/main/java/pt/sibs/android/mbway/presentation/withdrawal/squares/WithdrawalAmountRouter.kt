/*
 * Builds and launches the navigation Intents for the withdrawal amount screen: the withdrawal
 * details screen, an error screen, contact selection for a result, and an SMS composer prefilled
 * from a template. Every method uses the activity field inherited from BaseRouter, which
 * createScene assigns while wiring the presenter, so no method may run before that assignment.
 * Arguments arrive from the presenter as nullable values and are passed on as extras or
 * substituted into text, with empty strings or the euro symbol used when they are missing.
 */
package pt.sibs.android.mbway.presentation.withdrawal.squares

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.entities.WithDrawalInfo
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.mobileui.error.ErrorActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.mobileui.withdrawal.details.WithdrawalDetailsActivity
import pt.sibs.android.mbway.mobileui.withdrawal.selectcontact.SelectContactForWithdrawalActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class WithdrawalAmountRouter: BaseRouter(), WithdrawalAmountContract.Router {

    /**
     * Each field of info is put as its own extra, so a null info yields null extras rather than a
     * skipped launch; the contact cast to Parcelable succeeds for null but throws
     * ClassCastException if a non-null Contact is not Parcelable.
     */
    override fun goToWithdrawalDetail(
        info: WithDrawalInfo?,
        idc: String?,
        contact: Contact?
    ) {
        activity.startActivity(
            Intent(activity, WithdrawalDetailsActivity::class.java)
                .putExtra(NavigationBundleKeys.WITHDRAWAL_AMOUNT.bundleKey, info?.amount)
                .putExtra(NavigationBundleKeys.WITHDRAWAL_CODE.bundleKey, info?.code)
                .putExtra(NavigationBundleKeys.WITHDRAWAL_TTL.bundleKey, info?.timeToLive)
                .putExtra(
                    NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey,
                    info?.operationPlayerCode
                )
                .putExtra(
                    NavigationBundleKeys.COMING_FROM.bundleKey,
                    EnumFeatures.WITHDRAWAL
                )
                .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, idc)
                .putExtra(NavigationBundleKeys.CONTACT.bundleKey, contact as Parcelable?)
        )
    }

    override fun goToError(response: BaseSDKResponse) {
        val errorIntent =
            Intent(activity, ErrorActivity::class.java)
                .putExtra(
                    NavigationBundleKeys.COMING_FROM.bundleKey,
                    EnumFeatures.EMAIL_REGISTRATION
                )
                .putExtra(
                    NavigationBundleKeys.ERROR_CODE.bundleKey,
                    StatusCode.DIDNT_RECEIVE_ANSWER
                )
                .putExtra(
                    NavigationBundleKeys.ERROR_MESSAGE_TITLE.bundleKey,
                    "Erron"
                )
                .putExtra(
                    NavigationBundleKeys.ERROR_MESSAGE_DESCRIPTION.bundleKey,
                    "Erron description"
                )
        activity.startActivity(errorIntent)
    }

    override fun goToContactSelection(resultLauncher: ActivityResultLauncher<Intent>) {
        val intent = Intent(activity, SelectContactForWithdrawalActivity::class.java)
            .putExtras(activity.intent.extras!!)
        // The chosen contact comes back through the callback that the caller registered with
        // resultLauncher, not through this router.
        resultLauncher.launch(intent)
    }

    override fun goToSMS(contact: Contact?, withdrawalInfo: WithDrawalInfo?) {
        //Replace SMS template fields
        val currency = EnumCurrencyCode.getCurrencyCodeEnum(
            code = withdrawalInfo?.currencyCode
        )
        // The template comes from a service parameter; with the empty default every replace below
        // changes nothing and the SMS body is empty.
        var smsTemplate = SDKUtils.getServiceParameter(key = "wmbwst", defaultValue = "")
        val amount = withdrawalInfo?.let {
            it.amount.getFormattedAmount(
                addCurrencyCode = false
            )
        } ?: ""
        // Markers are replaced literally, e.g. a template "... <!CODE!> ..." with code "4821"
        // yields "... 4821 ..."; a null withdrawalInfo empties the amount and code, and the
        // currency falls back to the EUR symbol.
        smsTemplate = smsTemplate.replace("<!AMOUNT!>", amount)
        smsTemplate = smsTemplate.replace("<!CURRENCY_CODE!>", currency?.symbol ?: EnumCurrencyCode.EUR.symbol)
        smsTemplate = smsTemplate.replace("<!CODE!>", withdrawalInfo?.code ?: "")
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse(
                "smsto:" + (contact?.aliasName).getFormattedPhoneNumber()
            )
            putExtra("sms_body", smsTemplate)
        }
        // MainActivity is started first so that the SMS composer, launched last, appears on top of
        // it.
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.startActivity(intent)
    }

}
