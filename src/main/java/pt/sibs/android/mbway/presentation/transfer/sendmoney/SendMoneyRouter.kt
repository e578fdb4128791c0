/*
 * Turns send-money navigation requests into Android intents started from the activity it is given.
 * Each route builds an Intent for the next screen, usually copying the current intent's extras
 * forward and then adding the target, operation type and card ids. The card chooser and the
 * no-cards screen are started for a result with the companion object's request codes.
 */
package pt.sibs.android.mbway.presentation.transfer.sendmoney

import android.content.Intent
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.noothercardsactivity.NoOtherCardsActivityActivity
import pt.sibs.android.mbway.mobileui.transfer.amount.AmountActivity
import pt.sibs.android.mbway.mobileui.transfer.choosecard.ChooseCardActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class SendMoneyRouter: BaseRouter(), SendMoneyContract.Router {
    companion object {
        /**
         * These request codes let the activity's result handling tell a card-choice result apart
         * from a no-cards-screen result.
         */
        const val REQUEST_CODE_CHOOSE_CARD = 100
        const val REQUEST_CODE_ADD_CARD = 101
    }

    //region Contract Methods
    override fun goToAmount(cardIdc: String?, contact: Contact) {
        // This is a mutable copy so that a null idc can be replaced by the default transfer card
        // below.
        var tempCardIdc = cardIdc
        val intent = Intent(activity, AmountActivity::class.java)
                .putExtra(NavigationBundleKeys.CONTACTS.bundleKey, arrayOf(contact))
                .putExtra(NavigationBundleKeys.TRANSFER_TARGET.bundleKey, EnumTransferTarget.CONTACT)
        // When the current screen was opened with extras they are carried over whole, and the
        // cardIdc argument is not used. Intent.putExtras replaces same-keyed values, so inherited
        // CONTACTS or TRANSFER_TARGET entries would win over the ones just set.
        if (activity.intent.extras != null)
            intent.putExtras(activity.intent.extras!!)
        else {
            // Only this path falls back to CardsWrapperUtil's default transfer card, which may
            // itself be null.
            if (tempCardIdc == null) tempCardIdc = CardsWrapperUtil.getCardDefaultForTransfer()?.idc
            intent.putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.SEND_MONEY)
            intent.putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, tempCardIdc)
        }
        // This is put after any copied extras, so the operation type is always P2P_TRANSFER.
        intent.putExtra(NavigationBundleKeys.OPERATION_TYPE.bundleKey, EnumOperationTypeCode.P2P_TRANSFER)
        activity.startActivity(intent)
    }

    override fun goToAmount(cardIdc: String?, targetCard: Card) {
        // The current intent must carry extras, since the !! throws otherwise. They are copied
        // first, so the card ids, target and operation type put after them override any inherited
        // values.
        val intent = Intent(activity, AmountActivity::class.java)
                .putExtras(activity.intent.extras!!)
                .putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, cardIdc)
                .putExtra(NavigationBundleKeys.TARGET_CARD_IDC.bundleKey, targetCard.idc)
                .putExtra(NavigationBundleKeys.TRANSFER_TARGET.bundleKey, EnumTransferTarget.CARD)
                .putExtra(NavigationBundleKeys.OPERATION_TYPE.bundleKey, EnumOperationTypeCode.TRANSFER_IN_SERVICE)

        activity.startActivity(intent)
    }

    override fun goToCards(selectedCardIdc: String, originCard: Card?) {
        // This uses the same copy-then-override order. The chooser also gets the origin card idc,
        // which is null when no origin card was found, plus a title and a flag to show the IBAN as
        // identifier.
        val intent = Intent(activity, ChooseCardActivity::class.java)
                .putExtras(activity.intent.extras!!)
                .putExtra(NavigationBundleKeys.ORIGIN_CARD_IDC.bundleKey, originCard?.idc)
                .putExtra(NavigationBundleKeys.TRANSFER_TARGET.bundleKey, EnumTransferTarget.CARD)
                .putExtra(NavigationBundleKeys.OPERATION_TYPE.bundleKey, EnumOperationTypeCode.TRANSFER_IN_SERVICE)
                .putExtra(NavigationBundleKeys.MESSAGE_TITLE.bundleKey, activity.getString(R.string.SendMoneyByCardsToolbarTitleV2))
                .putExtra(NavigationBundleKeys.SHOW_IBAN_AS_IDENTIFIER.bundleKey, true)

        activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_CARD)
    }

    override fun goToNoCardsScreen() {
        // The intent carries no extras, and the request code lets the caller react when this
        // screen returns.
        val intent = Intent(activity, NoOtherCardsActivityActivity::class.java)
        activity.startActivityForResult(intent, REQUEST_CODE_ADD_CARD)
    }
    //endregion
}
