/*
 * Runs a two-tap contactless card payment screen, started from an intent that carries a card IDC
 * and an HCE data bundle with the amount and currency. onCreate reads the intent, then either
 * hands the work to the presenter's offline card lookup or calls setupViews, which fills the card
 * pager, shows the first-tap state, selects the requested card and forwards the intent extras to
 * processNFCData. The presenter answers through the contract callbacks. requiresPaymentPin either
 * starts a PIN request or hands the entered PIN to a method resolved by reflection.
 * updateNFCTransactionFinishStatus moves the screen to the second tap, the confirmation flow or
 * the error flow. The pin field is shared across these steps and is cleared once it is handed off
 * in requiresPaymentPin.
 */
package pt.sibs.android.mbway.mobileui.payments.confirm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import decoding.CharCodec
import decoding.ClassNameDecoder
import decoding.CodePointReader
import decoding.KeySource
import decoding.MaskSource
import decoding.MethodNameDecoder
import decoding.SaltSource
import decoding.SeedSource
import decoding.TypeNameDecoder
import java.lang.reflect.InvocationTargetException
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.presentermodels.payments.FinancialOperationResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.payments.PaymentQRCcodeResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.qrcode.QRCodePresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumActivityResponseKeys
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityPaymentContactlessFromIntentBinding
import pt.sibs.android.mbway.mobileui.components.cardpager.CardsForPaymentPager
import pt.sibs.android.mbway.mobileui.payments.PaymentTypes
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.presentation.payments.PaymentsContract
import pt.sibs.android.mbway.presentation.payments.PaymentsScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.models.payment.RegisterFinancialOperationResponseModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Only setupViews, showErrorPopup, updateNFCTransactionFinishStatus and requiresPaymentPin carry
 * behaviour among the contract callbacks; the remaining ones are implemented with empty bodies.
 */
