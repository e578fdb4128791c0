/*
 * Binds the card filter row layout once per holder and exposes its image, number and name views,
 * which the adapter fills from a CardForFilter and highlights through isActivated.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import pt.sibs.android.mbway.databinding.ListItemCardFiltersBinding
import pt.sibs.android.mbway.mobileui.components.CustomCardImageView

class MBWayFilterCardViewHolder(view: View) : MBWayFilterItemViewHolder(view) {

    private val viewBinding: ListItemCardFiltersBinding = ListItemCardFiltersBinding.bind(view)

    val cardImage: CustomCardImageView = viewBinding.cardImage
    val allCardsImage: AppCompatImageView = viewBinding.allCardsImage
    val cardNumber: AppCompatTextView = viewBinding.cardNumber
    val cardName: AppCompatTextView = viewBinding.cardName
}
