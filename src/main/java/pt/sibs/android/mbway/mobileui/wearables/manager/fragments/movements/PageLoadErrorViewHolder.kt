/*
 * Holds the row shown for a failed page load, binding its layout once when created and exposing
 * the retry link so the adapter can attach a click handler.
 */
package pt.sibs.android.mbway.mobileui.wearables.manager.fragments.movements

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.databinding.ItemPaginationErrorBinding

class PageLoadErrorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding = ItemPaginationErrorBinding.bind(view)
    val tryAgainLink: AppCompatTextView = viewBinding.tryAgainLink
}
