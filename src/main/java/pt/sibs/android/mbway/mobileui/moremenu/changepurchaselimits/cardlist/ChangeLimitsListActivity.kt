/*
 * Shows the purchase-limit screen: a summary group for cards with allowToHaveMBWAY, an
 * adapter-backed list of cards with canUseMBNET, and a daily amount read from service parameters.
 * onResume asks the presenter for saved cards. The updatedCards callback splits them into the two
 * lists, rebuilds the views and adapter, wires the tap callbacks, draws the daily amount and
 * requests one MBNET amount per card. Replies come back through updateMBNETLimit or
 * errorMBNETLimit. Each reply changes the shared view models in place and refreshes the adapter.
 */
package pt.sibs.android.mbway.mobileui.moremenu.changepurchaselimits.cardlist

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.getFormattedAmountWithoutDecimal
import pt.sibs.android.mbway.databinding.ActivityChangeLimitsListBinding
import pt.sibs.android.mbway.mobileui.components.TopSnackBar
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.adapters.ChangeLimitsAdapter
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.viewmodels.CardLimitsViewModel
import pt.sibs.android.mbway.presentation.moremenu.changepurchaselimits.cardlist.ChangeLimitsListContract
import pt.sibs.android.mbway.presentation.moremenu.changepurchaselimits.cardlist.ChangeLimitsListScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class ChangeLimitsListActivity :
    BaseActivity(),
    ChangeLimitsListContract.View {
    lateinit var binding: ActivityChangeLimitsListBinding
    override lateinit var presenter: ChangeLimitsListContract.Presenter
    var listMBWAYPurchases: List<CardLimitsViewModel> = arrayListOf()
    var listMBWAYMBNET: List<CardLimitsViewModel> = arrayListOf()
    var currencyCode = EnumCurrencyCode.EUR.code
    var dailyLimit = 0
    lateinit var limitsMBNETAdapter: ChangeLimitsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_limits_list)
        binding = ActivityChangeLimitsListBinding.bind(findViewById(R.id.activityChangeLimitsListRoot))
        // presenter is lateinit and is only read after onCreate returns, in onResume and in click
        // handlers. No other line in this class assigns it.
        ChangeLimitsListScene(this)
        showMainToolbar(R.string.moreMenuSafetyPaymentLimits)
        setListeners()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from a limit edit, so the lists, adapter
        // and callbacks are rebuilt each time.
        presenter.requestSavedCards()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only a successful return from the SET_LIMITS request shows the snackbar and triggers a
        // refresh. Cancelled or other results just go on to super.
        if ((requestCode == EnumRequestCodes.SET_LIMITS.code) && (resultCode == Activity.RESULT_OK)) {
            TopSnackBar(
                rootLayout as ViewGroup,
                this@ChangeLimitsListActivity,
                getString(R.string.savedWithSuccess),
                false,
                false,
                true
            )
            // The refreshed values are drawn when the presenter calls updateAppLimits, which
            // rereads "dlm" and "cc".
            presenter.requestServiceParameters(this@ChangeLimitsListActivity)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * An empty list hides the group. Two or more cards show up to the first three non-null bitmaps
     * and leave the title and pan views unchanged. For example, with four cards where card 1 has
     * no bitmap, the logos of cards 0 and 2 are shown. Exactly one card shows its bitmap, name and
     * masked pan.
     */
    private fun setMBWAYList() {
        if (listMBWAYPurchases.isEmpty()) {
            binding.gpMbWay.visibility = View.GONE
            binding.amountLoading.visibility = View.GONE
        } else {
            binding.gpMbWay.visibility = View.VISIBLE

            when {
                listMBWAYPurchases.size > 1 -> {
                    val bankLogos = ArrayList<Bitmap>()
                    // Inside this branch the size is already above 1, so only the index-2 guard
                    // actually filters anything.
                    if (listMBWAYPurchases.isNotEmpty() && listMBWAYPurchases[0].cardBitmap != null) {
                        bankLogos.add(listMBWAYPurchases[0].cardBitmap!!)
                    }
                    if (listMBWAYPurchases.size > 1 && listMBWAYPurchases[1].cardBitmap != null) {
                        bankLogos.add(listMBWAYPurchases[1].cardBitmap!!)
                    }
                    if (listMBWAYPurchases.size > 2 && listMBWAYPurchases[2].cardBitmap != null) {
                        bankLogos.add(listMBWAYPurchases[2].cardBitmap!!)
                    }
                    binding.cardIcon.setCardImages(bankLogos)
                }
                // This branch is reached only when the list holds exactly one card.
                listMBWAYPurchases.isNotEmpty() -> {
                    val card = listMBWAYPurchases[0]
                    binding.cardIcon.setCardImages(card.cardBitmap, null, null)

                    binding.tvBankTitle.text = card.name
                    binding.tvMaskedPan.text = card.maskedPan.applyMask(
                        InputTypes.EnumTypes.CARD_NUMBER.typeMask
                    )
                    binding.tvMaskedPan.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun setMBNETList() {
        // A new adapter is built on every call. setCardCallbacks runs afterwards so the tap
        // callback is attached to this instance; calling it before the first updatedCards would
        // hit the uninitialised lateinit.
        limitsMBNETAdapter = ChangeLimitsAdapter(this@ChangeLimitsListActivity, listMBWAYMBNET, false)
        binding.rvLimitsMbnet.adapter = limitsMBNETAdapter
        binding.rvLimitsMbnet.setHasFixedSize(true)
        binding.rvLimitsMbnet.layoutManager = LinearLayoutManager(this@ChangeLimitsListActivity)
        binding.rvLimitsMbnet.itemAnimator = DefaultItemAnimator()
        if (listMBWAYMBNET.isEmpty()) {
            binding.gpMbNet.visibility = View.GONE
        } else {
            binding.gpMbNet.visibility = View.VISIBLE
            adjustMarginMBNet()
        }
    }

    private fun adjustMarginMBNet() {
        val params = binding.ivMaisLimitesTitle2.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = getMBNetTopMargin().toInt()
    }

    /**
     * The top margin is 20 when the first group is hidden and 50 when it is shown.
     */
    private fun getMBNetTopMargin(): Float {
        return if (listMBWAYPurchases.isEmpty()) {
            resources.getDimension(R.dimen.generic_margin_20)
        } else {
            resources.getDimension(R.dimen.generic_margin_50)
        }
    }

    private fun setCardCallbacks() {
        binding.layoutAllCards.setSingleOnClickListener {
            presenter.goToChangeCardLimit()
        }

        // A tap on a row in error clears both flags, redraws and retries the fetch. A tap on a
        // loaded row opens the edit with the current limit. A row still loading has both flags
        // false, so the tap is ignored.
        limitsMBNETAdapter.setListOptionClickCallback { position ->
            if (listMBWAYMBNET[position].errorState) {
                listMBWAYMBNET[position].isUpdated = false
                listMBWAYMBNET[position].errorState = false
                limitsMBNETAdapter.notifyDataSetChanged()
                presenter.searchMBNETAmounts(listMBWAYMBNET[position].idc)
            } else if (listMBWAYMBNET[position].isUpdated
            ) {
                presenter.goToChangeVirtualCardLimit(
                    listMBWAYMBNET[position].idc,
                    listMBWAYMBNET[position].maskedPan,
                    listMBWAYMBNET[position].name,
                    listMBWAYMBNET[position].limit
                )
            }
        }
    }

    override fun updatedCards(cards: ArrayList<CardLimitsViewModel>) {
        // The two filters are independent, so one card can appear in both lists.
        listMBWAYPurchases = cards.filter { it.allowToHaveMBWAY }
        listMBWAYMBNET = cards.filter { it.canUseMBNET }
        setMBWAYList()
        setMBNETList()
        setCardCallbacks()
        getAppLimits()
        getCardMBNETLimits()
    }

    private fun getAppLimits() {
        // This hides the loading indicator that setMBWAYList may have already set to GONE.
        binding.amountLoading.visibility = View.INVISIBLE
        binding.amountArea.visibility = View.VISIBLE

        // A missing or non-numeric "dlm" gives 0, and a non-numeric "cc" falls back to EUR. For
        // example, "dlm" = "abc" shows zero in euros.
        dailyLimit = SDKUtils.getServiceParameter("dlm", "0").toIntOrNull()
            ?: 0
        currencyCode =
            SDKUtils.getServiceParameter(
                "cc",
                EnumCurrencyCode.EUR.code.toString()
            ).toIntOrNull()
                ?: EnumCurrencyCode.EUR.code

        binding.tvAmt.text = dailyLimit.getFormattedAmountWithoutDecimal(currencyCode, true)
    }

    private fun getCardMBNETLimits() {
        // Each request is sent per card, so replies can arrive in any order. They are matched back
        // to a row by idc.
        for (currentCard in listMBWAYMBNET) {
            presenter.searchMBNETAmounts(currentCard.idc)
        }
    }

    override fun updateMBNETLimit(
        idc: String,
        newLimit: Int
    ) {
        // Only the first card whose idc matches is updated, and return ends the whole method. An
        // unknown idc changes nothing.
        listMBWAYMBNET.forEach {
            if (it.idc == idc) {
                it.limit = newLimit
                it.isUpdated = true
                it.errorState = false
                limitsMBNETAdapter.notifyDataSetChanged()
                return
            }
        }
    }

    override fun errorMBNETLimit(cardID: String?) {
        listMBWAYMBNET.forEach {
            if (it.idc == cardID) {
                // isUpdated is also set to true here, but the tap callback checks errorState
                // first, so a tap on this row still retries the fetch.
                it.errorState = true
                it.isUpdated = true
                limitsMBNETAdapter.notifyDataSetChanged()
                return
            }
        }
    }

    override fun updateAppLimits() {
        getAppLimits()
    }

    private fun setListeners() {
        binding.tvMaisLimitesQrCodeCheckLimits.setOnClickListener {
            presenter.goToFaq()
        }
    }
}
