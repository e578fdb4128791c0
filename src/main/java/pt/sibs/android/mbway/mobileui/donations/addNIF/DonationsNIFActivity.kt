/*
 * Collects an optional tax number (NIF) for a donation and passes it on with the donation data
 * received in the intent. onCreate reads the intent extras, sets up the input field, its text
 * watcher and the continue button, and then preloads any saved NIF. The toolbar is built last
 * because its title depends on whether that saved NIF was found. The text watcher decides whether
 * continue is enabled and what nif holds, and the button sends that value to the presenter.
 */
package pt.sibs.android.mbway.mobileui.donations.addNIF

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityDonationsNifBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.presentation.donations.addNIF.DonationsNifContract
import pt.sibs.android.mbway.presentation.donations.addNIF.DonationsNifScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class DonationsNIFActivity : BaseActivity(), DonationsNifContract.View {
    private lateinit var binding: ActivityDonationsNifBinding
    override lateinit var presenter: DonationsNifContract.Presenter

    // Intent stuff
    lateinit var cardIdc: String
    var amount = 0
    lateinit var organization: CharityOrganizationViewModel

    private var nif: String? = null
    private var donationStartingFrom: EnumFeatures? = null

    /**
     * Set only by getSavedNif, and read when choosing the toolbar title.
     */
    private var theresSavedNif = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_donations_nif)
        binding = ActivityDonationsNifBinding.bind(findViewById(R.id.activityDonationNifRoot))
        // MVP Viewer
        DonationsNifScene(view = this)
        // Bundle
        parseBundle()
        setupNif()
        // Text Watcher
        setTextWatcher()
        // Button listener
        setButtonListener()
        // Saved Nif
        getSavedNif()

        setupToolbar()
    }

    private fun setupNif() {
        binding.etNif.etGeneric.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        binding.etNif.textAlignment = View.TEXT_ALIGNMENT_CENTER
    }

    private fun setupToolbar() {
        showMainToolbar(
            title = if (theresSavedNif) R.string.donationNIFReviewTitle else R.string.donationNIFTitleV2,
            faq = presenter::goToFaq
        )
    }

    override fun onGoBack() {
        presenter.goBack()
    }

    private fun getSavedNif() {
        // A missing or blank saved parameter leaves theresSavedNif false, keeps nif null and
        // leaves the save message visible.
        SDKUtils.getServiceParameter("nif", "").let {
            theresSavedNif = it.isNotBlank()
            if (theresSavedNif) {
                nif = it

                binding.etNif.setValue(nif.orEmpty())
                binding.saveNIFMessage.visibility = View.GONE
            }
        }
    }

    private fun parseBundle() {
        // Missing extras fall back to defaults: an empty card string, amount 0, a default
        // organization when the extra is absent or of another type, and a null starting feature.
        cardIdc = intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey).orEmpty()
        amount = intent.getIntExtra(NavigationBundleKeys.AMOUNT.bundleKey, 0)
        organization =
            intent.getParcelableExtra<Parcelable>(NavigationBundleKeys.ORGANIZATION.bundleKey) as? CharityOrganizationViewModel
                ?: CharityOrganizationViewModel()
        donationStartingFrom =
            intent.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey) as? EnumFeatures?
    }

    private fun setTextWatcher() {
        // Each edit first hides the error and disables continue, then re-enables it only in two
        // cases. With 11 characters that pass isValidNif, nif is stored. With an empty field, nif
        // becomes "" so the donation can go on without a number. With 11 invalid characters, the
        // error is shown. With any other length, for example 10 characters, the button stays
        // disabled and nif keeps its last value.
        binding.etNif.setTextChangeCallback { _, text ->
            // Garante que a mensagem de erro não aparece
            binding.donationsNifError.visibility = View.INVISIBLE
            // Button disable
            binding.btContinue.isEnabled = false
            if (text.length == 11) {
                if (Util.isValidNif(text)) {
                    nif = text
                    binding.btContinue.isEnabled = true
                } else {
                    binding.donationsNifError.visibility = View.VISIBLE
                }
            } else if (text.isEmpty()) {
                nif = text
                binding.btContinue.isEnabled = true
            }
        }
    }

    private fun setButtonListener() {
        binding.btContinue.setSingleOnClickListener {
            // nif may be null if nothing was typed or saved, "" if the field was cleared, or an
            // 11-character value that passed isValidNif.
            presenter.goToNextScreen(
                cardIDC = cardIdc,
                organization = organization,
                amount = amount,
                nif = nif,
                donationStartingFrom = donationStartingFrom
            )
        }
    }
}
