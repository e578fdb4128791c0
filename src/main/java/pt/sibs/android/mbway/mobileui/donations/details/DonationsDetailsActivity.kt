/*
 * Shows the details of one donation operation. onCreate binds the layout, builds the scene, hands
 * the operation player code from the intent to the presenter and hides the layout. Once the
 * offline cards have been updated, it asks the presenter for the donation detail. The presenter
 * answers through updateDetailsInfo, which fills every row from the view model and makes the
 * layout visible. The status badge, the optional rows, the receipt button and the contact text are
 * chosen by operation status, operation type and file type.
 */
package pt.sibs.android.mbway.mobileui.donations.details

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumFileTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.ActivityDonationsDetailsBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.presentation.donations.details.DonationActivitiesDetailViewModel
import pt.sibs.android.mbway.presentation.donations.details.DonationDetailsContract
import pt.sibs.android.mbway.presentation.donations.details.DonationDetailsScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

/*
    Screen that displays a donation detail
 */
class DonationsDetailsActivity : BaseActivity(), DonationDetailsContract.View {

    override lateinit var presenter: DonationDetailsContract.Presenter
    private lateinit var binding: ActivityDonationsDetailsBinding
    var amount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_donations_details)
        binding = ActivityDonationsDetailsBinding.bind(findViewById(R.id.donationDetailsLayout))
        // parseBundle below reads presenter, so the scene has to be built first; otherwise the
        // lateinit presenter throws when accessed.
        DonationDetailsScene(this)
        showMainToolbar(R.string.donationDetailsTitle)
        parseBundle()
        // The layout stays hidden but keeps its space until setDonationDetailsViews makes it
        // visible, so the user never sees empty rows.
        binding.donationDetailsLayout.visibility = View.INVISIBLE
        // The detail request is made only inside this callback, so it always runs after the
        // offline card update.
        CardsWrapperUtil.updateOfflineCards {
            getDonationDetails()
        }
    }

    private fun parseBundle() {
        val operationPlayerCode =
            intent.getStringExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey)
        // A missing extra becomes an empty string, so the presenter always gets a non-null code.
        presenter.operationPlayerCode = operationPlayerCode ?: ""
    }

    private fun getDonationDetails() {
        presenter.getDonationDetail()
    }

    private fun setDonationDetailsViews(viewModel: DonationActivitiesDetailViewModel) {
        binding.donationDetailsLayout.visibility = View.VISIBLE
        binding.donationsOrganizationName.text = viewModel.organization?.name
        viewModel.cardBitmap?.let { binding.rowCard.setCardImage(it) }
        binding.rowCard.textValue = viewModel.maskedIban
        binding.donationsAmount.text = this.amount.getFormattedAmount(presenter.activityDetails.currencyCode)
        val circularProgressDrawable = CircularProgressDrawable(this).apply {
            strokeWidth = 5f
            centerRadius = 30f
            setBackgroundColor(ContextCompat.getColor(this@DonationsDetailsActivity, R.color.text_normal))
            start()
        }
        // The donations icon shows while the logo loads and replaces it if the load fails or the
        // URL is missing.
        Glide.with(this)
            .load(viewModel.organization?.logoUrl)
            .placeholder(R.drawable.ic_donations_rounded)
            .error(R.drawable.ic_donations_rounded)
            .into(binding.donationsLogo)
        // Only a COMPLETED status passes the amount and organization name as format arguments.
        // Other statuses use the string without arguments.
        // -1 marks a status with no badge text (DEFAULT), so the badge text is left as it is.
        viewModel.statusTextID?.takeIf { it != -1 }?.let { statusTextID ->
            binding.statusBadge.text = if (viewModel.operationStatus == EnumOperationStatus.COMPLETED)
                getString(statusTextID, viewModel.amount, viewModel.organization?.name)
            else
                getString(statusTextID)
        }
        // This overwrites the text set from amount above, so the view model's amount string is
        // what stays on screen.
        binding.donationsAmount.text = viewModel.amount
        // The REFUSED branch below replaces this title with its own refused wording.
        binding.rowDate.textTitle = getString(R.string.donationDetailsTo, presenter.getPreposition(true))
        binding.rowDate.textValue = viewModel.date
        // COMPLETED gets a green badge plus the card row, the status date row, the receipt button
        // and the contact text. PROCESSING and TIMEOUT get a yellow badge plus the card and fee
        // rows. REFUSED gets a grey badge plus the date and status date rows. Any other status
        // keeps the layout's default badge background and row visibility.
        when (viewModel.operationStatus) {
            EnumOperationStatus.COMPLETED -> {
                binding.statusBadge.background =
                    ContextCompat.getDrawable(this, R.drawable.shape_activity_detail_highlight_green)
                binding.rowCard.visibility = View.VISIBLE
                binding.rowStatusDate.visibility = View.VISIBLE
                binding.rowStatusDate.textTitle = getString(R.string.donationDetailsTo, presenter.getPreposition(false))
                binding.rowStatusDate.textValue = viewModel.statusDate
                setupReceiptButton(viewModel)
                setupContactText(viewModel)
            }
            EnumOperationStatus.PROCESSING, EnumOperationStatus.TIMEOUT -> {
                binding.statusBadge.background =
                    ContextCompat.getDrawable(this, R.drawable.shape_activity_detail_highlight_yellow)
                binding.rowCard.visibility = View.VISIBLE
                binding.rowFee.visibility = View.VISIBLE
            }
            EnumOperationStatus.REFUSED -> {
                binding.statusBadge.background =
                    ContextCompat.getDrawable(this, R.drawable.shape_activity_detail_highlight_grey)
                binding.rowDate.visibility = View.VISIBLE
                binding.rowDate.textTitle = getString(R.string.donationDetailsRefused, presenter.getPreposition(true))
                binding.rowStatusDate.visibility = View.VISIBLE
                binding.rowStatusDate.textTitle = (
                    getString(
                        R.string.adSMStatusDateRefused,
                        presenter.getPreposition(false)
                    )
                )
                binding.rowStatusDate.textValue = viewModel.statusDate
            }
            else -> { /*ignore else*/
            }
        }
        // The wallet row is shown only when a service provider exists, the operation type is in
        // this list and the wallet name is not empty. For example, DONATE with wallet name "X"
        // shows "X", while DONATE with an empty name, or any type outside the list, hides the row.
        if (viewModel.serviceProvider != null) {
            when (presenter.activityDetails.operationTypeCode) {
                EnumOperationTypeCode.REQUEST_BILL_SPLIT, EnumOperationTypeCode.PURCHASE_QR_CODE,
                EnumOperationTypeCode.PURCHASE, EnumOperationTypeCode.P2P_TRANSFER,
                EnumOperationTypeCode.PURCHASE_QR_CODE_RETURN, EnumOperationTypeCode.PURCHASE_AFTER_AUTHORIZATION,
                EnumOperationTypeCode.PURCHASE_IN_APP, EnumOperationTypeCode.PURCHASE_NFC,
                EnumOperationTypeCode.PURCHASE_NFC_RETURN, EnumOperationTypeCode.PURCHASE_RETURN,
                EnumOperationTypeCode.STATE_PAYMENT, EnumOperationTypeCode.STATE_IN_APP_PAYMENT,
                EnumOperationTypeCode.DONATE -> {
                    if (viewModel.serviceProvider.walletName.isNullOrEmpty())
                        changeWalletVisibility(View.GONE)
                    else {
                        changeWalletVisibility(View.VISIBLE, viewModel.serviceProvider.walletName)
                    }
                }
                else -> changeWalletVisibility(View.GONE)
            }
        } else
            changeWalletVisibility(View.GONE)
        // When the NIF is null or empty, the row keeps its layout visibility. Otherwise the NIF is
        // shown formatted with the NIF input mask.
        if (viewModel.nif.isNullOrEmpty().not()) {
            binding.rowNif.visibility = View.VISIBLE
            binding.rowNif.textValue = viewModel.nif.applyMask(InputTypes.EnumTypes.NIF_NUMBER.typeMask)
        }
    }


    /**
     * The wallet name is written only when the row is made visible, so a hidden row keeps whatever
     * text it had.
     */
    private fun changeWalletVisibility(visibility: Int, walletName: String? = null) {
        binding.rowWallet.visibility = visibility
        if (visibility == View.VISIBLE)
            binding.rowWallet.textValue = walletName
    }

    /**
     * This is called only for COMPLETED operations, and the contacts appear only when the attached
     * file is a RECEIPT.
     */
    private fun setupContactText(viewModel: DonationActivitiesDetailViewModel) {
        if (viewModel.fileTypeCode == EnumFileTypeCode.RECEIPT) {
            binding.paymentContactsText.text = viewModel.paymentEntityContacts
            binding.paymentContactsText.visibility = View.VISIBLE
        } else
            binding.paymentContactsText.visibility = View.GONE
    }

    /**
     * The button stays at its layout visibility when fileCode is null or blank. An INVOICE gets
     * the second-copy label and every other file type gets the receipt label. A tap asks the
     * presenter for the file.
     */
    private fun setupReceiptButton(viewModel: DonationActivitiesDetailViewModel) {
        if (viewModel.fileCode.isNullOrBlank().not()) {
            binding.buttonReceipt.visibility = View.VISIBLE
            binding.buttonReceipt.text =
                if (viewModel.fileTypeCode == EnumFileTypeCode.INVOICE)
                    getString(R.string.donationDetailsButtonSecondV2)
                else
                    getString(R.string.donationDetailsButtonReceiptV2)
            binding.buttonReceipt.setSingleOnClickListener {
                presenter.getReceipt()
            }
        }
    }

    /**
     * This is the presenter's callback with the loaded detail. All the view filling happens in
     * setDonationDetailsViews.
     */
    override fun updateDetailsInfo(viewModel: DonationActivitiesDetailViewModel) {
        setDonationDetailsViews(viewModel)
    }

}
