/*
 * Lets the user pick a card for a payment-style operation and returns the chosen card's idc to the
 * caller as the activity result. onCreate binds the layout and calls createScene. parseBundle then
 * copies the intent extras into the presenter and local fields. The one-click and wearables setups
 * adjust the screen for those flows, and a CardsFragment configured from the same state is mounted
 * last. Card picks come back through onCardSelected, which either returns at once or waits for the
 * save button.
 */
package pt.sibs.android.mbway.mobileui.transfer.choosecard

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.shared.ImageLoader
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOneClickContractType
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityChooseCardBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.transfer.cards.CardsFragment
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.transfer.choosecard.ChooseCardContract
import pt.sibs.android.mbway.presentation.transfer.choosecard.createScene
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

/**
 * Activity orchestrator associated with choosing a card to perform an operation that requires payment
 */
class ChooseCardActivity : BaseActivity(), ChooseCardContract.View {
    /**
     * Lateinit, so it must be assigned before parseBundle writes to it, or access throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: ChooseCardContract.Presenter
    lateinit var binding: ActivityChooseCardBinding
    private var showIbanAsIdentifier: Boolean = false
    /**
     * Read from the intent in parseBundle and shown only in the one-click merchant header.
     */
    private var merchantName: String? = ""
    private var merchantLogoUrl: String? = ""
    /**
     * Picks the one-click instruction text; any other value, including null, leaves the
     * instructions unchanged.
     */
    private var contractType: EnumOneClickContractType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_card)
        binding = ActivityChooseCardBinding.bind(findViewById(R.id.activityChooseCardRoot))
        // Runs before parseBundle, which stores every extra on the presenter.
        createScene()
        parseBundle()
        // This and the wearables setup call showMainToolbar after parseBundle, so for their flows
        // their title and FAQ are applied last.
        setupOneClickView()
        setupWearablesView()
        // Comes last because the fragment copies presenter values set by parseBundle.
        setupFragment()
    }

    private fun parseBundle() {
        val cardIdc = intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey)
        // A missing idc becomes an empty string, so in onCardSelected any card with a non-empty
        // idc counts as a change.
        presenter.initialCardIdc = cardIdc ?: ""
        // Null when no idc was passed or the lookup returns no card.
        presenter.selectedCard =
            cardIdc?.let { CardsWrapperUtil.getCardByIdc(it)?.toCardViewModel(true) }
        presenter.opTypeCode =
            intent.getSerializableExtra(NavigationBundleKeys.OPERATION_TYPE.bundleKey) as EnumOperationTypeCode?
        presenter.amount = intent.getIntExtra(NavigationBundleKeys.TRANSFER_AMOUNT.bundleKey, 0)
        presenter.targetType =
            intent.getSerializableExtra(NavigationBundleKeys.TRANSFER_TARGET.bundleKey) as EnumTransferTarget?
        merchantName = intent.getStringExtra(NavigationBundleKeys.MERCHANT_NAME.bundleKey)
        merchantLogoUrl = intent.getStringExtra(NavigationBundleKeys.MERCHANT_LOGO_URL.bundleKey)
        contractType = intent.getSerializableExtra(NavigationBundleKeys.ONE_CLICK_CONTRACT_TYPE.bundleKey) as EnumOneClickContractType?
        showIbanAsIdentifier = intent.getBooleanExtra(NavigationBundleKeys.SHOW_IBAN_AS_IDENTIFIER.bundleKey, false)

        // Only CARD targets load an origin card and only CONTACT targets load contacts; other
        // targets leave both as they were.
        when (presenter.targetType) {
            EnumTransferTarget.CARD -> {
                val originCardIdc = intent.getStringExtra(NavigationBundleKeys.ORIGIN_CARD_IDC.bundleKey)
                presenter.originCard = CardsWrapperUtil.getCardByIdc(originCardIdc ?: "")?.toCardViewModel(true)
            }
            EnumTransferTarget.CONTACT -> {
                presenter.contacts =
                    intent.getParcelableArrayExtra(NavigationBundleKeys.CONTACTS.bundleKey)
            }
            else -> {}
        }

        // The donation type is read only for DONATE, so the fragment gets whatever the presenter
        // already holds for other operations.
        if (presenter.opTypeCode == EnumOperationTypeCode.DONATE) {
            presenter.donationType =
                intent.getSerializableExtra(NavigationBundleKeys.DONATION_TYPE.bundleKey) as CharityOrganizationViewModel.Type?
        }

        // Defaults to true when the caller does not say.
        presenter.operationOwner =
            intent.getBooleanExtra(NavigationBundleKeys.IS_OPERATION_OWNER.bundleKey, true)

        // The safe cast yields null for a missing extra or one of another type, so no FAQ action
        // is built.
        val feature = intent.getSerializableExtra(NavigationBundleKeys.FEATURE.bundleKey) as? EnumFeatures
        showMainToolbar(
            title = intent.getStringExtra(NavigationBundleKeys.MESSAGE_TITLE.bundleKey),
            faq = feature?.let { { presenter.goToFaq(feature) } }
        )
    }

    private fun setupFragment() {
        val fragment = CardsFragment().apply {
            selectedCard = this@ChooseCardActivity.presenter.selectedCard
            // The selected card is shown for every operation except DONATE, including when no
            // operation type was passed.
            showSelectedCard = this@ChooseCardActivity.presenter.opTypeCode == null ||
                    this@ChooseCardActivity.presenter.opTypeCode != EnumOperationTypeCode.DONATE
            showIbanAsIdentifier = this@ChooseCardActivity.showIbanAsIdentifier
            cardSelectedCallback = ::onCardSelected
            operationOwner = this@ChooseCardActivity.presenter.operationOwner
            opTypeCode = this@ChooseCardActivity.presenter.opTypeCode
            donationType = this@ChooseCardActivity.presenter.donationType
            // The fragment gets the amount per recipient. Card transfers keep the whole amount.
            // Otherwise it is divided by the contact count, or by 1 without contacts. For example,
            // 1000 split over 3 contacts gives 333, because integer division drops the remainder.
            amount = if (this@ChooseCardActivity.presenter.targetType == EnumTransferTarget.CARD) {
                this@ChooseCardActivity.presenter.amount
            } else {
                this@ChooseCardActivity.presenter.amount / (this@ChooseCardActivity.presenter.contacts?.size ?: 1)
            }
            originCard = this@ChooseCardActivity.presenter.originCard
        }

        supportFragmentManager
            .beginTransaction()
            .replace(binding.fragmentContainer.id, fragment)
            .commitAllowingStateLoss()
    }

    private fun setupOneClickView() {
        if (presenter.opTypeCode == EnumOperationTypeCode.ONE_CLICK) {
            showMainToolbar(
                title = R.string.payFromCard,
                faq = { presenter.goToFaq(EnumFeatures.ONE_CLICK) }
            )
            setupMerchantInfo(R.drawable.ic_one_click_rounded)
            binding.layoutMerchantInfo.visibility = View.VISIBLE
            binding.bottomContainer.visibility = View.VISIBLE
            binding.tvInstructions.visibility = View.VISIBLE
            // Stays disabled until onCardSelected sees a card other than the initial one.
            binding.btnChooseCard.isEnabled = false
            binding.btnChooseCard.text = getString(R.string.guardar)
            when (contractType) {
                EnumOneClickContractType.ONLINE_PURCHASE -> {
                    binding.tvInstructions.text = getString(R.string.oneClickSettingsUpdateCardInstructionOnlineShop)
                }
                EnumOneClickContractType.MONTHLY_SUBSCRIPTION -> {
                    binding.tvInstructions.text = getString(R.string.oneClickSettingsUpdateCardInstructionSubscription)
                }
                else -> {}
            }
        }
    }

    private fun setupWearablesView() {
        if (presenter.opTypeCode == EnumOperationTypeCode.WEARABLES_PURCHASE) {
            showMainToolbar(
                title = R.string.wearablesManagementDefinitionsAssociateCard,
                faq = { presenter.goToFaq(EnumFeatures.WEARABLES) }
            )
            binding.bottomContainer.visibility = View.VISIBLE
            binding.tvInstructions.visibility = View.VISIBLE
            // As in one-click, saving is blocked until a different card is chosen.
            binding.btnChooseCard.isEnabled = false
            binding.btnChooseCard.text = getString(R.string.guardar)
            binding.tvInstructions.text = getString(R.string.wearablesManagementDefinitions)
        }
    }

    /**
     * The logo URL and errorIcon are handed to ImageLoader together, and the merchant name is set
     * as given, even if null.
     */
    private fun setupMerchantInfo(@DrawableRes errorIcon: Int) {
        ImageLoader.loadImageWithProgressBar(this, merchantLogoUrl, binding.merchantLogo, errorIcon)
        binding.merchantName.text = merchantName
    }

    private fun onCardSelected(card: Card) {
        // In one-click and wearables flows, a pick only arms the save button. Each pick replaces
        // the click listener, so saving returns the latest card. For example, with initial idc A,
        // picking A disables the button, and picking B enables it and saves B. Other operations
        // return the card immediately.
        if (presenter.opTypeCode == EnumOperationTypeCode.ONE_CLICK || presenter.opTypeCode == EnumOperationTypeCode.WEARABLES_PURCHASE) {
            binding.btnChooseCard.isEnabled = card.idc != presenter.initialCardIdc
            binding.btnChooseCard.setSingleOnClickListener {
                chooseCardListener(card)
            }
        } else {
            chooseCardListener(card)
        }
    }

    private fun chooseCardListener(card: Card) {
        // The caller reads the chosen card back from the CARD_IDC key, the same key used for the
        // initial card.
        val returnIntent = Intent().apply {
            putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, card.idc)
        }
        setResult(RESULT_OK, returnIntent)
        presenter.goBack()
    }

    override fun onGoBack() {
        // Back navigation reports RESULT_CANCELED before the base class handles it.
        setResult(RESULT_CANCELED)
        super.onGoBack()
    }
}
