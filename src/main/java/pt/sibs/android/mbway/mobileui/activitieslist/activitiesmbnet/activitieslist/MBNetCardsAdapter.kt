/*
 * Fills a RecyclerView with one row per virtual card held by an MBNetCardViewModel, then adds a
 * single footer row. The footer's layout is chosen by paginationViewType: loading, error or
 * finished. Through StickyAdapter, rows that share a headerID are grouped under one sticky date
 * header. The caller supplies data through updateVirtualCards, which redraws every row. Binding
 * the loading footer asks the caller for the next page through onPageEnded, and tapping a card
 * reports its index through callback. Each card row reads two parallel lists at the same index:
 * display items for its texts, and VirtualCard entities for its status and type.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitieslist

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.omega_r.libs.omegarecyclerview.sticky_decoration.StickyAdapter

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.VirtualCard
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardState
import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType
import pt.sibs.android.mbway.databinding.ActivitiesHeaderListChildBinding
import pt.sibs.android.mbway.databinding.ActivitiesMbNetListChildBinding
import pt.sibs.android.mbway.databinding.EmptyLayoutBinding
import pt.sibs.android.mbway.databinding.ItemPaginationErrorBinding
import pt.sibs.android.mbway.databinding.ItemPaginationLoadBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.appendSpan
import pt.sibs.android.mbway.mobileui.viewmodels.MBNetCardItemViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.MBNetCardViewModel

/**
 * onPageEnded receives the card PAN, the last loaded VirtualCard and the temporary PAN id when the
 * loading footer is bound; callback receives the list index of a tapped card row.
 */
