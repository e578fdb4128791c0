// Stand-in for OmegaRecyclerView (com.omega_r.libs.omegarecyclerview, served by no registry here): a RecyclerView that
// shows the footer views of mFooterList after the adapter's items, and the sticky section headers
// of a StickyAdapter.
package com.omega_r.libs.omegarecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.omega_r.libs.omegarecyclerview.sticky_decoration.StickyAdapter;
import com.omega_r.libs.omegarecyclerview.sticky_decoration.StickyHeaderDecoration;

import java.util.ArrayList;

public class OmegaRecyclerView extends RecyclerView {

    /**
     * Nothing shown here adds to this list, so setAdapter never wraps an adapter in FooterAdapter.
     * The library fills its footers, and its headers, from child views declared in the layout XML.
     */
    private ArrayList<View> mFooterList = new ArrayList<>();
    private StickyHeaderDecoration mStickyDecoration;

    public OmegaRecyclerView(@NonNull Context context) {
        super(context);
    }

    public OmegaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OmegaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (mStickyDecoration != null) {
            removeItemDecoration(mStickyDecoration);
            mStickyDecoration = null;
        }
        if (adapter == null || mFooterList.isEmpty()) {
            super.setAdapter(adapter);
        } else {
            super.setAdapter(new FooterAdapter(adapter, new ArrayList<>(mFooterList)));
        }
        if (adapter instanceof StickyAdapter) {
            mStickyDecoration = new StickyHeaderDecoration(adapter);
            addItemDecoration(mStickyDecoration);
        }
    }

    /**
     * The adapter's items, then the footers. The adapter's count is asked each time (as the library does), so a count
     * it changes after notifying still holds.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static class FooterAdapter extends Adapter<ViewHolder> {

        private static final int FOOTER_TYPE = Integer.MIN_VALUE / 2;
        private final Adapter inner;
        private final ArrayList<View> footers;

        FooterAdapter(Adapter inner, ArrayList<View> footers) {
            this.inner = inner;
            this.footers = footers;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override public void onChanged() { notifyDataSetChanged(); }
                @Override public void onItemRangeChanged(int start, int count) { notifyItemRangeChanged(start, count); }
                @Override public void onItemRangeChanged(int start, int count, Object payload) { notifyItemRangeChanged(start, count, payload); }
                @Override public void onItemRangeInserted(int start, int count) { notifyItemRangeInserted(start, count); }
                @Override public void onItemRangeRemoved(int start, int count) { notifyItemRangeRemoved(start, count); }
                @Override public void onItemRangeMoved(int from, int to, int count) { notifyDataSetChanged(); }
            });
        }

        @Override
        public int getItemViewType(int position) {
            int items = inner.getItemCount();
            return position < items ? inner.getItemViewType(position) : FOOTER_TYPE + position - items;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType < FOOTER_TYPE || viewType >= FOOTER_TYPE + footers.size()) return inner.onCreateViewHolder(parent, viewType);
            View footer = footers.get(viewType - FOOTER_TYPE);
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            ViewHolder holder = new ViewHolder(footer) {
            };
            holder.setIsRecyclable(false);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position < inner.getItemCount()) inner.onBindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + footers.size();
        }
    }
}
