/*
 * Shows one list that mixes three kinds of filter rows (cards, card types and card states), with a
 * sticky header over each run of rows of the same kind. Each item's type enum picks the layout,
 * and its value is cast to the matching model when the row is bound. The adapter itself holds the
 * current selection: one card, one type and one state. Tapping a row updates that field, calls the
 * matching callback and redraws every row so the activated highlight moves. Only callbacks that
 * are set at the time of a tap are told about it.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.omega_r.libs.omegarecyclerview.sticky_decoration.StickyAdapter
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.viewmodels.CardForFilter

class MBNETFilterAdapter(private val context:Context, private val itemList: List<MBNETFilterItem<*>>)
    : RecyclerView.Adapter<MBWayFilterItemViewHolder>(), StickyAdapter<MBWayFilterHeaderViewHolder> {

    /**
     * If a callback is null, a tap still changes the selection and redraws the rows, but nobody is
     * notified.
     */
    var onCardSelected : ((CardForFilter) -> Unit)? = null
    var onCardTypeSelected : ((EnumVirtualCardTypesForFilter) -> Unit)? = null
    var onCardStateSelected : ((EnumVirtualCardStateForFilter) -> Unit)? = null

    /**
     * These selection fields are read on every bind to set isActivated. If selectedCard is null,
     * any card row whose card or idc is null also compares as selected, because null == null.
     */
    var selectedCard : CardForFilter? = null
    var selectedType = EnumVirtualCardTypesForFilter.ALL_CARD_TYPES
    var selectedState = EnumVirtualCardStateForFilter.ACTIVE


    /**
     * The enum ordinal is used as the view type, and onCreateViewHolder maps it back through
     * values()[viewType], so the two stay in step only while the enum order is unchanged.
     */
    override fun getItemViewType(position: Int): Int {
        return itemList[position].type.ordinal
    }

    /**
     * Rows of the same kind get the same sticky id, so a run such as CARD, CARD, TYPE shares one
     * header over the first two rows and starts a new header at the third.
     */
    override fun getStickyId(position: Int): Long {
        return itemList[position].type.ordinal.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MBWayFilterItemViewHolder {
        // The when covers every enum constant, so it needs no else branch.
        return when(MBNETFilterItemType.values()[viewType]){
            MBNETFilterItemType.CARD -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.list_item_card_filters, parent, false)
                MBWayFilterCardViewHolder(view)
            }

            MBNETFilterItemType.TYPE -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.list_item_virtual_card_type_filters, parent, false)
                MBWayFilterTypeViewHolder(view)
            }

            MBNETFilterItemType.STATE -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.list_item_virtual_card_state_filters, parent, false)
                MBWayFilterStateViewHolder(view)
            }
        }
    }


    /**
     * All kinds use one header layout; the title is chosen later, in onBindStickyViewHolder.
     */
    override fun onCreateStickyViewHolder(parent: ViewGroup?): MBWayFilterHeaderViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.list_item_card_filters_header, parent, false)
        return MBWayFilterHeaderViewHolder(view)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }


    /**
     * The holder's subclass picks the setup method, and a holder of the plain base class is left
     * unbound.
     */
    override fun onBindViewHolder(holder: MBWayFilterItemViewHolder, position: Int) {
        when(holder){
            is MBWayFilterCardViewHolder -> setupCardView(holder, position)
            is MBWayFilterTypeViewHolder -> setupTypeView(holder, position)
            is MBWayFilterStateViewHolder -> setupStateView(holder, position)
        }
    }

    /**
     * The position is that of a row under the header, and the title is taken from that row's type.
     */
    override fun onBindStickyViewHolder(holder: MBWayFilterHeaderViewHolder?, position: Int) {
        val headerTitle = when(itemList[position].type){
            MBNETFilterItemType.CARD -> R.string.moreMenuCards
            MBNETFilterItemType.TYPE -> R.string.mbNetActivitiesFilterHeaderCardType
            MBNETFilterItemType.STATE -> R.string.mbNetActivitiesFilterHeaderCardState
        }

        holder?.headerTitle?.text =  context.getString(headerTitle)
        holder?.headerTitle?.typeface = FontUtils.getCustomTypeface(context, FontUtils.EnumFonts.BarlowMedium)
    }


    /**
     * The cast throws if the value is not a CardForFilter, so each item's type and value must
     * agree.
     */
    private fun setupCardView(viewHolder: MBWayFilterCardViewHolder, position: Int){
        val item = itemList[position].value as CardForFilter

        viewHolder.cardImage.setImageBitmap(item.card?.cardBitmap)
        viewHolder.cardName.text = item.card?.name
        // The card number line is null when there is no card or no masked PAN; otherwise the
        // masked PAN is formatted with the card-number input mask.
        viewHolder.cardNumber.text = item.card?.maskedPan?.let { it.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask) }

        // Cards are matched by idc, not by object identity.
        viewHolder.itemView.isActivated = item.card?.idc == selectedCard?.card?.idc

       viewHolder.itemView.setSingleOnClickListener {
           // Tapping the card that is already selected does nothing and fires no callback.
           if(selectedCard?.card?.idc != item.card?.idc){
               selectedCard = item
               onCardSelected?.invoke(item)
               // Every row is redrawn because the row that was highlighted before may sit anywhere
               // in the list.
               notifyDataSetChanged()
           }
        }
    }

    private fun setupTypeView(viewHolder: MBWayFilterTypeViewHolder, position: Int){
        val item = itemList[position].value as EnumVirtualCardTypesForFilter

        // The icon is set only when the type has an imageID.
        item.imageID?.let { viewHolder.typeIconImageView.setImageResource(it) }
        viewHolder.typeName.text = context.getString(item.title)

        viewHolder.itemView.isActivated = selectedType == item

        viewHolder.itemView.setSingleOnClickListener {
            // As with cards, tapping the type that is already selected is ignored.
            if(selectedType != item){
                selectedType = item
                onCardTypeSelected?.invoke(item)
                notifyDataSetChanged()
            }
        }
    }

    private fun setupStateView(viewHolder: MBWayFilterStateViewHolder, position: Int){
        val item = itemList[position].value as EnumVirtualCardStateForFilter

        item.imageID?.let { viewHolder.stateIcon.setImageResource(it) }
        viewHolder.stateName.text = context.getString(item.title)

        viewHolder.itemView.isActivated = selectedState == item

        // Unlike the card and type rows, this has no guard, so tapping the current state fires the
        // callback again and redraws the rows.
        viewHolder.itemView.setSingleOnClickListener {
            selectedState = item
            onCardStateSelected?.invoke(item)
            notifyDataSetChanged()
        }
    }
}