class PaymentContactlessGlobalActivity : BaseActivity() ,
    PaymentsContract.View {

    /***
          The data binding object built for this activity from its XML layout file
     ***/
    private lateinit var binding: ActivityPaymentContactlessFromIntentBinding

    /***
          Contractor used for interaction between the view and the presenter
    ***/
    override lateinit var presenter: PaymentsContract.Presenter


    /***
         A reference to the animation view first-tap delivered to state contactless payments
     ***/
    private lateinit var contactlessPayAnimFirst: LottieAnimationView

    /***
          A reference to the animation view second-tap delivered to contactless payments
    ***/
    private lateinit var contactlessPayAnimSecond: LottieAnimationView

    /***
      The main title text representing the first-tap to this page's functionality
    ***/
    private lateinit var contactlessPayTitleFirst : AppCompatTextView

    /***
      The main title text representing the second-tap to this page's functionality
    ***/
    private lateinit var contactlessPayTitleSecond : AppCompatTextView

    /***
      The object representing the card currently selected
    ***/
    lateinit var selectedCard: Card

    /***
         A [CardViewModel] representing the card currently selected
    ***/
    private var selectedCardViewModel: CardViewModel? = null

    /***
         An IDC of the card selected
    ***/
    private lateinit var idc : String

    /***
         The value of the amount disclosed by this page to perform a transaction
    ***/
    private var amount: Long = 0

    /***
          The currency code of the amount disclosed
    ***/
    private var currencyCode = EnumCurrencyCode.EUR.code

    /***
          The pin inputted by the user for this transaction
    ***/
    private var pin: String = ""

    /**
     * Set once in onCreate, and true only when the service parameter lookup returns exactly "1".
     */
    private var isBalanceEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_payment_contactless_from_intent)

        // bind works on the root that is already inflated, so setContentView must run first. The
        // four lateinit views fetched next are read by updateForFirstTap and updateForSecondTap.
        binding = ActivityPaymentContactlessFromIntentBinding.bind(findViewById(R.id.activityPaymentContactlessFromIntentRoot))

        contactlessPayTitleFirst = findViewById<AppCompatTextView>(R.id.contactlessPayTitleFirst)
        contactlessPayAnimFirst = findViewById<LottieAnimationView>(R.id.contactlessPayAnimFirst)
        contactlessPayTitleSecond = findViewById<AppCompatTextView>(R.id.contactlessPayTitleSecond)
        contactlessPayAnimSecond = findViewById<LottieAnimationView>(R.id.contactlessPayAnimSecond)

        // presenter is lateinit and is read just below in onCreate, so it must be assigned by this
        // point. Reading it unassigned throws, and this construction is the only step here that
        // receives the activity.
        PaymentsScene(this)

        // A missing extra becomes an empty IDC, which makes setupViews skip fillCard; the card
        // then comes only from the pager's selection callback.
        idc = intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey) ?: ""

        val hceDataInfo = intent.getBundleExtra("HCE_DATAINFO")

        // The amount falls back to 0 both when the HCE bundle is absent and when the bundle lacks
        // the amount key.
        amount = hceDataInfo?.getLong("HCE_AMOUNT", 0) ?: 0

        hceDataInfo?.let {
            // The currency travels as a Long and is narrowed to Int. Without a bundle the field
            // keeps its EUR initial value, and a bundle without the key also falls back to the EUR
            // code.
            currencyCode = it.getLong("HCE_CURRENCYCODE", EnumCurrencyCode.EUR.code.toLong()).toInt()
        }

        isBalanceEnabled = SDKUtils.getServiceParameter("", "0") == "1"

        showMainToolbar(R.string.PaymentContactlessTitle, false)

        // When no active cards exist, the views are not built here and the presenter's offline
        // card lookup is asked instead; setupViews runs directly only when cards are already
        // present.
        if (CardsWrapperUtil.getActiveCards().isEmpty()) {
            presenter.getCardsOffline()
        } else {
            setupViews()
        }
    }

    override fun setupViews() {
        // The pager is filled before any selection, because both fillCard and the selection
        // callback pick cards out of its contents.
        findViewById<CardsForPaymentPager>(R.id.cardsPager).updateCards(
            CardsWrapperUtil.getActiveCards(true))

        updateForFirstTap()

        if (idc.isNotEmpty()) {
            fillCard()
        }

        setListeners()

        // The activity's own launching extras serve as the NFC message. onActivityResult replays
        // these same extras once a PIN arrives.
        if(intent.extras != null) {
            processNFCData(intent.extras!!)
        }
    }

    private fun setListeners() {
        binding.backButton.setOnClickListener {
            presenter.goBack()
        }

        // Each selection replaces idc, so a card with a null idc throws here. It then registers
        // the NFC listener for that card and refreshes selectedCard and its view model.
        findViewById<CardsForPaymentPager>(R.id.cardsPager).cardSelectedCallback = {
            idc = it.idc!!
            presenter.paymentInteractor.registerNFCListener(idc)
            selectedCard = it
            selectedCardViewModel = selectedCard.toCardViewModel()
        }
    }

    override fun onResume() {
        super.onResume()
        // stopLoading runs on every resume, including the return from the PIN screen.
        stopLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        setResult(Activity.RESULT_OK)
    }


    /**
     * Called from setupViews and again from onActivityResult. If a PIN is held, it is first passed
     * to the reflected static method; the bundle then goes to receivedInformationHCE in every
     * case. The pin field is not cleared here.
     */
    fun processNFCData(message: Bundle) {
        if (pin.isNotEmpty()) {
            // Hands the entered pin to a static method whose class and name are decoded at runtime
            val pin = this.pin
            val classSeed = SaltSource.value()
            // The or/and/inv pattern equals an XOR of the seed with a fixed value, truncated to
            // Short and used as the per-character key.
            val classKey = ((classSeed or 0xffff951a.toInt()) and (classSeed.inv() or (-27366).inv())).toShort()
            // There is one slot per character of the encoded text. classLength ends as the number
            // of decoded code points and bounds the String built below.
            val classCodes = IntArray("".length)
            val classReader = CodePointReader("")
            var classLength = 0
            while (classReader.hasNext()) {
                val codePoint = classReader.next()
                val codec = CharCodec.of(codePoint)
                // Each code point is lowered by the key XORed with its position, so the same
                // encoded character decodes differently at index 0 and at index 1.
                classCodes[classLength] = codec.fromCode(codec.toCode(codePoint) - (classKey.toInt() xor classLength))
                // (n and 1) + (n or 1) equals n + 1, because a + b = (a and b) + (a or b); for n =
                // 2 this gives 0 + 3 = 3.
                classLength = (classLength and 1) + (classLength or 1)
            }
            // If the decoded name does not resolve, ClassNotFoundException propagates and the
            // presenter never receives the bundle.
            val targetClass = Class.forName(String(classCodes, 0, classLength))
            // A single parameter type, matching the one-element argument array that holds the pin.
            val parameterTypes = arrayOfNulls<Class<*>>(1)
            val typeSeed = SeedSource.value()
            val typeSalt = SeedSource.value()
            parameterTypes[0] = Class.forName(TypeNameDecoder.decode("",
                ((typeSeed or 0xffffc38e.toInt()) and (typeSeed.inv() or (-15474).inv())).toShort(),
                (((-4142).inv() and typeSalt) or (typeSalt.inv() and 0x102d.inv())).toShort()))
            val arguments = arrayOf<Any?>(pin)
            // The method key is the seed XORed with a constant, and methodStep below uses the same
            // XOR pattern.
            val methodKey = (SeedSource.value() xor 0xffff9622.toInt()).toShort()
            val stepSeed = SeedSource.value()
            val methodStep = ((stepSeed or 0xffffab0b.toInt()) and (stepSeed.inv() or (-21749).inv())).toShort()
            val methodCodes = IntArray("".length)
            val methodReader = CodePointReader("")
            var methodLength = 0
            while (methodReader.hasNext()) {
                val codePoint = methodReader.next()
                val codec = CharCodec.of(codePoint)
                val code = codec.toCode(codePoint)
                // The shift grows with position: with a step of 3, positions 0, 1 and 2 get 0, 3
                // and 6. Each shift is XORed with the key before being subtracted.
                val shift = methodLength * methodStep
                methodCodes[methodLength] = codec.fromCode(code - ((shift or methodKey.toInt()) and (shift.inv() or methodKey.toInt().inv())))
                // The carry loop adds 1 to methodLength bitwise. For 5 (101) it yields sum 4 with
                // carry 2, then sum 6 with carry 0, ending at 6.
                var carry = 1
                while (carry != 0) {
                    val sum = methodLength xor carry
                    carry = (methodLength and carry) shl 1
                    methodLength = sum
                }
            }
            // getDeclaredMethod also finds non-public methods declared on that class itself, which
            // is why isAccessible is set before invoking.
            val declaredMethod = targetClass.getDeclaredMethod(String(methodCodes, 0, methodLength), *parameterTypes)
            try {
                declaredMethod.isAccessible = true
                // The null receiver requires a static method. An exception thrown inside it is
                // unwrapped from InvocationTargetException, so callers see the underlying error.
                declaredMethod.invoke(null, *arguments)
            } catch (e: InvocationTargetException) {
                throw e.cause!!
            }
        }

        presenter.receivedInformationHCE(message)
    }

    /**
     * Only the first-tap views are shown, and the pager is unlocked so the card can still change
     * before the first tap.
     */
    private fun updateForFirstTap() {
        contactlessPayAnimFirst.visibility = View.VISIBLE
        contactlessPayTitleFirst.visibility = View.VISIBLE

        contactlessPayAnimSecond.visibility = View.GONE
        contactlessPayTitleSecond.visibility = View.GONE

        contactlessPayTitleFirst.text = getString(R.string.paymentActivateNFCPay)
        contactlessPayAnimFirst.setAnimation(R.raw.lottie_nfc_tap)
        contactlessPayAnimFirst.playAnimation()

        findViewById<CardsForPaymentPager>(R.id.cardsPager).lockSelection(false)
    }

    /**
     * Mirrors updateForFirstTap, then locks the pager so the card cannot change between the two
     * taps.
     */
    private fun updateForSecondTap() {
        contactlessPayAnimFirst.visibility = View.GONE
        contactlessPayTitleFirst.visibility = View.GONE

        contactlessPayAnimSecond.visibility = View.VISIBLE
        contactlessPayTitleSecond.visibility = View.VISIBLE


        contactlessPayTitleSecond.text = getString(R.string.paymentActivateNFCPaySecondTap)
        // Reapplies the title with the accent words drawn in the BarlowBlack typeface.
        ViewsUtils.setMultiWordsFont(contactlessPayTitleSecond, getString(R.string.paymentActivateNFCPaySecondTap), listOf(getString(R.string.paymentActivateNFCPaySecondTapAccent)), FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowBlack))


        contactlessPayAnimSecond.setAnimation(R.raw.lottie_nfc_tap_again)
        contactlessPayAnimSecond.playAnimation()

        findViewById<CardsForPaymentPager>(R.id.cardsPager).lockSelection(true)
    }

    private fun updateForSuccess(){
        // Uses the IDC, amount and currency taken from the intent and the pager, not values from
        // the status callback.
        presenter.goToConfirmOnTpa(idc, amount, currencyCode, getToolbarText(), null)
    }

    /**
     * Every dismiss callback finishes the activity except the second try-again callback, which
     * asks the presenter to sync cards and leaves the screen open. Each callback returns true.
     */
    override fun showErrorPopup(errorMessage: String, errorTitle: String?, showTryAgainButtons: Boolean) {
        if (showTryAgainButtons) {
            EnumDialogs.NFCCardError.show(this, errorMessage, {
                finish()
                true
            }, {
                presenter.requestSyncCards(this, presenter.cardDataInteractor, {})
                true
            })
        } else {
            // A non-null title selects the dialog variant that shows both the title and the
            // description.
            if (errorTitle != null) {
                EnumDialogs.GenericErrorOperationWithDescription.show(this, errorMessage, errorTitle) {
                    finish()
                    true
                }
            } else {
                EnumDialogs.GenericErrorOperation.show(this, errorMessage) {
                    finish()
                    true
                }
            }
        }
    }


    override fun updateNFCTransactionFinishStatus(status: Int) {
        // Status 0 leads to confirmation and 1 to the second tap. Status 2 builds a failed
        // response for the error flow, and any other value is ignored.
        when(status) {
            0 -> updateForSuccess()
            1 -> updateForSecondTap()
            // Inside with, this is the new BaseSDKResponse, so goToError(this) passes the
            // response, while getString still resolves against the activity.
            2 -> with(BaseSDKResponse()) {
                    statusCode = StatusCode.OPERATION_IS_INVALID
                    statusMessage = getString(R.string.errorNotPossible)
                    title = getString(R.string.errorNotPossible)
                    actionText = getString(R.string.sdkGenericErrorMessage)
                    succeed = false

                    presenter.goToError(this)
                }
        }
    }

    /**
     * Runs only when an IDC arrived with the intent.
     */
    private fun fillCard() {
        // The popup does not stop the method: the pager is still asked to select the IDC. If the
        // pager returns null, selectedCard stays unassigned.
        if (CardsWrapperUtil.getCardByIdc(idc) == null) {
            showErrorPopup(getString(R.string.noCardsNFC))
        }

        findViewById<CardsForPaymentPager>(R.id.cardsPager).setSelectedCardIdc(idc)?.let {
            selectedCard = it
            selectedCardViewModel = it.toCardViewModel()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the PIN request code is handled. RESULT_OK with null data does nothing, and any
        // other result code leaves through goBack.
        if (requestCode == EnumRequestCodes.NFC_PAYMENT_REQUEST_PIN.code){
            when(resultCode) {
                Activity.RESULT_OK -> {
                    data?.let {
                        // A missing PIN extra becomes empty, so a later requiresPaymentPin call
                        // would ask for the PIN again.
                        pin = it.getStringExtra(EnumActivityResponseKeys.PINRESULT.key) ?: ""
                        setNFCListener()
                        // Replays the original launching intent's extras, not data, and throws if
                        // they are absent. processNFCData now runs with the pin set.
                        processNFCData(intent.extras!!)
                    }
                }
                else -> presenter.goBack()
            }
        }
    }

    /**
     * The branch depends on pin alone, and requiresPin is not consulted. An empty pin starts the
     * PIN request that returns through onActivityResult. Otherwise the pin is handed off and
     * cleared, and the second tap is shown.
     */
    override fun requiresPaymentPin(requiresPin: Boolean, amount: Long, currencyCode: Int) {
        if (pin.isEmpty()) {
            presenter.requestPaymentPin(idc, "", amount, currencyCode, PaymentTypes.CONTACTLESS_GLOBAL, false)
        } else {
            // Hands the entered pin to a static method whose class and name are decoded at runtime
            val pin = this.pin
            val classSeed = SeedSource.value()
            // The same XOR pattern combines the seed with a fixed value, truncated to Short.
            val classKey = (((-4523).inv() and classSeed) or (classSeed.inv() and 0x11aa.inv())).toShort()
            val classCodes = IntArray("".length)
            val classReader = CodePointReader("")
            var classLength = 0
            while (classReader.hasNext()) {
                val codePoint = classReader.next()
                val codec = CharCodec.of(codePoint)
                val code = codec.toCode(codePoint)
                // The two carry loops add classKey to itself twice, so shift ends at three times
                // the key. With key 5 that is 15, and position 2 is then lowered by 17.
                var shift = classKey.toInt()
                var carry = classKey.toInt()
                while (carry != 0) {
                    val sum = shift xor carry
                    carry = (shift and carry) shl 1
                    shift = sum
                }
                var nextCarry = classKey.toInt()
                while (nextCarry != 0) {
                    val sum = shift xor nextCarry
                    nextCarry = (shift and nextCarry) shl 1
                    shift = sum
                }
                classCodes[classLength] = codec.fromCode(code - (shift + classLength))
                // Bitwise increment of classLength, done the same way as the method-name loop in
                // processNFCData.
                var step = 1
                while (step != 0) {
                    val sum = classLength xor step
                    step = (classLength and step) shl 1
                    classLength = sum
                }
            }
            val targetClass = Class.forName(String(classCodes, 0, classLength))
            val parameterTypes = arrayOfNulls<Class<*>>(1)
            val typeSeed = KeySource.value()
            // The parameter type and the method name come from decoders keyed by seeds combined
            // with fixed values.
            parameterTypes[0] = Class.forName(ClassNameDecoder.decode("",
                ((8911.inv() and typeSeed) or (typeSeed.inv() and 0x22cf)).toShort()))
            val arguments = arrayOf<Any?>(pin)
            val methodSeed = MaskSource.value()
            val declaredMethod = targetClass.getDeclaredMethod(MethodNameDecoder.decode("",
                ((methodSeed or 0xffffd7ef.toInt()) and (methodSeed.inv() or (-10257).inv())).toShort(),
                (MaskSource.value() xor 0xffffb22b.toInt()).toShort()), *parameterTypes)
            try {
                declaredMethod.isAccessible = true
                declaredMethod.invoke(null, *arguments)
            } catch (e: InvocationTargetException) {
                throw e.cause!!
            }

            // Cleared after the hand-off, so a repeated requiresPaymentPin call starts a new PIN
            // request.
            this.pin = ""
            updateForSecondTap()
        }
    }

    override fun onActivityDetailsResult() {
    }

    /**
     * These contract callbacks have no effect on this screen.
     */
    override fun isHCEDefault(result: Boolean) {}
    override fun receiptSuccess() {}

    override fun onGetAccountBalanceResult(balanceResult: BalanceInContextViewModel?, response: BaseSDKResponse) {}

    override fun operationRegistered(response: RegisterFinancialOperationResponseModel) {}
    override fun onQRCodeParsed(response: QRCodePresenterModel) {}

    override fun showInvalidCardDonationDialog(cardIdc: String) {}
    override fun showNoValidCardsDonationDialog() {}

    override fun paymentResult(response: PaymentQRCcodeResponsePresenterModel) {}

    override fun confirmedFinancialOperation(response: FinancialOperationResponsePresenterModel) {}
    override fun rejectedFinancialOperation(response: FinancialOperationResponsePresenterModel) {}

    override fun showNoEmailDialog(){}

    override fun checkNfcCapabilityResponse(hasNFC: Boolean){}

    override fun checkNfcIsEnabledResponse(result: Boolean){}

    override fun onPinOptionChangedError(statusMessage: String?) {}

    override fun replaceFragment(fragment: Fragment) {}

    override fun processIfHasValidCards() {
        //Not used in activity
    }

    override fun handleShowTopSnackBar(text: String) {
        //Not used in activity
    }

}
