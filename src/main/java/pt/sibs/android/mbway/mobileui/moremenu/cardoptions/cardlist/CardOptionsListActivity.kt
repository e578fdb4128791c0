/*
 * Runs one step of a default-card setup screen: for one payment or transfer option it lists the
 * user's cards, preselects a default card and, where enabled, shows that card's notification
 * options. The presenter drives it asynchronously. `requestCardList` leads back to
 * `updatedCardList`, which builds the card list. For phone-number and transfer options outside the
 * tutorial, `requestNotificationOptions` then leads back to `updatedNotificationOptions` or
 * `showErrorMessage`. Card taps and notification toggles change shared state: `selectedCardIdc`,
 * `listOfNotificationDefinition` and `isNotificationDefinitionChanged`. The Continue and Finish
 * buttons read that state in `performRequests` to build the operation definitions handed back to
 * the presenter. Inside the tutorial the same screen is one wizard step, and the option received
 * in the intent decides the step shown.
 */
package pt.sibs.android.mbway.mobileui.moremenu.cardoptions.cardlist

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.CardDefinition
import pt.sibs.android.mbway.core.entities.NotificationDefinition
import pt.sibs.android.mbway.core.entities.OperationDefinition
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumPredefinedCardOptions
import pt.sibs.android.mbway.core.shared.enums.EnumServiceTypes
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityCardOptionsListBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.adapters.CardOptionsAdapter
import pt.sibs.android.mbway.mobileui.shared.adapters.NotificationOptionsAdapter
import pt.sibs.android.mbway.mobileui.viewmodels.CardOptionsViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.SearchNotificationOptionsViewModel
import pt.sibs.android.mbway.presentation.moremenu.cardoptions.cardlist.CardOptionsListContract
import pt.sibs.android.mbway.presentation.moremenu.cardoptions.cardlist.CardOptionsListScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Screen for choosing the default card for one operation type and that card's notification
 * options, as a standalone setting or as one wizard step.
 */
class CardOptionsListActivity : BaseActivity(), CardOptionsListContract.View {

    /**
     * Read as early as `getIntentExtras`, which writes `comingFrom`, so it must be assigned before
     * that call in `onCreate`.
     */
    override lateinit var presenter: CardOptionsListContract.Presenter

    private lateinit var binding: ActivityCardOptionsListBinding

    /**
     * Assigned only in `getIntentExtras` and only when the intent has extras, so the launching
     * intent must carry extras before `setFields` reads it.
     */
    private lateinit var predefinedCardOption: EnumPredefinedCardOptions
    /**
     * Set once in `onCreate` from a service parameter; when false, the notifications section stays
     * hidden and notification definitions are not looked up in performRequests.
     */
    private var isEnabledNotificationsSettings = false

    /**
     * Derived from `predefinedCardOption` in `setFields`. It stays null for any option not handled
     * there, and then `performRequests` adds no operation definition.
     */
    private var currentOperationTypeCode: EnumOperationTypeCode? = null

    /**
     * `selectedCardIdc` is the card currently chosen in the list, while `predefinedCardIdc` is the
     * default picked when the list was built. When the two differ, the Continue and Finish buttons
     * are enabled outside the tutorial.
     */
    private var selectedCardIdc: String? = null
    private var predefinedCardIdc: String? = null

    /**
     * Either the response passed in the intent, the latest notification-options response, or an
     * error response from showErrorMessage; its status decides whether notifications or an error
     * text are shown.
     */
    private var notificationOptionsResponse: BaseSDKResponse? = null

    private var listOfCards = ArrayList<CardOptionsViewModel>()

    /**
     * Per-operation definitions, with each card's notification list. They are replaced by the
     * intent extra, and later by the presenter's notification response. A missing extra makes this
     * null.
     */
    private var listOfOperationDefinition: ArrayList<OperationDefinition>? = ArrayList()

    /**
     * Operation definitions to send. They can arrive from the intent, and `performRequests` adds
     * or replaces the entry for the current operation before passing them on.
     */
    private var listOfOperationDefinitionForRequest: ArrayList<OperationDefinition>? = null

    private var listOfCardDefinition = ArrayList<CardDefinition>()

    /**
     * Notification list of the selected card, taken by reference from its CardDefinition, so
     * indicator edits here also change that card definition.
     */
    private var listOfNotificationDefinition = ArrayList<NotificationDefinition>()

    /**
     * Initialized only when the card list is non-empty; the layout and scroll listeners that use
     * it are registered only in that case.
     */
    private lateinit var cardsAdapter: CardOptionsAdapter
    /**
     * Stays null until setupNotificationAppList builds it, and the buttons skip copying indicators
     * while it is null.
     */
    private var notificationsAdapter: NotificationOptionsAdapter? = null

