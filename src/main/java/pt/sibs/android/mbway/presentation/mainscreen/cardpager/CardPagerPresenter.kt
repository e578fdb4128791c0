/*
 * Presenter for the home-screen card pager. It reads the cached home-pager card list, picks which
 * card the pager should scroll to, and passes user actions on to the router, the base router or an
 * interactor. Card refreshes come from the pager interactor, a card sync or a service-parameters
 * request, and all of them pick a scroll target the same way: a freshly renewed card wins over any
 * requested IDC and is the only case that shows the renewed-card popup. The lateinit collaborators
 * must be injected before any method runs. goToEditProfile relies on shouldAskAddData having first
 * set the field to edit.
 */
package pt.sibs.android.mbway.presentation.mainscreen.cardpager

import android.content.Context
import java.util.Date
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractor
import pt.sibs.android.mbway.core.interactors.carddata.CardDataInteractorContract
import pt.sibs.android.mbway.core.interactors.consent.ConsentInteractor
import pt.sibs.android.mbway.core.interactors.mainscreen.CardPagerInteractor
import pt.sibs.android.mbway.core.interactors.menumore.paymentoptions.PaymentOptionsInteractor
import pt.sibs.android.mbway.core.interactors.serviceparameters.ServiceParametersInteractor
import pt.sibs.android.mbway.core.presentermodels.appsetup.ServiceParametersRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.appsetup.ServiceParametersResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.consent.traffic.ManageTrafficConsentRequestModel
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.EnumShoppingPreferencesField
import pt.sibs.android.mbway.mobileui.components.cardbuttonsmosaic.DashboardCards.CardGridItem
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class CardPagerPresenter: BasePresenter(), CardPagerContract.Presenter {

    override lateinit var serviceParametersInteractor: ServiceParametersInteractor
    override lateinit var paymentOptionsInteractor: PaymentOptionsInteractor
    override lateinit var cardDataInteractor: CardDataInteractor
    override lateinit var interactor: CardPagerInteractor
    override lateinit var view: CardPagerContract.View
    override lateinit var router: CardPagerContract.Router

    /**
     * The interactor hands back the card list. The scroll target is the renewed card's IDC when
     * one exists, otherwise the IDC stored under KEY_APP_CARD_PAGER_IDC, which defaults to an
     * empty string.
     */
    override fun getCardsForHomePagerAsync() {
        interactor.getCardsForHomePagerAsync {
            val renewedCardIdc = getRenewedCardIdc()
            val idcToScrollTo = renewedCardIdc ?: SDKUtils.getString(EnumSDKParameters.KEY_APP_CARD_PAGER_IDC, "")
            val animateScroll = renewedCardIdc != null
            view.updatedCards(
                cards = it,
                scrollToIDC = idcToScrollTo,
                showRenewedCardPopup = animateScroll
            )
        }
    }

    override fun addCard() {
        router.goToAddCard()
    }

    override fun addFirstCard() {
        router.goToAddFirstCard()
    }

    /**
     * Delegates to the inherited sync helper. Both success and error redraw from the cached list;
     * isSuccess only changes what the view is told when that list is empty.
     */
    override fun requestSyncCards(scrollToIDC: String?, deactivatedByNoCards: Boolean, forceFullSync: Boolean) {
        requestSyncCards(
            view = view as BaseViewContract,
            interactor = cardDataInteractor as CardDataInteractorContract,
            onSuccess = { updateCards(scrollToIDC, true) },
            onError = { updateCards(scrollToIDC, false) },
            deactivatedByNoCards = deactivatedByNoCards,
            forceFullSync = forceFullSync
        )
    }

    override fun onCardsReDrawNeeded(scrollToIDC: String?) {
        updateCards(scrollToIDC, true)
    }

    /**
     * Redraws from CardsWrapperUtil.cardsForHomePager, not from any sync payload. Example: with
     * scrollToIDC "A" and renewed card "B", the pager scrolls to B with the popup; with no renewed
     * card it scrolls to A without it.
     */
    private fun updateCards(scrollToIDC: String?, isSuccess: Boolean) {
        val cards = CardsWrapperUtil.cardsForHomePager
        val renewedCardIdc = getRenewedCardIdc()
        if (cards.isEmpty()) {
            view.handleEmptyCardList(isSuccess)
        } else {
            val idcToScrollTo = renewedCardIdc ?: scrollToIDC
            val animateScroll = renewedCardIdc != null
            view.updatedCards(
                cards = cards,
                scrollToIDC = idcToScrollTo,
                showRenewedCardPopup = animateScroll
            )
        }
    }

    /**
     * Returns the first card, in list order, that isNewRenewedCard flags and whose oldIdc belongs
     * to another card still in the same list. It returns null when no card qualifies, including
     * when the old card is no longer listed. Each candidate triggers a linear search, so the scan
     * is quadratic in the number of cards.
     */
    private fun getRenewedCardIdc(): String? {
        val cards = CardsWrapperUtil.cardsForHomePager
        cards.forEach { card ->
            val cardOldIdc = card.oldIdc
            if (card.idc != null && cardOldIdc != null && CardsWrapperUtil.isNewRenewedCard(card.idc!!)) {
                val oldCard = cards.firstOrNull { it.idc == cardOldIdc }
                if (oldCard != null) {
                    return card.idc
                }
            }
        }
        return null
    }

    /**
     * The loading indicator starts before the request. It stops here only when
     * processGenericStatusCode reports that it handled the response; the other branches hand off
     * to the card sync or to the error screen.
     */
    override fun requestParametersAndSyncCards(context: Context) {
        view.startLoading()
        serviceParametersInteractor.requestServiceParameters(
            serviceParametersRequestPresenterModel = ServiceParametersRequestPresenterModel(null, null, null),
            containerContext = context,
            callback = { response: ServiceParametersResponsePresenterModel ->
                if (!processGenericStatusCode(
                        response = response,
                        view = view
                    )
                ) {
                    // SUCCESS syncs cards and scrolls to the stored pager IDC. Any other status
                    // opens the generic error screen, whose close action returns to the splash
                    // screen.
                    when (response.statusCode) {
                        StatusCode.SUCCESS -> {
                            val scrollToIDC: String? =  SDKUtils.getString(EnumSDKParameters.KEY_APP_CARD_PAGER_IDC, "")
                            requestSyncCards(scrollToIDC)
                        }
                        else -> {
                            baseRouter.goToGenericError(
                                response,
                                EnumCloseAction.GO_TO_SPLASH,
                            )
                        }
                    }
                } else {
                    view.stopLoading()
                }
            }
        )
    }

    override fun confirmCard(idc: String) {
        router.goToConfirmCard(idc)
    }

    override fun confirmFirstCard(idc: String) {
        router.goToConfirmFirstCard(idc)
    }

    /**
     * Each grid item maps to exactly one route. DONATION and ONE_CLICK force-unwrap idc, so for
     * those items the caller must pass a non-null IDC or a NullPointerException is thrown.
     */
    override fun goToMosaicPosition(position: CardGridItem, idc: String?) {
        when (position) {
            CardGridItem.TRANSFER -> router.goToSendMoney(idc)
            CardGridItem.GENERATE_MBNET_CARD -> router.goToMBNetCreateCard(idc)
            CardGridItem.PAY_WITH_MB_WAY -> router.goToPayments(idc)
            CardGridItem.ATM_AUTH -> router.goToWithdrawalAndATM(idc)
            CardGridItem.REQUEST_MONEY -> router.goToReceiveMoney(idc)
            CardGridItem.BILL_SPLIT -> router.goToBillsplit(idc)

            // Card dependent services
            CardGridItem.DONATION -> router.goToDonation(idc!!)
            CardGridItem.ONE_CLICK -> router.goToOneClick(idc!!)
            CardGridItem.WEARABLES -> router.goToWearables(idc)
        }
    }

    override fun reenterApp() {
        SDKUtils.saveStringAsync(EnumSDKParameters.SAVEV_APP_VERSION, "")
        baseRouter.reenterApp()
    }

    override fun goToMainWithSync() {
        baseRouter.goToMainWithSync()
    }

    override fun goToCardDetail(idc: String) {
        router.goToCardDetail(idc)
    }

    override fun goToSplashWithAction(action: String) {
        router.goToSplashWithAction(action)
    }

    override fun configContactless(
        isContactlessEnabled: Boolean,
        mbContactlessLockedScreenPayments: Boolean,
        mbContactlessAlwaysRequirePin: Boolean
    ) {
        paymentOptionsInteractor.configContactless(
            isContactlessEnabled,
            mbContactlessLockedScreenPayments,
            mbContactlessAlwaysRequirePin
        )
    }

    override fun openCardManagement() {
        router.openCardManagement()
    }

    /**
     * Grants functional, analytics and marketing consent together. The notification flag reflects
     * the permission state at the moment of the call.
     */
    override fun consentAllDataTraffic(context: Context) {
        val manageTrafficConsentRequestModel = ManageTrafficConsentRequestModel(
            functionalConsent = true,
            analyticsConsent = true,
            marketingConsent = true,
            isNotificationPermissionGranted = PermissionUtils.checkNotificationPermission(context)
        )
        ConsentInteractor().manageTrafficConsent(manageTrafficConsentRequestModel)
    }

    override fun manageTrafficConsent() {
        router.goToManageTrafficConsent()
    }

    /**
     * Assigned only by shouldAskAddData once it gets past its early returns. Reading it before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var fieldToEdit: EnumShoppingPreferencesField
    /**
     * Returns false if the popup flag is off or both NIF and email are already present. Otherwise
     * it records the first missing field (NIF before email) and asks only once the stored
     * next-show time has passed.
     */
    override fun shouldAskAddData(): Boolean {
        if (!SDKUtils.getBoolean(EnumSDKParameters.POPUP_ADD_DATA, true)) {
            return false
        }
        val nif = SDKUtils.getServiceParameter("nif", "")
        val email = SDKUtils.getServiceParameter("em", "")

        //Return if both Nif and Email are already stashed
        if (nif.isNotBlank() && email.isNotBlank()) {
            return false
        }

        //Stash which field should eventually be edited in case the user wants to add data
        fieldToEdit = if (nif.isBlank()) EnumShoppingPreferencesField.NIF else EnumShoppingPreferencesField.EMAIL

        //Only reask after the stored date has passed
        val shouldAskAddDataDate = SDKUtils.getLong(EnumSDKParameters.POPUP_ADD_DATA_SHOW_NEXT, 0L)
        val today = Date()
        // compareTo is positive only when now is strictly after the stored millisecond value.
        val areWeThereYet = today.compareTo(Date(shouldAskAddDataDate))

        return areWeThereYet > 0
    }

    override fun goToEditProfile() {
        router.goToEditProfile(fieldToEdit)
    }

    companion object {
        /**
         * The number of days remindAddData pushes the next add-data prompt into the future.
         */
        const val DAYS_BETWEEN_SHOWING_DATA_ADD_POPUP = 15
    }

    /**
     * Adds the given number of days to the current date through DateUtils.addDaysToDate. If that
     * returns null, the current time in milliseconds is returned unchanged.
     */
    override fun addDaysToDateFromToday(days: Int): Long {
        val today = Date()
        with(DateUtils) { today.firstMomentOfDate() }

        val date = DateUtils.addDaysToDate(today, days)
        return date?.time ?: today.time
    }

    /**
     * Saves a next-show time 15 days out, so shouldAskAddData returns false until that moment has
     * passed.
     */
    override fun remindAddData() {
        SDKUtils.saveLong(
            parameter = EnumSDKParameters.POPUP_ADD_DATA_SHOW_NEXT,
            value = addDaysToDateFromToday(DAYS_BETWEEN_SHOWING_DATA_ADD_POPUP)
        )
    }

    override fun goToVerifiedSettings() {
        router.goToVerifiedSettings()
    }
}
