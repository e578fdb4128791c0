/*
 * Shows a grid of dashboard buttons for the selected card and reports which one was tapped.
 * Feature flags are read from service parameters once, when the view is built. setSelectedCard
 * stores the card and calls refreshOptions, which combines those flags with the card's inhibition
 * parameters to enable, dim or hide each button. A tap maps the view id to a CardGridItem, logs
 * analytics and passes the item and the card's idc to the registered callback. Taps do nothing
 * until a card has been set, and further taps are ignored for half a second after one is handled.
 */
package pt.sibs.android.mbway.mobileui.components.cardbuttonsmosaic

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumWearableVisibility

@Suppress("DEPRECATION")
class DashboardCards @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : Dashboard(context, attrs, defStyle) {

    /**
     * Each entry pairs a string resource (description) with a drawable resource (icon) for one
     * button.
     */
    enum class CardGridItem(val description: Int, val icon: Int) {
        TRANSFER(R.string.mosaicSendMoneyLabel, R.drawable.button_mosaic_send_money),
        GENERATE_MBNET_CARD(R.string.mosaicMBNETLabel, R.drawable.button_mosaic_mbnet),
        PAY_WITH_MB_WAY(R.string.mosaicPayLabel, R.drawable.button_mosaic_payments),
        ATM_AUTH(R.string.mosaicATMAuthLabel, R.drawable.button_mosaic_withdrawal),
        REQUEST_MONEY(R.string.mosaicRequestMoneyLabel, R.drawable.button_mosaic_request_money),
        BILL_SPLIT(R.string.mosaicBillSplitLabel, R.drawable.button_mosaic_billsplit),
        DONATION(R.string.donationsMosaicTitle, R.drawable.button_mosaic_donation),
        ONE_CLICK(R.string.mosaicOneClickLabel, R.drawable.button_mosaic_one_click),
        WEARABLES(R.string.wearableMosaicTitle, R.drawable.button_mosaic_wearable_click),
    }

    /**
     * Receives the tapped item and the selected card's idc, or an empty string when idc is null.
     */
    private var mosaicItemClickCallback: ((CardGridItem, String) -> Unit)? = null

    private var selectedCard: Card? = null
    /**
     * Click debounce gate: the click listener sets it to false and a delayed main-thread task sets
     * it back to true after 500 ms.
     */
    private var newClickAvailable = true

    /**
     * This and the next flags are evaluated once at construction and are not re-read later; in
     * edit mode (layout preview) they are forced to true so every button renders enabled.
     */
    val transferFuncionality: Boolean =
        if (isInEditMode) true else SDKUtils.getServiceParameter("ipfa", "0") == "1"

    val withdrawalFuncionality: Boolean =
        if (isInEditMode) true else SDKUtils.getServiceParameter("iwmbwa", "0") == "1"

    val atmAuthenticationFuncionality: Boolean =
        if (isInEditMode) true else SDKUtils.getServiceParameter("aafs", "0") == "1"

    /**
     * Because && binds tighter than ||, this is true in edit mode or when both parameters equal
     * "1".
     */
    val oneClickFuncionality: Boolean = isInEditMode ||
                    SDKUtils.getServiceParameter("occrs", "0") == "1" &&
                    SDKUtils.getServiceParameter("occfs", "0") == "1"

    val wearablesFunctionality: Boolean =
        if (isInEditMode) true else SDKUtils.getServiceParameter("wfs", "0") == "1"

    /**
     * Unlike the flags above, this one is not forced on in edit mode; a missing parameter falls
     * back to INVISIBLE_FOR_ALL and so yields false.
     */
    val wearablesVisibility: Boolean =
        when (SDKUtils.getServiceParameter("wfvs", EnumWearableVisibility.INVISIBLE_FOR_ALL.code)) {
            EnumWearableVisibility.VISIBLE_FOR_ALL.code, EnumWearableVisibility.INVISIBLE_FOR_IOS.code -> true
            else -> false
        }

    init {
        refreshOptions()
    }

