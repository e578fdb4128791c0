// Stand-in for OmegaRecyclerView (com.omega_r.libs.omegarecyclerview, served by no registry here): draws the section
// headers of a StickyAdapter above the first item of each section, the header of the top section
// staying pinned to the top until the next header pushes it away.
package com.omega_r.libs.omegarecyclerview.sticky_decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final RecyclerView.Adapter<?> adapter;
    @SuppressWarnings("rawtypes")
    private final StickyAdapter stickyAdapter;
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public StickyHeaderDecoration(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        this.stickyAdapter = (StickyAdapter<?>) adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headers.clear();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                headers.clear();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                headers.clear();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                headers.clear();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                headers.clear();
            }
        });
    }

    /** The sticky id of an adapter position; items past the adapter (footers) have none. */
    private long stickyId(int position) {
        if (position < 0 || position >= adapter.getItemCount()) {
            return StickyAdapter.NO_STICKY_ID;
        }
        return stickyAdapter.getStickyId(position);
    }

    private boolean startsSection(int position) {
        long id = stickyId(position);
        return id != StickyAdapter.NO_STICKY_ID && (position == 0 || stickyId(position - 1) != id);
    }

    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int position) {
        long id = stickyId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = stickyAdapter.onCreateStickyViewHolder(parent);
            View view = holder.itemView;
            stickyAdapter.onBindStickyViewHolder(holder, position);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            int heightSpec = params != null && params.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY), heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headers.put(id, holder);
        }
        return holder.itemView;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsSection(position)) {
            outRect.top = header(parent, position).getHeight();
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        long previousId = StickyAdapter.NO_STICKY_ID;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            long id = stickyId(position);
            if (id == StickyAdapter.NO_STICKY_ID || id == previousId) {
                continue;
            }
            boolean first = previousId == StickyAdapter.NO_STICKY_ID;
            previousId = id;
            if (!first && !startsSection(position)) {
                continue;
            }
            View header = header(parent, position);
            int height = header.getHeight();
            int top = (int) child.getY() - height;
            if (first) {
                // the top section's header stays pinned, and is pushed up by the next section's header
                top = Math.max(parent.getPaddingTop(), top);
                for (int j = i + 1; j < count; j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && stickyId(nextPosition) != id) {
                        if (startsSection(nextPosition)) {
                            top = Math.min(top, (int) next.getY() - height - height);
                        }
                        break;
                    }
                }
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }
}
