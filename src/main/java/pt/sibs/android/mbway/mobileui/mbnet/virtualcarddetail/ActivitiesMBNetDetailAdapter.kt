/*
 * Shows the MBNet financial operation history of a virtual card as RecyclerView rows, one per
 * entry in the held list. onCreateViewHolder inflates the row layout into a view holder, and
 * onBindViewHolder fills it with the icon, description, merchant, date, amount and refusal note.
 * The amount goes through setupAmount and the icon through getIcon, and each looks up the
 * operation type by its code within the MBNET feature. setFinancialOpList replaces the list that
 * getItemCount and onBindViewHolder read.
 */
package pt.sibs.android.mbway.mobileui.mbnet.virtualcarddetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.getFinancialOperationByCode
import pt.sibs.android.mbway.core.shared.enums.shouldShowInlineAmount
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import sibs.intra.sw.mbwaysdk.implementation.services.model.FinancialOperationHistoryObject

/**
 * Class that defines the MBNet activities detail adapter
 *
 * @param mContext The context to inflate the layout
 * @param mFinancialOpsList The proposed list of all [FinancialOperationHistoryObject]
 */
class ActivitiesMBNetDetailAdapter constructor(
    private val mContext: Context,
    private var mFinancialOpsList: List<FinancialOperationHistoryObject?>,
): RecyclerView.Adapter<ActivitiesMBNetDetailFinancialOpsViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivitiesMBNetDetailFinancialOpsViewHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.activities_detail_mb_net_movements_list_child, parent, false)
        return ActivitiesMBNetDetailFinancialOpsViewHolder(v)
    }

    override fun getItemCount(): Int = mFinancialOpsList.size

    override fun onBindViewHolder(holder: ActivitiesMBNetDetailFinancialOpsViewHolder, position: Int) {
        // Views are reused across positions, so the amount views go back to their default state
        // before anything else; setupAmount may have switched a previous row to the inline layout.
        // A null entry returns after this reset only.
        holder.tvAmount.visibility = View.VISIBLE
        holder.tvInlineAmount.visibility = View.GONE

        val financialObject = mFinancialOpsList[position] ?: return

        holder.ivIcon.setImageResource(getIcon(financialObject))
        holder.tvOperationDescription.text = financialObject.operationDisplayName
        // The merchant line is shown only when a merchant name exists; otherwise it is hidden so
        // no gap is left.
        if(!financialObject.merchant?.mrchtNm.isNullOrEmpty()) {
            holder.tvOperationDMerchantName.text = financialObject.merchant?.mrchtNm
            holder.tvOperationDMerchantName.visibility = View.VISIBLE
        }
        else {
            holder.tvOperationDMerchantName.visibility = View.GONE
        }

        // The pattern puts a period after the abbreviated month. When the locale's month
        // abbreviation already ends in one, the result has two periods, e.g. "12 set..2024 -
        // 10:05:00", and removing the first gives "12 set.2024 - 10:05:00".
        val date = DateUtils.getDateForSpecificFormat(Date(financialObject.date), "dd MMM.yyyy - HH:mm:ss")
        var dateAux = date
        if(date.count { it == '.' } > 1) {
            dateAux = date.replaceFirst(".", "")
        }

        holder.tvDate.text = dateAux

        setupAmount(financialObject, holder)

        // A refusal motive both shows this note and selects the failure icon in getIcon.
        if(!financialObject.operationRefusalMotiveDisplayName.isNullOrEmpty()) {
            holder.tvObservation.text = financialObject.operationRefusalMotiveDisplayName
            holder.tvObservation.visibility = View.VISIBLE
        } else {
            holder.tvObservation.visibility = View.GONE
        }
    }

    private fun setupAmount(financialObject: FinancialOperationHistoryObject, holder: ActivitiesMBNetDetailFinancialOpsViewHolder) {
        // The amount is truncated to Int before formatting; a null amount or zero leaves the
        // amount text unset.
        val amount = financialObject.amount?.toInt() ?: return
        val financialOperation = getFinancialOperationByCode(financialObject.financialOperationTypeCode, EnumFeatures.MBNET)
        if(amount == 0) return

        // Operation types flagged for inline display hide the separate amount and show it inside
        // the string resource text instead.
        if(financialOperation != null && financialOperation.shouldShowInlineAmount()) {
            holder.tvAmount.visibility = View.GONE
            holder.tvInlineAmount.visibility = View.VISIBLE
            holder.tvInlineAmount.text = holder.tvInlineAmount.context.getString(
                R.string.mbNetActivityWithValue,
                amount.getFormattedAmount(financialObject.currencyCode.toInt())
            )
        } else {
            val amountText = StringBuilder().apply {
                // The sign comes from signalC and is left off when absent.
                append(financialObject.signalC ?: "")
                append(amount.getFormattedAmount(financialObject.currencyCode.toInt()))
            }.toString()

            holder.tvAmount.text = amountText
        }
    }

    @DrawableRes
    private fun getIcon(financialObject: FinancialOperationHistoryObject) : Int {
        // An unknown operation code falls back to the default movement icon.
        val imagePosition = getFinancialOperationByCode(financialObject.financialOperationTypeCode, EnumFeatures.MBNET) ?: return R.drawable.ic_movement_default
        return if (financialObject.operationRefusalMotiveDisplayName.isNullOrEmpty()) imagePosition.icon else imagePosition.iconFailure
    }

    fun setFinancialOpList(financialOpsList: List<FinancialOperationHistoryObject?>) {
        mFinancialOpsList = financialOpsList
    }
}
