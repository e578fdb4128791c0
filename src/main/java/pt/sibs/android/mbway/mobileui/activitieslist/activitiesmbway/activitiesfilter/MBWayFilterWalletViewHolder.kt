/*
 * Row holder exposing the name text view of a wallet filter item.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbway.activitiesfilter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import pt.sibs.android.mbway.databinding.ListItemWalletTypeFiltersBinding
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter.MBWayFilterItemViewHolder

class MBWayFilterWalletViewHolder(view: View) : MBWayFilterItemViewHolder(view) {
    /**
     * Views are looked up once, when the holder is built, and callers set text on the exposed
     * view.
     */
    private val viewBinding = ListItemWalletTypeFiltersBinding.bind(view)
    val name: AppCompatTextView = viewBinding.tvWallet
}
