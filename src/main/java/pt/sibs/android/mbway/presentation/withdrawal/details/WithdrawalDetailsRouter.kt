/*
 * Turns the presenter's navigation requests into Android intents on the hosting activity. These
 * cover the instructions screen, the system share chooser for the withdrawal code, a return to the
 * main screen, and closing this screen with a result code.
 */
package pt.sibs.android.mbway.presentation.withdrawal.details

import android.app.Activity
import android.content.Intent

import androidx.core.content.ContextCompat

import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.withdrawal.WithdrawalInstructionsActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class WithdrawalDetailsRouter : BaseRouter(), WithdrawalDetailsContract.Router {

    override fun goToInstructions() {
        activity.startActivity(Intent(activity, WithdrawalInstructionsActivity::class.java))
    }

    override fun shareCode(amount: String?, code: String?, formattedDate: String) {
        // The share text template comes from a service parameter, with an empty default, and its
        // placeholders are replaced. A null amount or code becomes an empty string, so the
        // placeholder is removed instead of showing "null".
        var shareBody = SDKUtils.getServiceParameter("wmbwst",
        "")
            .replace("<!AMOUNT!>",amount.orEmpty())
            .replace("<!CURRENCY_CODE!>","")
            .replace("<!CODE!>",code.orEmpty())
        val sharingIntent = Intent()
        sharingIntent.action= Intent.ACTION_SEND
        sharingIntent.type="text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT,shareBody)
        // Wraps the send intent in a chooser so the user picks the receiving app.
        ContextCompat.startActivity(activity, Intent.createChooser(sharingIntent,"share"),null)
    }

    override fun finish() {
        // CLEAR_TOP removes the activities above an existing MainActivity in the task instead of
        // stacking a new one on top.
        activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        ))
    }

    override fun goBack(isStateChanged: Boolean) {
        // Sets RESULT_OK when a cancel was processed and RESULT_CANCELED otherwise, before
        // finishing.
        activity.setResult(if (isStateChanged) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        activity.finish()
    }

}
