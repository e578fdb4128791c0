/*
 * Binds the activity_mbway_filter_result layout to ten final view references: the LinearLayout
 * root, stored twice, plus nine children found by ID. Inflation and binding follow one path. An
 * inflate overload builds the tree, then bind casts the root, looks up the nine children in a
 * fixed order, and builds the holder. If any child is missing, no holder is created and an
 * exception names the first missing ID. The fields are final and set once in the constructor, so a
 * holder keeps the same views for as long as it is used.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomRecyclerView;

public final class ActivityMbwayFilterResultBinding implements ViewBinding {
    /**
     * The same LinearLayout as activityMbwayFilterResultRoot; getRoot returns this one.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout activityMbwayFilterResultRoot;

    @NonNull
    public final AppCompatButton btnNewFilter;

    @NonNull
    public final ImageView ivClearFilter;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final RelativeLayout rlEmptyList;

    @NonNull
    public final CustomRecyclerView rvActivities;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final AppCompatTextView tvEmptyActivitiesDescription;

    @NonNull
    public final AppCompatTextView tvEmptyActivitiesTitle;

    @NonNull
    public final AppCompatTextView tvFilteredOptions;

    /**
     * Assigns every view as given; nothing here enforces the annotations, so direct callers must
     * pass real views themselves.
     */
    public ActivityMbwayFilterResultBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout activityMbwayFilterResultRoot, @NonNull AppCompatButton btnNewFilter,
            @NonNull ImageView ivClearFilter, @NonNull ImageView ivEmpty,
            @NonNull RelativeLayout rlEmptyList, @NonNull CustomRecyclerView rvActivities,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull AppCompatTextView tvEmptyActivitiesDescription,
            @NonNull AppCompatTextView tvEmptyActivitiesTitle,
            @NonNull AppCompatTextView tvFilteredOptions) {
        this.rootView = rootView;
        this.activityMbwayFilterResultRoot = activityMbwayFilterResultRoot;
        this.btnNewFilter = btnNewFilter;
        this.ivClearFilter = ivClearFilter;
        this.ivEmpty = ivEmpty;
        this.rlEmptyList = rlEmptyList;
        this.rvActivities = rvActivities;
        this.swipeRefresh = swipeRefresh;
        this.tvEmptyActivitiesDescription = tvEmptyActivitiesDescription;
        this.tvEmptyActivitiesTitle = tvEmptyActivitiesTitle;
        this.tvFilteredOptions = tvFilteredOptions;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityMbwayFilterResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation uses the parent only for layout parameters, never attaching through the inflater;
     * the explicit addView below does the attaching, and a true attachToParent needs a non-null
     * parent.
     */
    @NonNull
    public static ActivityMbwayFilterResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_mbway_filter_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout; its cast runs first in the block, so a wrong root type
     * throws ClassCastException before any lookup.
     */
    @NonNull
    public static ActivityMbwayFilterResultBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block; its ID is then reported below.
        int id;
        missingId: {
            LinearLayout activityMbwayFilterResultRoot = (LinearLayout) rootView;

            id = R.ViewIds.btnNewFilter;
            // The result is assigned to the declared type, so a view with this ID but of another
            // class throws ClassCastException here rather than the missing-view error.
            AppCompatButton btnNewFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnNewFilter == null) {
                break missingId;
            }

            id = R.ViewIds.ivClearFilter;
            ImageView ivClearFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivClearFilter == null) {
                break missingId;
            }

            id = R.ViewIds.ivEmpty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.ViewIds.rlEmptyList;
            RelativeLayout rlEmptyList = ViewBindings.findChildViewById(rootView, id);
            if (rlEmptyList == null) {
                break missingId;
            }

            id = R.ViewIds.rvActivities;
            CustomRecyclerView rvActivities = ViewBindings.findChildViewById(rootView, id);
            if (rvActivities == null) {
                break missingId;
            }

            id = R.ViewIds.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.ViewIds.tvEmptyActivitiesDescription;
            AppCompatTextView tvEmptyActivitiesDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyActivitiesDescription == null) {
                break missingId;
            }

            id = R.ViewIds.tvEmptyActivitiesTitle;
            AppCompatTextView tvEmptyActivitiesTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyActivitiesTitle == null) {
                break missingId;
            }

            id = R.ViewIds.tvFilteredOptions;
            AppCompatTextView tvFilteredOptions = ViewBindings.findChildViewById(rootView, id);
            if (tvFilteredOptions == null) {
                break missingId;
            }

            // Nine lookups have succeeded here; the root appears twice in the argument list, once
            // for rootView and once for activityMbwayFilterResultRoot.
            return new ActivityMbwayFilterResultBinding((LinearLayout) rootView,
                    activityMbwayFilterResultRoot, btnNewFilter, ivClearFilter, ivEmpty,
                    rlEmptyList, rvActivities, swipeRefresh, tvEmptyActivitiesDescription,
                    tvEmptyActivitiesTitle, tvFilteredOptions);
        }
        // If rvActivities and tvFilteredOptions are both absent, id stops at rvActivities, the
        // fifth lookup, and only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
