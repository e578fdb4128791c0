/*
 * Presenter that maps a virtual card type to a toolbar title, passes navigation straight to the
 * router and finds the currency for the card named by cardIdc. view and router are lateinit, so
 * they must be assigned, as MBNetCardAmountScene does, before the toolbar title is requested or
 * navigation runs.
 */
package pt.sibs.android.mbway.presentation.mbnet.cardamount

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class MBNetCardAmountPresenter : BasePresenter(), MBNetCardAmountContract.Presenter {

    override var cardIdc: String? = null
    override lateinit var router: MBNetCardAmountContract.Router
    override lateinit var view: MBNetCardAmountContract.View

    override fun getToolbarTitle(cardType: EnumVirtualCardType) {
        // Compares the cardType codes, not the enum values; a type matching none of the three
        // branches leaves the title untouched.
        when (cardType.cardType) {
            EnumVirtualCardType.TRADITIONAL.cardType -> view.setToolbarTitle(R.string.mbNetSingleTransactionCard)
            EnumVirtualCardType.MERCHANT_MULTIPLE.cardType -> view.setToolbarTitle(R.string.mbNetMultipleTransactionCard)
            EnumVirtualCardType.MERCHANT_RECURRENT.cardType -> view.setToolbarTitle(R.string.mbNetRecurrentPaymentCard)
        }
    }

    override fun goToMBNetCardDescription(
        cardIdc: String?,
        cardType: EnumVirtualCardType,
        amount: Int
    ) {
        router.goToMBNetCardDescription(cardIdc, cardType, amount)
    }

    override fun getCurrency(): EnumCurrencyCode {
        // Falls back to EUR when cardIdc is null, when no card or inhibition parameters are found,
        // or when getCurrencyCodeEnum gives null.
        return cardIdc?.let { cardIdc ->
            EnumCurrencyCode.getCurrencyCodeEnum(
                CardsWrapperUtil.getCardByIdc(cardIdc)?.cardInhibitionParameters?.currencyCode
            ) ?: EnumCurrencyCode.EUR
        } ?: EnumCurrencyCode.EUR
    }

    /**
     * FAQ navigation goes through baseRouter, which the scene points at the same router object.
     */
    override fun goToFaq() {
        baseRouter.goToFaq(
                EnumFeatures.MBNET
        )
    }
}
