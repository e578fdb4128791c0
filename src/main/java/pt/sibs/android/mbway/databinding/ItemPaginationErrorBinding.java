package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

/**
 * A view binding class for the {@code R.layout.item_pagination_error} layout.
 */
public final class ItemPaginationErrorBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatTextView errorTitle;

    public final AppCompatTextView tryAgainLink;

    public ItemPaginationErrorBinding(ConstraintLayout rootView, AppCompatTextView errorTitle, AppCompatTextView tryAgainLink) {
        this.rootView = rootView;
        this.errorTitle = errorTitle;
        this.tryAgainLink = tryAgainLink;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without a parent and binds it.
     */
    public static ItemPaginationErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout against {@code rootView}, adds it there when {@code attachToRoot} is set,
     * and binds it.
     */
    public static ItemPaginationErrorBinding inflate(LayoutInflater inflater, ViewGroup rootView, boolean attachToRoot) {
        // Passing false keeps the parent only for resolving layout params, which leaves attaching
        // to the explicit addView below.
        View view = inflater.inflate(R.layout.item_pagination_error, rootView, false);

        // With attachToRoot set, rootView must be non-null, or addView throws.
        if (attachToRoot) rootView.addView(view);


        return bind(view);
    }

    /**
     * Binds the given {@code rootView}, looking up its required child views.
     */
    public static ItemPaginationErrorBinding bind(View rootView) {



        int id;
        // A failed lookup breaks out of this block with id still set to the missing view's id, so
        // if both views are absent, only error_title is reported.
        missingId: {
            id = R.ViewIds.error_title;
            AppCompatTextView errorTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (errorTitle == null) break missingId;

            id = R.ViewIds.tryAgainLink;
            AppCompatTextView tryAgainLink = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tryAgainLink == null) break missingId;

            // The root is cast only after both children are found, so a root of another type
            // throws ClassCastException here.
            return new ItemPaginationErrorBinding((ConstraintLayout) rootView, errorTitle, tryAgainLink);
        }
        // getResourceName turns the numeric id into its "package:type/name" form, which makes the
        // error message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
