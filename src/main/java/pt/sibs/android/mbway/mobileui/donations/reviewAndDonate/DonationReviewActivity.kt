/*
 * Shows a donation review screen and sends the donation through the presenter. Values from the
 * launching intent are copied into fields, and the header is then filled with the organization
 * logo, the masked card account and the formatted amount. DonationReviewScene must run first,
 * because the toolbar and every click handler call the lateinit presenter. parseBundle must come
 * before the setup methods, since they read the fields it fills. Choosing another card comes back
 * through onActivityResult, which swaps cardIdc and redraws the header.
 */
package pt.sibs.android.mbway.mobileui.donations.reviewAndDonate

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.BankAccountData
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.ActivityDonationReviewBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.presentation.donations.review.DonationReviewContract
import pt.sibs.android.mbway.presentation.donations.review.DonationReviewScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class DonationReviewActivity : BaseActivity(), DonationReviewContract.View {

    private lateinit var binding: ActivityDonationReviewBinding
    override lateinit var presenter: DonationReviewContract.Presenter
    override lateinit var organization: CharityOrganizationViewModel
    lateinit var cardIdc: String
    private var email: String = ""
    var amount: Int = 0
    private var nif: String? = null
    private var donationStartingFrom: EnumFeatures? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_donation_review)
        binding = ActivityDonationReviewBinding.bind(findViewById(R.id.activityDonationReviewRoot))

        // The scene wires the presenter to this view
        DonationReviewScene(this)

        // The bound reference presenter::goToFaq reads presenter right away, so this line would
        // throw if the scene had not set it yet.
        showMainToolbar(R.string.donationReviewTitle, faq = presenter::goToFaq)

        parseBundle()

        setHeaderInfo()
        setNifEmail()
        setButtonListener()
    }

    override fun onGoBack() {
        presenter.goBack()
    }

    private fun parseBundle() {
        // A missing card id becomes an empty string and a missing amount becomes 0, so later steps
        // never see null here.
        cardIdc = intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey) ?: ""
        amount = intent.getIntExtra(NavigationBundleKeys.AMOUNT.bundleKey, 0)
        // If the extra is absent or not a CharityOrganizationViewModel, a default instance is used
        // instead, so organization is always set after this call.
        organization = intent.getParcelableExtra<Parcelable>(NavigationBundleKeys.ORGANIZATION.bundleKey)
                as? CharityOrganizationViewModel
            ?: CharityOrganizationViewModel()
        nif = intent.getStringExtra(NavigationBundleKeys.NIF.bundleKey)

        // This stays null when the extra is missing or is not an EnumFeatures, and that null is
        // passed on to sendDonation.
        donationStartingFrom =
            intent.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey)
                    as? EnumFeatures
    }

    private fun setHeaderInfo() {
        binding.donationsOrganizationName.text = organization.name

        // Set icon
        val circularProgressDrawable = CircularProgressDrawable(this).apply {
            strokeWidth = 5f
            centerRadius = 30f
            setBackgroundColor(ContextCompat.getColor(this@DonationReviewActivity, R.color.text_normal))
            start()
        }

        Glide
            .with(this)
            .load(organization.logoUrl)
            .centerInside()
            .placeholder(R.drawable.ic_donations_rounded)
            .error(R.drawable.ic_donations_rounded)
            .into(binding.donationsLogo)

        // Set the card
        var currency: Int = EnumCurrencyCode.EUR.code
        CardsWrapperUtil.getCardByIdc(cardIdc)?.let { card ->
            binding.rowCard.setCardImage(card.cardBitmap)
            binding.rowCard.textValue = BankAccountData.getMaskedIban(card.accountData)
            currency = card.cardInhibitionParameters?.currencyCode ?: EnumCurrencyCode.EUR.code
        }

        // Set Amount
        binding.donationsAmount.text = amount.getFormattedAmount(currency)

        // With zero or one eligible card there is nothing to switch to, so the arrow and click
        // handler are removed. With two or more, tapping asks the presenter to pick a card,
        // passing the current card and amount. This branch runs again on every header redraw, so
        // the handler always captures the current cardIdc.
        val cardsAvailableForOperation = CardsWrapperUtil.getActiveCardsThatAllowDonations()
        if (cardsAvailableForOperation.size <= 1) {
            binding.rowCard.showArrowImage = false
            binding.rowCard.setOnClick(null)
        } else {
            binding.rowCard.showArrowImage = true
            binding.rowCard.setOnClick {
                presenter.selectCard(cardIdc, amount)
            }
        }
    }

    private fun setNifEmail() {
        // A null, empty or whitespace-only NIF hides the row entirely; any other value is shown as
        // given.
        nif.takeUnless { it.isNullOrBlank() }?.let {
            binding.rowNif.textValue = it
        } ?: run {
            binding.rowNif.visibility = View.GONE
        }
    }

    private fun setButtonListener() {
        binding.btContinue.setSingleOnClickListener {
            // When the organization has no code, as with the default instance built in
            // parseBundle, tapping the button sends nothing.
            organization.charityOrganizationCode?.let {
                presenter.sendDonation(
                        cardIDC = cardIdc,
                        organizationCode = it,
                        amount = amount,
                        nif = nif,
                        donationStartingFrom = donationStartingFrom
                )
            }
        }
    }

    override fun createDuplicateDonationDialog(iconRes: Int, popupTitle: String, rightButtonText: String) {
        // The left button only returns true. The right button sends the user to the main screen.
        EnumDialogs.DuplicateTransfer.show(this, iconRes, popupTitle, leftCallback = { true }, rightCallback = {
            presenter.goToMain()
            true
        }, rightText = rightButtonText)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 1, the card selection, is handled. Calling
        // setHeaderInfo again refreshes the card image, masked account, currency-formatted amount
        // and card-row click handler for the new card.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Card selection result
                1 -> {
                    cardIdc = data?.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey)!!
                    setHeaderInfo()
                }
            }
        }
    }
}
