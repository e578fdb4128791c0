/*
 * Holds a section header row: it binds the inflated view once and exposes the header text view for
 * an adapter to fill in.
 */
package pt.sibs.android.mbway.mobileui.shared.adapters

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.databinding.HeaderDevicesBinding

class SectionHeaderViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
    private val viewBinding = HeaderDevicesBinding.bind(view)
    val tvSectionHeader: AppCompatTextView = viewBinding.devicesHeader
}
