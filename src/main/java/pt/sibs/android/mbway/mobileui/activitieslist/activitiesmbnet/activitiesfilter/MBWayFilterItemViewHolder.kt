/*
 * Common base for the three filter row holders, so the adapter can take any of them as one type.
 */
package pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitiesfilter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class MBWayFilterItemViewHolder(view: View): RecyclerView.ViewHolder(view)
