/*
 * Wraps a page-loading row view and exposes no fields of its own.
 */
package pt.sibs.android.mbway.mobileui.activitieslist

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PageLoadViewHolder(view: View) : RecyclerView.ViewHolder(view)
