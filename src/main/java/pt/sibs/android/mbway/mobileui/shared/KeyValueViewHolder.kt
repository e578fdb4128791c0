/*
 * Binds a key/value list row once and exposes its two text views, so an adapter can fill them
 * without repeated view lookups.
 */
package pt.sibs.android.mbway.mobileui.shared

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.databinding.ListItemKeyValueBinding

class KeyValueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
    val itemViewBinding = ListItemKeyValueBinding.bind(itemView)

    val key: AppCompatTextView = itemViewBinding.tvTitle
    val value: AppCompatTextView = itemViewBinding.tvValue
}