    /**
     * Set on the first notification toggle and never cleared, so later card taps keep the buttons
     * enabled.
     */
    private var isNotificationDefinitionChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_options_list)
        binding = ActivityCardOptionsListBinding.bind(findViewById(R.id.activityCardOptionsListRoot))

        // The constructed object is not kept here; the presenter must already be usable when
        // getIntentExtras runs next.
        CardOptionsListScene(this)

        getIntentExtras()

        // Notification settings are only shown when the "iens" service parameter is "1"
        isEnabledNotificationsSettings =
            SDKUtils.getServiceParameter("iens", "") == "1"

        // Must follow the intent and parameter reads: `setFields` uses `predefinedCardOption` and
        // the notifications flag, and sets `currentOperationTypeCode`. `setupCardList` needs that
        // code once the card list arrives.
        setFields()

        presenter.requestCardList(predefinedCardOption)

        binding.btCardOptionsListContinue.setSingleOnClickListener {
            // Copies each toggle state from the adapter's items back into the selected card's
            // notification definitions by index, so the adapter list must hold at least as many
            // NotificationDefinition items.
            if(listOfNotificationDefinition.isNotEmpty() && notificationsAdapter != null) {
                listOfNotificationDefinition.forEachIndexed { index, notificationDefinition ->
                    notificationDefinition.notificationIndicator =
                        (notificationsAdapter!!.list[index] as NotificationDefinition).notificationIndicator
                }
            }
            // Builds the request for this operation and either moves to the next wizard step or
            // saves the defaults.
            performRequests()
        }

        // Same indicator copy as Continue, but performRequests(true) ends the wizard through
        // presenter.skipNextSteps.
        binding.btCardOptionsListFinishWizard.setSingleOnClickListener {
            if(listOfNotificationDefinition.isNotEmpty() && notificationsAdapter != null) {
                listOfNotificationDefinition.forEachIndexed { index, notificationDefinition ->
                    notificationDefinition.notificationIndicator =
                        (notificationsAdapter!!.list[index] as NotificationDefinition).notificationIndicator
                }
            }
            performRequests(true)
        }

        // Pull-to-refresh only reloads notification options, so it is off when none are fetched
        // from the server: QR or NFC, notifications disabled, or tutorial (which uses data from
        // the intent).
        if (predefinedCardOption == EnumPredefinedCardOptions.PAY_WITH_QR_CODE ||
            predefinedCardOption == EnumPredefinedCardOptions.PAY_WITH_NFC ||
            !isEnabledNotificationsSettings ||
            presenter.comingFrom == EnumFeatures.CARD_OPTIONS_TUTORIAL
        ) {
            binding.swipeRefresh.isEnabled = false
        } else {
            binding.swipeRefresh.setOnRefreshListener {
                // The built-in spinner is stopped at once and pbNotifications shows progress
                // instead, until updatedNotificationOptions or showErrorMessage hides it.
                binding.swipeRefresh.isRefreshing = false
                binding.rvNotifications.visibility = View.GONE
                binding.tvNotificationsError.visibility = View.GONE
                binding.pbNotifications.visibility = View.VISIBLE
                presenter.requestNotificationOptions(predefinedCardOption)
            }
        }

        // In the tutorial the card-tap callback never enables these buttons, so they are enabled
        // up front to let the user accept the preselected card.
        if (presenter.comingFrom == EnumFeatures.CARD_OPTIONS_TUTORIAL) {
            binding.btCardOptionsListContinue.isEnabled = true
            binding.btCardOptionsListFinishWizard.isEnabled = true
        }
    }

    /**
     * Reads the launch arguments; an absent option falls back to PAY_WITH_PHONE_NUMBER, while
     * absent lists and response stay null.
     */
    private fun getIntentExtras() {
        if (intent.extras != null) {
            presenter.comingFrom =
                intent.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey) as EnumFeatures?

            predefinedCardOption = intent.getSerializableExtra(
                NavigationBundleKeys.PREDEFINED_CARD_OPTION.bundleKey
            ) as EnumPredefinedCardOptions?
                ?: EnumPredefinedCardOptions.PAY_WITH_PHONE_NUMBER

            // `getParcelableArrayListExtra` returns null when the key is missing. That replaces
            // the initial empty list, and later non-null assertions on this field rely on the
            // extra being present.
            listOfOperationDefinition =
                intent.getParcelableArrayListExtra(
                    NavigationBundleKeys.OPERATION_DEFINITION_LIST.bundleKey
                )

            listOfOperationDefinitionForRequest =
                intent.getParcelableArrayListExtra(
                    NavigationBundleKeys.OPERATION_DEFINITION_LIST_FOR_REQUEST.bundleKey
                )

            notificationOptionsResponse =
                intent.getSerializableExtra(
                    NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey
                ) as BaseSDKResponse?
        }
    }

    /**
     * Sets titles, descriptions and the wizard step bar, and maps the option to its operation type
     * code.
     */
    private fun setFields() {
        if (presenter.comingFrom == EnumFeatures.CARD_OPTIONS_TUTORIAL) {
            binding.operationStepsSection.visibility = View.VISIBLE

            // The phone-number step gets its own label, middle steps get "continue", and the last
            // step (NFC or QR, see lastPredefinedCardOptionOnWizard) keeps the label from the
            // layout.
            if (predefinedCardOption == EnumPredefinedCardOptions.PAY_WITH_PHONE_NUMBER)
                binding.btCardOptionsListContinue.text = getString(R.string.predefinedCardNext)
            else if (predefinedCardOption != lastPredefinedCardOptionOnWizard())
                binding.btCardOptionsListContinue.text =
                    getString(R.string.continuar)

            setConfigurationStepSection()

            // Finish-wizard button appears only on the phone-number step, letting the user skip
            // the remaining steps.
            if (predefinedCardOption == EnumPredefinedCardOptions.PAY_WITH_PHONE_NUMBER)
                binding.btCardOptionsListFinishWizard.visibility = View.VISIBLE
        }

        if (!isEnabledNotificationsSettings) {
            binding.tvNotificationsTitle.visibility = View.GONE
            binding.ivNotificationsInfo.visibility = View.GONE
            binding.tvNotificationsDescription.visibility = View.GONE
            binding.rvNotifications.visibility = View.GONE
        }

        when (predefinedCardOption) {
            EnumPredefinedCardOptions.PAY_WITH_QR_CODE -> {
                currentOperationTypeCode = EnumOperationTypeCode.PURCHASE_QR_CODE
                showMainToolbar(R.string.predefinedCardQRCodePayment)
                binding.tvPredefinedCardsDescription.text =
                    getString(R.string.predefinedCardListQRCodeDescription)
                if (isEnabledNotificationsSettings) {
                    binding.tvNotificationsDescription.text =
                        getString(R.string.predefinedCardNotificationsListQRCodeDescription)
                    // QR and NFC never show the notification list; only the description text is
                    // set for them.
                    binding.rvNotifications.visibility = View.GONE
                }
            }
            EnumPredefinedCardOptions.PAY_WITH_NFC -> {
                currentOperationTypeCode = EnumOperationTypeCode.PURCHASE_NFC
                showMainToolbar(R.string.predefinedCardNFCPayment)
                binding.tvPredefinedCardsDescription.text =
                    getString(R.string.predefinedCardListNFCDescription)
                if (isEnabledNotificationsSettings) {
                    binding.tvNotificationsDescription.text =
                        getString(R.string.predefinedCardNotificationsListNFCDescription)
                    binding.rvNotifications.visibility = View.GONE
                }
            }
            EnumPredefinedCardOptions.PAY_WITH_PHONE_NUMBER -> {
                currentOperationTypeCode = EnumOperationTypeCode.PURCHASE
                showMainToolbar(R.string.predefinedCardPhoneNumberDotPaymentV2)
                binding.tvPredefinedCardsDescription.text =
                    getString(R.string.predefinedCardListPhoneDescriptionV2)
            }
            EnumPredefinedCardOptions.RECEIVE_TRANSFERS -> {
                currentOperationTypeCode = EnumOperationTypeCode.P2P_TRANSFER
                showMainToolbar(R.string.predefinedCardReceiveTransfers)
                binding.tvPredefinedCardsDescription.text =
                    getString(R.string.predefinedCardListReceiveTransfersDescriptionV2)
                binding.tvPredefinedCardsTitle.text =
                    getString(R.string.predefinedCardListTitleV2)
            }
            else -> showMainToolbar()
        }

        // Posted so the scroll to top runs after the views have been laid out with their new
        // texts.
        binding.cardlistScrollView.post {
            binding.cardlistScrollView.fullScroll(View.FOCUS_UP)
        }
    }

    /**
     * Marks wizard progress in the order phone, transfer, QR code, NFC. The blocks run in sequence
     * and later ones overwrite earlier ones. For PAY_WITH_NFC all three run: transfer is first
     * highlighted and then filled, ending with phone, transfer and QR filled and NFC highlighted.
     */
    private fun setConfigurationStepSection() {
        // Without NFC support the NFC step is hidden and QR code becomes the last step.
        if (!presenter.checkNFCSupported())
            binding.nfcOperationStep.visibility = View.GONE

        // Any step after phone: phone is drawn as done (filled circle, opaque arrow) and transfer
        // as current.
        if (predefinedCardOption == EnumPredefinedCardOptions.RECEIVE_TRANSFERS ||
            predefinedCardOption == EnumPredefinedCardOptions.PAY_WITH_QR_CODE ||
            predefinedCardOption == EnumPredefinedCardOptions.PAY_WITH_NFC
        ) {
            binding.transferOptionCircle.setImageDrawable(getDrawable(R.drawable.background_card_options_circle))
            binding.transferOptionNumber.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_highlight
                )
            )
            binding.transferOptionText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_highlight
                )
            )

            binding.phoneOptionCircle.setImageDrawable(getDrawable(R.drawable.background_card_options_circle_filled))
            binding.phoneOptionNumber.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_card_options_circle
                )
            )
            binding.phoneOptionArrow.alpha = 1.0F
        }

        // QR or NFC steps: transfer is redrawn as done and QR code as current.
        if (predefinedCardOption == EnumPredefinedCardOptions.PAY_WITH_QR_CODE ||
            predefinedCardOption == EnumPredefinedCardOptions.PAY_WITH_NFC
        ) {
            binding.qrCodeOptionCircle.setImageDrawable(getDrawable(R.drawable.background_card_options_circle))
            binding.qrCodeOptionNumber.setTextColor(ContextCompat.getColor(this, R.color.text_highlight))
            binding.qrCodeOptionText.setTextColor(ContextCompat.getColor(this, R.color.text_highlight))

            binding.transferOptionCircle.setImageDrawable(getDrawable(R.drawable.background_card_options_circle_filled))
            binding.transferOptionNumber.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_card_options_circle
                )
            )
            binding.transferOptionArrow.alpha = 1.0F
        }

        // NFC step: QR code redrawn as done and NFC as current.
        if (predefinedCardOption == EnumPredefinedCardOptions.PAY_WITH_NFC) {
            binding.qrCodeOptionCircle.setImageDrawable(getDrawable(R.drawable.background_card_options_circle_filled))
            binding.qrCodeOptionNumber.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_card_options_circle
                )
            )
            binding.qrCodeOptionArrow.alpha = 1.0F

            binding.nfcOptionCircle.setImageDrawable(getDrawable(R.drawable.background_card_options_circle))
            binding.nfcOptionNumber.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_highlight
                )
            )
            binding.nfcOptionText.setTextColor(ContextCompat.getColor(this, R.color.text_highlight))
        }
    }

    /**
     * Builds the request for the current operation from the selected card and hands it to the
     * presenter; skipNextSteps ends the wizard early instead of advancing.
     */
    private fun performRequests(skipNextSteps: Boolean = false) {

        val listOfCardDefinitionForRequest: ArrayList<CardDefinition> = ArrayList()

        if (listOfOperationDefinitionForRequest == null) {
            listOfOperationDefinitionForRequest = ArrayList()
        } else {
            // Drops any earlier entry for this operation so repeated taps or revisited steps
            // replace it instead of adding a duplicate.
            listOfOperationDefinitionForRequest!!.removeAll { operationDefinition ->
                operationDefinition.operationTypeCode == currentOperationTypeCode?.code
            }
        }

        // With no selected card (no eligible cards) or no operation code, nothing is added and the
        // presenter receives the list without this operation.
        if (!selectedCardIdc.isNullOrEmpty()) {
            if (currentOperationTypeCode != null) {
                // The new card definition shares `listOfNotificationDefinition` by reference, so
                // the indicators copied in by the button handler are sent as they are.
                listOfCardDefinitionForRequest.add(
                    CardDefinition(
                        selectedCardIdc!!, notificationDefinitionList = listOfNotificationDefinition
                    )
                )

                // When no server definition applies (QR, NFC or notifications disabled), a fresh
                // OperationDefinition is built from the code and the single card.
                if (currentOperationTypeCode == EnumOperationTypeCode.PURCHASE_QR_CODE ||
                    currentOperationTypeCode == EnumOperationTypeCode.PURCHASE_NFC ||
                    !isEnabledNotificationsSettings
                ) {
                    listOfOperationDefinitionForRequest!!.add(
                        OperationDefinition(
                            currentOperationTypeCode!!.code, listOfCardDefinitionForRequest
                        )
                    )
                } else {
                    // Otherwise the server's definition for this operation is reused with its card
                    // list replaced by the single selected card. This mutates the object also held
                    // in `listOfOperationDefinition`, and if no code matches, nothing is added.
                    listOfOperationDefinition?.forEach { operationDefinition ->
                        if (operationDefinition.operationTypeCode == currentOperationTypeCode?.code) {
                            operationDefinition.cardDefinitionList = listOfCardDefinitionForRequest

                            listOfOperationDefinitionForRequest!!.add(operationDefinition)
                        }
                    }
                }
            }
        }

        // Both lists are asserted non-null on this path and the wizard path below, so
        // `listOfOperationDefinition` must not have been nulled by a missing intent extra.
        if (skipNextSteps) {
            presenter.skipNextSteps(
                this.notificationOptionsResponse,
                listOfOperationDefinitionForRequest!!,
                listOfOperationDefinition!!
            )
            return
        }

        // Inside the tutorial every step but the last advances. The last step, and every use
        // outside the tutorial, saves the defaults directly.
        if (presenter.comingFrom == EnumFeatures.CARD_OPTIONS_TUTORIAL &&
            predefinedCardOption != lastPredefinedCardOptionOnWizard()
        ) {
            presenter.goToNextStep(
                this.notificationOptionsResponse,
                predefinedCardOption,
                listOfOperationDefinitionForRequest!!,
                listOfOperationDefinition!!
            )
        } else {
            presenter.setDefaultCards(
                listOfOperationDefinitionForRequest!!
            )
        }
    }

    /**
     * Picks the initial default card for the current option. Inside the tutorial it prefers the
     * shared purchase default, and outside it the option-specific default. Failing that it takes
     * the first eligible card. It stores the card as both the original and the selected card and
     * flags the matching list item.
     */
    private fun setOperationDefaults() {
        when (predefinedCardOption) {
            EnumPredefinedCardOptions.PAY_WITH_QR_CODE -> {
                // With no eligible cards nothing is preselected, so `selectedCardIdc` stays null
                // and `performRequests` adds no card.
                if (CardsWrapperUtil.getCardsForPayments().isNotEmpty()) {
                    val card = if (presenter.comingFrom == EnumFeatures.CARD_OPTIONS_TUTORIAL)
                        CardsWrapperUtil.getDeprecatedCardDefaultForPurchases()
                            ?: CardsWrapperUtil.getCardsForPayments()[0]
                    else
                        CardsWrapperUtil.getCardDefaultForPayments()
                            ?: CardsWrapperUtil.getCardsForPayments()[0]
                    predefinedCardIdc = card.idc
                    selectedCardIdc = predefinedCardIdc
                    // Exactly the items whose idc equals the chosen card are flagged; all others
                    // are cleared.
                    listOfCards.forEach { it.isDefaultForQRCodePurchases = (it.idc == card.idc) }
                }
            }
            EnumPredefinedCardOptions.PAY_WITH_NFC -> {
                if (CardsWrapperUtil.getActiveCardsThatAllowNFC().isNotEmpty()) {
                    val card = if (presenter.comingFrom == EnumFeatures.CARD_OPTIONS_TUTORIAL)
                        CardsWrapperUtil.getDeprecatedCardDefaultForPurchases()
                            ?: CardsWrapperUtil.getActiveCardsThatAllowNFC()[0]
                    else
                        CardsWrapperUtil.getCardDefaultForNFCPayments()
                            ?: CardsWrapperUtil.getActiveCardsThatAllowNFC()[0]
                    predefinedCardIdc = card.idc
                    selectedCardIdc = predefinedCardIdc
                    listOfCards.forEach { it.isDefaultForNFCPurchases = (it.idc == card.idc) }
                }
            }
            EnumPredefinedCardOptions.PAY_WITH_PHONE_NUMBER -> {
                if (CardsWrapperUtil.getCardsForPayments().isNotEmpty()) {
                    val card = if (presenter.comingFrom == EnumFeatures.CARD_OPTIONS_TUTORIAL)
                        CardsWrapperUtil.getDeprecatedCardDefaultForPurchases()
                            ?: CardsWrapperUtil.getCardsForPayments()[0]
                    else
                        CardsWrapperUtil.getCardDefaultForMBWayPayments()
                            ?: CardsWrapperUtil.getCardsForPayments()[0]
                    predefinedCardIdc = card.idc
                    selectedCardIdc = predefinedCardIdc
                    listOfCards.forEach { it.isDefaultForMbWayPurchases = (it.idc == card.idc) }
                }
            }
            // Receive transfers has no tutorial-specific default and always prefers the transfer
            // default.
            EnumPredefinedCardOptions.RECEIVE_TRANSFERS -> {
                if (CardsWrapperUtil.getCardsAllowedToReceive().isNotEmpty()) {
                    val card = CardsWrapperUtil.getCardDefaultForTransfer()
                        ?: CardsWrapperUtil.getCardsAllowedToReceive()[0]
                    predefinedCardIdc = card.idc
                    selectedCardIdc = predefinedCardIdc
                    listOfCards.forEach { it.isDefaultForTransfers = (it.idc == card.idc) }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Chooses the notification description by list size: one entry gets the single-option text,
     * more get the selection text. Only PURCHASE and P2P_TRANSFER change it.
     */
    private fun setNotificationOptions(notificationDefinitionListSize: Int) {
        when (currentOperationTypeCode) {
            EnumOperationTypeCode.PURCHASE -> {
                if (notificationDefinitionListSize == 1) {
                    binding.tvNotificationsDescription.text =
                        getString(R.string.predefinedCardNotificationsListPhoneDescription)
                } else {
                    binding.tvNotificationsDescription.text =
                        getString(R.string.predefinedCardNotificationsListPhoneSelectionDescription)
                }
            }
            EnumOperationTypeCode.P2P_TRANSFER -> {
                if (notificationDefinitionListSize == 1) {
                    binding.tvNotificationsDescription.text =
                        getString(R.string.predefinedCardNotificationsListReceiveTransfersDescription)
                } else {
                    binding.tvNotificationsDescription.text =
                        getString(R.string.predefinedCardNotificationsListReceiveTransfersSelectionDescription)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Called each time the presenter delivers cards: sets defaults, starts the notification path,
     * then builds the card list and its listeners.
     */
    private fun setupCardList() {
        setOperationDefaults()

        if (listOfCards.isNotEmpty()) {

            // Outside the tutorial, phone and transfer options fetch notification options from the
            // server. The answer arrives in `updatedNotificationOptions` or `showErrorMessage`.
            if (predefinedCardOption != EnumPredefinedCardOptions.PAY_WITH_QR_CODE &&
                predefinedCardOption != EnumPredefinedCardOptions.PAY_WITH_NFC &&
                isEnabledNotificationsSettings &&
                presenter.comingFrom != EnumFeatures.CARD_OPTIONS_TUTORIAL
            ) {
                binding.pbNotifications.visibility = View.VISIBLE
                presenter.requestNotificationOptions(predefinedCardOption)
            } else if (presenter.comingFrom == EnumFeatures.CARD_OPTIONS_TUTORIAL) {
                if (predefinedCardOption != EnumPredefinedCardOptions.PAY_WITH_QR_CODE &&
                    predefinedCardOption != EnumPredefinedCardOptions.PAY_WITH_NFC &&
                    isEnabledNotificationsSettings
                )
                    binding.rvNotifications.visibility = View.VISIBLE
                else {
                    binding.tvNotificationsTitle.visibility = View.GONE
                    binding.ivNotificationsInfo.visibility = View.GONE
                    binding.tvNotificationsDescription.visibility = View.GONE
                }

                setupNotificationAppList()
            }

            // Defaults for the info dialog; an option outside the handled cases opens it with icon
            // id -1 and empty texts.
            var headerIconId = -1
            var shortDescription = ""
            var dialogTitle = ""
            var dialogDescription = ""

            when (predefinedCardOption) {
                EnumPredefinedCardOptions.PAY_WITH_QR_CODE -> {
                    headerIconId = R.drawable.ic_card_option_qr_dialog
                    shortDescription =
                        getString(R.string.predefinedCardListQRCodeDescription)

                    dialogTitle =
                        getString(R.string.predefinedCardListQRCodePopupTitle)
                    dialogDescription =
                        getString(R.string.predefinedCardListQRCodePopupDescription)
                }
                EnumPredefinedCardOptions.PAY_WITH_NFC -> {
                    headerIconId = R.drawable.ic_card_option_nfc_dialog
                    shortDescription =
                        getString(R.string.predefinedCardListNFCDescription)

                    dialogTitle =
                        getString(R.string.predefinedCardListNFCPopupTitle)
                    dialogDescription =
                        getString(R.string.predefinedCardListNFCPopupDescriptionV2)
                }
                EnumPredefinedCardOptions.PAY_WITH_PHONE_NUMBER -> {
                    headerIconId = R.drawable.ic_card_option_phone_dialog
                    shortDescription =
                        getString(R.string.predefinedCardListPhoneDescription)

                    dialogTitle =
                        getString(R.string.predefinedCardListPhonePopupTitle)
                    dialogDescription =
                        getString(R.string.predefinedCardListPhonePopupDescription)
                }
                EnumPredefinedCardOptions.RECEIVE_TRANSFERS -> {
                    headerIconId = R.drawable.ic_card_option_transfers_dialog
                    shortDescription =
                        getString(R.string.predefinedCardListReceiveTransfersDescription)

                    dialogTitle =
                        getString(R.string.predefinedCardListReceiveTransfersPopupTitle)
                    dialogDescription =
                        getString(R.string.predefinedCardListReceiveTransfersPopupDescription)
                }
                else -> {
                }
            }

            // With a single card there is no choice to explain, so the short description replaces
            // the longer one.
            if (listOfCards.size == 1) {
                binding.tvPredefinedCardsDescription.text = shortDescription
            }

            cardsAdapter =
                CardOptionsAdapter(
                    this,
                    listOfCards,
                    predefinedCardOption
                )
            binding.rvCardList.adapter = cardsAdapter
            binding.rvCardList.setHasFixedSize(true)
            binding.rvCardList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

            // Waits for the first layout before attaching the card-tap callback, then removes
            // itself so the callback is set once per list build.
            binding.rvCardList.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.rvCardList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    setDefaultCardListeners()
                }
            })

            binding.rvCardList.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    // Radio buttons accept taps only while the list is idle (state 0,
                    // SCROLL_STATE_IDLE), so a scroll gesture is not taken as a selection.
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        cardsAdapter.setRadioButtonsEnabled(newState == 0)
                    }
                })

            binding.ivPredefinedCardsInfo.setSingleOnClickListener {
                openNotificationsInfoDialog(headerIconId, dialogTitle, dialogDescription)
            }
        } else {
            // No eligible cards: the list and the whole notifications section are hidden and only
            // the explanatory text is shown.
            binding.tvPredefinedCardsDescription.text =
                getString(R.string.predefinedCardListNoCardsFoundDescription)

            binding.ivPredefinedCardsInfo.visibility = View.GONE

            binding.rvCardList.visibility = View.GONE

            binding.tvNotificationsTitle.visibility = View.GONE
            binding.ivNotificationsInfo.visibility = View.GONE
            binding.tvNotificationsDescription.visibility = View.GONE
            binding.rvNotifications.visibility = View.GONE
        }
    }

    /**
     * Loads the selected card's notification list from the server definition of the current
     * operation and updates description, visibility and info icon.
     */
    private fun setNotificationListAndDescription() {
        if ((predefinedCardOption == EnumPredefinedCardOptions.PAY_WITH_PHONE_NUMBER ||
                    predefinedCardOption == EnumPredefinedCardOptions.RECEIVE_TRANSFERS) &&
            isEnabledNotificationsSettings
        )
            binding.ivNotificationsInfo.visibility = View.VISIBLE
        else
            binding.ivNotificationsInfo.visibility = View.GONE

        // Hidden first; only PURCHASE and P2P_TRANSFER call `setNotificationOptionsVisibility`,
        // which can show the list again, so QR and NFC keep it hidden.
        binding.rvNotifications.visibility = View.GONE

        // If the selected card is absent from the matching definition,
        // `listOfNotificationDefinition` keeps its previous contents.
        listOfOperationDefinition?.forEach { operationDefinition ->
            if (operationDefinition.operationTypeCode == currentOperationTypeCode?.code) {
                when (operationDefinition.operationTypeCode) {
                    EnumOperationTypeCode.PURCHASE_QR_CODE.code -> {
                        listOfCardDefinition = operationDefinition.cardDefinitionList
                        operationDefinition.cardDefinitionList.forEach { cardDefinition ->
                            if (cardDefinition.idc == selectedCardIdc) {
                                listOfNotificationDefinition = cardDefinition.notificationDefinitionList
                                setNotificationOptions(cardDefinition.notificationDefinitionList.size)
                            }
                        }
                    }
                    EnumOperationTypeCode.PURCHASE_NFC.code -> {
                        listOfCardDefinition = operationDefinition.cardDefinitionList
                        operationDefinition.cardDefinitionList.forEach { cardDefinition ->
                            if (cardDefinition.idc == selectedCardIdc) {
                                listOfNotificationDefinition = cardDefinition.notificationDefinitionList
                                setNotificationOptions(cardDefinition.notificationDefinitionList.size)
                            }
                        }
                    }
                    EnumOperationTypeCode.PURCHASE.code -> {
                        listOfCardDefinition = operationDefinition.cardDefinitionList
                        operationDefinition.cardDefinitionList.forEach { cardDefinition ->
                            if (cardDefinition.idc == selectedCardIdc) {
                                listOfNotificationDefinition = cardDefinition.notificationDefinitionList

                                setNotificationOptionsVisibility()

                                setNotificationOptions(cardDefinition.notificationDefinitionList.size)
                            }
                        }
                    }
                    EnumOperationTypeCode.P2P_TRANSFER.code -> {
                        listOfCardDefinition = operationDefinition.cardDefinitionList
                        operationDefinition.cardDefinitionList.forEach { cardDefinition ->
                            if (cardDefinition.idc == selectedCardIdc) {
                                listOfNotificationDefinition = cardDefinition.notificationDefinitionList

                                setNotificationOptionsVisibility()

                                setNotificationOptions(cardDefinition.notificationDefinitionList.size)
                            }
                        }
                    }
                }
            }
        }

        // From the splash screen or the tutorial, with more than one option, only options whose
        // service type matches MBWAY_PARTNER are preselected. This overwrites the received
        // indicators, and it also runs again on every card tap.
        if (listOfNotificationDefinition.size > 1 &&
            (presenter.comingFrom == EnumFeatures.SPLASH_SCREEN ||
                    presenter.comingFrom == EnumFeatures.CARD_OPTIONS_TUTORIAL)) {
            listOfNotificationDefinition.forEach { notificationDefinition ->
                notificationDefinition.notificationIndicator =
                    notificationDefinition.serviceProvider?.serviceType ==
                            EnumServiceTypes.MBWAY_PARTNER.code.toString()
            }
        }

        // Reassigns the info-icon click handler each time this runs, replacing the previous one.
        binding.ivNotificationsInfo.setSingleOnClickListener {
            val icon = R.drawable.ic_notifications_grey
            val title =
                getString(R.string.predefinedCardNotificationsListPopupTitle)
            val description =
                getString(R.string.predefinedCardNotificationsListPopupDescription)

            openNotificationsInfoDialog(icon, title, description)
        }
    }

    /**
     * Last wizard step: NFC when supported, otherwise QR code, matching the step hidden in
     * setConfigurationStepSection.
     */
    private fun lastPredefinedCardOptionOnWizard() = if (presenter.checkNFCSupported()) {
        EnumPredefinedCardOptions.PAY_WITH_NFC
    } else
        EnumPredefinedCardOptions.PAY_WITH_QR_CODE

    /**
     * Builds the notification list when the current operation has a definition for at least one
     * listed card. Otherwise, if a response is stored, it asks the presenter to show the error and
     * leave.
     */
    private fun setupNotificationAppList() {
        if (listOfCards.isNotEmpty()) {
            // The tutorial skips the check and always builds the list from the intent data.
            var defaultForOperationIsAvailable =
                presenter.comingFrom == EnumFeatures.CARD_OPTIONS_TUTORIAL

            if (!defaultForOperationIsAvailable) {
                listOfOperationDefinition?.forEach { operationDefinition ->
                    if (operationDefinition.operationTypeCode == currentOperationTypeCode?.code) {
                        // True once any card definition of the current operation matches a card in
                        // `listOfCards`, by idc.
                        operationDefinition.cardDefinitionList.forEach { cardDefinition ->
                            defaultForOperationIsAvailable = defaultForOperationIsAvailable ||
                                listOfCards.any { it.idc == cardDefinition.idc }
                        }
                    }
                }
            }

            if (defaultForOperationIsAvailable) {
                setNotificationListAndDescription()

                // A new adapter is created on each call, so a pull-to-refresh replaces the
                // previous one and its click callback.
                notificationsAdapter = NotificationOptionsAdapter(
                    this,
                    listOfNotificationDefinition,
                    predefinedCardOption
                )
                binding.rvNotifications.adapter = notificationsAdapter
                binding.rvNotifications.setHasFixedSize(true)
                binding.rvNotifications.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

                // One-shot listener attaching the toggle callback after the first layout, like the
                // one for the card list.
                binding.rvNotifications.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.rvNotifications.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        setNotificationOptionListeners()
                    }
                })
            } else {
                notificationOptionsResponse?.let {
                    presenter.showErrorAndGoToMain(it)
                }
            }
        }
    }

    /**
     * On each card tap: records the selection and reloads that card's notifications into the
     * existing adapter. Outside the tutorial it also recomputes whether the buttons are enabled.
     */
    private fun setDefaultCardListeners() {
        cardsAdapter.setCardClickCallback { pos ->
            selectedCardIdc = listOfCards[pos].idc

            setNotificationListAndDescription()

            notificationsAdapter?.update(listOfNotificationDefinition)

            if (presenter.comingFrom != EnumFeatures.CARD_OPTIONS_TUTORIAL) {
                // Enabled when something changed and the notifications are usable. Example:
                // default A, success response with 2 options, tap B gives enabled. Tapping A again
                // with no toggle gives disabled. A null response counts as usable.
                if ((isNotificationDefinitionChanged || selectedCardIdc != predefinedCardIdc) &&
                    (notificationOptionsResponse == null ||
                            (notificationOptionsResponse?.statusCode ==
                                    StatusCode.SUCCESS && listOfNotificationDefinition.size != 0))
                ) {
                    binding.btCardOptionsListContinue.isEnabled = true
                    binding.btCardOptionsListFinishWizard.isEnabled = true
                } else {
                    binding.btCardOptionsListContinue.isEnabled = false
                    binding.btCardOptionsListFinishWizard.isEnabled = false
                }
            }
        }
    }

    /**
     * Toggle callback: a locked app on a locked card only opens an explanation dialog. Any other
     * toggle marks a change and enables both buttons.
     */
    private fun setNotificationOptionListeners() {
        notificationsAdapter!!.setOperationsClickCallback { _, lockedApp, lockedCard ->
            if (lockedApp && lockedCard) {
                val icon = R.drawable.ic_notifications_grey
                val title =
                    getString(R.string.predefinedCardNotificationsListLockedWalletPopupTitle)
                // A single option gets the MB WAY wording and several get the partner wording.
                val description = if (listOfNotificationDefinition.size == 1) {
                    getString(R.string.predefinedCardNotificationsListLockedWalletMBWayPopupDescription)
                } else {
                    getString(R.string.predefinedCardNotificationsListLockedWalletPartnerPopupDescription)
                }

                openNotificationsInfoDialog(
                    icon,
                    title,
                    description
                )
            } else {
                isNotificationDefinitionChanged = true
                binding.btCardOptionsListContinue.isEnabled = true
                binding.btCardOptionsListFinishWizard.isEnabled = true
            }
        }
    }

    /**
     * Presenter callback with the eligible cards; replaces the list and rebuilds the whole card
     * section.
     */
    override fun updatedCardList(cards: ArrayList<CardOptionsViewModel>) {
        listOfCards = cards

        setupCardList()
    }

    /**
     * Presenter callback with server notification options: stops progress and stores the
     * definitions and response. The list is rebuilt from them, and a later `performRequests` uses
     * the same definitions.
     */
    override fun updatedNotificationOptions(
        notifications: SearchNotificationOptionsViewModel,
        response: BaseSDKResponse
    ) {
        binding.pbNotifications.visibility = View.GONE
        binding.rvNotifications.visibility = View.VISIBLE

        listOfOperationDefinition = notifications.operationDefinitionList

        notificationOptionsResponse = response

        setupNotificationAppList()
    }

    /**
     * Stores the error response with the generic error title set on it, then shows that title in
     * the notifications section.
     */
    override fun showErrorMessage(response: BaseSDKResponse) {
        notificationOptionsResponse = response.apply {
            title = getString(R.string.sdkGenericErrorTitle)
        }

        setNotificationOptionsVisibility()
    }

    /**
     * Shows the notification list only for a SUCCESS response with a non-empty list for the
     * selected card. Otherwise it shows the response title as an error text, and with
     * notifications disabled it hides the whole section.
     */
    private fun setNotificationOptionsVisibility() {
        if (isEnabledNotificationsSettings) {
            binding.pbNotifications.visibility = View.GONE

            if (notificationOptionsResponse?.statusCode ==
                StatusCode.SUCCESS && listOfNotificationDefinition.size != 0
            ) {
                binding.tvNotificationsError.visibility = View.GONE
                binding.rvNotifications.visibility = View.VISIBLE
                binding.tvNotificationsDescription.visibility = View.VISIBLE
            } else {
                binding.tvNotificationsError.text = notificationOptionsResponse?.title
                binding.tvNotificationsError.visibility = View.VISIBLE
                binding.tvNotificationsDescription.visibility = View.GONE
                binding.rvNotifications.visibility = View.GONE
            }
        } else {
            binding.tvNotificationsTitle.visibility = View.GONE
            binding.ivNotificationsInfo.visibility = View.GONE
            binding.tvNotificationsDescription.visibility = View.GONE
            binding.rvNotifications.visibility = View.GONE
        }
    }

    /**
     * Shows an informational generic dialog whose single action uses the default error-screen
     * action label.
     */
    private fun openNotificationsInfoDialog(
        headerIconId: Int, dialogTitle: String, dialogDescription: String
    ) {
        EnumDialogs.Generic.show(
            this,
            dialogTitle,
            getString(R.string.errorScreenDefaultAction),
            dialogDescription,
            headerIconId
        )
    }
}
