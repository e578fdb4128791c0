/*
 * Runs the home screen's card carousel: it builds a ViewPager2 of card pages and, each time a page
 * is selected, rewires the buttons, labels and badges below the pager for that card. onViewCreated
 * either asks the presenter for a parameter request and card sync or for an async read of the
 * home-pager cards, and the presenter answers through updatedCards. updatedCards keeps the Card
 * list in cards and gives the adapter view models built from it in the same order, so page
 * positions index both lists. After the swap it selects a page and shows at most one popup, chosen
 * in the order renewed card, traffic consent, add data. Results returned from the add-card and
 * card-detail screens start a new sync, and the binding exists only between onCreateView and
 * onDestroyView, so every view access goes through a safe call.
 */
package pt.sibs.android.mbway.mobileui.mainscreen.cardpager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.VerifiedUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCardAssociationState
import pt.sibs.android.mbway.core.shared.enums.EnumDeepLinks
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.CardsFragmentBinding
import pt.sibs.android.mbway.mobileui.components.cardpager.CardPagerAdapter
import pt.sibs.android.mbway.mobileui.components.cardpager.CardUtils
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.components.TopSnackBar
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.mobileui.mainscreen.SyncCardsErrorListener
import pt.sibs.android.mbway.mobileui.shared.PiledButtonsDialog
import pt.sibs.android.mbway.mobileui.shared.RenewedCardDialog
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.presentation.mainscreen.cardpager.CardPagerContract
import pt.sibs.android.mbway.presentation.mainscreen.cardpager.CardPagerScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.shared.BaseFragment
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class CardPagerFragment : BaseFragment(), CardPagerContract.View {

    /**
     * This class never assigns it, yet onViewCreated calls it, so it has to be set by the time the
     * view exists.
     */
    override lateinit var presenter: CardPagerContract.Presenter
    /**
     * Assigned only in updatedCards; onPageSelected, scrollThrough and getIndexByIDC read it, so a
     * page event before the first update would throw UninitializedPropertyAccessException.
     */
    private lateinit var cards: List<Card>
    private lateinit var cardAdapter: CardPagerAdapter
    /**
     * Nullable because onDestroyView clears it while the fragment lives on; callbacks that arrive
     * afterwards find null and do nothing.
     */
    private var binding: CardsFragmentBinding? = null

    /**
     * Starts as a blank Card so reads of its idc before any page is selected, as in
     * onHiddenChanged or the confirm button, see a value rather than failing.
     */
    var selectedCard = Card()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The scene is built only for its side effects; the fragment keeps no reference to it.
        CardPagerScene(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = LayoutInflater.from(context).inflate(R.layout.cards_fragment, container, false)
        binding = CardsFragmentBinding.bind(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mainActivity = activity as MainActivity

        binding?.tbwMarketing?.initView(requireContext())
        mainActivity.checkNFCDefault()
        // The adapter must exist before any presenter answer reaches updatedCards, which calls
        // swapContent on it, so the pager is set up before the load below starts.
        setupViewPager()
        changeNFCToOn()
        binding?.btnAddCard?.setSingleOnClickListener { addCard() }
        checkSetupMarketingSnackBar()

        // The mosaic stays hidden until updatedCards makes it visible, so no card buttons show
        // before cards are loaded.
        binding?.cardButtonsMosaic?.root?.visibility = View.INVISIBLE

        // newSyncCards chooses a full parameter request and sync over the cached home-pager cards;
        // updatedCards sets it back to false once data arrives.
        if (mainActivity.newSyncCards){
            presenter.requestParametersAndSyncCards(requireContext())
        } else {
            presenter.getCardsForHomePagerAsync()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Acts only when the activity has flagged a redraw; the flag is cleared first so showing
        // the fragment again does not redraw twice.
        if(hidden.not() && (activity as? MainActivity)?.reDrawCards == true) {
            (activity as? MainActivity)?.reDrawCards = false
            preventCardPagerDeformation()
            // Passing the selected card's idc lets the redraw return the pager to the card that
            // was showing.
            presenter.onCardsReDrawNeeded(selectedCard.idc)
        }
    }

    override fun onVisibilityChange(hidden: Boolean) {
        super.onVisibilityChange(hidden)
        if (!hidden) {
            (activity as BaseActivity).setRootBackground(R.drawable.background_mainscreen)
            (activity as BaseActivity).setStatusBarColor(Color.WHITE)
        }
    }

    private fun changeNFCToOn(){
        // The SDK status arrives in a callback, and contactless is switched on with the SDK's
        // current lock-screen and always-PIN settings, so those two stay as they were.
        MBWayAppSDK.getSDKStatus { sdkStatus ->
            presenter.configContactless(
                true,
                sdkStatus.isMbContactlessLockedScreenPayments,
                sdkStatus.isMbContactlessAlwaysRequirePin
            )
        }
    }

    private fun setupViewPager() {
        cardAdapter = CardPagerAdapter(requireContext(), EnumFeatures.CARD_CAROUSEL, true)
        binding?.vpCards?.let {
            with(Util) { it.configureCardPagerAdapter(cardAdapter, resources.getDimension(R.dimen.carousel_carditem_width)) }
        }

        // The anonymous callback forwards to the private onPageSelected below, which sets every
        // view under the pager for the new position.
        binding?.vpCards?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                this@CardPagerFragment.onPageSelected(position)
            }
        })
        binding?.vpCards?.let {
            with(Util) { it.fixViewPagerOverscroll() }
        }

        binding?.cardButtonsMosaic?.root?.setMosaicItemClickCallback { dashboardCard, idc ->
            presenter.goToMosaicPosition(dashboardCard, idc)
        }

        // A tap acts only on the current page, so tapping a neighbouring page at the edge does
        // nothing; only an empty card starts the add-card flow.
        cardAdapter.onCardClicked = {
            if (binding?.vpCards?.currentItem == it) {
                (cardAdapter.cards[it] as CardViewModel).apply {
                    if (isEmptyCard) {
                        addCard()
                    }
                }
            }
        }

        val underlinedSeeDetailsLabel = getString(R.string.sharedCardSeeDetails)
        val spanText = SpannableString(underlinedSeeDetailsLabel)
        // The span runs from 0 to the full length with flags 0, so the whole "see details" label
        // is underlined.
        spanText.setSpan(
                UnderlineSpan(),
                0,
                spanText.length,
                0)
        binding?.textViewCardDetails?.text = spanText

        binding?.verifiedUserName?.setSingleOnClickListener {
            presenter.goToVerifiedSettings()
        }
        setVerifiedCardPager()
    }

    private fun setVerifiedCardPager() {
        // The shown name is the first word of fn and the last word of ln, so fn "A B" with ln "C
        // D" gives "A D"; with both missing the result is a single space.
        val name = SDKUtils.getServiceParameter("fn", "")
            .split(" ").first() +
                " " +
                SDKUtils.getServiceParameter("ln", "")
                    .split(" ").last()
        binding?.tvUserName?.text = name
        // The top row and the big badge both follow the same VerifiedUtils.isActive() flag.
        binding?.topVerifiedRow?.visibility =
            if (VerifiedUtils.isActive()) View.VISIBLE
            else View.GONE
        binding?.ivVerifiedBigBadge?.visibility =
            if (VerifiedUtils.isActive().not()) View.GONE
            else View.VISIBLE
    }

    private fun onPageSelected(pos: Int) {

        // Negative positions are clamped to 0 so the list lookups below stay in range at the low
        // end.
        val position = if (pos >= 0) pos else 0

        triggerSwipeCardEvent()
        // Each adapter item is cast to CardViewModel; the empty card is the add-card page, which
        // hides all card actions.
        val isEmptyCard = (cardAdapter.cards[position] as CardViewModel).isEmptyCard
        if (isEmptyCard) {
            binding?.cardButtonsMosaic?.root?.visibility = View.INVISIBLE
            binding?.btnAddCardContainer?.visibility = View.VISIBLE
            binding?.textViewCardDetails?.visibility = View.GONE
            binding?.cardPendingArea?.visibility = View.INVISIBLE
            binding?.tvRenewedIndicator?.visibility = View.GONE
            binding?.tvCardName?.text = ""
            binding?.tvCardName?.setOnClickListener(null)
            // Restores wrap width, because the renewed-card branch below sets the name width to 0.
            binding?.tvCardName?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
            binding?.ivVerifiedBadge?.visibility = View.GONE
        } else {
            // The mosaic's final visibility for a real card is decided by the pending check
            // further down.
            binding?.cardButtonsMosaic?.root?.visibility = View.VISIBLE
            binding?.btnAddCardContainer?.visibility = View.INVISIBLE
            binding?.cardButtonsMosaic?.root?.setSelectedCard(cards[position])
            binding?.tvCardName?.text = cards[position].name
            // A card in PENDING association state hides the details link and mosaic and shows the
            // pending area with its confirm button instead.
            val isPendingCard = (cardAdapter.cards[position] as CardViewModel).cardAssocState == EnumCardAssociationState.PENDING.state
            binding?.textViewCardDetails?.visibility = if ( isPendingCard ) View.GONE else View.VISIBLE
            binding?.cardPendingArea?.visibility = if ( isPendingCard ) View.VISIBLE else View.INVISIBLE
            binding?.cardButtonsMosaic?.root?.visibility = if ( isPendingCard ) View.INVISIBLE else View.VISIBLE

            if ( isPendingCard ) {
                // The confirm listener reads selectedCard when tapped, not when set, and
                // selectedCard is updated below before any tap can happen.
                setConfirmCardButtonListener()
            }

            cards[position].idc?.apply {
                // The shown card's idc is stored so it can be read back later; a card without idc
                // leaves the stored value unchanged.
                SDKUtils.saveStringAsync(EnumSDKParameters.KEY_APP_CARD_PAGER_IDC, this)
            }
            // The listener captures this position, so the click opens the card that was on this
            // page when the listener was set.
            binding?.textViewCardDetails?.setOnClickListener {
                presenter.goToCardDetail(cards[position].idc!!)
            }

            selectedCard = cards[position]
            // A renewed card shows its indicator only while the replaced card is still on the home pager
            if (selectedCard.oldIdc != null &&
                CardsWrapperUtil.isCardForHomePager(CardsWrapperUtil.getCardByIdc(selectedCard.oldIdc!!))) {
                binding?.tvRenewedIndicator?.visibility = View.VISIBLE
                binding?.tvCardName?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // Width 0 in a ConstraintLayout means match constraints, so the name shrinks
                    // to leave room for the renewed indicator.
                    width = 0
                }
            } else {
                binding?.tvRenewedIndicator?.visibility = View.GONE
                binding?.tvCardName?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                }
            }
            // The small badge needs both verified mode being active and this card's isVerified
            // being true; a null isVerified hides it.
            binding?.ivVerifiedBadge?.visibility =
                if (VerifiedUtils.isActive() && selectedCard.isVerified == true) View.VISIBLE
                else View.GONE
        }
    }

    private fun showAddDataPopup() {
        // The third button stores POPUP_ADD_DATA as false; the other two buttons hand off to the
        // presenter.
        PiledButtonsDialog.builder(requireContext())
            .setFirstButton(getString(R.string.shoppingPreferencesReminderPopupButtonAddV2)) { presenter.goToEditProfile() }
            .setSecondButton(getString(R.string.shoppingPreferencesReminderPopupButtonRemind)) { presenter.remindAddData() }
            .setThirdButton(getString(R.string.shoppingPreferencesReminderPopupButtonNotShow)) {
                SDKUtils.saveBoolean(
                    EnumSDKParameters.POPUP_ADD_DATA,
                    false
                )
            }
            .setIcon(R.drawable.ic_conta, R.color.blue_495867)
            .setTitle(getString(R.string.shoppingPreferencesReminderPopupTitleV3))
            .build()
            .show()
    }

    private fun checkSetupMarketingSnackBar() {
        // A deep link starts the splash action only when its action is non-empty, but the snackbar
        // analytics event is logged either way.
        binding?.tbwMarketing?.dynamicLinkClicked = { dl ->
            val dlObj = EnumDeepLinks.getDeepLink(dl)
            if (dlObj.action.isNotEmpty()) {
                presenter.goToSplashWithAction(dlObj.action)
            }

            MBWayAnalyticsControl.logEvent(
                    MBWayAnalyticsControl.Type.ALL,
                    MBWayAnalyticsEvent.SNACKBAR,
                    MBWayAnalyticsAction.OPEN_SNACKBAR
            )
        }
        // A failed load hides the banner; a successful load leaves its visibility unchanged.
        binding?.tbwMarketing?.onPageLoaded = { isLoaded ->
            if (!isLoaded) {
                binding?.tbwMarketing?.visibility = View.INVISIBLE
            }
        }

        // Closing stores HOME_WEBVIEW_CLOSED as true, so later views skip loading the banner at
        // all.
        binding?.tbwMarketing?.closeCallback = {
            SDKUtils.saveBoolean(EnumSDKParameters.HOME_WEBVIEW_CLOSED, true)
            binding?.tbwMarketing?.visibility = View.INVISIBLE
        }

        if (SDKUtils.getBoolean(EnumSDKParameters.HOME_WEBVIEW_CLOSED, false)) {
            binding?.tbwMarketing?.visibility = View.INVISIBLE
        }else{
            binding?.tbwMarketing?.loadUrl("https://endpoint.example/static_html/snackbarinicio.html?v=2.0")
        }
    }

    private fun scrollThrough(position: Int) {
        // Positions up to cards.size are let through: with three cards, 3 is scrolled to and 4 is
        // ignored.
        if (position > cards.size) {
            return
        }

        // ViewPager2 does not report a page change when setCurrentItem targets the item already
        // shown, so the views are refreshed directly for the new data.
        if (binding?.vpCards?.currentItem == position) {
            onPageSelected(position)
            return
        }

        // false jumps without a smooth scroll; the page-change callback then runs onPageSelected.
        binding?.vpCards?.setCurrentItem(position, false)
    }

    // Falls back to the first card when the IDC is empty or not found
    private fun getIndexByIDC(idc: String): Int {
        var position = 0
        if (idc.isNotEmpty()) {
            // If several cards share the idc, the first one wins; for example cards A, B, C with
            // idc of C gives 2.
            val index = cards.indexOfFirst { card -> card.idc == idc }
            if (index != -1) {
                position = index
            }
        }
        return position
    }

    private fun setConfirmCardButtonListener() {
        binding?.btConfirmCard?.setSingleOnClickListener {
            MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.ALL,
                MBWayAnalyticsEvent.IN_APP_ASSOCI_FLOW,
                MBWayAnalyticsAction.INPUT_CARD_DATA_CONTINUE
            )
            // Only a non-empty idc is sent for confirmation; a blank selectedCard does nothing
            // beyond the analytics event.
            selectedCard.idc?.takeIf { it.isNotEmpty() }?.also {
                presenter.confirmCard(it)
            }
        }
    }

    private fun addCard() {
        MBWayAnalyticsControl.logEvent(
            MBWayAnalyticsControl.Type.ALL,
            MBWayAnalyticsEvent.BEGINNING,
            MBWayAnalyticsAction.BEGIN_IN_APP_CARD_ASSO
        )
        presenter.addCard()
    }

    private fun triggerSwipeCardEvent() {
        // Guarded by isAdded because page callbacks can arrive after the fragment is detached.
        if(isAdded) MBWayAnalyticsControl.logEvent(
            MBWayAnalyticsControl.Type.ALL,
            MBWayAnalyticsEvent.BEGINNING,
            MBWayAnalyticsAction.SWIPE_CARDS
        )
    }

    override fun updatedCards(cards: List<Card>, scrollToIDC: String?, showRenewedCardPopup: Boolean) {
        // An empty list leaves the pager untouched; the presenter reports empty results through
        // handleEmptyCardList instead.
        if (!isAdded || cards.isEmpty()) return

        // The mosaic is recalculated only when the activity came from the card-options tutorial
        // with a new sync pending.
        if ((requireActivity() as MainActivity).comingFrom == EnumFeatures.CARD_OPTIONS_TUTORIAL
            && (requireActivity() as MainActivity).newSyncCards){
            binding?.cardButtonsMosaic?.root?.recalculateChild()
        }
        (requireActivity() as MainActivity).newSyncCards = false
        this.cards = cards
        val list = arrayListOf<CardViewModel>()
        cards.forEach { card ->
            // The pager shows the card's picture, drawn from its data as the card detail draws it.
            list.add(card.toCardViewModel().apply { cardBitmap = cardBitmap ?: CardUtils().createCardBitmap(card) })
        }

        // One-shot listener: it removes itself on the first layout after the swap and only then
        // applies the offscreen page limit that preventCardPagerDeformation resets.
        binding?.vpCards?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
            ) {
                v?.removeOnLayoutChangeListener(this)
                binding?.vpCards?.let {
                    with(Util) { it.applyOffscreenPageLimit() }
                }

            }
        })

        cardAdapter.swapContent(list)
        // Counts adapter items, not cards, to choose between the two add-card hints.
        if (cardAdapter.cards.size >= 2) {
            binding?.tvAddCard?.text = getString(R.string.carousselAddCardInfo)
        } else {
            binding?.tvAddCard?.text = getString(R.string.carousselNoCardsAddCardInfo)
        }
        // Target is scrollToIDC, else the last card's idc, else an empty string; with cards A, B,
        // C and no target, C's idc gives position 2.
        val position = getIndexByIDC(scrollToIDC ?: cards.lastOrNull()?.idc ?: "")
        scrollThrough(position)
        binding?.cardButtonsMosaic?.root?.visibility = View.VISIBLE
        showPriorityDialog(showRenewedCardPopup, scrollToIDC)
    }

    private fun showPriorityDialog(showRenewedCardPopup: Boolean, scrollToIDC: String?) {
        // Only the first matching branch runs, so at most one popup appears per update.
        when {
            showRenewedCardPopup && scrollToIDC != null -> {
                // If the card or its oldIdc is not found, the dialog gets an empty old idc.
                val oldIdc = CardsWrapperUtil.getCardByIdc(scrollToIDC)?.oldIdc ?: ""
                showRenewedCardPopup(oldIdc, scrollToIDC)
            }
            shouldShowTrafficConsentRequestPopup() -> {
                showTrafficConsentRequestPopup()
            }
            presenter.shouldAskAddData() -> {

                showAddDataPopup()
            }
        }
    }

    override fun handleEmptyCardList(isSuccess: Boolean) {
        // isSuccess selects the error screen; the activity must implement SyncCardsErrorListener
        // or the cast throws ClassCastException.
        if(isSuccess)
            (activity as SyncCardsErrorListener).goToErrorNoCardsInService()
        else
            (activity as SyncCardsErrorListener).goToErrorNoCardsFromSDK()
    }

    /**
     * Defaults to false, so the popup is due until the flag has been stored once.
     */
    private fun shouldShowTrafficConsentRequestPopup() = !SDKUtils.getBoolean(EnumSDKParameters.TRAFFIC_CONSENT_REQUESTED, false)

    private fun showTrafficConsentRequestPopup() {
        PiledButtonsDialog.builder(requireContext())
                .setFirstButton(getString(R.string.consentPopupAcceptButtonTitle)) {
                    presenter.consentAllDataTraffic(requireContext())
                }
                .setSecondButton(getString(R.string.consentPopupManageButtonTitle)) {
                    presenter.manageTrafficConsent()
                }
                .setIcon(R.drawable.ic_conta,  R.color.blue_495867)
                .setTitle(getString(R.string.consentPopupTitle))
                .setDescription(getString(R.string.consentPopupDescription))
                .build()
                .show()
        // The flag is stored as soon as the dialog shows, whichever button is pressed, so the
        // popup appears only once.
        SDKUtils.saveBoolean(EnumSDKParameters.TRAFFIC_CONSENT_REQUESTED, true)
    }

    private fun preventCardPagerDeformation() {
        binding?.vpCards?.let {
            // The limit is reset before new data arrives; the layout listener in updatedCards
            // applies it again after the swap.
            with(Util) { it.resetOffscreenPageLimit() }
        }
    }

    private fun showRenewedCardPopup(oldIdc: String, newIdc: String) {
        // When a lock code must be entered first, the dialog is stored in lockCodeOnSuccess and
        // shown only after the lock code succeeds.
        if ((this.activity as BaseActivity).shouldShowLockCode())
            (this.activity as MainActivity).lockCodeOnSuccess = {
                RenewedCardDialog(this.activity as BaseActivity, oldIdc, newIdc) {
                    presenter.openCardManagement()
                }.show()
            }
        else {
            RenewedCardDialog(this.activity as BaseActivity, oldIdc, newIdc) {
                presenter.openCardManagement()
            }.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results other than RESULT_OK are ignored for every request code.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                EnumRequestCodes.ADD_CARD.code -> {
                    presenter.requestSyncCards()
                    preventCardPagerDeformation()
                }

                EnumRequestCodes.CARD_DETAIL.code -> {
                    // The card detail screen triggers a sync only when it returns NEW_SYNC_CARDS
                    // as true; the selected idc is passed so the pager can come back to it.
                    if(data?.getBooleanExtra("NEW_SYNC_CARDS", false) == true) {
                        presenter.requestSyncCards(selectedCard.idc, false, true)
                        preventCardPagerDeformation()
                    }
                }

                3534 -> {
                    // Reads an EnumFeatures from the FEATURE extra, using the typed
                    // getSerializableExtra on API 33 and up and a safe cast on older versions.
                    val featureResult = data?.let {
                        val bundleKey = NavigationBundleKeys.FEATURE.bundleKey
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getSerializableExtra(bundleKey, EnumFeatures::class.java)
                        } else {
                            it.getSerializableExtra(bundleKey) as? EnumFeatures
                        }
                    }
                    // Any other or missing feature gives an empty message, and the snackbar is
                    // still created.
                    val snackbarMessage = when(featureResult) {
                        EnumFeatures.VERIFIED_ENABLE_TRANSFER -> getString(R.string.verifiedBannerBlockedSavedData)
                        EnumFeatures.VERIFIED_DISASSOCIATE_BIOMETRICS -> getString(R.string.verifiedBannerBlockedDeactivated)
                        else -> ""
                    }
                    // Built only for its side effect; the fragment's root view is cast to
                    // ViewGroup to host it.
                    TopSnackBar(
                        view as ViewGroup,
                        requireContext(),
                        snackbarMessage,
                        isError = false,
                        persist = false,
                        true
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Verified state is re-read on every resume, so the name and badges follow changes made on
        // other screens.
        setVerifiedCardPager()
    }
}
