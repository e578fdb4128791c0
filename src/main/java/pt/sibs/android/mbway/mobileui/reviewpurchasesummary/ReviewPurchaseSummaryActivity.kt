/*
 * Shows the summary of a purchase carried in a StaticQRCodeData extra, with its total and item
 * list, and lets the user confirm, reject or close it. onCreate must call readIntent before
 * anything else, because the toolbar title, the currency code, the screen state and the list all
 * read the staticQRCodeData and cardIdc fields that readIntent fills. setUpScreenInfo picks one of
 * three screen states from the summary list and the availability flag. Its click handlers hand the
 * purchase data and card IDC to the presenter, and results from a launched screen come back
 * through onActivityResult.
 */
package pt.sibs.android.mbway.mobileui.reviewpurchasesummary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.StaticQRCodeData
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityReviewPurchaseSummaryBinding
import pt.sibs.android.mbway.mobileui.shared.adapters.PurchaseAdapter
import pt.sibs.android.mbway.presentation.reviewpurchasesummary.ReviewPurchaseSummaryContract
import pt.sibs.android.mbway.presentation.reviewpurchasesummary.ReviewPurchaseSummaryScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class ReviewPurchaseSummaryActivity : BaseActivity(), ReviewPurchaseSummaryContract.View {
    /**
     * Lateinit and never assigned in this class, so it has to be set before any click handler or
     * activity result uses it.
     */
    override lateinit var presenter: ReviewPurchaseSummaryContract.Presenter

    private var staticQRCodeData: StaticQRCodeData? = null //Review Purchase session data
    private var cardIdc: String? = null   //IDC of the card selected in ReviewPurchase

    private lateinit var binding: ActivityReviewPurchaseSummaryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Constructed with this activity before the layout is set and before any presenter call.
        ReviewPurchaseSummaryScene(this)

        setContentView(R.layout.activity_review_purchase_summary)
        binding = ActivityReviewPurchaseSummaryBinding.bind(findViewById(R.id.rootView))

        readIntent()

        showMainToolbar(staticQRCodeData?.productName)
        // Falls back to the EUR code when no purchase data arrived, so formatting and the adapter
        // always get a currency.
        val currencyCode = staticQRCodeData?.currencyCode ?: EnumCurrencyCode.EUR.code
        setUpScreenInfo(currencyCode)
        setUpRecyclerView(currencyCode)
    }

    private fun readIntent() {
        staticQRCodeData = intent.getSerializableExtra(NavigationBundleKeys.STATIC_QRCODE_DATA.bundleKey)
            as? StaticQRCodeData

            // When no card was chosen, the first payment card's IDC is used; with no payment
            // cards, cardIdc stays null and is still passed on at confirm.
            cardIdc = intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey)
            if(cardIdc == null){
                // get first idc if no card was selected in ReviewPurchase
                val firstCardIdc = CardsWrapperUtil.getCardsForPayments().firstOrNull()?.idc
                cardIdc = firstCardIdc
            }

    }

    private fun setUpScreenInfo(currencyCode: Int) {
        // Null when the purchase data or its total is missing, which leaves the total label empty.
        val netPaymentTotal = staticQRCodeData?.totalAmount?.getFormattedAmount(currencyCode, showDecimalIfInteger = true)
        binding.solidButtonsLayout.solidButtonsNegativeButton.text = getString(R.string.voltar)
        binding.solidButtonsLayout.solidButtonsPositiveButton.text = getString(R.string.confirmar)

        binding.paymentTotalAmount.text = netPaymentTotal

        // Also true when staticQRCodeData itself is null, so missing data shows the empty-summary
        // state.
        if(staticQRCodeData?.purchaseSummaryList.isNullOrEmpty()){
            binding.emptySummaryWarning.visibility = View.VISIBLE
            binding.paymentNotAvailableWarning.visibility = View.GONE
            binding.closeReviewPurchaseSummary.setOnClickListener { presenter.goToMain() }
        }
        else if(staticQRCodeData?.purchaseAvailableIndicator!!){
            // Reached only with a non-empty list, so staticQRCodeData is non-null here; confirm
            // sends the purchase and card IDC forward.
            binding.solidButtonsLayout.solidButtonsPositiveButton.setOnClickListener{
                presenter.goToNextStep(staticQRCodeData, cardIdc)
            }
            binding.solidButtonsLayout.solidButtonsNegativeButton.setOnClickListener{
                presenter.reject()
            }
            binding.paymentNotAvailableWarning.visibility = View.GONE
            // The close button is hidden and the confirm and reject options are shown only in this
            // available state.
            binding.closeReviewPurchaseSummary.visibility = View.GONE
            binding.optionsReviewPurchaseSummary.visibility = View.VISIBLE
        }
        else {
            // Purchase not available: only the close button is wired, and the warnings keep the
            // visibility the layout gives them.
            binding.closeReviewPurchaseSummary.setOnClickListener{
                presenter.goToMain()
            }
        }
    }

    private fun setUpRecyclerView(currencyCode: Int)
    {
        // A missing list becomes an empty one, so the adapter always gets a list.
        val mAdapter = PurchaseAdapter(this, staticQRCodeData?.purchaseSummaryList ?: listOf(), currencyCode)
        binding.purchaseSummaryRecyclerView.adapter = mAdapter
        binding.purchaseSummaryRecyclerView.layoutManager = LinearLayoutManager(
            this,    //context
            RecyclerView.VERTICAL,
            false
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 1 reaches the presenter; other codes and cancelled
        // results are dropped.
        if(requestCode == 1){
            if(resultCode == Activity.RESULT_OK){
                presenter.saveOptionalData(data)
            }
        }
    }
}
