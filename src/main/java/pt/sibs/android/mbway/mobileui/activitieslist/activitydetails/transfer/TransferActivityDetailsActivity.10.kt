package pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import org.jetbrains.anko.contentView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.ImageLoader
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.ActivityTransferActivityDetailBinding
import pt.sibs.android.mbway.databinding.LayoutSummarySingleContactBinding
import pt.sibs.android.mbway.mobileui.shared.DisplayUtils
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.presentation.activitieslist.activitydetails.transfer.TransferActivityDetailsContract
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import sibs.intra.sw.mbwaysdk.implementation.services.model.OperationFeesObject

// This file shows one part of the class: the toolbar, operation icon, contact summary,
// fee and snackbar display, and the activity result handling. Members used here but declared elsewhere:
// fun setupViews()
class TransferActivityDetailsActivity : BaseActivity(), TransferActivityDetailsContract.View {
    companion object {
        const val RQ_VALIDATE_CARD = 1
        const val RQ_ERROR = 3
    }

    override lateinit var presenter : TransferActivityDetailsContract.Presenter

    override lateinit var binding : ActivityTransferActivityDetailBinding

    @JvmField
    var aliasName : CharSequence? = null

    /**
     * Sets up the operation icon.
     */
    private fun setupOperationIcon() {
        // CASHOUT ignores the status icon. It shows the merchant logo only while the operation is
        // PENDING and a non-blank logo URL exists; otherwise it shows the default recipient icon.
        when(presenter.activityDetails.operationTypeCode) {
            EnumOperationTypeCode.CASHOUT -> {
                val iconUrl = presenter.activityDetails.merchantLogoUrl
                val defaultIconResId = R.drawable.ic_activities_send_money_recipient
                if(!iconUrl.isNullOrBlank() && presenter.activityDetails.operationStatus == EnumOperationStatus.PENDING) {
                    ImageLoader.loadImageWithProgressBar(
                        this,
                        iconUrl,
                        binding.transferActivityDetailsCard.operationIcon,
                        defaultIconResId
                    )
                } else {
                    binding.transferActivityDetailsCard.operationIcon.setImageResource(defaultIconResId)
                }
            }
            else -> {
                val opStatus = presenter.activityDetails.activityOperationStatus
                // A status-specific icon takes precedence. The type-based icon is only the
                // fallback when the status has none.
                val iconResId = opStatus?.iconID ?: when(presenter.activityDetails.operationTypeCode) {
                    EnumOperationTypeCode.P2P_TRANSFER -> {
                        if (presenter.activityDetails.owner) {
                            R.drawable.ic_activities_send_money_sender
                        } else {
                            R.drawable.ic_activities_send_money_recipient
                        }
                    }
                    EnumOperationTypeCode.REQUEST_MONEY -> R.drawable.ic_activities_request_money
                    EnumOperationTypeCode.REQUEST_BILL_SPLIT -> R.drawable.ic_activities_bill_split
                    // For a QR request, the owner sees the request icon, while the other party,
                    // who pays it, sees the send icon.
                    EnumOperationTypeCode.QR_CODE_REQUEST_MONEY -> {
                        if(presenter.activityDetails.owner) {
                            R.drawable.ic_activities_request_money_qrcode
                        } else {
                            R.drawable.ic_activities_send_money_sender
                        }
                    }
                    EnumOperationTypeCode.TRANSFER_IN_SERVICE -> R.drawable.ic_activities_send_money_sender
                    else -> null
                }

                // Null (an unmapped type) and -1 both mean no icon, so the view keeps whatever
                // image it already had.
                if(iconResId != null && iconResId != -1) {
                    binding.transferActivityDetailsCard.operationIcon.setImageResource(iconResId)
                }
            }
        }
    }

    override fun onGoBack() {
        presenter.goBack()
    }

