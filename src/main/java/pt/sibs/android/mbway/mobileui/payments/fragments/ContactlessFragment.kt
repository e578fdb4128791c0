/*
 * Runs the contactless (NFC) payment screen inside PaymentActivity. It reads a paying flag and a
 * card idc from its arguments and fills a card pager with active NFC-capable cards. Depending on
 * the selected card's provisioningCard flag, it shows either the tap animation or a
 * not-provisioned message with an activate button. The host activity moves the screen along by
 * calling updateForSecondTap, updateForSuccess and onGetAccountBalanceResult. On success it can
 * reveal request-money and bill-split buttons aimed at cardIdcForAccelerator, which setListeners
 * works out, plus a balance view.
 */
package pt.sibs.android.mbway.mobileui.payments.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.FragmentContactlessBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.payments.PaymentActivity
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class ContactlessFragment : Fragment() {



    companion object {
        /**
         * The two arguments are read back by parseBundle during onCreateView.
         */
        fun newInstance(payingNFC: Boolean, selectedCardIDC : String): ContactlessFragment {
            return ContactlessFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(NavigationBundleKeys.NFC_PAYMENT.bundleKey ,payingNFC)
                    putString(NavigationBundleKeys.CARD_IDC.bundleKey, selectedCardIDC)
                }
            }
        }
    }

    /**
     * Set to null in onDestroyView; every access uses safe calls, so calls that arrive after the
     * view is gone do nothing.
     */
    private var binding: FragmentContactlessBinding? = null
    private var selectedCard : CardViewModel? = null
    /**
     * Set by parseBundle before any view logic runs and replaced whenever the pager selection
     * changes; the provisioning checks use it to look the current card up again.
     */
    private lateinit var cardIDC : String
    private var isPaying = false
    private var paymentSuccess = false
    private var isBalanceEnabled = false
    /**
     * These four view references are copied from the binding in onCreateView so that the show/hide
     * helpers can toggle them directly.
     */
    private var contactlessPayTitleFirst : AppCompatTextView? = null
    private var contactlessPayAnimFirst : LottieAnimationView? = null
    private var contactlessPayTitleSecond : AppCompatTextView? = null
    private var contactlessPayAnimSecond : LottieAnimationView? = null
    /**
     * An empty value means there is no target card, so the accelerator buttons are neither wired
     * in setListeners nor shown in updateForSuccess.
     */
    private var cardIdcForAccelerator = ""



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_contactless, container, false)
        binding = FragmentContactlessBinding.bind(view)
        // Must run before setCardInfo reads the lateinit cardIDC; requireArguments throws
        // IllegalStateException if the fragment was created without arguments.
        parseBundle(requireArguments())
        contactlessPayTitleFirst = binding?.contactlessPayTitleFirst
        contactlessPayAnimFirst= binding?.contactlessPayAnimFirst
        contactlessPayTitleSecond = binding?.contactlessPayTitleSecond
        contactlessPayAnimSecond = binding?.contactlessPayAnimSecond
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only an exact "1" enables the balance feature; a missing parameter falls back to "0",
        // which leaves it disabled.
        isBalanceEnabled =  SDKUtils.getServiceParameter("iegabbc", "0") == "1"

        // setCardInfo must come first because setListeners relies on the selectedCard that it
        // assigns.
        setCardInfo()

        setListeners()

        (requireActivity() as PaymentActivity).setNFCListener()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Registers the listener again whenever BaseActivity's shared flag reports that none is
        // active, for example after coming back from another screen.
        if(!BaseActivity.hasNFCListener){
            (requireActivity() as PaymentActivity).setNFCListener()
        }
    }

    private fun setListeners() {
        // Listeners are only attached when the selected card, the presenter's copy of it and that
        // copy's inhibition parameters are all present.
        if(selectedCard != null && (activity as PaymentActivity).presenter.getCardByIdc(selectedCard!!.idc) != null && (activity as PaymentActivity).presenter.getCardByIdc(selectedCard!!.idc)!!.cardInhibitionParameters != null){
            val card = (activity as PaymentActivity).presenter.getCardByIdc(selectedCard!!.idc)!!
            // A card that may receive transfers becomes the target of the request-money and
            // bill-split buttons.
            if(card.cardInhibitionParameters!!.isAllowedToReceiveTransfers == true){
                cardIdcForAccelerator = selectedCard!!.idc!!
            }else{
                //get default card for transfer. If doesn't exist or it's not good, fall back to the transferable cards list
                cardIdcForAccelerator = if(!CardsWrapperUtil.getCardDefaultForTransfer()?.idc.isNullOrEmpty()){
                    CardsWrapperUtil.getCardDefaultForTransfer()?.idc!!
                }else{
                    // The loop overwrites the candidate on every card that has an idc, so the last
                    // one wins: cards [A, no idc, C] give C. An empty list leaves "".
                    var bestCandidateIdc = ""
                    if(CardsWrapperUtil.getCardsAllowedToReceive().isNotEmpty()){
                        CardsWrapperUtil.getCardsAllowedToReceive().forEach {
                            if(!it.idc.isNullOrEmpty()){
                                bestCandidateIdc = it.idc!!
                            }
                        }
                    }
                    bestCandidateIdc
                }
            }

            if(cardIdcForAccelerator.isNotEmpty()){
                // The amount is read from the activity when the button is clicked, not when the
                // listener is attached.
                binding?.buttonRequestMoney?.setSingleOnClickListener {
                    (activity as PaymentActivity).presenter.logAcceleratorRequestMoneyAfterSuccess(EnumOperationTypeCode.PURCHASE_NFC)
                    (activity as PaymentActivity).presenter.goToRequestMoney(cardIdcForAccelerator, (activity as PaymentActivity).paymentAmount.toInt())
                }
                binding?.buttonBillSplit?.setSingleOnClickListener {
                    (activity as PaymentActivity).presenter.logAcceleratorBillSplitAfterSuccess(EnumOperationTypeCode.PURCHASE_NFC)
                    (activity as PaymentActivity).presenter.goToBillSplit(cardIdcForAccelerator, (activity as PaymentActivity).paymentAmount.toInt())
                }
            }



            // Only wires the tap callback; the balance view becomes visible later, in
            // updateForSuccess, under the same condition.
            if((activity as PaymentActivity).presenter.getCardByIdc(selectedCard!!.idc)!!.cardInhibitionParameters!!.isAllowedToGetABalance == true && isBalanceEnabled){

                binding?.availableBalanceViewNFC?.setAccountBalanceClickCallback {
                    selectedCard!!.idc?.let {
                        (activity as PaymentActivity).presenter.getAccountBalance(it)
                    }
                }
            }
        }
    }

    private fun setCardInfo(){

        //Setup cards
        binding?.cardsPager?.updateCards(CardsWrapperUtil.getActiveCardsThatAllowNFC(true))
        // Returns the card matching the argument idc, or null when no loaded card matches.
        var card: Card? = binding?.cardsPager?.setSelectedCardIdc(cardIDC)
        selectedCard = card?.toCardViewModel()
        // Falls back to the pager's first card. If that card has no idc, or the pager is empty, a
        // generic error dialog is shown and its callback finishes the activity.
        if(selectedCard == null){
            card = binding?.cardsPager?.cards?.firstOrNull()
            if(card?.idc.isNullOrEmpty()){
                // The dialog needs an attached activity, so a detached fragment just returns.
                if(!isAdded) return //fragment not attached to an Activity so we can't show the dialog
                EnumDialogs.GenericErrorOperation
                    .show(requireActivity()) {
                        if(isAdded) requireActivity().finish()
                        true
                    }
            }
            selectedCard = card?.toCardViewModel()
            // Keeps the activity's selected card in step with the fallback choice.
            card?.let { (activity as PaymentActivity).selectedCard = it }
        }

        // card holds either the matched card or the fallback, so the initial message reflects
        // whichever card ended up selected.
        if (card == null || card.provisioningCard != true) {
            showCardNotProvisioningMessage()
        }


        //Setup callback for onCardSelect
        binding?.cardsPager?.cardSelectedCallback = { selectedCard ->
            selectedCard.idc?.let { cardIDC = it
                (activity as PaymentActivity).selectedCard = selectedCard
            }
            this.selectedCard = selectedCard.toCardViewModel(true)

            this.checkIfCardIsProvisioning(selectedCard)
        }

    }

    /**
     * For an unprovisioned card, shows the message and asks the activity to refresh provisioned
     * cards. The refresh callback re-reads the card by the current cardIDC and hides the message
     * only if that card is now provisioned.
     */
    private fun checkIfCardIsProvisioning(card: Card?) {
        if (card == null || card.provisioningCard != true) {
            showCardNotProvisioningMessage()
            (activity as? PaymentActivity)?.updateProvisionedCards {
                if (CardsWrapperUtil.getCardByIdc(cardIDC)?.provisioningCard == true) hideCardNotProvisioningMessage()
            }
        } else {
            hideCardNotProvisioningMessage()
        }
    }

    /**
     * Restores only the first animation and title; the second-tap views keep whatever state they
     * had.
     */
    private fun hideCardNotProvisioningMessage() {
        contactlessPayAnimFirst?.visibility = View.VISIBLE
        contactlessPayAnimFirst?.playAnimation()
        contactlessPayTitleFirst?.visibility = View.VISIBLE
        binding?.btnActivateNFC?.visibility = View.GONE
        binding?.cardNotProvisioningMsg?.visibility = View.GONE
    }

    /**
     * Hides all four tap views and shows the activate button instead. Clicking it syncs the cards,
     * then re-reads the card by cardIDC and runs the provisioning check again. If the lookup finds
     * nothing, the screen stays unchanged.
     */
    private fun showCardNotProvisioningMessage() {
        contactlessPayAnimFirst?.visibility = View.GONE
        contactlessPayTitleFirst?.visibility = View.GONE
        contactlessPayAnimSecond?.visibility = View.GONE
        contactlessPayTitleSecond?.visibility = View.GONE

        binding?.btnActivateNFC?.visibility = View.VISIBLE
        binding?.cardNotProvisioningMsg?.visibility = View.VISIBLE
        binding?.btnActivateNFC?.setSingleOnClickListener {
            (activity as? PaymentActivity)?.syncCards {
                CardsWrapperUtil.getCardByIdc(cardIDC)?.also { card ->
                    selectedCard = card.toCardViewModel(true)
                    checkIfCardIsProvisioning(card)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // requireActivity throws once the fragment is detached, and that exception is ignored
        // here.
        try {
            (requireActivity() as PaymentActivity).unregisterNFCListener()
        }catch (ex : Exception){
            //unimportant
        }
    }


    /**
     * Swaps the first prompt for the second-tap prompt. The accent substring is drawn in the
     * Barlow Black typeface, and the tap-again animation plays.
     */
    fun updateForSecondTap(){
        contactlessPayAnimFirst?.visibility = View.GONE
        contactlessPayTitleFirst?.visibility = View.GONE
        contactlessPayTitleSecond?.text = getString(R.string.paymentActivateNFCPaySecondTap)
        contactlessPayTitleSecond?.let{
            ViewsUtils.setMultiWordsFont(
                it,
                getString(R.string.paymentActivateNFCPaySecondTap),
                listOf(getString(R.string.paymentActivateNFCPaySecondTapAccent)),
                FontUtils.getCustomTypeface(requireContext(),FontUtils.EnumFonts.BarlowBlack)
            )
        }

        contactlessPayAnimSecond?.setAnimation(R.raw.lottie_nfc_tap_again)
        contactlessPayAnimSecond?.playAnimation()
    }

    /**
     * Shows the confirmation container and hides all tap prompts; paymentSuccess records that this
     * state was reached.
     */
    fun updateForSuccess(){
        paymentSuccess = true
        binding?.confirmPaymentContainer?.visibility = View.VISIBLE
        binding?.contactlessPayAnimFirst?.visibility = View.GONE
        binding?.contactlessPayTitleFirst?.visibility = View.GONE
        binding?.contactlessPayAnimSecond?.visibility = View.GONE
        binding?.contactlessPayTitleSecond?.visibility = View.GONE

        if(selectedCard != null &&
            (activity as PaymentActivity).presenter.getCardByIdc(selectedCard!!.idc) != null &&
            (activity as PaymentActivity).presenter.getCardByIdc(selectedCard!!.idc)!!.cardInhibitionParameters != null){

            // Uses the value setListeners computed when the view was created; an empty value keeps
            // the accelerator buttons hidden.
            if(cardIdcForAccelerator.isNotEmpty()){
                binding?.acceleratorButtonsContainer?.visibility = View.VISIBLE
            }

            if((activity as PaymentActivity).presenter.getCardByIdc(selectedCard!!.idc)!!.cardInhibitionParameters!!.isAllowedToGetABalance == true && isBalanceEnabled){
                binding?.availableBalanceViewNFC?.visibility = View.VISIBLE

            }
        }

    }

    /**
     * A missing flag defaults to false and a missing idc to "". With "", no pager card matches,
     * which triggers the fallback in setCardInfo.
     */
    private fun parseBundle(bundle: Bundle) {
        bundle.getBoolean(NavigationBundleKeys.NFC_PAYMENT.bundleKey, false).also {
            this.isPaying = it
        }

        bundle.getString(NavigationBundleKeys.CARD_IDC.bundleKey, "").also {
            this.cardIDC = it
        }
    }

    /**
     * Passes the result and response status to the balance view and then tells it to render; once
     * the view is destroyed, this does nothing.
     */
    fun onGetAccountBalanceResult(balanceResult: BalanceInContextViewModel?, response: BaseSDKResponse) {
        binding?.availableBalanceViewNFC?.viewModel = balanceResult
        binding?.availableBalanceViewNFC?.statusCode = response.statusCode
        binding?.availableBalanceViewNFC?.statusMessage = response.statusMessage
        binding?.availableBalanceViewNFC?.showBalance()
    }
}
