/*
 * Holds the views of one list row that shows a transfer between two cards: a title, an amount, the
 * origin and destination card names and images, and a status text. The row layout is bound once in
 * the constructor, so an adapter can fill these fields directly on each bind.
 */
package pt.sibs.android.mbway.mobileui.activitieslist

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import pt.sibs.android.mbway.databinding.ActivitiesInServiceListChildBinding
import pt.sibs.android.mbway.mobileui.components.CustomCardImageView
import pt.sibs.android.mbway.mobileui.components.TextViewAutoSize

class ActivitiesTransferInServiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val viewBinding = ActivitiesInServiceListChildBinding.bind(view)

    val tvTitle: AppCompatTextView = viewBinding.tvTitle
    val tvValue: TextViewAutoSize = viewBinding.tvTransferValue
    val tvCardOriginName: AppCompatTextView = viewBinding.tvOriginCardName
    val tvCardDestinationName: AppCompatTextView = viewBinding.tvCardDestinationName
    val ivCardOrigin: CustomCardImageView = viewBinding.ivCard1
    val ivCardDestination: CustomCardImageView = viewBinding.ivCard2
    val tvStatusText: AppCompatTextView = viewBinding.tvStatusText
}