    /**
     * One listener is shared by all buttons; the tapped view's id decides the item.
     */
    private val clickListener = OnClickListener { v: View? ->
        if (v == null) return@OnClickListener

        if (!newClickAvailable) return@OnClickListener
        if (!v.isEnabled) return@OnClickListener

        // With no selected card the tap is dropped silently and the debounce is not started.
        selectedCard?.let {
            val cardGridItem = getCardGridItemById(v.id)
            registerAnalyticsEvent(cardGridItem)

            mosaicItemClickCallback?.invoke(cardGridItem, it.idc.orEmpty())

            newClickAvailable = false
            Handler(context.mainLooper).postDelayed({
                newClickAvailable = true
            }, 500)
        }
    }

    /**
     * Listeners are attached here rather than in init, when the child views are expected to be
     * present; reattaching sets the same listener instance again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setListeners()
    }

    private fun setListeners() {
        findViewById<ConstraintLayout>(R.id.lyt_dashboardCard_transfer)
            .setOnClickListener(clickListener)
        findViewById<ConstraintLayout>(R.id.lyt_dashboardCard_generate)
            .setOnClickListener(clickListener)
        findViewById<ConstraintLayout>(R.id.lyt_dashboardCard_pay)
            .setOnClickListener(clickListener)
        findViewById<ConstraintLayout>(R.id.lyt_dashboardCard_requestMoney)
            .setOnClickListener(clickListener)
        findViewById<ConstraintLayout>(R.id.lyt_dashboardCard_billSplit)
            .setOnClickListener(clickListener)
        findViewById<ConstraintLayout>(R.id.lyt_dashboardCard_atmAuth)
            .setOnClickListener(clickListener)
        findViewById<ConstraintLayout>(R.id.lyt_dashboardCard_donation)
            .setOnClickListener(clickListener)
        findViewById<ConstraintLayout>(R.id.lyt_dashboardCard_oneClick)
            .setOnClickListener(clickListener)
        findViewById<ConstraintLayout>(R.id.lyt_dashboardCard_wearables)
            .setOnClickListener(clickListener)
    }

    /**
     * Based on a view ID, return the corresponding CardGridItem enum
     * @param id The view id
     * @return CardGridItem enum
     */
    private fun getCardGridItemById(id: Int): CardGridItem {
        // Any id not listed throws. refreshOptions calls this for every child DashboardItem with
        // an action, so each such item must use one of these nine ids.
        return when (id) {
            R.id.lyt_dashboardCard_atmAuth -> CardGridItem.ATM_AUTH
            R.id.lyt_dashboardCard_billSplit -> CardGridItem.BILL_SPLIT
            R.id.lyt_dashboardCard_donation -> CardGridItem.DONATION
            R.id.lyt_dashboardCard_generate -> CardGridItem.GENERATE_MBNET_CARD
            R.id.lyt_dashboardCard_oneClick -> CardGridItem.ONE_CLICK
            R.id.lyt_dashboardCard_pay -> CardGridItem.PAY_WITH_MB_WAY
            R.id.lyt_dashboardCard_requestMoney -> CardGridItem.REQUEST_MONEY
            R.id.lyt_dashboardCard_transfer -> CardGridItem.TRANSFER
            R.id.lyt_dashboardCard_wearables -> CardGridItem.WEARABLES
            else -> throw UnsupportedOperationException()
        }
    }

