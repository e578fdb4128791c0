/*
 * Runs the screen where a user reviews a virtual card request and confirms its creation. onCreate
 * reads the card idc, type, amount and description from the launching intent into
 * presenter.parameters, then asks the presenter for field texts; the presenter answers through
 * setFields, which fills the views and wires the listeners. Results from the expiry calendar
 * (request 1) and the card chooser (request 2) update those shared parameters. The create button
 * logs an analytics event and then calls generateMBNetCard, and showDialog's action calls
 * searchMBNetAmounts.
 */
package pt.sibs.android.mbway.mobileui.mbnet.reviewandcreate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import java.util.Date
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.getStringWithPlaceholdersReplaced
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.ActivityReviewAndCreateCardBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.viewmodels.MBNetReviewAndCreateViewModel
import pt.sibs.android.mbway.presentation.mbnet.reviewandcreate.MBNetReviewAndCreateContract
import pt.sibs.android.mbway.presentation.mbnet.reviewandcreate.MBNetReviewAndCreateScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class MBNetReviewAndCreateActivity : BaseActivity(), MBNetReviewAndCreateContract.View {

    lateinit var binding: ActivityReviewAndCreateCardBinding

    override lateinit var presenter: MBNetReviewAndCreateContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review_and_create_card)
        binding = ActivityReviewAndCreateCardBinding.bind(findViewById(R.id.activityReviewAndCreateCardRoot))
        // presenter is lateinit and is read on the next line, so it must be assigned by the time
        // this scene constructor returns.
        MBNetReviewAndCreateScene(this)
        showMainToolbar(R.string.mbNetReviewAndCreateCardTitle) { presenter.goToFaq() }
        // get info from intent
        presenter.parameters.cardIdc = intent.extras?.getString(NavigationBundleKeys.CARD_IDC.bundleKey)
        // The cast is to a non-null type, so a missing card type extra makes this line throw.
        presenter.parameters.cardType = intent.extras?.getSerializable(NavigationBundleKeys.MB_NET_CARD_TYPE.bundleKey) as EnumVirtualCardType

        // getInt gives 0 for a missing key, so the !! only throws when the intent carries no
        // extras at all.
        presenter.parameters.amount = intent.extras?.getInt(NavigationBundleKeys.MB_NET_CARD_AMOUNT.bundleKey)!!
        presenter.parameters.description = intent.extras?.getString(NavigationBundleKeys.MB_NET_CARD_DESCRIPTION.bundleKey)

        // finish() only schedules the close, so onCreate continues and getFieldsText still runs
        // even without a card idc.
        if (presenter.parameters.cardIdc.isNullOrEmpty()) finish()
        presenter.getFieldsText()
    }

    /**
     * Codes 1 and 2 must match the codes used when the calendar and card chooser were launched;
     * any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> handleCalendarActivityResult(resultCode, data)
            2 -> handleChooseCardActivityResult(resultCode, data)
        }
    }

    private fun handleChooseCardActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        // The cast keeps null, so a result without the extra passes null to changeCard.
        val chosenCardIdc = data?.extras?.get(NavigationBundleKeys.CARD_IDC.bundleKey) as String?
        presenter.changeCard(chosenCardIdc)
    }

    private fun handleCalendarActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        // dataChanged marks that the user picked a date, and the row is refreshed here directly
        // instead of waiting for setFields.
        presenter.parameters.selectedDate = data?.extras?.get(NavigationBundleKeys.CARD_EXPIRATION_DATE.bundleKey) as Date?
        presenter.parameters.dataChanged = true
        binding.rowExpiry.textValue = DateUtils.getFormattedCardDateMonthLiteral(presenter.parameters.selectedDate, this)
    }

    /**
     * May run more than once; every call rewrites the rows and replaces the listeners through
     * setListeners.
     */
    override fun setFields(model: MBNetReviewAndCreateViewModel) {
        model.cardTypeStringId?.let { binding.mbNetReviewAndCreateCardType.text = resources.getString(it) }
        model.currencyCode?.let {
            // The !! throws if the presenter sends a currency code that getCurrencyCodeEnum does
            // not recognise; the raw code is kept in parameters so showDialog can fill
            // placeholders later.
            val currency = EnumCurrencyCode.getCurrencyCodeEnum(it)!!
            presenter.parameters.currencyCode = it
            binding.mbNetReviewAndCreateAmount.text = presenter.parameters.amount!!.getFormattedAmount(currency.code)
            binding.currencySymbol.text = if (presenter.parameters.cardType == EnumVirtualCardType.MERCHANT_RECURRENT)
                getString(R.string.mbNetRecurrentAmountLabel, currency.symbol)
            else currency.symbol
        }

        // MULTIPLE and RECURRENT get their own icons; TRADITIONAL, any other type and a null type
        // fall back to the single-purchase icon.
        val imageResId = if (presenter.parameters.cardType == EnumVirtualCardType.MERCHANT_MULTIPLE)
            R.drawable.ic_mbnet_multiple
        else if (presenter.parameters.cardType == EnumVirtualCardType.MERCHANT_RECURRENT)
            R.drawable.ic_mbnet_recurring
        else R.drawable.ic_mbnet_single

        binding.imgCard.setImageResource(imageResId)

        // The container is only made visible here and is never hidden, so with no description it
        // keeps its layout default.
        if (!presenter.parameters.description.isNullOrEmpty()) {
            binding.mbNetReviewAndCreateDescriptionContainer.visibility = View.VISIBLE
            binding.mbNetReviewAndCreateDescription.text = presenter.parameters.description
        }

        binding.rowCard.textValue = model.maskedPan?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
        binding.rowCard.setCardImage(model.cardBitmap)

        binding.rowExpiry.textValue = DateUtils.getFormattedCardDateMonthLiteral(presenter.parameters.selectedDate, this)

        setListeners(model.enableCalendar)
    }

    /**
     * When the calendar is disabled the arrow is hidden and the click handler is cleared, so the
     * expiry row becomes read-only.
     */
    private fun setListeners(enableCalendar: Boolean) {
        if (enableCalendar) {
            binding.rowExpiry.showArrowImage = true
            binding.rowExpiry.setOnClick { presenter.changeCardExpirationDate() }
        } else {
            binding.rowExpiry.showArrowImage = false
            binding.rowExpiry.setOnClick(null)
        }

        setCardListener()

        // Types without an analytics action still log the event, with a null action, before
        // creating the card.
        binding.btnMBNetCreateCard.setSingleOnClickListener {
            //analytics purpose
            val action = when (presenter.parameters.cardType) {
                EnumVirtualCardType.MERCHANT_MULTIPLE -> MBWayAnalyticsAction.MULTIPLE_PURCH_CARD_CREATE
                EnumVirtualCardType.MERCHANT_RECURRENT -> MBWayAnalyticsAction.RECURRING_PURCH_CARD_CREATE
                EnumVirtualCardType.TRADITIONAL -> MBWayAnalyticsAction.SINGLE_PURCH_CARD_CREATE
                else -> null
            }
            MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.ALL,
                MBWayAnalyticsEvent.MBNET_CDS_FLOW,
                action,
            )
            presenter.generateMBNetCard()
        }
    }

    private fun setCardListener() {
        if (!canChangeCard(presenter.parameters.cardType)) binding.rowCard.showArrowImage = false
        else {
            binding.rowCard.showArrowImage = true
            binding.rowCard.setOnClick {
                presenter.goToChooseCard(
                    idc = presenter.parameters.cardIdc,
                    title = resources.getString(R.string.mbNetSelectCardTitle)
                )
            }
        }
    }

    /**
     * Only the three listed types can switch cards, and only when more than one active card allows
     * MBNET; for example 2 such cards show the arrow and enable the chooser, while 1 card hides
     * the arrow.
     */
    private fun canChangeCard(cardType: EnumVirtualCardType?): Boolean {
        return when (cardType) {
            EnumVirtualCardType.MERCHANT_MULTIPLE,
            EnumVirtualCardType.MERCHANT_RECURRENT,
            EnumVirtualCardType.TRADITIONAL -> {
                // If the user has more than 1 active card that allows MBNet, He/She can change between those cards
                CardsWrapperUtil.getActiveCardsThatAllowMBNET().size > 1
            }
            else -> false
        }
    }

    /**
     * The title's placeholders are filled with the current amount and currency code; a null title,
     * description or action text becomes an empty string, and the action reloads the amounts and
     * returns true.
     */
    override fun showDialog(title: String?, description: String?, actionText: String?) {
        EnumDialogs.MBNetDailyLimitReached.show(
            this,
            title = title.getStringWithPlaceholdersReplaced(this, presenter.parameters.amount, presenter.parameters.currencyCode) ?: "",
            description = description ?: "",
            actionText = actionText ?: "",
        ) {
            presenter.searchMBNetAmounts()
            true
        }
    }
}
