/*
 * Shows the activities that match a filter passed in the launching intent, plus a one-line summary
 * of that filter. onCreate copies the intent extras into nullable fields, then setViews builds the
 * summary and the adapter, and a first request goes to the presenter with search data built from
 * the same fields. Pull-to-refresh sends that request again. The presenter answers through
 * showMostRecentActivitiesFromServer, onErrorCanceled or onNonGenericError, which fill the list or
 * show an empty or error panel. Both clear controls close the screen with result CLEAR_FILTER.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbway.activitiesfilter

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Date
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitiesmbway.ActivitiesMBWAYRequestPresenterModel
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityMbwayFilterResultBinding
import pt.sibs.android.mbway.mobileui.activitieslist.ActivitiesMBWAYAdapter
import pt.sibs.android.mbway.mobileui.activitieslist.ActivitiesMBWAYViewModel
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.activitieslist.activitiesmbway.ActivitiesMBWAYContract
import pt.sibs.android.mbway.presentation.activitieslist.activitiesmbway.ActivitiesMBWAYScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import sibs.intra.sw.mbwaysdk.implementation.services.context.SearchActivityData

class ActivitiesMBWAYFilterResultActivity : BaseActivity(), ActivitiesMBWAYContract.View {

    /**
     * Must be set before setViews runs, because setViews builds the adapter's pagination callback
     * from it.
     */
    override lateinit var presenter: ActivitiesMBWAYContract.Presenter

    private lateinit var activitiesAdapter: ActivitiesMBWAYAdapter
    private lateinit var binding: ActivityMbwayFilterResultBinding
    /**
     * Set on the first answer from the server, whether or not it is empty, and read only by
     * onErrorCanceled.
     */
    private var listPreviouslyLoaded = false

    /**
     * Each filter field is null when that filter was not chosen, and buildSearchData then leaves
     * the matching search key unset.
     */
    private var operationTypeFilter: Int? = null
    private var cardIDC: String? = null
    private var serviceTypeFilter: Int? = null
    private var amount: EnumAmountsForFilter? = null
    /**
     * Epoch milliseconds, as passed to Date(long); getDateRangeString replaces null with the
     * current time.
     */
    private var startDate: Long? = null
    private var endDate: Long? = null

    companion object {
        /**
         * Result code returned to the caller when the user asks for a new filter or clears this
         * one.
         */
        const val CLEAR_FILTER = 619
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mbway_filter_result)
        // Binds to the root of the layout already set by setContentView instead of inflating a
        // second copy.
        binding = ActivityMbwayFilterResultBinding.bind(findViewById(R.id.activityMbwayFilterResultRoot))

        ActivitiesMBWAYScene(this)

        intent.extras?.let {
            // A missing key gives null, but a value stored under another type fails the cast and
            // throws.
            operationTypeFilter = it[NavigationBundleKeys.OPERATION_CODE.bundleKey] as Int?
            cardIDC = it[NavigationBundleKeys.CARD_IDC.bundleKey] as String?
            serviceTypeFilter = it[NavigationBundleKeys.SERVICE_TYPE.bundleKey] as Int?
            serviceTypeFilter = it[NavigationBundleKeys.SERVICE_TYPE.bundleKey] as Int?
            amount = it[NavigationBundleKeys.AMOUNT.bundleKey] as EnumAmountsForFilter?
            startDate = it[NavigationBundleKeys.SELECTED_START_DATE.bundleKey] as Long?
            endDate = it[NavigationBundleKeys.SELECTED_END_DATE.bundleKey] as Long?
        }

        showMainToolbar(R.string.FilterTitle)

        // setViews creates the adapter that the result callbacks write to, so it must run before
        // the first request.
        setViews()
        setListeners()

        // Load recycler view
        presenter.requestActivities(
            ActivitiesMBWAYRequestPresenterModel().apply { searchActivityData = buildSearchData() }
        )
    }

    private fun setListeners() = with(binding) {
        // Both controls return the same code with an empty intent, so the caller cannot tell which
        // one was pressed.
        btnNewFilter.setSingleOnClickListener {
            setResult(CLEAR_FILTER, Intent())
            finish()
        }

        ivClearFilter.setSingleOnClickListener {
            setResult(CLEAR_FILTER, Intent())
            finish()
        }

        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is cleared at once. The new request is built from the fields again, and
            // by now those hold the dates defaulted in setViews.
            binding.swipeRefresh.isRefreshing = false

            presenter.requestActivities(
                ActivitiesMBWAYRequestPresenterModel().apply { searchActivityData = buildSearchData() }
            )
        }
    }

    private fun setViews() {
        val stringBuilder = StringBuilder("")

        this.cardIDC?.let {
            val cardName = CardsWrapperUtil.getCardByIdc(it)
            stringBuilder.append(cardName?.name)
        } ?: run {
            stringBuilder.append(getString(R.string.FilterOptionsAllCards))
        }

        // A null or unmatched code still yields an entry whose title may resolve to an empty
        // string, and the check below then adds nothing.
        val operationTypeString = getString(
            EnumOperationsForFilter.getOperatioByCode(operationTypeFilter).title
        )
        if (operationTypeString.isNotEmpty()) {
            stringBuilder.append(", ").append(operationTypeString)
        }

        // Reads the "cc" service parameter, which defaults to the EUR code. toIntOrNull turns a
        // non-numeric value into null before the lookup.
        val currencyCodeFromSDK = SDKUtils.getServiceParameter(
            "cc", EnumCurrencyCode.EUR.code.toString()
        )
        val currencyCode = EnumCurrencyCode.getCurrencyCodeEnum(currencyCodeFromSDK.toIntOrNull())
        // The !! requires the lookup to find a currency, or a NullPointerException is thrown here.
        val currency = currencyCode!!.symbol

        stringBuilder.append(", ")
        // The three bounded ranges fill two currency placeholders (minimum and maximum), OVER_200
        // fills one, and null or ALL falls through to the plain "all amounts" text.
        when (amount) {
            EnumAmountsForFilter.FROM_0_TO_20,
            EnumAmountsForFilter.FROM_20_TO_50,
            EnumAmountsForFilter.FROM_50_TO_200 -> stringBuilder.append(
                getString(amount!!.stringRes, currency, currency)
            )
            EnumAmountsForFilter.OVER_200 -> stringBuilder.append(
                getString(amount!!.stringRes, currency)
            )
            else -> stringBuilder.append(
                getString(EnumAmountsForFilter.ALL.stringRes)
            )
        }

        val serviceTypeString = getString(
            EnumWalletForFilter.getOperatioByCode(serviceTypeFilter).title
        )
        if (serviceTypeString.isNotEmpty()) {
            stringBuilder.append(", ").append(serviceTypeString)
        }

        // Besides returning the text, this call writes default dates into startDate and endDate,
        // so every later buildSearchData call sends concrete dates.
        stringBuilder.append(", ").append(getDateRangeString())

        binding.tvFilteredOptions.text = stringBuilder

        activitiesAdapter = ActivitiesMBWAYAdapter(
            context = this,
            activitiesList = emptyList<ActivitiesMBWAYViewModel>().toMutableList(),
            callback = { operation, code, id ->
                presenter.goToDetail(operation?.operationTypeCode, code, operation?.operationStatus, id)
            }
        ).apply {
            // Built once, with the search data as it stands after the dates were defaulted above,
            // so later pages use the same keys as the first request.
            pageEndedCallback = presenter.activitiesPaginationCallback(buildSearchData())
        }

        binding.rvActivities.apply {
            adapter = activitiesAdapter
            layoutManager = LinearLayoutManager(this@ActivitiesMBWAYFilterResultActivity)
            itemAnimator = DefaultItemAnimator()
        }
    }


    /**
     * An empty list clears the adapter and swaps the list for the "no results" panel. Otherwise
     * the rows are added and the list is shown again.
     */
    override fun showMostRecentActivitiesFromServer(newActivitiesList: List<ActivitiesMBWAYViewModel>) {
        listPreviouslyLoaded = true
        if (newActivitiesList.isEmpty()) {
            activitiesAdapter.removeActivities()
            binding.ivEmpty.setImageResource(R.drawable.ic_search)
            binding.tvEmptyActivitiesTitle.text = getString(R.string.FilterEmptyResultTitle)
            binding.tvEmptyActivitiesDescription.text = getString(R.string.FilterEmptyResultDescription)
            binding.rlEmptyList.visibility = View.VISIBLE
            binding.swipeRefresh.visibility = View.GONE
        } else {
            activitiesAdapter.paginationViewType = ActivitiesMBWAYAdapter.PAGINATION_LOAD
            activitiesAdapter.addActivities(newActivitiesList, true)
            binding.rlEmptyList.visibility = View.GONE
            binding.swipeRefresh.visibility = View.VISIBLE
        }
    }

    /**
     * Both dates become "now" when missing and are stored back, so the summary and the search keys
     * agree. Each date is formatted as "d MMM yyyy".
     */
    private fun getDateRangeString(): String {
        startDate ?: run {
            startDate = Date().time
        }
        endDate ?: run {
            endDate = Date().time
        }

        val startDateString = DateUtils.getDateForSpecificFormat(Date(startDate!!), "d MMM yyyy")
        val endDateString = DateUtils.getDateForSpecificFormat(Date(endDate!!), "d MMM yyyy")

        return getString(R.string.fromDateToDate, startDateString, endDateString)
    }

    /**
     * Copies only the chosen filters into a new SearchActivityData. The currency key is always
     * set, and the date keys become empty strings when the dates are null.
     */
    private fun buildSearchData(): SearchActivityData {
        val searchActivityData = SearchActivityData()

        operationTypeFilter?.let {
            searchActivityData.operationTypeCode = it
        }

        cardIDC?.let {
            searchActivityData.idc = it
        }

        val currencyCodeFromSDK = SDKUtils.getServiceParameter(
            "cc", EnumCurrencyCode.EUR.code.toString()
        ).toInt()
        searchActivityData.currencyKey = currencyCodeFromSDK

        searchActivityData.serviceType = serviceTypeFilter?.toString()

        searchActivityData.apply {
            dateFromKey = (startDate?.toString() ?: "")
            dateToKey = (endDate?.toString() ?: "")
        }

        amount?.also {
            // ALL sends no bounds, so the request is not limited by amount.
            if (it != EnumAmountsForFilter.ALL) {
                searchActivityData.apply {
                    amountminKey = it.min
                    amountmaxKey = it.max
                }
            }
        }

        return searchActivityData
    }

    override fun onErrorCanceled() {
        // Once a list has been shown, the screen stays open.
        if (!listPreviouslyLoaded) {
            // When nothing has been shown yet, cancelling the error closes the screen, because
            // there is no list to go back to.
            finish()
        }
    }

    override fun onNonGenericError() {
        // Empties the list and shows the error image and texts in the same panel used for empty
        // results.
        activitiesAdapter.removeActivities().also {
            binding.swipeRefresh.visibility = View.GONE
            binding.ivEmpty.setImageResource(R.drawable.ic_sdk_sad_face)
            binding.tvEmptyActivitiesTitle.text = getString(R.string.activitiesListErrorTitle)
            binding.tvEmptyActivitiesDescription.text = getString(R.string.activitiesListErrorDescription)
            binding.rlEmptyList.visibility = View.VISIBLE
        }
    }
}
