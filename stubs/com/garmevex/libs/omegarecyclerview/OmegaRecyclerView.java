// Stand-in for OmegaRecyclerView (renamed com.garmevex.libs.omegarecyclerview): a RecyclerView that
// shows the footer views of mFooterList after the adapter's items, and the sticky section headers
// of a StickyAdapter.
package com.garmevex.libs.omegarecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.garmevex.libs.omegarecyclerview.sticky_decoration.StickyAdapter;
import com.garmevex.libs.omegarecyclerview.sticky_decoration.StickyHeaderDecoration;

import java.util.ArrayList;

public class OmegaRecyclerView extends RecyclerView {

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
            super.setAdapter(new ConcatAdapter(adapter, new FooterAdapter(new ArrayList<>(mFooterList))));
        }
        if (adapter instanceof StickyAdapter) {
            mStickyDecoration = new StickyHeaderDecoration(adapter);
            addItemDecoration(mStickyDecoration);
        }
    }

    private static class FooterAdapter extends Adapter<ViewHolder> {

        private final ArrayList<View> footers;

        FooterAdapter(ArrayList<View> footers) {
            this.footers = footers;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View footer = footers.get(viewType);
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
        }

        @Override
        public int getItemCount() {
            return footers.size();
        }
    }
}
