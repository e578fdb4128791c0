/*
 * Binds the views of the activity_mbnet_filter_result layout to typed final fields, so callers
 * reach each view without repeated lookups. Either inflate overload builds the view tree from the
 * layout resource and hands its root to bind. bind can also be called directly on a tree inflated
 * elsewhere. It casts the root, looks up seven required children by ID in a fixed order, and
 * builds the holder only when all are found. A holder returned by bind therefore has every field
 * set, and the holder keeps no other state and does no work after construction.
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

public final class ActivityMbnetFilterResultBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot; bind stores the same view here and in
     * activityMbnetFilterResultRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout activityMbnetFilterResultRoot;

    @NonNull
    public final AppCompatButton btnNewFilterMBNet;

    @NonNull
    public final ImageView ivClearMBNetFilter;

    @NonNull
    public final RelativeLayout rlEmptyListMBNet;

    @NonNull
    public final CustomRecyclerView rvActivitiesMBNet;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshMBNet;

    @NonNull
    public final AppCompatTextView tvFilteredMBNetOptions;

    @NonNull
    public final AppCompatTextView tvMBNetActivitiesFilterError;

    /**
     * Stores the given views as they are, with no runtime checks behind the annotations; bind is
     * the usual caller and passes only views it has already found.
     */
    public ActivityMbnetFilterResultBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout activityMbnetFilterResultRoot,
            @NonNull AppCompatButton btnNewFilterMBNet, @NonNull ImageView ivClearMBNetFilter,
            @NonNull RelativeLayout rlEmptyListMBNet,
            @NonNull CustomRecyclerView rvActivitiesMBNet,
            @NonNull SwipeRefreshLayout swipeRefreshMBNet,
            @NonNull AppCompatTextView tvFilteredMBNetOptions,
            @NonNull AppCompatTextView tvMBNetActivitiesFilterError) {
        this.rootView = rootView;
        this.activityMbnetFilterResultRoot = activityMbnetFilterResultRoot;
        this.btnNewFilterMBNet = btnNewFilterMBNet;
        this.ivClearMBNetFilter = ivClearMBNetFilter;
        this.rlEmptyListMBNet = rlEmptyListMBNet;
        this.rvActivitiesMBNet = rvActivitiesMBNet;
        this.swipeRefreshMBNet = swipeRefreshMBNet;
        this.tvFilteredMBNetOptions = tvFilteredMBNetOptions;
        this.tvMBNetActivitiesFilterError = tvMBNetActivitiesFilterError;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMbnetFilterResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater with attach set to false, so it supplies layout
     * parameters without the inflater adding the view; the view is added below instead. With
     * attachToParent true the parent must not be null, since addView is called on it.
     */
    @NonNull
    public static ActivityMbnetFilterResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_mbnet_filter_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws while the view is already
        // attached to parent.
        return bind(root);
    }

    /**
     * The root must be a LinearLayout: the cast is the first step in the block, so a root of
     * another type throws ClassCastException before any child is looked up.
     */
    @NonNull
    public static ActivityMbnetFilterResultBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block; its ID is then reported below.
        int id;
        missingId: {
            LinearLayout activityMbnetFilterResultRoot = (LinearLayout) rootView;

            id = R.ViewIds.btnNewFilterMBNet;
            // findChildViewById returns null when no view with the ID is found; a found view of
            // another type fails this assignment with ClassCastException instead.
            AppCompatButton btnNewFilterMBNet = ViewBindings.findChildViewById(rootView, id);
            if (btnNewFilterMBNet == null) {
                break missingId;
            }

            id = R.ViewIds.ivClearMBNetFilter;
            ImageView ivClearMBNetFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivClearMBNetFilter == null) {
                break missingId;
            }

            id = R.ViewIds.rlEmptyListMBNet;
            RelativeLayout rlEmptyListMBNet = ViewBindings.findChildViewById(rootView, id);
            if (rlEmptyListMBNet == null) {
                break missingId;
            }

            id = R.ViewIds.rvActivitiesMBNet;
            CustomRecyclerView rvActivitiesMBNet = ViewBindings.findChildViewById(rootView, id);
            if (rvActivitiesMBNet == null) {
                break missingId;
            }

            id = R.ViewIds.swipeRefreshMBNet;
            SwipeRefreshLayout swipeRefreshMBNet = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshMBNet == null) {
                break missingId;
            }

            id = R.ViewIds.tvFilteredMBNetOptions;
            AppCompatTextView tvFilteredMBNetOptions = ViewBindings.findChildViewById(rootView, id);
            if (tvFilteredMBNetOptions == null) {
                break missingId;
            }

            id = R.ViewIds.tvMBNetActivitiesFilterError;
            AppCompatTextView tvMBNetActivitiesFilterError = ViewBindings.findChildViewById(rootView, id);
            if (tvMBNetActivitiesFilterError == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the root is passed twice, as rootView
            // and as activityMbnetFilterResultRoot.
            return new ActivityMbnetFilterResultBinding((LinearLayout) rootView,
                    activityMbnetFilterResultRoot, btnNewFilterMBNet, ivClearMBNetFilter,
                    rlEmptyListMBNet, rvActivitiesMBNet, swipeRefreshMBNet,
                    tvFilteredMBNetOptions, tvMBNetActivitiesFilterError);
        }
        // id still holds the last ID tried, which is the first missing one in lookup order: if
        // both ivClearMBNetFilter and swipeRefreshMBNet are absent, the message names
        // ivClearMBNetFilter. getResourceName gives the full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // No partly filled holder ever escapes; the caller gets this exception instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
