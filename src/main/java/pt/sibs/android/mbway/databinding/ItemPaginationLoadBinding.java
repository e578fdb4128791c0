package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

/**
 * A view binding class for the {@code R.layout.item_pagination_load} layout.
 */
public final class ItemPaginationLoadBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ProgressBar animView;

    public ItemPaginationLoadBinding(ConstraintLayout rootView, ProgressBar animView) {
        this.rootView = rootView;
        this.animView = animView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without a parent and binds it.
     */
    public static ItemPaginationLoadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout against {@code rootView}, adds it there when {@code attachToRoot} is set,
     * and binds it.
     */
    public static ItemPaginationLoadBinding inflate(LayoutInflater inflater, ViewGroup rootView, boolean attachToRoot) {
        // Passing false keeps the parent only for resolving layout params, which leaves attaching
        // to the explicit addView below.
        View view = inflater.inflate(R.layout.item_pagination_load, rootView, false);

        // With attachToRoot set, rootView must be non-null, or addView throws.
        if (attachToRoot) rootView.addView(view);


        return bind(view);
    }

    /**
     * Binds the given {@code rootView}, looking up its required child view.
     */
    public static ItemPaginationLoadBinding bind(View rootView) {



        int id;
        // If the progress bar is not found, the code breaks out of the block with id still set to
        // its id for the error message.
        missingId: {
            id = R.ViewIds.animView;
            ProgressBar animView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (animView == null) break missingId;

            // The root is cast only after the progress bar is found, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ItemPaginationLoadBinding((ConstraintLayout) rootView, animView);
        }
        // getResourceName turns the numeric id into its "package:type/name" form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
