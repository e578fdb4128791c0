// Stand-in for OmegaRecyclerView (com.omega_r.libs.omegarecyclerview, served by no registry here): an adapter whose
// items are grouped under sticky section headers; NO_STICKY_ID marks an item without a header.
package com.omega_r.libs.omegarecyclerview.sticky_decoration;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyAdapter<VH extends RecyclerView.ViewHolder> {

    long NO_STICKY_ID = -1;

    long getStickyId(int position);

    VH onCreateStickyViewHolder(ViewGroup parent);

    void onBindStickyViewHolder(VH viewHolder, int position);
}
