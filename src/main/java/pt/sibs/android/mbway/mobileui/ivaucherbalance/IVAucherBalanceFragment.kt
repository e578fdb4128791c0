/*
 * Shows the balance of a loyalty programme account, filling a balance panel or swapping it for an
 * in-context error panel. requestData first checks the locally known active cards that allow the
 * programme, and only then asks the presenter for account details. The presenter answers through
 * setData, which picks an account with findInitialObject and routes to setFields or to one of
 * several error messages. showInContextError and resetFromErrorState toggle contextError and
 * balanceWrapper so that only one of them is visible. Data is reloaded on swipe-to-refresh, when
 * the fragment becomes visible again, and from the retry link in the amount error.
 */
package pt.sibs.android.mbway.mobileui.ivaucherbalance

import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import java.util.Date

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.LoyaltyProgrammeAccountData
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumBalanceType
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumLoyaltyProgrammeCardStatus
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.FragmentIvaucherBalanceBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.LinkTouchMovementMethod
import pt.sibs.android.mbway.mobileui.shared.TouchableSpan
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.presentation.ivaucherbalance.IVAucherBalanceContract
import pt.sibs.android.mbway.presentation.shared.BaseFragment
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class IVAucherBalanceFragment : BaseFragment() {

    private lateinit var binding: FragmentIvaucherBalanceBinding

    /**
     * Tooltip text for the info button, read in onViewCreated and passed to the AvailableAmount
     * dialog on click.
     */
    private var infoMsg = ""

    var loyaltyProgrammeData: List<LoyaltyProgrammeAccountData>? = null

    /**
     * Every call goes through ?., so a null presenter turns loading, navigation and FAQ clicks
     * into no-ops.
     */
    var presenter: IVAucherBalanceContract.Presenter? = null

    /**
     * When null, findInitialObject takes the first active card that matches any account instead of
     * one fixed card, and initialBalanceNotFoundError shows nothing.
     */
    var selectedIdc: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_ivaucher_balance, container, false)
        binding = FragmentIvaucherBalanceBinding.bind(v)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to an empty string when the parameter is missing, which hides the info
        // button.
        infoMsg = SDKUtils.getServiceParameter("atdi", "")
        if (infoMsg.isEmpty()) {
            binding.infoButton.visibility = View.GONE
        }

        requestData()
        setListeners()
    }

    override fun onVisibilityChange(hidden: Boolean) {
        super.onVisibilityChange(hidden)

        if (!hidden) {
            // Reload each time the fragment is shown again, not only on first creation.
            requestData()
        }
    }

    private fun setListeners() {
        binding.swipeToRefresh.setOnRefreshListener { requestData() }

        binding.infoButton.setSingleOnClickListener {
            (EnumDialogs.AvailableAmount.show(activity, infoMsg))
            MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL,
                    MBWayAnalyticsEvent.IVAUCHER_FLOW,
                    MBWayAnalyticsAction.OPEN_TOOLTIP_SALDO)
        }

        binding.nifArea.setSingleOnClickListener {
            // Only navigates when the arrow is visible, meaning there is more than one account to
            // pick from or none matched. errorNifArea below navigates unconditionally.
            if (binding.nifArrow.visibility == View.VISIBLE) presenter?.goToNifs()
        }

        binding.errorNifArea.setSingleOnClickListener {
            presenter?.goToNifs()
        }
    }

    private fun requestData() {
        // With no eligible card locally, the presenter is never called. The spinner and loading
        // background are cleared here because setData, which normally clears them, will not run.
        if (CardsWrapperUtil.getActiveCardsThatAllowLoyaltyProgram().isEmpty()) {
            val spannableString = getMBWayFaqErrorSpannableString()
            showInContextError(R.drawable.ic_ivaucher_error, getString(R.string.ivaucherBalanceUnableToAssociatCardTitle),
                    spannableString) {
                (activity as? IVAucherBalanceActivity)?.showTutorial()
            }
            binding.loadingBg.visibility = View.GONE
            binding.swipeToRefresh.isRefreshing = false
            return
        }

        presenter?.getLoyaltyProgrammeAccountDetails()
    }

    fun setData(loyaltyProgrammeData: List<LoyaltyProgrammeAccountData>?) {
        // setData is a presenter callback and may arrive after the fragment is detached. It
        // returns before touching the binding or calling getString, which both need an attached
        // fragment.
        if (!isAdded) return

        binding.loadingBg.visibility = View.GONE
        binding.swipeToRefresh.isRefreshing = false

        this.loyaltyProgrammeData = loyaltyProgrammeData

        // The choices below use the presenter's mapped list. The raw argument only decides between
        // the two no-match messages in the else branch.
        val nifList: List<LoyaltyProgrammeAccountData>? = presenter?.mapLoyaltyProgrammeData()

        binding.errorNifArea.visibility = if (nifList.isNullOrEmpty()) View.GONE else View.VISIBLE

        val card = CardsWrapperUtil.getCardByIdc(selectedIdc ?: "")

        // Compared with == false so that a missing card or missing inhibition parameters do not
        // trigger this error.
        if (card?.cardInhibitionParameters?.isAllowedToLoyaltyProgrammeAdherence == false) {
            initialBalanceNotFoundError(card)
            return
        }

        if (!nifList.isNullOrEmpty()) {
            val selectedAccountObject = findInitialObject(nifList)

            // The arrow shows when a match exists among several accounts, or when nothing matched
            // but accounts exist. Example: one account that matches hides it; one account that
            // does not match shows it.
            binding.nifArrow.visibility = if ((selectedAccountObject != null && nifList.size > 1) || (nifList.isNotEmpty() && selectedAccountObject == null)) View.VISIBLE else View.GONE
            // Overrides the value set at 121 now that a match result is known.
            binding.errorNifArea.visibility = binding.nifArrow.visibility

            if (selectedAccountObject != null) {
                setFields(selectedAccountObject)
            } else {
                initialBalanceNotFoundError(card)
            }
        } else {
            // An empty mapped list with non-empty raw data gives the inactive-card message. An
            // empty or null raw list gives the not-a-member message.
            if (!loyaltyProgrammeData.isNullOrEmpty()){
                showInContextError(R.drawable.ic_ivaucher_error, getString(R.string.ivaucherBalanceInactiveCard),
                    getString(R.string.ivaucherBalanceInactiveCardDesc1),
                    getString(R.string.ivaucherBalanceInactiveCardDesc2),
                    getString(R.string.ivaucherNotHowButton)
                    ) {
                    (activity as? IVAucherBalanceActivity)?.showTutorial()
                }
            } else {
                showInContextError(R.drawable.ic_ivaucher_error, getString(R.string.ivaucherBalanceNotAMemberTitle),
                    getString(R.string.ivaucherBalanceNotAMemberDesc1),
                    getString(R.string.ivaucherBalanceNotAMemberDesc2),
                    getString(R.string.ivaucherNotHowButton)
                    ) {
                    (activity as? IVAucherBalanceActivity)?.showTutorial()
                }
            }
        }
    }

    private fun initialBalanceNotFoundError(selectedCard: Card?) {

        // Both branches need a preselected card, so with selectedIdc null no error panel is shown.
        if (selectedIdc != null && selectedCard?.cardInhibitionParameters?.isAllowedToLoyaltyProgrammeAdherence == false) {
            val spannableString = getMBWayFaqErrorSpannableString()
            showInContextError(R.drawable.ic_ivaucher_error,
                getString(R.string.ivaucherNotPossibleAssociateCardErrorTitle),
                spannableString)
            return
        }

        if (selectedIdc != null) {
            showInContextError(R.drawable.ic_card_ivaucher_error,
                getString(R.string.ivaucherBalanceNotAnAssociatedCardTitle),
                getString(R.string.ivaucherBalanceNotAnAssociatedCardDesc),
                null,
                    getString(R.string.ivaucherBalanceNotAnAssociatedCardButton)
            ) {
                (activity as? IVAucherBalanceActivity)?.showTutorial()
            }
        }
    }

    private fun getMBWayFaqErrorSpannableString(): SpannableString {
        val spannableString = SpannableString(getString(R.string.ivaucherBalanceUnableToAssociatCardDesc))

        // Fixed character range of the FAQ link inside the description text
        val faqStart = 88
        val faqEnd = 119

        val fontUtils = FontUtils.getCustomTypeface(requireContext(), FontUtils.EnumFonts.BarlowRegular)
        val fontUtilsBarlowBold = FontUtils.getCustomTypeface(requireContext(), FontUtils.EnumFonts.BarlowBold)

        // The span gets regular and bold typefaces and forwards its click to the presenter's FAQ
        // navigation. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the
        // link.
        spannableString.setSpan(object : TouchableSpan(fontUtils, fontUtilsBarlowBold) {
            override fun onClick(widget: View) {
                presenter?.goToFaq()
            }
        }, faqStart, faqEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }

    fun setFields(accountObject: LoyaltyProgrammeAccountData) {
        // Switches the panels back from any earlier error before filling the fields.
        resetFromErrorState()
        binding.selectedNif.text = accountObject.nif
        // Cleared first so that, after the loop, an empty text means no AVAILABLE balance entry
        // produced a value.
        binding.availableAmount.text = null
        accountObject.balanceList?.forEach {
            if (it.balanceType == EnumBalanceType.AVAILABLE) {
                binding.availableAmount.text = it.amount?.getFormattedAmount(it.currencyCode ?: EnumCurrencyCode.EUR.code)
                // A null amount counts as 0, so a null or zero balance shows the zero-balance
                // message.
                binding.zeroBalanceMsg.visibility = if ((it.amount ?: 0) > 0) View.GONE else View.VISIBLE
                val atSeparator = getString(R.string.prepositionAt)
                // java.util.Date reads balanceDate as milliseconds since the epoch. The localized
                // preposition is quoted inside the pattern so the formatter outputs it literally.
                val formattedDate = DateUtils.getDateForSpecificFormat(Date(it.balanceDate), "dd/MM/yyyy '${atSeparator}' HH:mm")
                binding.lastUpdate.text = getString(R.string.ivaucherLastUpdateDate, formattedDate)
            }
        }

        // With no usable available balance, the amount area is replaced by an error text that
        // offers a retry.
        if (binding.availableAmount.text.isNullOrEmpty()) setupAmountError(accountObject.nif)
        else {
            binding.availableAmountArea.visibility = View.VISIBLE
            binding.amountErrorMessages.visibility = View.GONE
        }

       // Only ACTIVE memberships count, and each idc must resolve to a locally known card. Unknown
       // idcs are dropped by mapNotNull.
       val selectedCards = accountObject.cardList?.filter { it.adherenceStatus == EnumLoyaltyProgrammeCardStatus.ACTIVE }?.mapNotNull {
            CardsWrapperUtil.getCardByIdc(it.idc)
        } ?: listOf()

        // With two or more cards, the line shows a count and the card images and opens the card
        // list for this nif. With exactly one, it shows that card's name and masked number and is
        // not clickable. With none, neither branch runs and the card line keeps its earlier
        // content.
        if (selectedCards.size > 1) {
            binding.cardName.text = getString(R.string.contactsListCards, selectedCards.size)
            binding.cardNumber.visibility = View.GONE
            binding.cardImage.setCardImages(selectedCards.mapNotNull { it.cardBitmap } as ArrayList<Bitmap>)
            binding.cardsLine.isClickable = true
            binding.cardsLine.setSingleOnClickListener { presenter?.goToCards(accountObject.nif) }
        } else if (selectedCards.isNotEmpty()) {
            binding.cardName.text = selectedCards.first().name
            binding.cardNumber.text = selectedCards.first().maskedPan?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
            binding.cardNumber.visibility = View.VISIBLE
            binding.cardImage.setCardImages(null, selectedCards.first().cardBitmap, null)
            binding.cardsLine.isClickable = false
        }
    }

    private fun setupAmountError(nif: String?) {
        binding.availableAmountArea.visibility = View.GONE
        binding.amountErrorMessages.visibility = View.VISIBLE

        // The partial link is only built while a context exists. The description text below is set
        // either way.
        context?.let { context ->
            ViewsUtils.setPartialLink(context,
                    binding.amountError,
                    getString(R.string.ivaucherBalanceAmountError, nif),
                    getString(R.string.ivaucherBalanceAmountErrorLinkPart),
                    FontUtils.EnumFonts.BarlowBold) {
                // The linked part of the error text retries the whole load through requestData.
                requestData()
            }
        }
        binding.amountErrorDesc.text = getString(R.string.ivaucherBalanceAmountErrorDesc)
    }

    private fun resetFromErrorState() {
        binding.contextError.visibility = View.GONE
        binding.balanceWrapper.visibility = View.VISIBLE

        // Recomputed from the presenter's mapped list: the arrow shows only for more than one
        // account. This also applies when setFields is called from outside setData.
        binding.nifArrow.visibility = if ((presenter?.mapLoyaltyProgrammeData()?.size ?: 0) > 1) View.VISIBLE else View.GONE
        binding.errorNifArea.visibility = binding.nifArrow.visibility
    }

    private fun findInitialObject(accountObjects: List<LoyaltyProgrammeAccountData>): LoyaltyProgrammeAccountData? {
        // Loops over eligible cards in order. With selectedIdc null, each card's idc is tried
        // against every account, and the first account holding that idc as ACTIVE wins. With
        // selectedIdc set, only one pass runs: it returns the match or returns null after the
        // first card. With no eligible cards, the result is null.
        CardsWrapperUtil.getActiveCardsThatAllowLoyaltyProgram().forEach { card ->
            val selectedIdcToLookup = selectedIdc ?: card.idc

            if (selectedIdcToLookup != null) {
                accountObjects.forEach { accountObject ->
                    val selectedCard = accountObject.cardList?.find { it.idc == selectedIdcToLookup && it.adherenceStatus == EnumLoyaltyProgrammeCardStatus.ACTIVE}
                    if (selectedCard != null) return accountObject
                }
            }

            if (selectedIdc != null) {
                return null
            }
        }
        return null
    }

    /**
     * Fills the error panel and hides the balance panel. LinkTouchMovementMethod is needed for
     * TouchableSpan clicks inside desc1 to register. A null desc2 or link hides that view, and the
     * link click runs linkCallback when one was given.
     */
    private fun showInContextError(iconId: Int, title: String, desc1: SpannableString, desc2: String? = null, link: String? = null, linkCallback: (() -> Unit)? = null) {
        binding.errorIcon.setImageResource(iconId)
        binding.tvErrorTitle.text = title
        binding.tvErrorDesc1.text = desc1
        binding.tvErrorDesc1.movementMethod = LinkTouchMovementMethod()

        if (desc2 != null) {
            binding.tvErrorDesc2.visibility = View.VISIBLE
            binding.tvErrorDesc2.text = desc2
        } else {
            binding.tvErrorDesc2.visibility = View.GONE
        }

        if (link != null) {
            binding.tvErrorLink.visibility = View.VISIBLE
            binding.tvErrorLink.text = link
            binding.tvErrorLink.setSingleOnClickListener {
                linkCallback?.invoke()
            }
        } else {
            binding.tvErrorLink.visibility = View.GONE
        }

        binding.contextError.visibility = View.VISIBLE
        binding.balanceWrapper.visibility = View.GONE
    }

    /**
     * Overload for plain text: the description is wrapped in a SpannableString without spans, so
     * it shows as ordinary text.
     */
    private fun showInContextError(iconId: Int, title: String, desc1: String, desc2: String? = null, link: String? = null, linkCallback: (() -> Unit)? = null) =
            showInContextError(iconId, title, SpannableString(desc1), desc2, link, linkCallback)
}
