/*
 * Shows a one-click contract's details in a RecyclerView: a single header card at adapter position
 * 0, then one row for each entry in the view model's movements list. getItemViewType turns a
 * position into a type code, onCreateViewHolder inflates the layout for that code, and
 * onBindViewHolder fills either the header from the view model's card fields or a row from
 * movements at position minus one. A movement row gets an icon, texts, a reworked date string and
 * one of two alternative amount views. The item count is always the movement count plus one.
 */
package pt.sibs.android.mbway.mobileui.oneclick.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.FinancialOperation
import pt.sibs.android.mbway.core.entities.icon
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.shouldShowInlineAmount
import pt.sibs.android.mbway.databinding.ActivitiesDetailMbNetMovementsListChildBinding
import pt.sibs.android.mbway.databinding.ItemOneClickDetailsHeaderBinding
import pt.sibs.android.mbway.mobileui.components.cardwithprogress.CustomCardWithProgressComponent
import pt.sibs.android.mbway.mobileui.viewmodels.oneclick.OneClickContractDetailsViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.oneclick.toCustomCardWithProgressFields

/**
 * The view model is held by reference and movements is read on every call, so after that list
 * changes the RecyclerView has to be notified for rows to match.
 */
class OneClickContractMovementsAdapter(
    private val context: Context,
    private var viewModel: OneClickContractDetailsViewModel
) :
    RecyclerView.Adapter<OneClickContractMovementsAdapter.ItemViewHolder>() {

    class OneClickHeaderViewHolder(view: View) : ItemViewHolder(view) {
        private val viewBinding = ItemOneClickDetailsHeaderBinding.bind(view)
        var customCard: CustomCardWithProgressComponent = viewBinding.oneClickCustomCard
    }

    class OneClickContractMovementItemViewHolder(view: View) : ItemViewHolder(view) {
        private val viewBinding = ActivitiesDetailMbNetMovementsListChildBinding.bind(view)
        var ivIcon: ImageView = viewBinding.mbNetActivityDetailMovementArrow
        var tvOperationDescription: AppCompatTextView = viewBinding.mbNetActivityDetailMovementDescription
        var tvOperationDMerchantName: AppCompatTextView = viewBinding.mbNetActivityDetailMovementMerchantName
        var tvDate: AppCompatTextView = viewBinding.mbNetActivityDetailMovementDate
        var tvAmount: AppCompatTextView = viewBinding.mbNetActivityDetailMovementAmount
        var tvObservation: AppCompatTextView = viewBinding.mbNetActivityDetailMovementObs
        var tvInlineAmount: AppCompatTextView = viewBinding.mbNetActivityDetailMovementInlineAmount
    }

    /**
     * A shared base type lets onCreateViewHolder return either holder from one method, and
     * onBindViewHolder then branches on the concrete subtype.
     */
    open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * These codes are what getItemViewType returns and what onCreateViewHolder matches against.
     */
    enum class ViewHolderType(val code: Int) {
        HEADER(1),
        MOVEMENT_ITEM(2)
    }

    /**
     * Only the codes from getItemViewType arrive here; its -1 result for a position past the list
     * would end in the exception below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return when (viewType) {
            ViewHolderType.HEADER.code ->
                OneClickHeaderViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_one_click_details_header, parent, false)
                )
            ViewHolderType.MOVEMENT_ITEM.code ->
                OneClickContractMovementItemViewHolder(
                    LayoutInflater.from(context)
                        .inflate(
                            R.layout.activities_detail_mb_net_movements_list_child,
                            parent,
                            false
                        )
                )
            else -> throw IllegalStateException("ViewType for OneClickContractMovements must either be OneClickHeader or MovementItem. ")
        }
    }


    /**
     * A holder that is neither subtype is left unbound.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (holder) {
            is OneClickHeaderViewHolder -> holder.customCard.setFields(viewModel.toCustomCardWithProgressFields())
            is OneClickContractMovementItemViewHolder -> {
                // Position 0 is the header, so movements start at index position - 1
                val currentFinancialOperation = viewModel.movements[position - 1]
                onBindToMovementsItem(holder, currentFinancialOperation)
            }
        }
    }

    private fun onBindToMovementsItem(
        holder: OneClickContractMovementItemViewHolder,
        financialObject: FinancialOperation
    ) {
        // The drawable id comes from the FinancialOperation icon extension and is resolved with
        // the context's theme.
        holder.ivIcon.setImageDrawable(
            ResourcesCompat.getDrawable(
                context.resources,
                financialObject.icon,
                context.theme
            )
        )
        (holder.tvOperationDescription).text = financialObject.operationDisplayName
        (holder.tvOperationDMerchantName).text = financialObject.merchantName
        (holder.tvOperationDMerchantName).visibility =
            if (financialObject.merchantName.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The pattern itself adds one literal dot between month and year, so any extra dot comes
        // from the locale's month abbreviation.
        val formattedDate = DateUtils.getDateForSpecificFormat(
            financialObject.date,
            "dd MMM.yyyy - HH:mm:ss"
        )
        // Drop the first dot when the month abbreviation already brings its own
        (holder.tvDate).text =
            if (formattedDate.count { it == '.' } > 1) {
                // The month text precedes the pattern's dot, so the first dot removed is the
                // abbreviation's; a text like "12 abc..2020" becomes "12 abc.2020".
                formattedDate.replaceFirst(".", "")
            } else {
                formattedDate
            }

        // Amount display is split out because two views alternate and each branch must set both
        // visibilities, since holders are reused.
        setupAmount(financialObject, holder)
        // The refusal line is hidden whenever its text is null or empty.
        holder.tvObservation.text = financialObject.operationRefusalMotiveDisplayName
        holder.tvObservation.visibility = if (financialObject.operationRefusalMotiveDisplayName
                .isNullOrEmpty()
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun setupAmount(
        financialOperation: FinancialOperation,
        holder: OneClickContractMovementItemViewHolder
    ) {
        // Null or zero amounts hide both amount views, and the early return skips formatting.
        if (financialOperation.amount == null || financialOperation.amount == 0) {
            holder.tvAmount.visibility = View.GONE
            holder.tvInlineAmount.visibility = View.GONE
            return
        }
        // A missing currency falls back to EUR for formatting.
        val currencyCode = financialOperation.currencyCode ?: EnumCurrencyCode.EUR

        // The operation type picks the layout: the plain view prefixes the sign from signalC,
        // while the inline view wraps the amount in a string resource with no sign.
        if (!financialOperation.type.shouldShowInlineAmount()) {
            holder.tvAmount.visibility = View.VISIBLE
            holder.tvInlineAmount.visibility = View.GONE
            // A null signalC adds no prefix, leaving only the formatted amount.
            holder.tvAmount.text = financialOperation.signalC.orEmpty() +
                    financialOperation.amount.getFormattedAmount(currencyCode.code)
        } else {
            holder.tvAmount.visibility = View.GONE
            holder.tvInlineAmount.visibility = View.VISIBLE

            // The string is looked up through the view's own context rather than the adapter's.
            holder.tvInlineAmount.text = holder.tvInlineAmount.context.getString(
                R.string.mbNetActivityWithValue,
                financialOperation.amount.getFormattedAmount(
                    currencyCode.code
                )
            )
        }
    }

    /**
     * With 3 movements, position 0 is the header, positions 1 to 3 give indexes 0 to 2 and are
     * movement rows, and position 4 would give -1; getItemCount of 4 keeps requests within 0 to 3.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> ViewHolderType.HEADER.code
            position - 1 < viewModel.movements.size -> ViewHolderType.MOVEMENT_ITEM.code
            else -> -1
        }
    }

    /**
     * The extra one is the header, so an empty movements list still shows the card.
     */
    override fun getItemCount(): Int = viewModel.movements.size + 1
}
