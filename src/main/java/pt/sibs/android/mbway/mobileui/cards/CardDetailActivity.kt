/*
 * Shows one card's details and routes each action the user takes on it to the presenter, whose
 * callbacks update the view or navigate back. The card is looked up from the intent extras in
 * onCreate, and setupUI then wires the parts that stay fixed for the screen's lifetime. On each
 * resume, updateState refreshes what depends on the current card list and defaults. The card and
 * cardsNeedReload are shared across methods; cardsNeedReload is only set by a successful
 * card-order result and is only read on back navigation.
 */
package pt.sibs.android.mbway.mobileui.cards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.presentermodels.card.CardNameSetResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.removecard.RemoveCardActionResponsePresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.VerifiedUtils
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.JsonTags
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.utils.sendTextToClipboard
import pt.sibs.android.mbway.databinding.ActivityCardDetailBinding
import pt.sibs.android.mbway.mobileui.components.TopSnackBar
import pt.sibs.android.mbway.mobileui.components.cardpager.CardUtils
import pt.sibs.android.mbway.mobileui.components.inputfield.InputFieldValidation
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.cards.CardDetailContract
import pt.sibs.android.mbway.presentation.cards.createScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class CardDetailActivity : BaseActivity(), CardDetailContract.View {
    override lateinit var presenter: CardDetailContract.Presenter

    private lateinit var binding: ActivityCardDetailBinding

    /**
     * Read once when the activity is constructed; only the parameter value "1" enables it, and the
     * fallback "0" applies when the parameter is absent.
     */
    private var isMultischemeEnabled: Boolean = SDKUtils.getServiceParameter(JsonTags.MULTISCHEME_FUNCTIONALITY_STATE_KEY, "0") == "1"
    /**
     * Passed as the reload flag when the user navigates back, so the previous screen can refresh
     * its cards after they were reordered here.
     */
    private var cardsNeedReload : Boolean = false

    private val cardUtils: CardUtils = CardUtils()

    /**
     * Stays null when extras are missing or no card matches the IDC; actions then pass a null IDC
     * to the presenter.
     */
    private var card: Card? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_detail)

        // Binds to the view already inflated by setContentView instead of inflating a second copy.
        binding = ActivityCardDetailBinding.bind(findViewById(R.id.activityCardDetailRoot))

        showMainToolbar(R.string.sharedCardDetails)

        createScene()

        // parseBundle writes presenter.comingFrom on the lateinit presenter, so it has to run
        // after createScene, the only call before it.
        parseBundle(intent.extras)
        setupUI()
    }

    private fun setupUI() {
        with(binding) {
            card?.let { imgCard.setImageBitmap(cardUtils.createCardBitmap(it)) }

            val initialValue = card?.name ?: ""

            ifChangeName.validations = listOf(InputFieldValidation.isNotEmpty())
            // Save is enabled only while the text differs from the name the screen opened with;
            // renaming "A" to "B" and back to "A" disables it again.
            ifChangeName.onValidated = {
                btSave.isEnabled = initialValue != it.textValue
            }
            ifChangeName.setText(initialValue)


            // The IBAN row appears only when a masked IBAN exists; the copy tap asks the presenter
            // for the plain IBAN, which arrives in showPlainIban.
            card?.accountData?.maskedIban?.let {
                rowIban.visibility = View.VISIBLE
                rowIban.textSubTitle = it
                rowIban.setOnClickCopy {
                    presenter.getPlainIban(card?.idc)
                }
            }

            rowPreferred.setOnClick {
                presenter.goToDefaultCard()
            }
            // A click handler is built only for cards with more than one scheme; otherwise null is
            // passed to setOnClick.
            rowMultischeme.setOnClick(card?.schemes?.takeIf { it.size > 1 }?.let {
                {
                    presenter.goToSchemeOption(card?.idc)
                }
            })
            rowOrder.setOnClick {
                presenter.goToOrderCards()
            }
            tvDelete.setSingleOnClickListener {
                EnumDialogs.RemoveCard.show(
                    this@CardDetailActivity,
                    card?.name ?: ""
                ) {
                    // Returning true from the dialog callback follows the request; the outcome
                    // arrives later in cardRemoved.
                    presenter.removeCard(card?.idc)
                    true
                }
            }
            btSave.setSingleOnClickListener {
                presenter.saveCardName(card?.idc, ifChangeName.textValue)
            }

            // the badge is shown only while verification is active and the card is flagged as verified
            verifiedCardBadge.isVisible = VerifiedUtils.isActive() && card?.isVerified == true
        }
    }

    override fun onResume() {
        super.onResume()
        updateState()
    }

    /**
     * Rerun on every resume because the card order, scheme and defaults can change on the screens
     * opened from here.
     */
    private fun updateState() {
        val availableCards = CardsWrapperUtil.getAllCards()

        with(binding) {
            val defaultSchemeName = card?.getDefaultSchemeName().orEmpty()
            rowMultischeme.textSubTitle = defaultSchemeName
            // The row needs both the feature flag and a non-empty default scheme name, and its
            // arrow only shows when there are at least two schemes, matching the click handler set
            // in setupUI.
            rowMultischeme.isVisible =
                isMultischemeEnabled && defaultSchemeName.isNotEmpty()
            rowMultischeme.showArrowImage = (card?.schemes?.size ?: 0) > 1
            rowMultischeme.setInfoOnClick {
                EnumDialogs.PaymentSystems.show(this@CardDetailActivity)
            }

            // With exactly one card there is nothing to reorder, so the row is hidden; otherwise
            // the zero-based index is shown one-based, e.g. index 2 displays position 3.
            if (availableCards.size == 1) {
                rowOrder.visibility = View.GONE
            } else {
                rowOrder.visibility = View.VISIBLE
                rowOrder.textSubTitle = (
                    getString(
                        R.string.cardDetailPosition,
                        card?.let { CardsWrapperUtil.getCardIndex(it) + 1 }
                    )
                )
            }

            val predefinedText = getCardDefaults()

            // An empty result means the card is not a default for anything, so the row shows the
            // "no predefined" text with no title.
            if (predefinedText.isEmpty()) {
                rowPreferred.textTitle = ""
                rowPreferred.textSubTitle = getString(R.string.cardDetailNoPredefined)
            } else {
                rowPreferred.textTitle = getString(R.string.cardDetailPredefined)
                rowPreferred.textSubTitle = predefinedText
            }
        }
    }

    private fun parseBundle(bundle: Bundle?) {
        // Nothing is read when extras are null, including comingFrom, which is taken from the
        // activity intent rather than from the bundle argument.
        bundle?.let { it ->
            if (it.containsKey(NavigationBundleKeys.CARD_IDC.bundleKey)) {
                it.getString(NavigationBundleKeys.CARD_IDC.bundleKey, "")?.let { cardIdc ->
                    CardsWrapperUtil.getCardByIdc(cardIdc)?.let { foundCard ->
                        card = foundCard
                    }
                }
            }

            @Suppress("DEPRECATION")
            val comingFrom = intent?.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey) as? EnumFeatures
            presenter.comingFrom = comingFrom
        }
    }

    /**
     * Saving a name and removing a card (below) both leave the screen with both flags set to true.
     */
    override fun cardNameSaved(response: CardNameSetResponsePresenterModel) {
        presenter.goBack(true, true)
    }

    override fun cardRemoved(response: RemoveCardActionResponsePresenterModel) {
        presenter.goBack(true, true)
    }

    /**
     * The plain IBAN replaces the masked one in the row, is copied to the clipboard, and a
     * confirmation snackbar is shown.
     */
    override fun showPlainIban(plainIban: String) {
        binding.rowIban.textSubTitle = plainIban
        sendTextToClipboard(this, plainIban)
        TopSnackBar(
            rootLayout as ViewGroup,
            this,
            getString(R.string.cardDetailIbanCopiedMsg)
        ).show()
    }

    override fun onGoBack() {
        // A plain back navigation reloads cards only if a card reorder succeeded while this screen
        // was open.
        presenter.goBack(false, cardsNeedReload)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled; a scheme-order result does not set cardsNeedReload.
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == EnumRequestCodes.CARD_ORDER.code) {
                TopSnackBar(
                    rootLayout as ViewGroup,
                    this,
                    getString(R.string.savedWithSuccess),
                    isActionOk = false,
                    showOnTop = true,
                )
                cardsNeedReload = true
            }
            else if(requestCode == EnumRequestCodes.SCHEME_ORDER.code) {
                TopSnackBar(
                    rootLayout as ViewGroup,
                    this,
                    getString(R.string.savedWithSuccess),
                    isActionOk = false,
                    showOnTop = true,
                )
            }
        }
    }

    /**
     * Builds the preferred-row subtitle from the QR, NFC and phone payment defaults this card
     * holds, each compared by IDC. If the card is the transfer default and nothing else, the
     * transfers label is returned alone. An empty string means no defaults at all.
     */
    private fun getCardDefaults(): String {
        val defaults = mutableListOf<String>()
        if (card?.idc == CardsWrapperUtil.getCardDefaultForPayments()?.idc) {
            defaults.add(getString(R.string.cardDetailPredefinedQR))
        }
        if (card?.idc == CardsWrapperUtil.getCardDefaultForNFCPayments()?.idc) {
            defaults.add(getString(R.string.cardDetailPredefinedNFC))
        }
        if (card?.idc == CardsWrapperUtil.getCardDefaultForMBWayPayments()?.idc) {
            defaults.add(getString(R.string.cardDetailPredefinedPhone))
        }
        if (defaults.isEmpty() && card?.idc == CardsWrapperUtil.getCardDefaultForTransfer()?.idc) {
            return getString(R.string.cardDetailPredefinedTransfers)
        }
        return if (defaults.isEmpty()) {
            ""
        } else {
            val text = StringBuilder()
            text.append(getString(R.string.cardDetailPredefinedPayWith)).append(" ")

            // When transfers is also a default, every payment label is comma-joined and followed
            // by the "and" and transfers labels; QR and NFC give "QR, NFC and transfers" after the
            // pay-with prefix.
            if (card?.idc == CardsWrapperUtil.getCardDefaultForTransfer()?.idc) {
                text.append(
                    defaults.joinToString(
                        separator = ", ",
                        postfix = " ${getString(R.string.cardDetailPredefinedAnd)} ${
                            getString(
                                R.string.cardDetailPredefinedTransfers
                            )
                        }"
                    )
                )

            } else if (defaults.size == 1) {
                text.append(defaults.first())
            } else {
                // Two or more payment labels without transfers: all but the last are comma-joined,
                // and "and" goes before the last, e.g. "QR, NFC and phone".
                text
                    .append(
                        defaults.dropLast(1)
                            .joinToString(
                                separator = ", ",
                                postfix = " ${getString(R.string.cardDetailPredefinedAnd)} ${defaults.last()}"
                            )
                    )
            }
            text.toString()
        }
    }
}
