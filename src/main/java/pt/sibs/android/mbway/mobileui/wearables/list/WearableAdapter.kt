/*
 * Binds each WearableViewModel of a list to an item_wearable row: it loads the image with a
 * default drawable, shows the name, dims expired items and passes row clicks to
 * onItemClickedCallback. The list is held by reference and read on every bind and count, so
 * whoever changes it must then call a notify method. ViewHolder keeps the row's name and image
 * views from its view binding.
 */
package pt.sibs.android.mbway.mobileui.wearables.list

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.ImageLoader
import pt.sibs.android.mbway.core.shared.enums.WearableState
import pt.sibs.android.mbway.databinding.ItemWearableBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableViewModel

class WearableAdapter(
    private val context: Activity,
    private var wearables: List<WearableViewModel>
) : RecyclerView.Adapter<WearableAdapter.ViewHolder>() {

    /**
     * Set by the owner after construction. While it is null, tapping a row does nothing. It
     * receives the item captured at bind time.
     */
    var onItemClickedCallback: ((WearableViewModel) -> Unit)? = null


    //inflates the layout
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wearable, parent, false))

    //defines the views to display based on what comes
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = wearables[position]

        ImageLoader.loadImageWithProgressBar(
            context, //context
            item.imageUrl, //image url
            holder.image, // where to load
            R.drawable.ic_wearable_default_list
        )
        holder.name.text = item.name
        // Alpha is set in both branches because ViewHolders are recycled. Without the else branch,
        // a row that once showed an EXPIRED item would stay at 0.3.
        if(item.state == WearableState.EXPIRED) {
            holder.image.alpha = EXPIRED_TRANSPARENCY
            holder.name.alpha = EXPIRED_TRANSPARENCY
        } else {
            holder.image.alpha = REGULAR_TRANSPARENCY
            holder.name.alpha = REGULAR_TRANSPARENCY
        }
        // The listener is set again on every bind, so it refers to the row's current item and not
        // the one it held before recycling.
        holder.itemView.setSingleOnClickListener {
            onItemClickedCallback?.invoke(item)
        }
    }

    //return the item count
    override fun getItemCount(): Int = wearables.size

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val viewBinding = ItemWearableBinding.bind(v)
        var name: AppCompatTextView = viewBinding.tvWearableName
        var image: AppCompatImageView = viewBinding.ivWearableImg
    }

    companion object {
        const val REGULAR_TRANSPARENCY = 1.0f
        const val EXPIRED_TRANSPARENCY = 0.3f
    }
}
