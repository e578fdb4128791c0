/*
 * Lets the user choose how much to donate to a charity organization, or to send to one by P2P, and
 * hands the choice to the presenter. onCreate builds the scene, reads the intent extras into the
 * card, currency and organization fields, and then sets up the views, which read those fields. The
 * amount input's validation callback switches the continue button on or off. The continue button
 * passes the card IDC, organization, amount and a description to the presenter's goToNextScreen.
 */
package pt.sibs.android.mbway.mobileui.donations.chooseAmount

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityDonationsChooseAmountBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.presentation.donations.chooseAmount.DonationAmountContract
import pt.sibs.android.mbway.presentation.donations.chooseAmount.DonationAmountScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class DonationsChooseAmountActivity : BaseActivity(), DonationAmountContract.View {

    override lateinit var presenter: DonationAmountContract.Presenter
    private lateinit var binding: ActivityDonationsChooseAmountBinding
    private var card: CardViewModel? = null

    /**
     * Default upper and lower bounds handed to the amount input; for P2P organizations the upper
     * bound may be lowered to the card's limit.
     */
    private var maxAmountDonation = 500000
    private var minAmountDonation = 100
    private var currency = EnumCurrencyCode.EUR
    private lateinit var cardIDC: String
    private lateinit var organization: CharityOrganizationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_donations_choose_amount)
        binding = ActivityDonationsChooseAmountBinding.bind(findViewById(R.id.activityDonationsChooseAmountRoot))

        // Runs before parseBundle and setupViews, which use presenter and then the fields that
        // parseBundle fills in.
        DonationAmountScene(this)
        // Must come before setupViews, since setupAmountTitleText, setupAmountInput and
        // setupKnowMore read organization without checking that it is initialized.
        parseBundle()
        setupViews()
    }

    private fun setupViews() {
        setupToolbar()
        setupAmountInput()
        setButtonListener()
        setupAmountTitleText()
        setupKnowMore()
    }

    private fun setupToolbar() {
        if (::organization.isInitialized) {
            // P2P organizations get a different title string; both strings are formatted with the
            // organization name.
            val title = if (organization.donationType == CharityOrganizationViewModel.Type.P2P) {
                getString(R.string.donationAmountTitleAnd, organization.name)
            } else {
                getString(R.string.donationAmountTitle, organization.name)
            }

            showMainToolbar(
                title,
                faq = presenter::goToFaq
            )
        }
    }

    override fun onGoBack() = presenter.goBack()

    private fun setupAmountTitleText() {
        binding.tvAmountTitle.text =
            if (organization.donationType == CharityOrganizationViewModel.Type.P2P)
                getString(R.string.amountSendMoneyTitle)
            else
                getString(R.string.amountDonationTitle)
    }

    private fun setupAmountInput() {
        binding.etAmount.apply {
            setupCurrencyText(currency)
            feature = EnumFeatures.DONATIONS

            // A missing card gives 0, so a P2P organization then gets a maximum of 0.
            val cardMax = card?.maxP2PLimit ?: 0
            // Takes the lower of the card limit and maxAmountDonation for P2P only. For example, a
            // P2P card limit of 200000 gives a maximum of 200000, and a limit of 600000 gives
            // 500000. Non-P2P organizations always get 500000.
            maxAmount = if (organization.donationType == CharityOrganizationViewModel.Type.P2P && cardMax < maxAmountDonation) cardMax else maxAmountDonation
            minAmount = minAmountDonation
            // The continue button follows the input's validity, so it stays off until the amount
            // lies within minAmount and maxAmount as the input judges them.
            validationCallback = { isValid -> binding.btnContinue.isEnabled = isValid }
            requestFocus()
        }
    }

    private fun setupKnowMore() {
        // The section is hidden when the URL is null, blank or not accepted by URLUtil.isValidUrl.
        // It is shown only when the URL passes both checks.
        if (organization.moreInfoUrl.isNullOrBlank() || !URLUtil.isValidUrl(organization.moreInfoUrl)) {
            binding.ltKnowMore.visibility = View.GONE
            return
        }

        binding.ltKnowMore.apply {
            visibility = View.VISIBLE
            setSingleOnClickListener {
                // The early return above ensures that moreInfoUrl is non-null here.
                presenter.showKnowMore(organization.moreInfoUrl!!)
            }
        }

        binding.tvOrgName.text = organization.name

        organization.logoUrl?.let { logoUrl ->
            val circularProgressDrawable = CircularProgressDrawable(this).apply {
                strokeWidth = 5f
                centerRadius = 30f
                setBackgroundColor(ContextCompat.getColor(this@DonationsChooseAmountActivity, R.color.text_normal))
                start()
            }
            // While the logo loads, and when it fails, Glide shows the generic donations icon.
            Glide.with(this)
                .load(logoUrl)
                .centerInside()
                .placeholder(R.drawable.ic_donations_rounded)
                .error(R.drawable.ic_donations_rounded)
                .into(binding.imKnowMore)
        }
    }

    private fun parseBundle() {
        // A missing extra yields an empty IDC, and the card lookups below then use that value.
        cardIDC = intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey) ?: ""

        CardsWrapperUtil.getCardByIdc(cardIDC)?.let { ca ->
            card = ca.toCardViewModel(false)
        }

        // currency stays EUR unless the card lookup and the currency conversion both return a
        // value.
        EnumCurrencyCode.getCurrencyCodeEnum(CardsWrapperUtil.getCardByIdc(cardIDC)?.cardInhibitionParameters?.currencyCode)?.let { enum ->
            currency = enum
        }

        // A missing extra, or one of another type, falls back to a default
        // CharityOrganizationViewModel, so organization is always set after this line.
        organization = intent.getParcelableExtra<Parcelable>(NavigationBundleKeys.ORGANIZATION.bundleKey) as? CharityOrganizationViewModel ?: CharityOrganizationViewModel()

        // This is null when the COMING_FROM extra is absent or is not an EnumFeatures.
        presenter.donationStartingFrom = intent.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey) as? EnumFeatures
    }

    private fun setButtonListener() {
        binding.btnContinue.setSingleOnClickListener {

            // Only P2P transfers carry a summary description; donations pass an empty string.
            val description = if (organization.donationType == CharityOrganizationViewModel.Type.P2P) {
                getString(R.string.transferSummaryP2pDonationDescription, organization.name)
            } else {
                ""
            }

            presenter.goToNextScreen(
                cardIDC,
                organization,
                binding.etAmount.value,
                description
            )
        }
    }
}