    /**
     * Sets up the screen toolbar.
     */
    private fun setupToolbar() {
        // The first call only wires the back action. Each branch below calls showMainToolbar again
        // to set the title.
        showMainToolbar(leftAction = presenter::goBack)
        when(presenter.activityDetails.operationTypeCode) {
            EnumOperationTypeCode.P2P_TRANSFER -> {
                val resIdTitle = if(presenter.activityDetails.owner) {
                    if(presenter.activityDetails.operationStatus == EnumOperationStatus.COMPLETED)
                        R.string.activityDetailsToobarTitleSendMoneyCompleted
                    else
                        R.string.activityDetailsToobarTitleSendMoney
                } else {
                    if(presenter.activityDetails.operationStatus == EnumOperationStatus.COMPLETED)
                        R.string.activityDetailsToobarTitleReceiveMoneyCompleted
                    else
                        R.string.activityDetailsToobarTitleReceiveMoney
                }
                showMainToolbar(resIdTitle)
            }
            EnumOperationTypeCode.REQUEST_MONEY ->
                showMainToolbar(R.string.activityDetailsToobarTitleRequestMoney)
            EnumOperationTypeCode.REQUEST_BILL_SPLIT -> {
                // The participant count is the destinations plus one if the owner takes part. For
                // example, 3 destinations with the owner included give 4. Missing counters count
                // as 0.
                val partCount = (presenter.activityDetails.operationCounters?.totalDestinations ?: 0) +
                    if(presenter.activityDetails.operationCounters?.isOwnerIncludedInd == true) 1 else 0
                val titleText = if(presenter.activityDetails.owner)
                    getString(R.string.activityDetailsToobarTitleBillSplit, partCount)
                else
                    getString(R.string.activityDetailsToobarTitleBillSplitV2)
                showMainToolbar(titleText)
            }
            EnumOperationTypeCode.QR_CODE_REQUEST_MONEY -> {
                val titleRes = if(presenter.activityDetails.operationStatus == EnumOperationStatus.COMPLETED) {
                    if(presenter.activityDetails.owner) R.string.activitiesTitleOwnerRequestMoneyQRCodeCompleted
                    else R.string.activityDetailsToobarTitleSendMoneyQRCodeCompleted
                }
                else {
                    if(presenter.activityDetails.owner) R.string.activitiesTitleOwnerRequestMoneyQRCode
                    else R.string.activityDetailsToobarTitleSendMoneyQRCode
                }
                showMainToolbar(titleRes)
            }
            EnumOperationTypeCode.CASHOUT ->{
                val resIdTitle = if(presenter.activityDetails.operationStatus == EnumOperationStatus.COMPLETED)
                    R.string.activityDetailsToobarTitleCashoutCompleted
                else
                    R.string.activityDetailsToobarTitleCashout
                showMainToolbar(resIdTitle)
            }
            EnumOperationTypeCode.CASHOUT_FROM_MERCHANT ->
                showMainToolbar(R.string.activityDetailsToobarTitleCashoutCompleted)
            EnumOperationTypeCode.TRANSFER_IN_SERVICE ->
                showMainToolbar(
                    when(presenter.activityDetails.operationStatus) {
                        EnumOperationStatus.COMPLETED -> R.string.activityDetailsToobarTitleSendMoneyInServiceCompleted
                        else -> R.string.activityDetailsToobarTitleSendMoneyInService
                    }
                )
            else ->
                setToolbarShowFaq(false)
        }
    }

    private fun setCashoutSenderName(senderName : String){
        // The inflate below attaches to the container, so it must be cleared first. Otherwise
        // repeated calls would stack contact rows.
        binding.transferActivityDetailsCard.contactsContainer.removeAllViews()
        val view = LayoutSummarySingleContactBinding.bind(layoutInflater.inflate(R.layout.layout_summary_single_contact, binding.transferActivityDetailsCard.contactsContainer,true))
        aliasName = senderName
        with(view) {
            tvExtraInfo.text = aliasName
        }
    }

    private fun setupSingleContactView(alias: String?) {
        binding.transferActivityDetailsCard.contactsContainer.removeAllViews()
        aliasName = presenter.getAliasName(alias)
        val view = LayoutSummarySingleContactBinding.bind(layoutInflater.inflate(R.layout.layout_summary_single_contact, binding.transferActivityDetailsCard.contactsContainer,true))
        val formattedAlias = if(alias != null) alias?.getFormattedPhoneNumber() else null
        with(view) {
            // When the alias name is just the formatted number, the number row is hidden and the
            // name is shown once, at medium size, so it isn't repeated.
            if(aliasName == formattedAlias) {
                tvExtraInfo.setTextSize(DisplayUtils.getDimensionSp(
                    this@TransferActivityDetailsActivity,
                    R.dimen.generic_text_size_medium
                ))
                tvContactPhoneNumber.visibility = View.GONE
                tvExtraInfo.text = aliasName
            }else {
                tvContactPhoneNumber.text = formattedAlias
                tvExtraInfo.text = aliasName
                tvContactPhoneNumber.visibility = View.VISIBLE
            }
            // With no alias name, the name row is hidden too, whichever branch ran above.
            if(aliasName.isNullOrEmpty())
                tvExtraInfo.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == RQ_VALIDATE_CARD && resultCode == RESULT_OK -> {
                // A missing extra becomes an empty IDC. The lookup must still find a card, because
                // a null result throws.
                val cardIdc = data?.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey) ?: ""
                val card = CardsWrapperUtil.getCardByIdc(cardIdc)!!.toCardViewModel(true)
                // When fees apply, the card is passed through the fee request. Otherwise it is
                // selected directly and the views are rebuilt.
                if (presenter.shouldGetOperationFees())
                    presenter.getOperationFees(
                        true,
                        presenter.getCardEntity(card.idc!!)!!
                    )
                else {
                    presenter.setSelectCard(card)
                    setupViews()
                }
            }
            // RQ_ERROR returns to main whatever the result code is.
            requestCode == RQ_ERROR -> presenter.goToMain()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun updateFee(operationFees: OperationFeesObject) {
        // Fee and tax are shown as one total. For example, fee 0.50 and tax 0.12 display as 0.62
        // in the operation currency. A total of zero or less shows the no-fee text.
        val totalFee = operationFees.fee + operationFees.tax
        binding.rowFee.textValue = if (totalFee <= 0) getString(R.string.transferSummaryNoFee) else totalFee.getFormattedAmount(operationFees.currencyCode)
    }

    override fun showRemindSnackbar(message: String) {
        binding.remindSnackbar.visibility = View.VISIBLE
        binding.remindSnackbar.text = message

        // The hide runs on the main looper 5000 ms after each call, whatever message is showing by
        // then.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.remindSnackbar.visibility = View.GONE
        }, 5000)
    }

    override fun showNoEmailDialog() {
        EnumDialogs.NoEmailReceipt.show(this) {
            presenter.goToEditProfile()
            true
        }
    }

    private fun hideKeyboard(){
        val inputMethodManager= getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(contentView?.windowToken,0)
    }
}