class MBNetCardsAdapter (
    private val context: Context,
    private val onPageEnded: (String, VirtualCard, String) -> Unit,
    private val callback: (Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StickyAdapter<MBNetCardsAdapter.SectionHeaderViewHolder> {

    /**
     * Source of both lists below; while it is null they are empty, so getItemCount returns 0 and
     * not even the footer is shown. Set it through updateVirtualCards so the list is redrawn.
     */
    var mbNetCardViewModel : MBNetCardViewModel? = null

    /**
     * Display items with description, value and header data. Card rows are counted by this list,
     * while getFixedPosition measures against virtualCardList, so both lists are read at the same
     * index.
     */
    private val listCardItem: List<MBNetCardItemViewModel>
        get() = mbNetCardViewModel?.viewModelListCard ?: listOf()

    private val virtualCardList: List<VirtualCard>
        get() = mbNetCardViewModel?.virtualCardList ?: listOf()

    /**
     * Layout used for the footer row, one of the PAGINATION_* constants. A new value only shows
     * after a notify call; the retry handler of the error row makes that call itself.
     */
    var paginationViewType: Int = PAGINATION_LOAD

    /* Positions past the card list are shifted back by one */
    private fun getFixedPosition(position: Int): Int {
        // Example: with 3 cards, positions 0 to 2 pass unchanged and the footer at position 3 maps
        // to 2, the last card, so sticky lookups for the footer reuse the last card's data instead
        // of reading past the list.
        if (position < virtualCardList.size)
            return position

        return position - 1
    }

    override fun getStickyId(position: Int): Long {
        // Rows with an equal headerID are drawn under one sticky header; the footer gets the last
        // card's id through getFixedPosition.
        return listCardItem[getFixedPosition(position)].headerID
    }

    override fun onCreateStickyViewHolder(parent: ViewGroup?): SectionHeaderViewHolder {
        // Inflated with the adapter's context and with attachToRoot false, so the returned holder
        // owns a view not yet added to parent.
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.activities_header_list_child, parent, false)

        return SectionHeaderViewHolder(view)
    }

    override fun onBindStickyViewHolder(headerHolder: SectionHeaderViewHolder?, position: Int) {
        // Shows the date text of the item at the row's position; a null holder is ignored.
        headerHolder?.tvDate?.text = listCardItem[getFixedPosition(position)].dateString
    }


    /**
     * Any view type other than the three named ones, PAGINATION_LOAD included, gets the loading
     * footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ACTIVITY_MBNET -> {
                ActivitiesMBNetViewHolder(
                    ActivitiesMbNetListChildBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }
            PAGINATION_ERROR -> {
                PageLoadErrorViewHolder(
                    ItemPaginationErrorBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false,
                    )
                )
            }
            PAGINATION_FINISH -> {
                PagesFinishViewHolder(
                    EmptyLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }
            else -> {
                PageLoadViewHolder(
                    ItemPaginationLoadBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }
        }

    /**
     * One extra slot for the footer, e.g. 5 cards give 6 rows; an empty list gives 0, so neither
     * the footer nor a page request appears.
     */
    override fun getItemCount() = if (listCardItem.isNotEmpty()) listCardItem.size + 1 else 0

    override fun getItemViewType(position: Int): Int {
        // Every index below the item count is a card; the single index equal to it is the footer,
        // drawn in the current paginationViewType.
        return if (position < listCardItem.size) ACTIVITY_MBNET else paginationViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {

            is ActivitiesMBNetViewHolder -> {

                /* Operation Description */
                if (listCardItem[getFixedPosition(position)].virtualCardDescription.isNotEmpty())
                    // When the item has no description, the PAN masked as a card number is shown
                    // instead; a null VirtualCard or PAN leaves the text null, so the view shows
                    // nothing.
                    holder.tvOperationDescription.text =
                        listCardItem[getFixedPosition(position)].virtualCardDescription
                else
                    holder.tvOperationDescription.text =
                        virtualCardList.get(getFixedPosition(position))?.virtualCardPAN?.let {
                            it.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
                        }

                // Set on every bind so a recycled row always shows the description.
                holder.tvOperationDescription.visibility = View.VISIBLE


                /* Setup the virtual card based on its properties */
                setupVirtualCard(virtualCardList.get(getFixedPosition(position)), holder)

                // A null or empty value clears tvValue and skips the rest of the block.
                listCardItem[getFixedPosition(position)].value.let { virtualCardValue ->
                    if (virtualCardValue.isNullOrEmpty()) {
                        holder.tvValue.text = ""
                        return@let
                    }

                    // Value "10" with extension "X" gives "10 X", with "X" drawn at the
                    // generic_text_size_medium_small pixel size; a null extension appends nothing
                    // after the space.
                    holder.tvValue.text = SpannedString(
                        SpannableStringBuilder().apply {

                            append(listCardItem[getFixedPosition(position)].value).append(" ")
                            appendSpan(
                                listCardItem[getFixedPosition(position)].valueExtension ?: "",
                                AbsoluteSizeSpan(
                                    context.resources.getDimensionPixelSize(R.dimen.generic_text_size_medium_small)
                                )
                            )
                        }
                    )


                }

                // The listener captures the position at bind time, adjusted by getFixedPosition,
                // and that is the index callback receives.
                holder.itemView.setSingleOnClickListener { callback(getFixedPosition(position)) }

            }
            is PageLoadViewHolder -> {
                // Binding the loading footer requests the next page, passing the PAN, the last
                // loaded card and the temporary PAN id (empty string when null). Posted, because
                // the answer may redraw the list, which can't be done while it is laid out.
                holder.itemView.post { onPageEnded(
                    mbNetCardViewModel?.virtualCardPan ?: "",
                    virtualCardList.last(),
                    mbNetCardViewModel?.virtualCardTemporaryPanId ?: "",
                ) }
            }
            is PageLoadErrorViewHolder -> {
                holder.tryAgainLink.setSingleOnClickListener {
                    // Switches the footer back to the loading row, whose bind requests the page,
                    // so the error row disappears while the request runs.
                    this.paginationViewType = PAGINATION_LOAD
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Replaces the whole data source and redraws every row; paginationViewType is left as it is,
     * so the caller sets it separately.
     */
    fun updateVirtualCards(mbNetCardViewModel: MBNetCardViewModel) {
        this.mbNetCardViewModel = mbNetCardViewModel
        notifyDataSetChanged()
    }


    @SuppressLint("SetTextI18n")
    private fun setupVirtualCard(
        virtualCard: VirtualCard?,
        holder: ActivitiesMBNetViewHolder
    ) {

        // Builder for the amount texts below; each bind makes a new one and at most one branch
        // appends to it.
        var currencyLabel = StringBuilder()

        // Plain let, not ?.let, so this runs even when the card is null: a limit of exactly 100
        // picks the singular available label, and any other value, null included, picks the plural
        // one.
        var virtualCardMulti =
            virtualCard?.virtualCardAmountLimit.let {
                if (it == 100) {
                    context.resources.getString(R.string.mbNetActivityDetailStateAvailable)
                } else {
                    context.resources.getString(R.string.mbNetActivityDetailStateAvailablePlural)
                }
            }

        // Amounts are formatted in the card's currency, or in the EUR code when the card or its
        // code is null.
        var currencyCode = virtualCard?.virtualCardCurrencyCode ?: EnumCurrencyCode.EUR.code
        val virtualCardState = virtualCard?.virtualCardState

        // Picks status text and tint by state; a state matching no branch leaves both as the
        // holder last had them.
        when (virtualCardState) {
            EnumVirtualCardState.NOT_USED.stateCode -> {

                // Unused cards always get the green tint, whatever their renewal policy.
                holder.tvStatusText.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.green_e5ecc9)

                when (virtualCard?.virtualCardRenewalPolicy) {
                    EnumVirtualCardType.MERCHANT_MULTIPLE.cardType.toString() -> {
                        // Unused multiple-use card: the formatted amount limit, a space and the
                        // available label. The recurrent branch below adds a space and the month
                        // label.
                        holder.tvStatusText.text = currencyLabel.append(
                            virtualCard?.virtualCardAmountLimit?.let {
                                it.getFormattedAmount(currencyCode)
                            }
                        ).append(" ").append(virtualCardMulti)
                            .toString()
                    }
                    EnumVirtualCardType.MERCHANT_RECURRENT.cardType.toString() -> {
                        holder.tvStatusText.text = currencyLabel.append(
                            virtualCard?.virtualCardAmountLimit?.let {
                                it.getFormattedAmount(currencyCode)
                            }
                        ).append(" ").append(virtualCardMulti)
                            .append(" ")
                            .append(context.resources.getString(R.string.mbNetThisMonth))
                            .toString()
                    }
                    else -> {
                        holder.tvStatusText.text =
                            context.resources.getString(R.string.mbNetActivityDetailStateUnused)
                    }
                }
            }
            EnumVirtualCardState.USED_AUTH.stateCode,
            EnumVirtualCardState.USED.stateCode,
            -> {

                // Used cards show the remaining amount rather than the limit; only the else branch
                // switches to the yellow tint.
                when (virtualCard?.virtualCardRenewalPolicy) {
                    EnumVirtualCardType.MERCHANT_MULTIPLE.cardType.toString() -> {

                        holder.tvStatusText.backgroundTintList =
                            ContextCompat.getColorStateList(context, R.color.green_e5ecc9)

                        holder.tvStatusText.text = currencyLabel.append(
                            virtualCard?.virtualCardAmountRemaining?.let {
                                it.getFormattedAmount(currencyCode)
                            }
                        ).append(" ").append(virtualCardMulti).toString()
                    }
                    EnumVirtualCardType.MERCHANT_RECURRENT.cardType.toString() -> {

                        holder.tvStatusText.backgroundTintList =
                            ContextCompat.getColorStateList(context, R.color.green_e5ecc9)


                        holder.tvStatusText.text = currencyLabel.append(
                            virtualCard?.virtualCardAmountRemaining?.let {
                                it.getFormattedAmount(currencyCode)
                            }
                        ).append(" ").append(virtualCardMulti).append(" ")
                            .append(context.resources.getString(R.string.mbNetThisMonth))
                            .toString()

                    }
                    else -> {

                        // Any policy other than multiple and recurrent is shown with the used
                        // label on yellow.
                        holder.tvStatusText.backgroundTintList =
                            ContextCompat.getColorStateList(context, R.color.yellow_f8df97)

                        holder.tvStatusText.text =
                            context.resources.getString(R.string.mbNetActivityDetailStateUsed)
                    }
                }
            }

            EnumVirtualCardState.CANCELLED.stateCode,
            EnumVirtualCardState.DOWNCAST.stateCode,
            -> {

                // Cancelled and downcast cards share one label and the grey tint, regardless of
                // policy.
                holder.tvStatusText.text = context.resources.getString(R.string.mbNetActivityDetailStateCanceled)

                holder.tvStatusText.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.grey_bcc2c8)

            }
        }

        // Sets the card title and icon from the renewal policy string; a policy matching none of
        // the three leaves both as the recycled holder had them.
        when (virtualCard?.virtualCardRenewalPolicy) {
            EnumVirtualCardType.TRADITIONAL.cardType.toString() -> {
                holder.tvCardType.text =
                    context.resources.getString(R.string.mbNetSingleTransactionCard)

                holder.ivMBNetCardType.background =
                    ContextCompat.getDrawable(context, R.drawable.ic_mbnet_single)
            }
            EnumVirtualCardType.MERCHANT_MULTIPLE.cardType.toString() -> {
                holder.tvCardType.text =
                    context.resources.getString(R.string.mbNetMultipleTransactionCard)

                holder.ivMBNetCardType.background =
                    ContextCompat.getDrawable(context, R.drawable.ic_mbnet_multiple)
            }
            EnumVirtualCardType.MERCHANT_RECURRENT.cardType.toString() -> {
                holder.tvCardType.text =
                    context.resources.getString(R.string.mbNetRecurrentPaymentCardShortened)

                holder.ivMBNetCardType.background =
                    ContextCompat.getDrawable(context, R.drawable.ic_mbnet_recurring)
            }


        }
    }


    /**
     * Keeps the views a card row writes to, so each bind reads them from fields instead of the
     * binding.
     */
    inner class ActivitiesMBNetViewHolder(binding: ActivitiesMbNetListChildBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val tvCardType = binding.tvActivitiesMBNetCardTitle
        val ivMBNetCardType = binding.ivActivitiesMBNetOperation
        val tvOperationDescription = binding.tvActivitiesMBNetOpDescription
        val tvValue = binding.tvActivitiesMBNetValue
        val tvStatusText = binding.tvStatusText

    }

    inner class PageLoadViewHolder(binding: ItemPaginationLoadBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class PagesFinishViewHolder(binding: EmptyLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class PageLoadErrorViewHolder(binding: ItemPaginationErrorBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Link whose click handler, set in onBindViewHolder, switches the footer back to loading.
         */
        val tryAgainLink = binding.tryAgainLink
    }

    inner class SectionHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Binds to a view that is already inflated, since onCreateStickyViewHolder does the
         * inflating.
         */
        private val viewBinding = ActivitiesHeaderListChildBinding.bind(view)

        val tvDate = viewBinding.tvHeaderDate
    }

    /**
     * View type ids for getItemViewType: ACTIVITY_MBNET is used for card rows and the other three
     * for the footer.
     */
    companion object {
        const val ACTIVITY_MBNET = 0
        const val PAGINATION_LOAD = 1
        const val PAGINATION_ERROR = 2
        const val PAGINATION_FINISH = 3
    }
}
