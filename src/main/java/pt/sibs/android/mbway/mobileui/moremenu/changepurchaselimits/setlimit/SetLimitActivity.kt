/*
 * Lets the user change a spending limit, either for MB WAY purchases as a whole (when the intent
 * has no card id) or for one card given by its id. onCreate reads the intent extras and the min,
 * max and currency service parameters, then fills the card header. It then wires the amount field
 * so each validation callback copies the field's value into value and reruns validateInput, which
 * sets the error text and enables or disables the confirm button. Confirming hides the keyboard
 * and passes value to the presenter, picking saveAppLimit or saveCardLimit by isMBWAY. presenter
 * is lateinit, so it must be assigned before confirm or back runs.
 */
package pt.sibs.android.mbway.mobileui.moremenu.changepurchaselimits.setlimit

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.ActivitySetLimitsBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.presentation.moremenu.changepurchaselimits.setlimit.SetLimitsContract
import pt.sibs.android.mbway.presentation.moremenu.changepurchaselimits.setlimit.SetLimitsScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

/**
 *Android activity responsible for the SetLimit screen. Extends BaseActivity and implements SetLimitsContract.View.
 */
class SetLimitActivity : BaseActivity(), SetLimitsContract.View {


    /**
     * SetLimitsContract Presenter
     */
    override lateinit var presenter: SetLimitsContract.Presenter

    /**
     * Bound in onCreate from the activitySetLimitsRoot view; every view access below needs this to
     * have run first.
     */
    lateinit var binding: ActivitySetLimitsBinding

    /**
     * Limit amount entered by the user
     */
    private var value: Int = 0

    /**
     * Comes from the CARD_NAME extra and is shown as the title only in card mode.
     */
    private var cardName: String? = ""

    /**
     * Limit already in place, from the CARD_AMT_LIMIT extra; validateInput keeps the button
     * disabled while the field still equals it.
     */
    private var initialAmount: Int? = null

    /**
     * Min amount of limit allowed
     */
    private var minAmt = ""

    /**
     * Max amount of limit allowed
     */
    private var maxAmtDailyLimit = ""

    /**
     * A null or empty id selects MB WAY mode; anything else is looked up with
     * CardsWrapperUtil.getCardByIdc.
     */
    private var cardID: String? = ""

    private var maskPan: String? = null

    /**
     * Set in onCreate; it decides which presenter call saves the limit and whether the upper bound
     * is checked.
     */
    private var isMBWAY = true

    /**
     * Starts from the "cc" service parameter and is replaced by the card's own currency in card
     * mode when the card is found.
     */
    private var currencyCode : Int = EnumCurrencyCode.EUR.code

    /**
     * Used both as the default for the service parameter lookup and as the fallback when minAmt is
     * not a number.
     */
    val defaultMinAmt = "500"

    val defaultMaxAmt = "500000"


    /**
     * On create function which is called when the Activity is first created. Reads the extras and the limit service parameters,
     * shows the selected card (or the MB WAY payment cards) and configures the amount input and the confirm button.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_limits)
        binding = ActivitySetLimitsBinding.bind(findViewById(R.id.activitySetLimitsRoot))
        SetLimitsScene(this)


        // Must run before the cardID check below, which picks the mode.
        getExtras()

        // Stays disabled until validateInput accepts a value.
        binding.btAlterarLimites.isEnabled = false

        minAmt = SDKUtils.getServiceParameter("smindl", defaultMinAmt)
        maxAmtDailyLimit = SDKUtils.getServiceParameter("smaxdl", defaultMaxAmt)
        // A parameter that is not a number falls back to EUR.
        currencyCode = SDKUtils.getServiceParameter("cc", EnumCurrencyCode.EUR.code.toString()).toIntOrNull() ?: EnumCurrencyCode.EUR.code

        if (cardID.isNullOrEmpty()){
            isMBWAY = true
            showMainToolbar((R.string.changeLimitTitleMBWay))
            val listMBWAYPurchases = CardsWrapperUtil.getCardsForPayments(true)
            setCardImages(listMBWAYPurchases)
            // Name and masked PAN are filled in only when there is exactly one payment card;
            // otherwise the PAN row is hidden and the title keeps its layout text.
            if (listMBWAYPurchases.size == 1){
                binding.tvTitle.text = listMBWAYPurchases[0].name
                binding.tvMaskedpan.text = listMBWAYPurchases[0].maskedPan?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
                binding.tvMaskedpan.visibility = View.VISIBLE
            }else
                binding.tvMaskedpan.visibility = View.GONE
        }else{
            isMBWAY = false
            showMainToolbar((R.string.changeLimitTitleMBNet))
            // cardID is non-null here because null and empty ids go to the other branch.
            val card = CardsWrapperUtil.getCardByIdc(cardID!!)
            if (card != null){
                (binding.cardIcon).setCardImages(card.cardBitmap, null, null)
                // If the card is not found, the currency from the service parameter is kept.
                currencyCode = card.cardInhibitionParameters?.currencyCode ?: EnumCurrencyCode.EUR.code
            }
            binding.tvTitle.text = cardName
            binding.tvMaskedpan.text = maskPan?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
            binding.tvMaskedpan.visibility = View.VISIBLE
        }

        binding.etValueInsert.feature = EnumFeatures.CHANGE_LIMIT
        binding.etValueInsert.setupCurrencyText(EnumCurrencyCode.getCurrencyCodeEnum(currencyCode)!!)
        binding.etValueInsert.validatedOnClient = true

        // Bundle.getInt returns 0 when the key is absent, so initialAmount is null only when the
        // intent has no extras at all.
        val initialValue = intent.extras?.getInt(NavigationBundleKeys.CARD_AMT_LIMIT.bundleKey)
        initialValue?.let {
            initialAmount = it
            binding.etValueInsert.value = it
        }

        // isValid is ignored; the range checks in validateInput decide the button state.
        binding.etValueInsert.validationCallback = { isValid ->
            value=binding.etValueInsert.value
            validateInput()
        }
        binding.etValueInsert.requestHiddenFieldFocus()
        binding.btAlterarLimites.setSingleOnClickListener{
            askForPin()
        }
    }
    private fun getExtras(){
        maskPan = intent.extras?.getString(NavigationBundleKeys.CARD_NUMBER.bundleKey)
        cardName = intent.extras?.getString(NavigationBundleKeys.CARD_NAME.bundleKey)
        cardID = intent.extras?.getString(NavigationBundleKeys.CARD_IDC.bundleKey)

    }

    /**
     * Displays an error if the introduced value is not valid
     */
    override fun onError(error: String?) {
        // A null error leaves the previous text in place.
        error?.let { binding.tvError.text = it }
    }

