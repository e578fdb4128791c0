/*
 * Renders a mixed list of filter options (cards, operation types, wallets, a date range and amount
 * ranges) and keeps the current choice of each in public fields. Each item's type ordinal serves
 * as its view type and as its sticky-header id, so every item of one type maps to one header
 * title. Clicking a card, operation, wallet or amount row updates the matching selected field,
 * calls its callback and then calls notifyDataSetChanged. That full rebind is what recomputes
 * every row's activated state, so a selection field changed from outside only shows after the
 * caller notifies. The date row keeps no selection of its own: it displays startDate/endDate and
 * forwards clicks through onFilterDateClicked.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbway.activitiesfilter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.omega_r.libs.omegarecyclerview.sticky_decoration.StickyAdapter
import java.util.Date
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter.MBWayFilterCardViewHolder
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter.MBWayFilterHeaderViewHolder
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter.MBWayFilterItemViewHolder
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.viewmodels.CardForFilter

/**
 * Adapter for displaying filter item options in a RecyclerView.
 *
 * This adapter manages the display and selection of various filter options including:
 * - Cards
 * - Operations
 * - Wallets
 * - Dates
 * - Amounts
 */
class MBWAYFilterAdapter(
    private val context: Context,
    private val itemList: List<MBWayFilterItem<*>>,
) : RecyclerView.Adapter<MBWayFilterItemViewHolder>(), StickyAdapter<MBWayFilterHeaderViewHolder> {

    /** Currently selected card for filtering operations */
    var selectedCard: CardForFilter? = null

    /** Currently selected operation type for filtering */
    var selectedOperation: EnumOperationsForFilter = EnumOperationsForFilter.ALL_OPERATIONS

    /** Currently selected wallet type for filtering */
    var selectedWallet: pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbway.activitiesfilter.EnumWalletForFilter = EnumWalletForFilter.ALL_APPS

    /** Currently selected amount range for filtering */
    var selectedAmountRange: EnumAmountsForFilter = EnumAmountsForFilter.ALL

    /** Start date of the selected date range */
    var startDate: Long? = null

    /** End date of the selected date range */
    var endDate: Long? = null

    /** Callback invoked when a card is selected */
    var onCardSelected: ((CardForFilter?) -> Unit)? = null

    /** Callback invoked when an operation type is selected */
    var onOperationSelected: ((EnumOperationsForFilter) -> Unit)? = null

    /** Callback invoked when a wallet type is selected */
    var onWalletSelected: ((EnumWalletForFilter) -> Unit)? = null

    /** Callback invoked when an amount range is selected */
    var onAmountRangeSelected: ((EnumAmountsForFilter) -> Unit)? = null

    /** Callback invoked when the date range filter is clicked */
    var onFilterDateClicked: (() -> Unit)? = null

    /**
     * The view type is the enum ordinal, and onCreateViewHolder turns it back into a type with
     * values()[viewType]. Both directions use the same enum, so the mapping stays consistent
     * however its constants are ordered.
     */
    override fun getItemViewType(position: Int): Int {
        val itemType = itemList[position].type
        return itemType.ordinal
    }

    /**
     * The when is exhaustive over MBWAYFilterItemType, and each type inflates its own layout.
     * Adding a type needs a branch here and another in onBindStickyViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MBWayFilterItemViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        return when (MBWAYFilterItemType.values()[viewType]) {
            MBWAYFilterItemType.CARD -> MBWayFilterCardViewHolder(
                layoutInflater.inflate(R.layout.list_item_card_filters, parent, false)
            )

            MBWAYFilterItemType.OPERATION -> MBWayFilterOperationViewHolder(
                layoutInflater.inflate(R.layout.list_item_operation_type_filters, parent, false)
            )

            MBWAYFilterItemType.WALLET -> MBWayFilterWalletViewHolder(
                layoutInflater.inflate(R.layout.list_item_wallet_type_filters, parent, false)
            )

            MBWAYFilterItemType.DATE -> MBWayFilterDateViewHolder(
                layoutInflater.inflate(R.layout.list_item_date_filters, parent, false)
            )

            MBWAYFilterItemType.AMOUNT -> MBWayFilterAmountViewHolder(
                layoutInflater.inflate(R.layout.list_item_amount_filters, parent, false)
            )
        }
    }

    override fun getItemCount() = itemList.size

    override fun onBindViewHolder(
        holder: MBWayFilterItemViewHolder,
        position: Int
    ) {
        // Binding dispatches on the holder's class, not on the item type. The date holder gets no
        // position because it reads the adapter's startDate/endDate, not the item's value.
        when (holder) {
            is MBWayFilterCardViewHolder -> setupCardView(holder, position)
            is MBWayFilterOperationViewHolder -> setupOperationView(holder, position)
            is MBWayFilterWalletViewHolder -> setupWalletView(holder, position)
            is MBWayFilterDateViewHolder -> setupDateView(holder)
            is MBWayFilterAmountViewHolder -> setupAmountView(holder, position)
        }
    }

    /**
     * Sets up the card filter view holder.
     * Handles both the "All Cards" option and individual card display.
     */
    private fun setupCardView(viewHolder: MBWayFilterCardViewHolder, position: Int) {
        val item = itemList[position]
        // A CARD item's value must be a CardForFilter. Any other value makes this cast throw a
        // ClassCastException.
        val cardFilterItem = item.value as CardForFilter

        // A CardForFilter whose card is null, or whose card has a null idc, is shown as the "All
        // Cards" option.
        if (cardFilterItem.card?.idc == null) {
            // Handle "All Cards" option
            viewHolder.also {
                it.allCardsImage.visibility = View.VISIBLE
                it.cardImage.visibility = View.GONE
                it.cardNumber.visibility = View.GONE
                it.cardName.text = context.getString(R.string.FilterOptionsAllCards)
                it.allCardsImage.setImageResource(R.drawable.ic_filter_mbnet_all)
                // Unlike the individual card rows, this handler has no guard, so it clears the
                // selection, calls the callback and rebinds on every click.
                it.itemView.setSingleOnClickListener {
                    selectedCard = null
                    onCardSelected?.invoke(null)
                    notifyDataSetChanged()
                }
            }
        } else {
            viewHolder.also {
                it.allCardsImage.visibility = View.GONE
                it.cardImage.visibility = View.VISIBLE
                it.cardNumber.visibility = View.VISIBLE
                it.cardImage.setImageBitmap(cardFilterItem.card?.cardBitmap)
                it.cardName.text = cardFilterItem.card?.name

                // When maskedPan is null the mask is null, and the card number text is set to
                // null.
                val mask = cardFilterItem.card?.maskedPan?.let { maskedPan ->
                    maskedPan.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
                }
                it.cardNumber.text = mask

                it.itemView.setSingleOnClickListener {
                    // Cards are compared by idc, not by object identity, so a different
                    // CardForFilter instance for the same card counts as already selected and does
                    // nothing.
                    if (selectedCard?.card?.idc != cardFilterItem.card?.idc) {
                        selectedCard = cardFilterItem
                        onCardSelected?.invoke(cardFilterItem)
                        notifyDataSetChanged()
                    }
                }
            }
        }
        // With selectedCard null, the "All Cards" row compares null == null and is activated. A
        // card with idc "A" compares "A" == null and is not activated. Once card "A" is selected,
        // only rows whose idc is "A" are activated.
        viewHolder.itemView.isActivated = cardFilterItem.card?.idc == selectedCard?.card?.idc
    }

    /**
     * Sets up the operation filter view holder.
     */
    private fun setupOperationView(
        viewHolder: MBWayFilterOperationViewHolder,
        position: Int
    ) {
        val item = itemList[position]
        val operationsForFilter = item.value as EnumOperationsForFilter

        viewHolder.also {
            // When imageID is null the icon is not set here, so it keeps whatever image the holder
            // last showed.
            operationsForFilter.imageID?.let { operationImage ->
                it.icon.setImageResource(operationImage)
            }

            it.name.text = context.getString(operationsForFilter.title)

            it.itemView.isActivated = operationsForFilter == selectedOperation

            it.itemView.setSingleOnClickListener {
                // Clicking the option that is already selected does nothing: no callback and no
                // rebind.
                if (operationsForFilter != selectedOperation) {
                    selectedOperation = operationsForFilter
                    onOperationSelected?.invoke(operationsForFilter)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Sets up the wallet filter view holder.
     */
    private fun setupWalletView(
        viewHolder: MBWayFilterWalletViewHolder,
        position: Int
    ) {
        val item = itemList[position]
        // A WALLET item's value must be an EnumWalletForFilter, or this cast throws.
        val walletsForFilter = item.value as EnumWalletForFilter

        viewHolder.also {
            it.name.text = context.getString(walletsForFilter.title)

            it.itemView.isActivated = walletsForFilter == selectedWallet

            it.itemView.setSingleOnClickListener {
                if (walletsForFilter != selectedWallet) {
                    selectedWallet = walletsForFilter
                    onWalletSelected?.invoke(walletsForFilter)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Sets up the amount range filter view holder.
     */
    private fun setupAmountView(
        viewHolder: MBWayFilterAmountViewHolder,
        position: Int
    ) {
        val item = itemList[position]
        // An AMOUNT item's value must be an EnumAmountsForFilter, or this cast throws.
        val amountsForFilter = item.value as EnumAmountsForFilter

        viewHolder.also {

            // The currency code is read from the "cc" service parameter on every bind. It defaults
            // to EUR's code as a string, and toIntOrNull yields null for non-numeric text.
            val currencyCode =
                SDKUtils.getServiceParameter("cc", EnumCurrencyCode.EUR.code.toString()).toIntOrNull()
            // The non-null assertion throws if getCurrencyCodeEnum resolves no enum for the given
            // code.
            val currencyCodeEnum = EnumCurrencyCode.getCurrencyCodeEnum(currencyCode)!!

            val currencyCodeSymbol = currencyCodeEnum.symbol

            val amountRangeText = when (amountsForFilter) {
                // The three bounded ranges have format strings with two placeholders, one symbol
                // per bound. OVER_200 needs only one. Any other value, ALL included, falls back to
                // the plain ALL string with no arguments.
                EnumAmountsForFilter.FROM_0_TO_20,
                EnumAmountsForFilter.FROM_20_TO_50,
                EnumAmountsForFilter.FROM_50_TO_200 -> context.getString(
                    amountsForFilter.stringRes,
                    currencyCodeSymbol,
                    currencyCodeSymbol
                )

                EnumAmountsForFilter.OVER_200 -> context.getString(
                    amountsForFilter.stringRes, currencyCodeSymbol
                )

                else -> context.getString(EnumAmountsForFilter.ALL.stringRes)
            }

            it.amountRangeText.text = amountRangeText

            it.itemView.isActivated = amountsForFilter == selectedAmountRange

            it.itemView.setSingleOnClickListener {
                if (amountsForFilter != selectedAmountRange) {
                    selectedAmountRange = amountsForFilter
                    onAmountRangeSelected?.invoke(amountsForFilter)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Sets up the date range filter view holder.
     * Displays the start and end dates in the format "d MMM yyyy".
     */
    private fun setupDateView(
        viewHolder: MBWayFilterDateViewHolder
    ) {
        // The default range length comes from the "mdtso" service parameter, falling back to "90".
        // toInt throws on non-numeric text.
        val maxDaysToSearchOperations = SDKUtils.getServiceParameter(
            "mdtso",
            "90"
        ).toInt()
        // With the default of 90, minDate is 90 days before now and today is now, so the row reads
        // as the last 90 days up to today.
        val minDate = DateUtils.addDaysToDate(Date(), -maxDaysToSearchOperations)!!
        val today = Date()
        // A chosen start or end, in epoch milliseconds, overwrites the matching default on the
        // Date objects created for this bind only.
        startDate?.let { minDate.time = it }
        endDate?.let { today.time = it }

        viewHolder.also {
            // Both dates use the same "d MMM yyyy" pattern and are inserted into the
            // fromDateToDate string as its start and end arguments.
            it.dateDescription.text = context.getString(R.string.fromDateToDate,
                DateUtils.getDateForSpecificFormat(minDate, "d MMM yyyy"),
                DateUtils.getDateForSpecificFormat(today, "d MMM yyyy"))

            // The adapter never changes startDate or endDate itself. The callback's owner must set
            // them and notify the adapter for the new range to show.
            viewHolder.itemView.setSingleOnClickListener {
                onFilterDateClicked?.invoke()
            }
        }
    }

    /**
     * Every item of one type returns the same id, so all items of that type fall under one header.
     */
    override fun getStickyId(position: Int): Long {
        return itemList[position].type.ordinal.toLong()
    }

    /**
     * All sections share this one header layout; only the title text changes per section.
     */
    override fun onCreateStickyViewHolder(parent: ViewGroup?): MBWayFilterHeaderViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.list_item_card_filters_header,
                parent,
                false
            )
        return MBWayFilterHeaderViewHolder(view)
    }

    /**
     * The header title comes from the type of the item at the given position, using the same five
     * types as onCreateViewHolder.
     */
    override fun onBindStickyViewHolder(viewHolder: MBWayFilterHeaderViewHolder?, position: Int) {
        val itemType = itemList[position].type

        val titleResource = when (itemType) {
            MBWAYFilterItemType.CARD -> R.string.moreMenuCards
            MBWAYFilterItemType.OPERATION -> R.string.FilterOptionsOperations
            MBWAYFilterItemType.WALLET -> R.string.FilterOptionsWallets
            MBWAYFilterItemType.DATE -> R.string.FilterOptionsDate
            MBWAYFilterItemType.AMOUNT -> R.string.FilterOptionsAmount
        }

        // Safe calls make a null holder or a null title view skip the text and typeface updates.
        viewHolder?.headerTitle?.text = context.getString(titleResource)
        // The custom typeface is applied again on every header bind, not once at creation.
        viewHolder?.headerTitle?.typeface = FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowMedium)
    }
}
