/*
 * Holds one card row of the filter list: the list_item_card_filters binding is created once at
 * construction, and its card image and text views are exposed so the adapter can fill them on each
 * bind.
 */
package pt.sibs.android.mbway.mobileui.oneclick.contractFilter

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import pt.sibs.android.mbway.databinding.ListItemCardFiltersBinding
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter.MBWayFilterItemViewHolder
import pt.sibs.android.mbway.mobileui.components.CustomCardImageView

class MBWayFilterCardViewHolder(view: View) :
    MBWayFilterItemViewHolder(view) {
    private val viewBinding: ListItemCardFiltersBinding = ListItemCardFiltersBinding.bind(view)
    val cardImage: CustomCardImageView = viewBinding.cardImage
    val allCardsImage: AppCompatImageView = viewBinding.allCardsImage
    val cardNumber: AppCompatTextView = viewBinding.cardNumber
    val cardName: AppCompatTextView = viewBinding.cardName
}
