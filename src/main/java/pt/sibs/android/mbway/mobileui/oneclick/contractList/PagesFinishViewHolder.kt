/*
 * Wraps a row view in a ViewHolder; it keeps no fields or logic.
 */
package pt.sibs.android.mbway.mobileui.oneclick.contractList

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PagesFinishViewHolder(view: View) : RecyclerView.ViewHolder(view)
