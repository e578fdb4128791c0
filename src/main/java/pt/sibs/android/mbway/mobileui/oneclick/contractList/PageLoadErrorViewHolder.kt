/*
 * Holds a pagination-error row, binding it once and exposing only its try-again link text view so
 * the caller can attach a click action.
 */
package pt.sibs.android.mbway.mobileui.oneclick.contractList

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.databinding.ItemPaginationErrorBinding

class PageLoadErrorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val viewBinding = ItemPaginationErrorBinding.bind(view)

    val tryAgainLink: AppCompatTextView = viewBinding.tryAgainLink
}
