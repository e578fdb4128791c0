/*
 * Drives a filter list with sticky headers that mixes card rows and contract-state rows from a
 * single item list. The ordinal of each item's type serves both as the view type and as the sticky
 * id, so neighbouring items of the same type share one header, whose title is chosen by that type.
 * A tap on a row updates selectedCard or selectedState, invokes the matching callback and rebinds
 * every row so the activated flag moves. CARD items must carry a Card and STATE items an
 * EnumOneClickContractStateForFilter, because the binders cast value without a check.
 */
package pt.sibs.android.mbway.mobileui.oneclick.contractFilter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.omega_r.libs.omegarecyclerview.sticky_decoration.StickyAdapter

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter.MBWayFilterCardViewHolder
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter.MBWayFilterHeaderViewHolder
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter.MBWayFilterItemViewHolder
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.applyMask

class OneClickContractFilterAdapter(
    private val context: Context, private val itemList: List<OneClickContractFilterItem<*>>
) : RecyclerView.Adapter<MBWayFilterItemViewHolder>(), StickyAdapter<MBWayFilterHeaderViewHolder> {

    /**
     * Starts as ACTIVE, so that state row is drawn activated before any tap; selectedCard starts
     * as null.
     */
    var selectedState: EnumOneClickContractStateForFilter? =
        EnumOneClickContractStateForFilter.ACTIVE
    var selectedCard: Card? = null

    var onContractStateSelected: ((EnumOneClickContractStateForFilter) -> Unit)? =
        null
    var onCardSelected: ((Card) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder turns this ordinal back into the type with values()[viewType], so the
        // two stay consistent as long as both use the same enum.
        return itemList[position].type.ordinal
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): MBWayFilterItemViewHolder {
        val itemType = OneClickContractFilterItemType.values()[viewType]
        return when (itemType) {
            OneClickContractFilterItemType.CARD -> {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.list_item_card_filters, parent, false)
                MBWayFilterCardViewHolder(view)
            }
            OneClickContractFilterItemType.STATE -> {
                val view =
                    LayoutInflater.from(context)
                        .inflate(R.layout.list_item_one_click_contract_state_filters, parent, false)
                OneClickContractFilterStateViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(
        holder: MBWayFilterItemViewHolder, position: Int
    ) {
        // Holders of any other subclass are left unbound.
        when (holder) {
            is MBWayFilterCardViewHolder -> {
                setupCardView(holder, position)
            }
            is OneClickContractFilterStateViewHolder -> {
                setupStateView(holder, position)
            }
        }
    }

    private fun setupCardView(
        viewHolder: MBWayFilterCardViewHolder, position: Int
    ) {
        with(itemList[position].value as Card) {
            viewHolder.cardImage.setImageBitmap(this.cardBitmap)
            viewHolder.cardName.text = this.name
            viewHolder.cardNumber.text = this.maskedPan?.applyMask(
                InputTypes.EnumTypes.CARD_NUMBER.typeMask
            )
            // Selection is matched by idc rather than by object identity, so a different Card
            // instance with the same idc is still shown as selected.
            viewHolder.itemView.isActivated = this.idc == selectedCard?.idc

            viewHolder.itemView.setSingleOnClickListener {
                // A tap on the card that is already selected does nothing, so the callback fires
                // only when the selection changes.
                if (selectedCard?.idc != this.idc) {
                    selectedCard = this
                    onCardSelected?.invoke(this)
                    // Rebinds every row, because the row that was activated before may be anywhere
                    // in the list and must be cleared.
                    notifyDataSetChanged()
                }
            }
        }
    }

    private fun setupStateView(
        viewHolder: OneClickContractFilterStateViewHolder,
        position: Int
    ) {
        with(itemList[position].value as EnumOneClickContractStateForFilter) {
            viewHolder.stateName.text = context.getString(this.title)
            viewHolder.itemView.isActivated = selectedState == this

            viewHolder.itemView.setSingleOnClickListener {
                // Unlike cards there is no equality check, so tapping the current state again
                // still fires the callback and redraws the list.
                selectedState = this
                onContractStateSelected?.invoke(this)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Items with the same type give the same id; for example, two consecutive STATE items both
     * return the STATE ordinal and fall under one header, while a following CARD item returns a
     * different id and starts a new header.
     */
    override fun getStickyId(position: Int): Long {
        return itemList[position].type.ordinal.toLong()
    }

    override fun onCreateStickyViewHolder(parent: ViewGroup?): MBWayFilterHeaderViewHolder {
        val layout =
            LayoutInflater.from(context).inflate(R.layout.list_item_card_filters_header, parent, false)
        return MBWayFilterHeaderViewHolder(layout)
    }

    /**
     * i is an item position, and the header title follows that item's type: CARD gives the
     * all-cards title and STATE gives the payment-status title.
     */
    override fun onBindStickyViewHolder(viewHolder: MBWayFilterHeaderViewHolder?, i: Int) {
        val titleRes =
            when (itemList[i].type) {
                OneClickContractFilterItemType.CARD -> R.string.oneClickFilterAllCards
                OneClickContractFilterItemType.STATE -> R.string.oneClickFilterPaymentStatus
            }
        viewHolder?.headerTitle?.text = context.getString(titleRes)
        viewHolder?.headerTitle?.typeface =
            FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowMedium)
    }
}
