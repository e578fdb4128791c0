/*
 * Binds the activity_no_other_cards layout, a RelativeLayout root with one required button, to
 * typed final fields. An inflate overload builds the tree and hands its root to bind, which finds
 * the button by ID and builds the holder, or throws naming the button's ID when it is absent.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ActivityNoOtherCardsBinding implements ViewBinding {
    /**
     * Same view as activityNoOtherCardsRoot; both come from the one cast in bind.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout activityNoOtherCardsRoot;

    @NonNull
    public final AppCompatButton addCardBtn;

    public ActivityNoOtherCardsBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout activityNoOtherCardsRoot, @NonNull AppCompatButton addCardBtn) {
        this.rootView = rootView;
        this.activityNoOtherCardsRoot = activityNoOtherCardsRoot;
        this.addCardBtn = addCardBtn;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNoOtherCardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation uses the parent for layout parameters only; a true attachToParent adds the view
     * through addView and needs a non-null parent.
     */
    @NonNull
    public static ActivityNoOtherCardsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_no_other_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root cast runs before the labeled block, so a root that is not a RelativeLayout throws
     * ClassCastException even when the button is also missing.
     */
    @NonNull
    public static ActivityNoOtherCardsBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block; its ID is then reported below.
        RelativeLayout activityNoOtherCardsRoot = (RelativeLayout) rootView;

        int id;
        missingId: {
            id = R.ViewIds.addCardBtn;
            AppCompatButton addCardBtn = ViewBindings.findChildViewById(rootView, id);
            if (addCardBtn == null) {
                break missingId;
            }

            return new ActivityNoOtherCardsBinding((RelativeLayout) rootView,
                    activityNoOtherCardsRoot, addCardBtn);
        }
        // With a single lookup, id can only be the addCardBtn ID here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