    private fun registerAnalyticsEvent(cardGridItem: CardGridItem) {
        val analyticsEvent = when (cardGridItem) {
            CardGridItem.TRANSFER -> MBWayAnalyticsEvent.SEND_MONEY
            CardGridItem.GENERATE_MBNET_CARD -> MBWayAnalyticsEvent.MBNET_CDS_FLOW
            CardGridItem.PAY_WITH_MB_WAY -> MBWayAnalyticsEvent.PAY_WITH_MBWAY
            CardGridItem.ATM_AUTH -> MBWayAnalyticsEvent.WITHDRAWAL_MONEY
            CardGridItem.REQUEST_MONEY -> MBWayAnalyticsEvent.REQUEST_MONEY
            CardGridItem.BILL_SPLIT -> MBWayAnalyticsEvent.BILLSPLIT
            CardGridItem.DONATION -> MBWayAnalyticsEvent.DONATION
            CardGridItem.ONE_CLICK -> MBWayAnalyticsEvent.MANDATES_FLOW
            CardGridItem.WEARABLES -> MBWayAnalyticsEvent.PULSE_FLOW_OPEN_MSC_BTN
        }

        // Request money and wearables are logged without an action; every other event carries
        // OPEN_MSC_BTN.
        val action: MBWayAnalyticsAction? = when (analyticsEvent) {
            MBWayAnalyticsEvent.PULSE_FLOW_OPEN_MSC_BTN,
            MBWayAnalyticsEvent.REQUEST_MONEY ->
                null

            else ->
                MBWayAnalyticsAction.OPEN_MSC_BTN
        }

        // Only request money goes to the MOBILE_SERVICE channel, for example REQUEST_MONEY logs
        // (MOBILE_SERVICE, REQUEST_MONEY, null), while TRANSFER logs (ALL, SEND_MONEY,
        // OPEN_MSC_BTN).
        val type = when (analyticsEvent) {
            MBWayAnalyticsEvent.REQUEST_MONEY -> MBWayAnalyticsControl.Type.MOBILE_SERVICE
            else -> MBWayAnalyticsControl.Type.ALL
        }
        MBWayAnalyticsControl.logEvent(type, analyticsEvent, action)

        // Wearables additionally sends a second, Facebook-typed event, so one tap produces two log
        // calls.
        when (analyticsEvent) {
            MBWayAnalyticsEvent.PULSE_FLOW_OPEN_MSC_BTN -> {
                MBWayAnalyticsControl.logEvent(
                    MBWayAnalyticsControl.Type.FACEBOOK,
                    MBWayAnalyticsEvent.FB_MOBILE_OPEN_PULSE
                )
            }
            else -> {}
        }
    }

    /**
     * The feature flag is checked first; a null card or null inhibition parameters also give
     * false.
     */
    private fun isTransferOn(): Boolean {
        if (!transferFuncionality)
            return false

        return selectedCard?.cardInhibitionParameters?.isAllowedToMakeTransfers ?: false
    }

    /**
     * Request money and bill split share the transfer feature flag but depend on the card's
     * receive permission, not its send permission.
     */
    private fun isRequestMoneyAndBillSplitOn(): Boolean {
        if (!transferFuncionality)
            return false

        return selectedCard?.cardInhibitionParameters?.isAllowedToReceiveTransfers ?: false
    }

    /**
     * No service flag gates this; only the card's permission counts.
     */
    private fun isMbnetOn(): Boolean {
        return selectedCard?.cardInhibitionParameters?.isAllowedToCreateVirtualCards ?: false
    }

    private fun isWithdrawalOn(): Boolean {
        if (!withdrawalFuncionality)
            return false

        return selectedCard?.cardInhibitionParameters?.isAllowedToWithdrawalMBWAY ?: false
    }

    /**
     * Donations fall back to the transfer rule: a card with isAllowedToMakeDonations false but
     * transfers allowed and the transfer flag on still enables donations.
     */
    private fun isDonationsOn(): Boolean {
        return if (selectedCard?.cardInhibitionParameters?.isAllowedToMakeDonations == true) {
            true
        } else {
            isTransferOn()
        }
    }

    private fun isOneClickOn(): Boolean {
        if (!oneClickFuncionality)
            return false

        return selectedCard?.cardInhibitionParameters?.isAllowedToUseOneClick ?: false
    }

    /**
     * Depends only on service parameters, not on the selected card, though refreshOptions still
     * requires a card to be set.
     */
    private fun isWearableOn(): Boolean {
        return wearablesFunctionality && wearablesVisibility
    }

    /**
     * Hiding depends only on service-level flags, never on the card; a card-level restriction dims
     * a button but keeps it visible.
     */
    private fun isInvisible(cardGridItem: CardGridItem): Boolean {
        return when(cardGridItem) {
            CardGridItem.ONE_CLICK -> {
                return !oneClickFuncionality
            }
            CardGridItem.WEARABLES -> {
                return !wearablesVisibility
            }
            else -> { false }
        }
    }

