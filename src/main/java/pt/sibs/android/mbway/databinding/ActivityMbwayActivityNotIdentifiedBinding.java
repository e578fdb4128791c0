/*
 * Binds the activity_mbway_activity_not_identified layout, a ConstraintLayout root with a button,
 * an image and two text views, to typed final fields. An inflate overload builds the tree and
 * passes its root to bind, which casts the root, finds the four children by ID and builds the
 * holder, or throws naming the first child it cannot find.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ActivityMbwayActivityNotIdentifiedBinding implements ViewBinding {
    /**
     * Same view as activityMbwayActivityNotIdentifiedRoot; both come from the one cast in bind.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout activityMbwayActivityNotIdentifiedRoot;

    @NonNull
    public final AppCompatButton btnUpdateMbway;

    @NonNull
    public final AppCompatTextView description;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final AppCompatTextView title;

    public ActivityMbwayActivityNotIdentifiedBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout activityMbwayActivityNotIdentifiedRoot,
            @NonNull AppCompatButton btnUpdateMbway, @NonNull AppCompatTextView description,
            @NonNull ImageView icon, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.activityMbwayActivityNotIdentifiedRoot = activityMbwayActivityNotIdentifiedRoot;
        this.btnUpdateMbway = btnUpdateMbway;
        this.description = description;
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMbwayActivityNotIdentifiedBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only lends layout parameters during inflation; it receives the view through
     * addView when attachToParent is true, and in that case must not be null.
     */
    @NonNull
    public static ActivityMbwayActivityNotIdentifiedBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_mbway_activity_not_identified, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout; the cast comes before the child lookups, so a wrong
     * root type throws ClassCastException rather than a missing-view error.
     */
    @NonNull
    public static ActivityMbwayActivityNotIdentifiedBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block; its ID is then reported below.
        int id;
        missingId: {
            ConstraintLayout activityMbwayActivityNotIdentifiedRoot = (ConstraintLayout) rootView;

            // Lookups run in the order btn_update_mbway, description, icon, title, and the first
            // one that returns null decides which ID the error reports.
            id = R.ViewIds.btn_update_mbway;
            AppCompatButton btnUpdateMbway = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdateMbway == null) {
                break missingId;
            }

            id = R.ViewIds.description;
            AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.ViewIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.ViewIds.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // All four children were found; the cast root fills both root fields.
            return new ActivityMbwayActivityNotIdentifiedBinding((ConstraintLayout) rootView,
                    activityMbwayActivityNotIdentifiedRoot, btnUpdateMbway, description, icon,
                    title);
        }
        // For example, a tree that has description but lacks both icon and title reports icon,
        // since icon is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
