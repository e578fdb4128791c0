/*
 * Binds a movement row's layout once, when the holder is created, and exposes the views the
 * adapter fills for each item. A recycled row can then be refilled without looking its views up
 * again.
 */
package pt.sibs.android.mbway.mobileui.wearables.manager.fragments.movements

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.databinding.ActivityWearablesMovementsListChildBinding

class WearableItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = ActivityWearablesMovementsListChildBinding.bind(view)
    val icon: AppCompatImageView = binding.icon
    val title: AppCompatTextView = binding.title
    val dateInfo: AppCompatTextView = binding.dateInfo
    val amount: AppCompatTextView = binding.amount
}
