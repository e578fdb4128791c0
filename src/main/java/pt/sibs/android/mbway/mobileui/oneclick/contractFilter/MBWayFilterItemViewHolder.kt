/*
 * Shared base type, letting one adapter return card and state rows.
 */
package pt.sibs.android.mbway.mobileui.oneclick.contractFilter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class MBWayFilterItemViewHolder(
    view: View
) : RecyclerView.ViewHolder(view)
