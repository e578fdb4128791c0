/*
 * Shows a wearable's details before activation (image, linked card, maximum limit, name,
 * expiration date and a warning with a formatted amount) and lets the user change the card, limit
 * or name in child screens. onCreate fixes the order: the presenter calls follow createScene, the
 * intent extras are copied into the presenter's wearableDetails, then setup runs, the rows are
 * drawn, the result launchers are registered and the click listeners are attached. Each launcher
 * callback writes the returned value into the same wearableDetails object, redraws only the
 * affected row and shows a confirmation snackbar. Every presenter access is null-safe, so with no
 * presenter those calls do nothing.
 */
package pt.sibs.android.mbway.mobileui.wearables.activate

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.ImageLoader
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.core.shared.getFormattedAmountWithoutDecimal
import pt.sibs.android.mbway.databinding.ActivityWearableActivateBinding
import pt.sibs.android.mbway.mobileui.components.TopSnackBar
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.wearables.activate.WearableActivateContract
import pt.sibs.android.mbway.presentation.wearables.activate.createScene

class WearableActivateActivity :
    BaseActivity(),
    WearableActivateContract.View {
    // MARK: - Properties

    override var presenter: WearableActivateContract.Presenter? = null
    lateinit var binding: ActivityWearableActivateBinding
    /**
     * Assigned in setResultLaunchers. The click lambdas that pass these launchers read them only
     * when tapped, which is after onCreate has assigned them.
     */
    lateinit var updateMaxLimitLauncher: ActivityResultLauncher<Intent>
    lateinit var updateNameLauncher: ActivityResultLauncher<Intent>
    lateinit var chooseCardLauncher: ActivityResultLauncher<Intent>

    // MARK: - Delegate Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wearable_activate)
        // The binding is attached to the layout already set by setContentView, found through its
        // rootView id, rather than being inflated separately.
        binding = ActivityWearableActivateBinding.bind(findViewById(R.id.rootView))

        // createScene is called before any presenter call in onCreate.
        createScene()
        showMainToolbar(R.string.wearableActivationTitle) {
            presenter?.goToFaq()
        }
        // Runs before setup and setViews so both see wearableDetails with any idc override already
        // applied.
        parseBundle()
        presenter?.setup()
        setViews()
        setResultLaunchers()
        setListeners()
    }

    // MARK: - Private Methods

    private fun parseBundle() {
        // If the extra is missing, wearableDetails becomes null and every row that depends on it
        // is skipped in setViews.
        presenter?.wearableDetails = (
            intent.getParcelableExtra<WearableDetailsViewModel>(
                NavigationBundleKeys.WEARABLE_DETAILS.bundleKey,
            )
        )
        // A CARD_IDC extra replaces the idc carried inside the details, but only when both the
        // extra and the details exist.
        val cardIdc = intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey)
        cardIdc?.let {
            presenter?.wearableDetails?.idc = cardIdc
        }
    }

    private fun setViews() {
        presenter?.wearableDetails?.imageUrl?.let {
            ImageLoader.loadImageWithProgressBar(
                this,
                it,
                binding.ivWearable,
                R.drawable.ic_wearable_default_detail,
            )
        }
        // With no card found, the card row keeps its layout defaults and gets no click handler
        // here.
        presenter?.getCardByIdc()?.let {
            setCardRow(it)
        }
        presenter?.wearableDetails?.defaultAmountLimit?.let {
            setMaxLimitRow(it)
        }
        presenter?.wearableDetails?.name?.let {
            setNameRow(it)
        }
        presenter?.wearableDetails?.expirationDate?.let {
            binding.rowDateExpiration.textValue = DateUtils.getFormattedCardDateMonthLiteral(it, this)
        }

        // When the "cc" parameter does not parse as an integer, the EUR code is used instead.
        val currencyCode =
            SDKUtils.getServiceParameter("cc", "").toIntOrNull() ?: EnumCurrencyCode.EUR.code
        // The "nfcma" parameter, with "5000" as its default, is parsed as an Int and formatted in
        // the currency chosen above for the second warning line.
        val wearableThresholdFormatted = SDKUtils.getServiceParameter("nfcma", "5000").toInt().getFormattedAmount(currencyCode)
        binding.tvWarningSecondLine.text = getString(R.string.wearableActivationWarningPinMessageV2, wearableThresholdFormatted)
    }

    private fun setCardRow(card: Card) {
        binding.rowCard.apply {
            showCardImage = true
            setCardImage(card.cardBitmap)
            // A null maskedPan leaves the row text null.
            textValue =
                card.maskedPan?.applyMask(
                    InputTypes.EnumTypes.CARD_NUMBER.typeMask,
                )
            // setCardRow runs again after a card is chosen, so the else branch clears the arrow
            // and any earlier click handler.
            if (presenter?.canChangeCard() == true) {
                showArrowImage = true
                setOnClick {
                    presenter?.goToChooseCard(chooseCardLauncher)
                }
            } else {
                showArrowImage = false
                setOnClick(null)
            }
        }
    }

    private fun setMaxLimitRow(limit: Int) {
        // Uses the wearable's own currency, falling back to EUR when the details or their currency
        // are null.
        binding.rowMaxLimit.textValue = limit.getFormattedAmountWithoutDecimal(
            currencyCode = (presenter?.wearableDetails?.currencyCode ?: EnumCurrencyCode.EUR).code,
        )
    }

    private fun setNameRow(name: String) {
        binding.rowWearableName.textValue = name
    }

    private fun setListeners() {
        binding.rowMaxLimit.apply {
            setInfoOnClick {
                // Inside apply, plain this is the row, so the activity is named explicitly.
                EnumDialogs.WearablesMaxLimitInfo.show(this@WearableActivateActivity)
            }
            setOnClick {
                presenter?.goToChooseLimit(updateMaxLimitLauncher)
            }
        }

        binding.rowWearableName.setOnClick {
            presenter?.goToChooseName(updateNameLauncher)
        }

        binding.rowDateExpiration.setInfoOnClick {
            EnumDialogs.WearablesExpirationInfo.show(this)
        }

        binding.btnActivateWearable.setSingleOnClickListener {
            presenter?.goToActivateAndReceivePin()
        }
    }

    private fun setResultLaunchers() {
        chooseCardLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) { result ->
                if (result.resultCode == RESULT_OK) {
                    // The card row changes only if the result is OK, the idc extra exists, the
                    // details exist and the presenter finds a card for that idc. Otherwise nothing
                    // is updated and no snackbar appears. selectedCard and details.idc are both
                    // set so they stay in agreement.
                    result.data?.getStringExtra(
                        NavigationBundleKeys.CARD_IDC.bundleKey,
                    )?.let { idc ->
                        presenter?.wearableDetails?.let { details ->
                            presenter?.getCardByIdc(idc)?.let { card ->
                                presenter?.selectedCard = card
                                details.idc = idc
                                setCardRow(card)
                                showSnackBar(getString(R.string.wearablesManagementDefinitionsCardUpdated))
                            }
                        }
                    }
                }
            }
        updateMaxLimitLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) { result ->
                if (result.resultCode == RESULT_OK) {
                    // getIntExtra never returns null, so when data is present and the extra is
                    // missing, the default 0 becomes the new limit and the row shows 0.
                    result.data?.getIntExtra(
                        NavigationBundleKeys.WEARABLE_MAX_AMOUNT.bundleKey,
                        0,
                    )?.let { maxLimit ->
                        presenter?.wearableDetails?.let { details ->
                            details.defaultAmountLimit = maxLimit
                            setMaxLimitRow(maxLimit)
                            showSnackBar(getString(R.string.wearablesManagementDefinitionsMaxLimitUpdated))
                        }
                    }
                }
            }
        updateNameLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) { result ->
                if (result.resultCode == RESULT_OK) {
                    // The name is saved into wearableDetails only when the details exist, so a
                    // name returned with null details is dropped without a message.
                    result.data?.getStringExtra(
                        NavigationBundleKeys.WEARABLE_NAME.bundleKey,
                    )?.let { name ->
                        presenter?.wearableDetails?.let { details ->
                            details.name = name
                            setNameRow(name)
                            showSnackBar(getString(R.string.wearablesManagementDefinitionsNameUpdated))
                        }
                    }
                }
            }
    }

    private fun showSnackBar(msg: String) {
        // The snackbar attaches to rootLayout cast to ViewGroup, uses the narrow non-error style
        // and dismisses itself.
        TopSnackBar(
            parent = rootLayout as ViewGroup,
            context = this,
            message = msg,
            isError = false,
            autoDismiss = true,
            mode = TopSnackBar.Mode.DEFAULT_NARROW,
        )
    }
}
