/*
 * Holds the views of one card row, taken from its ItemCardBinding once so the adapter can fill
 * each row without repeated view lookups.
 */
package pt.sibs.android.mbway.mobileui.transfer.cards

import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.databinding.ItemCardBinding
import pt.sibs.android.mbway.mobileui.components.StackedCardImages

class CardsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The binding stays private, and only the five views below are exposed to the adapter.
     */
    private val viewBinding = ItemCardBinding.bind(view)

    val cardImage: StackedCardImages = viewBinding.cardImage
    val cardName: AppCompatTextView = viewBinding.cardName
    val cardNumber: AppCompatTextView = viewBinding.cardNumber
    val cardExpDate: AppCompatTextView = viewBinding.cardExpDate
    val radioButton: AppCompatRadioButton = viewBinding.radioBtn
}