    private fun isEnabled(cardGridItemType: CardGridItem): Boolean {
        return when (cardGridItemType) {
            CardGridItem.TRANSFER -> {
                isTransferOn()
            }

            CardGridItem.GENERATE_MBNET_CARD -> {
                isMbnetOn()
            }

            // If withdrawal is off, the ATM button is still enabled when the ATM authentication
            // flag is on, regardless of the card's permissions.
            CardGridItem.ATM_AUTH -> {
                if (isWithdrawalOn()) {
                    true
                } else {
                    atmAuthenticationFuncionality
                }
            }

            CardGridItem.REQUEST_MONEY, CardGridItem.BILL_SPLIT -> {
                isRequestMoneyAndBillSplitOn()
            }

            CardGridItem.DONATION -> {
                isDonationsOn()
            }

            CardGridItem.ONE_CLICK -> {
                isOneClickOn()
            }

            CardGridItem.WEARABLES -> {
                isWearableOn()
            }

            else -> true
        }
    }

    private fun refreshOptions() {
        // Only DashboardItem children that report an action are updated; other children keep their
        // state.
        children.filterIsInstance<DashboardItem>().forEach { item ->
            if (item.hasAction()) {
                val cardGridItem = getCardGridItemById(item.id)

                // A null card disables every button, whatever the flags say.
                val enabled = selectedCard != null && isEnabled(cardGridItem)
                val invisible = isInvisible(cardGridItem)
                // Disabled buttons are drawn at 30 % opacity, and isEnabled false also makes the
                // click listener ignore them.
                item.alpha = if (enabled) 1f else 0.3f
                item.isEnabled = enabled
                item.visibility = if (invisible) View.INVISIBLE else View.VISIBLE

                // With one click hidden, the wearables button takes its place in the row
                if (invisible && cardGridItem == CardGridItem.ONE_CLICK) {
                    // This runs on every refresh that hides one click; it writes the same
                    // constraints each time, so repeating it leaves the layout unchanged.
                    fixWearablesPositioning()
                }
            }
        }
    }

    /**
     * Rewires the horizontal constraints so the row reads donation, wearables, one click, with one
     * click pinned to the parent's end and wearables sitting in the slot next to donation.
     */
    private fun fixWearablesPositioning() {
        val button2View = findViewById<ConstraintLayout>(R.id.lyt_dashboardCard_donation)
        val button3View = findViewById<ConstraintLayout>(R.id.lyt_dashboardCard_oneClick)

        val button4View = findViewById<ConstraintLayout>(R.id.lyt_dashboardCard_wearables)
        val layoutParams4: ConstraintLayout.LayoutParams = button4View.layoutParams as ConstraintLayout.LayoutParams
        layoutParams4.startToEnd = R.id.lyt_dashboardCard_donation
        layoutParams4.endToEnd = ConstraintLayout.LayoutParams.UNSET
        layoutParams4.endToStart = R.id.lyt_dashboardCard_oneClick
        // Reassigning layoutParams makes the view request a new layout so the changed constraints
        // take effect.
        button4View.layoutParams = layoutParams4

        val layoutParams3: ConstraintLayout.LayoutParams = button3View.layoutParams as ConstraintLayout.LayoutParams
        layoutParams3.startToEnd = R.id.lyt_dashboardCard_wearables
        layoutParams3.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams3.endToStart = ConstraintLayout.LayoutParams.UNSET
        button3View.layoutParams = layoutParams3

        // Only the end side of donation changes; its start constraint is left as the layout
        // defines it.
        val layoutParams2: ConstraintLayout.LayoutParams = button2View.layoutParams as ConstraintLayout.LayoutParams
        layoutParams2.endToStart = R.id.lyt_dashboardCard_wearables
        button2View.layoutParams = layoutParams2
    }

    /**
     * This is the only place selectedCard is assigned, so button states change only when a new
     * card is passed here.
     */
    fun setSelectedCard(selectedCard: Card) {
        this.selectedCard = selectedCard
        refreshOptions()
    }

    /**
     * Replaces any earlier callback; until one is set, taps still log analytics and start the
     * debounce but notify no one.
     */
    fun setMosaicItemClickCallback(callback: (CardGridItem, String) -> Unit) {
        this.mosaicItemClickCallback = callback
    }
}
