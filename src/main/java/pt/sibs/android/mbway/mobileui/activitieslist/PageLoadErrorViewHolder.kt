/*
 * Holds a pagination error row and exposes its try-again text view, so the adapter can attach the
 * action that retries the load.
 */
package pt.sibs.android.mbway.mobileui.activitieslist

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import pt.sibs.android.mbway.databinding.ItemPaginationErrorBinding

class PageLoadErrorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val viewBinding = ItemPaginationErrorBinding.bind(view)

    val tryAgainLink: AppCompatTextView = viewBinding.tryAgainLink
}
