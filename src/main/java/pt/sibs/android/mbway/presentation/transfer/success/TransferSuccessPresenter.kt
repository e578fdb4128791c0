/*
 * Drives the transfer-result screen. It turns the stored BaseSDKResponse into title, description
 * and button texts, and it watches incoming pushes for a refusal of this exact operation. On
 * request it fetches an account balance: view.requestPin runs first, then the balance interactor,
 * and the view then gets either a filled BalanceInContextViewModel or null. The view, router,
 * interactors and response are lateinit, so each must be assigned before any method reads it;
 * createScene sets the collaborators but not the response or the transfer fields.
 */
package pt.sibs.android.mbway.presentation.transfer.success

import android.content.Context
import android.os.Bundle
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.balance.BalanceInContextInteractorContract
import pt.sibs.android.mbway.core.interactors.card.CardInteractorContract
import pt.sibs.android.mbway.core.interactors.transfer.success.TransferSuccessInteractorContract
import pt.sibs.android.mbway.core.presentermodels.balance.BalanceInContextRequestPresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumPushType
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.core.shared.getNameToShowOnScreen
import pt.sibs.android.mbway.core.shared.getStringWithPlaceholdersReplaced
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.memorydata.MemoryData
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class TransferSuccessPresenter : BasePresenter(), TransferSuccessContract.Presenter {
    override lateinit var view: TransferSuccessContract.View
    override lateinit var router: TransferSuccessContract.Router
    override lateinit var interactor: TransferSuccessInteractorContract
    override lateinit var balanceInteractor: BalanceInContextInteractorContract
    override lateinit var baseSDKResponse: BaseSDKResponse
    override var p2pDonationContacts: String? = null
    override lateinit var targetType: EnumTransferTarget
    override var contacts: List<Contact>? = ArrayList()
    override var targetCard: CardViewModel? = null
    override var amount: Int = 0
    override var currencyCode: Int? = null
    override lateinit var operationPlayerCode: String
    override var playerAmount: Int? = null
    override var selectedCardIdc: String? = null
    override lateinit var feature: EnumFeatures
    override var showToastWebView: Boolean = true
    /**
     * Recomputed on each balance request; true when MemoryData already holds a PIN, and then no
     * loading indicator is started.
     */
    private var isInSilentPinMode = false
    override lateinit var cardsInteractor: CardInteractorContract

    override fun close() {
        router.goToMain(feature)
    }

    override val messageTitle: String
        get() = getFormattedText(baseSDKResponse.title)

    override val messageDescription: String
        get() = getFormattedText(baseSDKResponse.statusMessage)

    /**
     * Feeds the amount, currency, card name, the first two contact names and the contact count
     * into the placeholder replacement. For example, contacts [A (MB WAY), B, C (MB WAY)] under
     * REQUEST_MONEY give A, C and 2, while under SEND_MONEY they give A, B and 3. A null contact
     * list counts as empty, and a null result becomes an empty string.
     */
    private fun getFormattedText(text: String): String {
        val filteredContacts: List<Contact> =
            if (listOf(EnumFeatures.SEND_MONEY, EnumFeatures.QR_CODE_REQUEST_MONEY).contains(feature)) {
                contacts ?: ArrayList()
            } else {
                // Other features only name contacts that use MB WAY
                contacts?.filter { it.isMBWay }?.toMutableList() ?: ArrayList()
            }
        return text.getStringWithPlaceholdersReplaced(
            view as Context,
            amount,
            currencyCode,
            targetCard?.cardName,
            if (filteredContacts.isNotEmpty()) parseContactName(filteredContacts[0]) else null,
            if (filteredContacts.size > 1) parseContactName(filteredContacts[1]) else null,
            filteredContacts.count()
        ).orEmpty()
    }

    private fun parseContactName(contact: Contact?) : String? {
        contact ?: return null
        return getNameToShowOnScreen(contact)
    }

    override val buttonText: String
        get() = baseSDKResponse.actionText

    override fun getAccountBalance(idc: String) {
        val savedPin = MemoryData.getInstance().getPin()
        isInSilentPinMode = !savedPin.isNullOrEmpty()
        view.requestPin { pin, showPinIsInvalidMessage, showCaptchaImage ->
            if (pin.isEmpty()) return@requestPin
            if (!isInSilentPinMode) {
                view.startLoading()
            }
            val requestModel = BalanceInContextRequestPresenterModel(idc, pin, showPinIsInvalidMessage)
            balanceInteractor.getAccountBalance(requestModel) {
                // stopLoading runs even in silent mode, where no loading was started.
                view.stopLoading()
                val baseSDKResponse = it as BaseSDKResponse
                // Statuses that the shared generic handling consumes stop here; only the others
                // reach the view.
                if (!processGenericStatusCode(baseSDKResponse, false, view)) {
                    when (it.statusCode) {
                        StatusCode.SUCCESS, StatusCode.ACCOUNT_BALANCE_RETURNED_MIGHT_NOT_BE_UP_TO_DATE -> {
                            val viewModel = BalanceInContextViewModel().apply {
                                this.accountBalance = it.accountBalance
                                this.balanceDate = it.balanceDate
                                this.currencyCode = it.currencyCode
                                this.signalC = it.signalC
                            }
                            view.onGetAccountBalanceResult(viewModel, baseSDKResponse)
                        }
                        else -> {
                            view.onGetAccountBalanceResult(null, baseSDKResponse)
                        }
                    }
                }
            }
        }
    }

    override fun getCardByIdc(idc: String?): Card? {
        // The value captured by the callback is returned as soon as the interactor call comes
        // back, so a card is returned only if the callback has run by then; otherwise null is
        // returned.
        var result: Card? = null
        cardsInteractor.getCardByIdc(idc) { card ->
            result = card
        }
        return result
    }

    override fun goToQRCodeTutorial() {
        router.goToQRCodeTutorial()
    }

    override fun processPushNotification(pushData: Any?) {
        // Only a Bundle whose pushTypeCode parses to one of the two refusal codes passes; other
        // data, and codes that are not numeric, are ignored.
        val bundle = (pushData as? Bundle)?.takeIf {
            listOf(EnumPushType.TRANSFER_REFUSED.code, EnumPushType.TRANSFER_IN_SERVICE_REFUSED.code)
                .contains(it.getString("pushTypeCode")?.toIntOrNull())
        }
        bundle?.let {
            // A blank operationPlayerCode never matches, so the error screen opens only for a
            // refusal that names this transfer's operation code.
            if (operationPlayerCode.isNotBlank() && it.getString("operationCode") == operationPlayerCode) {
                // The title and message are service parameters, and each falls back to an empty
                // string.
                router.goToError(
                    SDKUtils.getServiceParameter("tutt", ""),
                    SDKUtils.getServiceParameter("tutm", "")
                )
            }
        }
    }

    override fun transferNotFinalized(): Boolean {
        return listOf(
            StatusCode.TRANSFER_PROCESSING,
            StatusCode.TRANSFER_UNKNOWN_RESPONSE,
            StatusCode.TRANSFER_NOT_RESPONDING
        ).contains(baseSDKResponse.statusCode)
    }
}
