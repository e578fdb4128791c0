/*
 * Shows the detail of one document, identified by a file code read from the launching intent.
 * onCreate binds the layout, calls createScene, reads the code and asks the presenter for the
 * detail. The presenter answers through onLoadedDetail, which fills the views and reveals the
 * root. The receipt button sends the same file code back to the presenter.
 */
package pt.sibs.android.mbway.mobileui.documents.documentsdetail

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumFileTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityDocumentDetailBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.presentation.documents.documentsdetail.DocumentsDetailContract
import pt.sibs.android.mbway.presentation.documents.documentsdetail.createScene
import pt.sibs.android.mbway.presentation.donations.details.DonationActivitiesDetailViewModel
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class DocumentsDetailActivity: BaseActivity(), DocumentsDetailContract.View {

    /**
     * Stays empty when the intent carries no FILE_CODE extra. Both requestDocumentDetail and
     * getReceipt receive this value.
     */
    var fileCode = ""

    private lateinit var binding: ActivityDocumentDetailBinding

    override lateinit var presenter: DocumentsDetailContract.Presenter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_document_detail)
        // Binds to the view tree that setContentView already inflated rather than inflating a
        // second copy.
        binding = ActivityDocumentDetailBinding.bind(findViewById(R.id.rlDocumentDetails))

        // Runs before parseBundle and every presenter call in onCreate.
        createScene()

        showMainToolbar(R.string.donationDetailsTitle)

        parseBundle()
        getDonationDetails()

        setListeners()
    }

    private fun setListeners() {
        binding.buttonReceipt.setSingleOnClickListener { presenter.getReceipt(fileCode) }
    }

    private fun parseBundle() {
        // A missing extras bundle and a missing key both give "".
        fileCode = intent?.extras?.getString(NavigationBundleKeys.FILE_CODE.bundleKey, "") ?: ""
    }

    private fun getDonationDetails() {
        presenter.requestDocumentDetail(fileCode)
    }

    /**
     * Set the donation details views.
     */
    private fun setDonationDetailsViews(donation: DonationActivitiesDetailViewModel) {

        binding.donationsAmount.text = donation.amount
        binding.donationsOrganizationName.text = donation.organization?.name

        donation.cardBitmap?.also { cardBitmap ->
            binding.rowCard.setCardImage(cardBitmap)
        }

        binding.rowCard.textValue = donation.maskedIban

        // Handle Org Logo
        with(CircularProgressDrawable(this)) {
            strokeWidth = 5f
            centerRadius = 30f
            setTint(ContextCompat.getColor(this@DocumentsDetailActivity, R.color.text_normal))
            start()
            Glide
                .with(this@DocumentsDetailActivity)
                .load(donation.organization?.logoUrl)
                .placeholder(R.drawable.ic_donation_placeholder)
                .error(R.drawable.ic_donation_placeholder)
                .into(binding.donationsLogo)
        }

        binding.donationsAmount.text = donation.amount

        binding.rowDate.textTitle = getString(R.string.donationDetailsTo, presenter.preposition())
        binding.rowDate.textValue = donation.date

        // Button text follows the file type. RECEIPT also shows the payment entity contacts, and
        // any other value hides the button.
        when (donation.fileTypeCode) {
            EnumFileTypeCode.INVOICE -> binding.buttonReceipt.text = getString(R.string.donationDetailsButtonSecondV2)
            EnumFileTypeCode.RECEIPT -> with(binding) {
                buttonReceipt.text = getString(R.string.donationDetailsButtonReceiptV2)
                tvContacts.visibility = View.VISIBLE
                tvContacts.text = donation.paymentEntityContacts
            }
            else -> binding.buttonReceipt.visibility = View.GONE
        }

        // Any non-null type shows the button again. Only a null type keeps it GONE, so a non-null
        // type other than INVOICE or RECEIPT ends up visible with its layout text.
        if (donation.fileTypeCode != null) binding.buttonReceipt.visibility = View.VISIBLE


        binding.rowCard.visibility = View.VISIBLE
        binding.rowDate.visibility = View.VISIBLE


        // The NIF row appears only when a NIF exists, formatted with the NIF_NUMBER mask.
        // Otherwise the row keeps its layout visibility.
        if(  !donation.nif.isNullOrEmpty() ) {
            binding.rowNif.visibility = View.VISIBLE
            binding.rowNif.textValue =  donation.nif.applyMask(InputTypes.EnumTypes.NIF_NUMBER.typeMask) 
        }

        // The comparison with true treats a null provider or wallet name as absent.
        if (donation.serviceProvider?.walletName?.isNotEmpty()  == true ) {
            binding.rowWallet.visibility = View.VISIBLE
            binding.rowWallet.textValue = donation.serviceProvider?.walletName
        }

    }

    override fun onLoadedDetail(viewModel: DonationActivitiesDetailViewModel) {
        setDonationDetailsViews(viewModel)
        // The root becomes visible only after every detail view has been filled.
        binding.rlDocumentDetails.visibility = View.VISIBLE
    }

}
