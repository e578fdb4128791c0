/*
 * Caches the views of a standard activity list row, so an adapter can fill them without repeated
 * lookups. The binding is made once per holder. The fields cover an operation icon, titles, extra
 * info, a description, an amount, a status text and a wallet name. walletContainer is a
 * ConstraintLayout Group, so the wallet views can be shown or hidden as one unit.
 */
package pt.sibs.android.mbway.mobileui.activitieslist

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import pt.sibs.android.mbway.databinding.ActivitiesListChildTitleRegularBinding
import pt.sibs.android.mbway.mobileui.components.TextViewAutoSize

class ActivitiesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val viewBinding = ActivitiesListChildTitleRegularBinding.bind(view)

    val ivOperation: AppCompatImageView = viewBinding.ivOperation
    val tvMainTitle: AppCompatTextView = viewBinding.tvMainTitle
    val tvSubTitle: AppCompatTextView = viewBinding.tvSubTitle
    val tvExtraInfo: AppCompatTextView = viewBinding.tvExtraInfo
    val tvOperationDescription: AppCompatTextView = viewBinding.tvOperationDescription
    val tvValue: TextViewAutoSize = viewBinding.tvValue
    val walletContainer: Group = viewBinding.walletContainer
    val tvWalletName: AppCompatTextView = viewBinding.tvWalletLabel
    val tvStatusText: AppCompatTextView = viewBinding.tvStatusText
}
