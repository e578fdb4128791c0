/*
 * Builds the sectioned list of organizations a user can donate to and hands it to the view.
 * getOrganizations asks the interactor for entities, and processResponse keeps only those with
 * showInd set. setupViewModelList then sorts the entities into urgent, recent, spotlight and P2P
 * groups, using the permissions of the card chosen by cardIdc. fillOrganizations rebuilds
 * allOrganizations from those groups, and filterOrganizations later searches that same list.
 * cardIdc must be set before a response arrives, because a null or unknown card leaves only the
 * recents section able to appear.
 */
package pt.sibs.android.mbway.presentation.donations.charityOrganizationList

import java.text.Normalizer

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.entities.PaymentEntity
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.donations.DonationsInteractor
import pt.sibs.android.mbway.core.presentermodels.donations.CharityOrganizationListResponsePresenterModel
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumAliasTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.AsyncUtils
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationListItemViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class CharityOrganizationListPresenter : BasePresenter(), CharityOrganizationListContract.Presenter {
    override lateinit var view: CharityOrganizationListContract.View
    override lateinit var router: CharityOrganizationListContract.Router
    override lateinit var interactor: DonationsInteractor

    /**
     * Read once, when the presenter is created, and shown in the spotlight section info as the top
     * donation amount; toInt throws if the returned text is not an integer.
     */
    private val maxValue = SDKUtils.getServiceParameter("mdi", "10000").toInt()

    /**
     * Holds every row, section headers and organization items alike, in display order.
     * fillOrganizations clears and rebuilds it on each successful load, and filterOrganizations
     * reads from it.
     */
    override var allOrganizations: MutableList<CharityOrganizationListItemViewModel> = ArrayList()
    override var cardIdc: String? = null

    override fun getOrganizations() {
        // The refresher is hidden before the loading indicator starts. Inside the callback,
        // loading stops before the response is processed, so the indicator is gone whether the
        // result is a list, a generic status or an error screen.
        view.hideRefresher()
        view.startLoading()
        interactor.getOrganizations {
            view.stopLoading()
            processResponse(it)
        }
    }

    private fun processResponse(response: CharityOrganizationListResponsePresenterModel) {
        // When the shared handler returns true it has dealt with the status itself, and nothing
        // more is done here.
        if (processGenericStatusCode(response, true, view)) return
        when (response.statusCode) {
            StatusCode.SUCCESS -> {
                val organizationList = response.organizationList.filter { it.showInd }
                setupViewModelList(organizationList)
            }
            else -> {
                router.goBack()
                baseRouter.goToGenericError(response)
            }
        }
    }

    override fun filterOrganizations(searchTerm: String) {
        // An empty term matches every row. Any other term matches only rows whose headerId is 2
        // and whose name passes Util.matchName, so urgent (0) and recent (1) copies drop out of
        // search results and each organization shows at most once.
        fun predicate(item: CharityOrganizationListItemViewModel): Boolean {
            val name = item.charityOrganizationViewModel?.name ?: ""
            return if (searchTerm.isEmpty()) true
            else item.charityOrganizationViewModel?.headerId == 2L &&
                    Util.matchName(searchTerm, name)
        }

        AsyncUtils.filter(allOrganizations, ::predicate, view::showOrganizations)
    }

    /**
     * Each entity goes into up to two permission-gated groups. Example: an urgent ATM_ENTITY
     * entity with a card allowing donations lands in both urgent and spotlight, and an urgent P2P
     * entity with transfers allowed lands in both urgent and the P2P group.
     */
    private fun setupViewModelList(organizationList: List<PaymentEntity>) {
        val urgentOrganizations = ArrayList<CharityOrganizationListItemViewModel>()
        val charityOrganizations = ArrayList<CharityOrganizationListItemViewModel>()
        val p2pCharityOrganizations = ArrayList<CharityOrganizationListItemViewModel>()

        // Recents come straight from the stored codes and are not filtered by the card's
        // permissions.
        val recentOrganizations = getRecents(organizationList)

        val card = CardsWrapperUtil.getCardByIdc(cardIdc ?: "")

        organizationList.forEach { entityObject ->
            val item = createItemViewModel(entityObject)

            // Every non-P2P entity goes to the spotlight group whenever the card allows donations,
            // whether it is urgent or not.
            if (entityObject.paymentEntityType != CharityOrganizationViewModel.Type.P2P.type) {
                val isAllowedToMakeDonations: Boolean = card?.cardInhibitionParameters?.isAllowedToMakeDonations == true

                if (isAllowedToMakeDonations) {
                    charityOrganizations.add(item)
                }
            }

            val isAllowedToMakeDonations: Boolean = card?.cardInhibitionParameters?.isAllowedToMakeDonations == true
            val isAllowedToMakeTransfers: Boolean = card?.cardInhibitionParameters?.isAllowedToMakeTransfers == true

            // The urgent copy is a separate item, so setting its headerId to 0 leaves the item
            // already added to the spotlight or P2P group at headerId 2. That value is what keeps
            // it searchable.
            if (entityObject.paymentEntityUrgencyFlag) {

                if (isAllowedToMakeDonations && entityObject.paymentEntityType == CharityOrganizationViewModel.Type.ATM_ENTITY.type){
                    val itemUrgent = createItemViewModel(entityObject)
                    itemUrgent.charityOrganizationViewModel?.headerId = 0
                    urgentOrganizations.add(itemUrgent)
                }
                else if (isAllowedToMakeTransfers && entityObject.paymentEntityType == CharityOrganizationViewModel.Type.P2P.type){
                    val itemUrgent = createItemViewModel(entityObject)
                    itemUrgent.charityOrganizationViewModel?.headerId = 0
                    urgentOrganizations.add(itemUrgent)
                }
            }

            if (entityObject.paymentEntityType == CharityOrganizationViewModel.Type.P2P.type) {
                val isAllowedToMakeTransfers: Boolean = card?.cardInhibitionParameters?.isAllowedToMakeTransfers == true

                if (isAllowedToMakeTransfers) {
                    item.charityOrganizationViewModel?.headerId = 2
                    p2pCharityOrganizations.add(item)
                }
            }
        }

        // NFD splits accented letters into a base letter plus a combining mark. Sorting then
        // compares the base letters, so "Ápice" sorts next to "apoio" rather than after "Zeta".
        // CASE_INSENSITIVE_ORDER keeps "b" and "B" together.
        urgentOrganizations.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER)
        { Normalizer.normalize(it.charityOrganizationViewModel?.name ?: "", Normalizer.Form.NFD) })

        charityOrganizations.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER)
        { Normalizer.normalize(it.charityOrganizationViewModel?.name ?: "", Normalizer.Form.NFD) })

        p2pCharityOrganizations.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER)
        { Normalizer.normalize(it.charityOrganizationViewModel?.name ?: "", Normalizer.Form.NFD) })

        // The view is updated only after allOrganizations has been rebuilt.
        fillOrganizations(urgentOrganizations, recentOrganizations, charityOrganizations, p2pCharityOrganizations)
        view.updateList(allOrganizations)
    }

    /**
     * Every item starts with headerId 2, the value filterOrganizations searches on. The contact
     * gets the alias as its number only when the alias type is PHONE; otherwise the number is
     * empty.
     */
    private fun createItemViewModel(entityObject: PaymentEntity): CharityOrganizationListItemViewModel {
        val charityModel = CharityOrganizationViewModel()
        charityModel.let {
            it.name = entityObject.paymentEntityName
            it.charityOrganizationCode = entityObject.paymentEntityCode
            it.logoUrl = entityObject.paymentEntityImageUri
            it.moreInfoUrl = entityObject.paymentEntityUriDetails
            it.urgentListFlag = entityObject.paymentEntityUrgencyFlag
            it.headerId = 2L
            it.contacts = entityObject.paymentEntityContacts
            it.donationType = if (entityObject.paymentEntityType == CharityOrganizationViewModel.Type.P2P.type) CharityOrganizationViewModel.Type.P2P else CharityOrganizationViewModel.Type.ATM_ENTITY
            it.msisdn =
                if (entityObject.paymentEntityAliasTypeCode == EnumAliasTypeCode.PHONE.code)
                    Contact(charityModel.name, entityObject.paymentEntityAliasName, true)
                else
                    Contact(charityModel.name, "", true)
        }
        return CharityOrganizationListItemViewModel(charityModel)
    }

    /**
     * Builds one item per stored code, in the interactor's order, with headerId 1. Codes with no
     * matching entity are skipped, and a code stored twice produces two rows.
     */
    private fun getRecents(organizationList: List<PaymentEntity>): List<CharityOrganizationListItemViewModel> {
        val codeList = interactor.getRecents()
        val itemList = ArrayList<CharityOrganizationListItemViewModel>()

        codeList.forEach { code ->
            organizationList.firstOrNull { it.paymentEntityCode == code }?.let { entity ->

                val charityModel = CharityOrganizationViewModel()

                charityModel.let {
                    it.name = entity.paymentEntityName
                    it.charityOrganizationCode = entity.paymentEntityCode
                    it.logoUrl = entity.paymentEntityImageUri
                    it.moreInfoUrl = entity.paymentEntityUriDetails
                    it.urgentListFlag = entity.paymentEntityUrgencyFlag
                    it.headerId = 1L
                    it.contacts = entity.paymentEntityContacts
                    it.donationType = if (entity.paymentEntityType == CharityOrganizationViewModel.Type.P2P.type) CharityOrganizationViewModel.Type.P2P else CharityOrganizationViewModel.Type.ATM_ENTITY
                    it.msisdn = if (entity.paymentEntityAliasTypeCode == EnumAliasTypeCode.PHONE.code) Contact(charityModel.name, entity.paymentEntityAliasName, true)
                    else Contact(charityModel.name, "", true)
                }
                itemList.add(CharityOrganizationListItemViewModel(charityModel))
            }
        }
        return itemList
    }

    private fun fillOrganizations(urgentOrganizations: List<CharityOrganizationListItemViewModel>, recentOrganizations: List<CharityOrganizationListItemViewModel>, charityOrganizations: List<CharityOrganizationListItemViewModel>, p2pCharityOrganizations: List<CharityOrganizationListItemViewModel>) {
        // Clearing first means a reload replaces the rows instead of appending a second copy.
        allOrganizations.clear()
        // Sections are added in a fixed order (urgent, recent, spotlight, more organizations). A
        // header is added only when its group has items, so an empty group leaves no title behind.
        if (urgentOrganizations.isNotEmpty()) {
            val urgentSectionTitle = view.appContext.getString(R.string.donationsListUrgentV3)
            val urgentSectionInfo = view.appContext.getString(R.string.donationsListUrgentInfoV2)
            allOrganizations.add(CharityOrganizationListItemViewModel(urgentSectionTitle, urgentSectionInfo))
            allOrganizations.addAll(urgentOrganizations)
        }
        if (recentOrganizations.isNotEmpty()) {
            val sectionTitle = view.appContext.getString(R.string.donationsListRecent)
            allOrganizations.add(CharityOrganizationListItemViewModel(sectionTitle, ""))
            allOrganizations.addAll(recentOrganizations)
        }
        if (charityOrganizations.isNotEmpty()) {
            // The currency code comes from a service parameter, with EUR's code passed as the
            // fallback text. A value that does not parse as an integer reaches getCurrencyCodeEnum
            // as null.
            val currencyCodeEnum = EnumCurrencyCode.getCurrencyCodeEnum(SDKUtils.getServiceParameter("cc", EnumCurrencyCode.EUR.code.toString()).toIntOrNull())!!
            val sectionTitle = view.appContext.getString(R.string.donationsListSpotlight)
            // The spotlight info text embeds maxValue formatted in that currency.
            val sectionInfo = view.appContext.getString(R.string.donationsListSpotlightInfoV3, maxValue.getFormattedAmount(currencyCodeEnum.code))
            allOrganizations.add(CharityOrganizationListItemViewModel(sectionTitle, sectionInfo))
            allOrganizations.addAll(charityOrganizations)
        }
        if (p2pCharityOrganizations.isNotEmpty()) {
            val p2pCharitySectionTitle = view.appContext.getString(R.string.donationsListMoreOrganizations)
            val p2pCharitySectionInfo = view.appContext.getString(R.string.donationsListMoreOrganizationsInfo)
            allOrganizations.add(CharityOrganizationListItemViewModel(p2pCharitySectionTitle, p2pCharitySectionInfo))
            allOrganizations.addAll(p2pCharityOrganizations)
        }

    }

    override fun goToAmount(organization: CharityOrganizationViewModel, cardIdc: String) {
        // The analytics event is logged before navigating, once for each selection.
        registerAnalyticEvent()
        router.goToAmount(organization, cardIdc)
    }

    private fun registerAnalyticEvent() {
        MBWayAnalyticsControl.logEvent(
            MBWayAnalyticsControl.Type.ALL,
            MBWayAnalyticsEvent.DONATION,
            MBWayAnalyticsAction.SET_DETINATIONS
        )
    }

    override fun goBack() {
        // Back from this screen leads to the main screen, not to the previous one.
        router.goToMain()
    }

    override fun goToFaq() {
        baseRouter.goToFaq(EnumFeatures.DONATIONS)
    }
}
