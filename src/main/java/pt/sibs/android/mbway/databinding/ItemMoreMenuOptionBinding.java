package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import pt.sibs.android.mbway.R;

/**
 * A view binding class for the {@code R.layout.item_more_menu_option} layout.
 */
public final class ItemMoreMenuOptionBinding implements ViewBinding {
    /**
     * The layout consists of this single text view, so the root is also the only view this binding
     * exposes.
     */
    public final AppCompatTextView rootView;

    public ItemMoreMenuOptionBinding(AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public AppCompatTextView getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without a parent and binds it.
     */
    public static ItemMoreMenuOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout against {@code rootView}, adds it there when {@code attachToRoot} is set,
     * and binds it.
     */
    public static ItemMoreMenuOptionBinding inflate(LayoutInflater inflater, ViewGroup rootView, boolean attachToRoot) {
        // Passing false keeps the parent only for resolving layout params, which leaves attaching
        // to the explicit addView below.
        View view = inflater.inflate(R.layout.item_more_menu_option, rootView, false);

        // With attachToRoot set, rootView must be non-null, or addView throws.
        if (attachToRoot) rootView.addView(view);


        return bind(view);
    }

    /**
     * Binds the given {@code rootView}.
     */
    public static ItemMoreMenuOptionBinding bind(View rootView) {
        // Null is rejected here with a named message because no child lookup runs that would
        // otherwise fail.
        if(rootView ==null)
            throw new NullPointerException("rootView");

        // Throws ClassCastException if the root is not an AppCompatTextView.
        return new ItemMoreMenuOptionBinding((AppCompatTextView) rootView);
    }
}
