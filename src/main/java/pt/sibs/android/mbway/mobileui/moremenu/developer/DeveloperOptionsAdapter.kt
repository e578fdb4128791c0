/*
 * Shows a list of DeveloperOptionsItem rows in a RecyclerView. Each row is inflated from
 * item_developer_option and shows the item's name. Tapping a row passes that item's
 * EnumDeveloperOptions value to the optional callback given at construction.
 */
package pt.sibs.android.mbway.mobileui.moremenu.developer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumDeveloperOptions
import pt.sibs.android.mbway.databinding.ItemDeveloperOptionBinding

class DeveloperOptionsAdapter(
        val context: Context,
        val options: List<DeveloperOptionsItem>,
        private val onItemClickCallback: ((EnumDeveloperOptions) -> Unit)? = null
): RecyclerView.Adapter<DeveloperOptionsAdapter.DeveloperOptionsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeveloperOptionsViewHolder {
        // The parent is passed only for layout params and not attached, since RecyclerView adds
        // the row itself.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_developer_option, parent, false)
        return DeveloperOptionsViewHolder(view)
    }

    override fun onBindViewHolder(holder: DeveloperOptionsViewHolder, position: Int) {
        holder.rowText.text = options[position].name
        holder.itemView.setOnClickListener {
            // On tap, the option at the bound position is looked up and passed to the callback.
            // With no callback, a tap does nothing.
            onItemClickCallback?.invoke(options[position].option)
        }
    }

    override fun getItemCount(): Int = options.size

    inner class DeveloperOptionsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val viewBinding = ItemDeveloperOptionBinding.bind(view)
        val rowText: AppCompatTextView = viewBinding.tvOption
    }

}