    private fun askForPin(){
        hideKeyboard(this)
        if (isMBWAY){
            presenter.saveAppLimit(value)
        }else{
            // In this mode cardID is non-empty, so toString passes the id itself.
            presenter.saveCardLimit(cardID.toString(), value)
        }

    }

    /**
     * Method that does the toolbar on-click action of going back to previous screen
     */
    override fun onGoBack() {
        hideKeyboard(this)
        presenter.goBack()
    }

    private fun hideKeyboard(activity: Activity) {
        val inputMethodManager: InputMethodManager = activity.getSystemService(
            Activity.INPUT_METHOD_SERVICE)
                as InputMethodManager
        // When nothing has focus, a new View supplies the token so the call still goes ahead.
        inputMethodManager.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
    }

    /**
     * Validates the user input depending the limit transactions stored parameters. It may be a min, a max or a range value
     */
    private fun validateInput(){

        val enteredValue = binding.etValueInsert.value

        // With an initial limit of 1000, typing 1000 again leaves the button disabled and skips
        // the range checks, so the error text is not updated.
        if (initialAmount != null && enteredValue == initialAmount) {
            binding.btAlterarLimites.isEnabled = false
            return // Sai do método e mantém o botão desativado
        }
        // Unparsable parameters fall back to the defaults, 500 and 500000.
        val minValue = minAmt.toIntOrNull() ?: defaultMinAmt.toInt()
        val maxValue = maxAmtDailyLimit.toIntOrNull() ?: defaultMaxAmt.toInt()

        // Applies in both modes; with min 500 and value 300 the error shows 500 formatted in
        // currencyCode.
        if (value < minValue){
            binding.tvError.text = getString(
                R.string.alterarLimitesErro1V2,
                minValue.getFormattedAmount(currencyCode, spaceOn3rdDigit = true)
            )
            binding.etValueInsert.showErrorState()
            binding.btAlterarLimites.isEnabled = false
        }else if (value > maxValue && isMBWAY){
            binding.tvError.text = getString(
                R.string.alterarLimitesErro2,
                maxValue.getFormattedAmount(currencyCode, spaceOn3rdDigit = true)
            )
            binding.etValueInsert.showErrorState()
            binding.btAlterarLimites.isEnabled = false
        }else{
            binding.tvError.text = ""
            binding.etValueInsert.showNormalState()
            binding.btAlterarLimites.isEnabled = true
        }
    }

    /**
     * With more than one card, shows up to the first three bitmaps and skips null ones; with
     * exactly one card, passes its bitmap as it is; an empty list leaves the icon unchanged.
     */
    private fun setCardImages(listMBWAYPurchases:List<Card>){
        if (listMBWAYPurchases.size > 1) {
            val cardsBitmaps = arrayListOf<Bitmap>()
            if (listMBWAYPurchases.isNotEmpty() && listMBWAYPurchases[0].cardBitmap != null) {
                cardsBitmaps.add(listMBWAYPurchases[0].cardBitmap!!)
            }
            if (listMBWAYPurchases.size > 1 && listMBWAYPurchases[1].cardBitmap != null) {
                cardsBitmaps.add(listMBWAYPurchases[1].cardBitmap!!)
            }
            if (listMBWAYPurchases.size > 2 && listMBWAYPurchases[2].cardBitmap != null) {
                cardsBitmaps.add(listMBWAYPurchases[2].cardBitmap!!)
            }
            (binding.cardIcon).setCardImages(cardsBitmaps)
        }else {
            if (listMBWAYPurchases.isNotEmpty())
                (binding.cardIcon).setCardImages(listMBWAYPurchases[0].cardBitmap, null, null)
        }
    }
}
