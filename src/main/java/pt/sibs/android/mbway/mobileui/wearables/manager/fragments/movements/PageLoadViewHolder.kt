/*
 * Plain holder that wraps an inflated row view, with no bindings or fields of its own.
 */
package pt.sibs.android.mbway.mobileui.wearables.manager.fragments.movements

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PageLoadViewHolder(view: View) : RecyclerView.ViewHolder(view)
