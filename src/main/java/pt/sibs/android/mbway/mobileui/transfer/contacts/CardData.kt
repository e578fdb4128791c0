/*
 * Holds the views of one card row in a RecyclerView, taken from a view binding created once per
 * holder. showSeparator picks which of the row's two separator lines is shown.
 */
package pt.sibs.android.mbway.mobileui.transfer.contacts

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.databinding.ItemCardBinding
import pt.sibs.android.mbway.mobileui.components.StackedCardImages

class CardData(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding: ItemCardBinding = ItemCardBinding.bind(view)
    val ivCardImage: StackedCardImages = viewBinding.cardImage
    val tvCardName: AppCompatTextView = viewBinding.cardName
    val tvCardPan: AppCompatTextView = viewBinding.cardNumber

    /**
     * Exactly one separator is visible after each call. The default (false) shows the thin
     * separator and hides the thick one, and true does the reverse.
     */
    fun showSeparator(thick: Boolean = false) {
        viewBinding.separator.visibility = if (!thick) View.VISIBLE else View.GONE
        viewBinding.separatorThick.visibility = if (!thick) View.GONE else View.VISIBLE
    }
}
