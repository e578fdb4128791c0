/*
 * Holds the views of one card row, binding the item_card_order layout once when the holder is
 * created and exposing each view as a field. The adapter fills the text, image and arrow fields on
 * each bind, and changes divider, cardView and layoutContent while a row is being dragged.
 */
package pt.sibs.android.mbway.mobileui.cards

import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.databinding.ItemCardOrderBinding
import pt.sibs.android.mbway.mobileui.components.CustomCardImageView
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorV
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

class CardsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val viewBinding = ItemCardOrderBinding.bind(view)

    /**
     * Shows the row's 1-based index, which the adapter sets on each bind.
     */
    val position: AppCompatTextView = viewBinding.tvPosition
    val image: CustomCardImageView = viewBinding.imgCard
    val name: AppCompatTextView = viewBinding.tvCardName
    val number: AppCompatTextView = viewBinding.tvCardNumber
    val imgOrderDown: AppCompatImageView = viewBinding.imgOrderDown
    val imgOrderUp: AppCompatImageView = viewBinding.imgOrderUp
    val separator: CustomSeparatorV = viewBinding.separator
    val divider: CustomSeparatorH = viewBinding.divider
    val cardView: CardView = viewBinding.viewCard
    val layoutContent: ConstraintLayout = viewBinding.layoutContent
}
