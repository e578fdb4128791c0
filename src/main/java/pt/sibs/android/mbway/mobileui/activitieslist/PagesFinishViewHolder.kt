/*
 * Wraps the end-of-pages row view and exposes no fields of its own.
 */
package pt.sibs.android.mbway.mobileui.activitieslist

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PagesFinishViewHolder(view: View) : RecyclerView.ViewHolder(view)
