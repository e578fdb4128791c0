/*
 * Holds the views of one movement row, taken from a view binding created over the inflated row
 * once when the holder is built. The adapter reads these fields on every bind, so it never has to
 * look the views up again. The names match what the adapter writes: icon, description, merchant,
 * date, amount, observation and the inline amount.
 */
package pt.sibs.android.mbway.mobileui.mbnet.virtualcarddetail

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.databinding.ActivitiesDetailMbNetMovementsListChildBinding

/**
 * Class that inflate Financial operation view holder for Movements List
 *
 * @param view Inflated view
 */
class ActivitiesMBNetDetailFinancialOpsViewHolder(view: View): RecyclerView.ViewHolder(view) {
    private val viewBinding = ActivitiesDetailMbNetMovementsListChildBinding.bind(view)
    var ivIcon: ImageView = viewBinding.mbNetActivityDetailMovementArrow
    var tvOperationDescription: AppCompatTextView = viewBinding.mbNetActivityDetailMovementDescription
    var tvOperationDMerchantName: AppCompatTextView = viewBinding.mbNetActivityDetailMovementMerchantName
    var tvDate: AppCompatTextView = viewBinding.mbNetActivityDetailMovementDate
    var tvAmount: AppCompatTextView = viewBinding.mbNetActivityDetailMovementAmount
    var tvObservation: AppCompatTextView = viewBinding.mbNetActivityDetailMovementObs
    var tvInlineAmount: AppCompatTextView = viewBinding.mbNetActivityDetailMovementInlineAmount
}
